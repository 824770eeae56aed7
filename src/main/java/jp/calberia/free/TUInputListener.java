/*
 * Single-method callback that receives a key code; TUMain registers itself through
 * TUInput.setListener.
 */
package jp.calberia.free;

//------------------------------------------------------------------
// TUInputからキーを受け取るリスナ
public interface TUInputListener
{
	public void wmKeyDown(int iKey);
}
