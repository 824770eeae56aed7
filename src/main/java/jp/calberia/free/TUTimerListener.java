/*
 * Single-method callback through which TUTimer passes a frame count and a delay.
 */
package jp.calberia.free;

//------------------------------------------------------------------
// TUTimerからフレームを受け取るリスナ
public interface TUTimerListener
{
	public void wmTimer(int frame, int delay);
}
