/*
 * Callback pair for touches that begin and end on a TUNButton.
 */
package jp.calberia.free;

//------------------------------------------------------------------
public interface TUNButtonListener
{
	public void wmNButtonDown(Object o);
	public void wmNButtonUp(Object o);
}
