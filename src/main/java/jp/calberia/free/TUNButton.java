/*
 * Button that reports touch-down and touch-up to one TUNButtonListener, passing itself. It gets
 * its Context from TUMainAR's static activity.
 */
package jp.calberia.free;

import android.view.MotionEvent;
import android.widget.Button;

//------------------------------------------------------------------
public class TUNButton extends Button
{
	public TUNButtonListener 	m_tunbl;
	public TUNButton(String s)
	{       
		super (TUMainAR.getContext ());
		setText (s);
	}
	public void setListener(TUNButtonListener tunbl)
	{
		m_tunbl = tunbl;
	}
	//------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction () == MotionEvent.ACTION_DOWN) {
			// Needs setListener first, otherwise m_tunbl is null here.
			m_tunbl.wmNButtonDown (this);
		}
		if (event.getAction () == MotionEvent.ACTION_UP) {
			m_tunbl.wmNButtonUp (this);
		}
		// Returns true without calling super, so every touch is consumed and Button's own touch
		// handling never runs.
		return true;
	}
}
