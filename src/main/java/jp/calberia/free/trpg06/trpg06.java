/*
 * Application entry on the TUMainPad framework. It builds the main view at 60 frames per second,
 * translates device keys into UI's key codes, and repaints after each key. On each timer tick it
 * repaints only when MainView.movePlayer reports a change.
 */
package jp.calberia.free.trpg06;

import jp.calberia.free.TUInput;
import jp.calberia.free.TUMainPad;
import jp.calberia.free.TUView;

public class trpg06 extends TUMainPad
{
	public TUView createMainView()
	{
		setFrameRate(60f);
		setInput();
		return new MainView(1.0f, 1.0f);
	}

	public void wmKeyDown(int iKey)
	{
		// Unlisted keys reach no UI handler but still cause a repaint.
		switch(iKey)
		{
			case TUInput.KEY_SELECT : 
				UI.onKeyDown(UI.S_FIRE);
				break;
			case TUInput.KEY_UP : 
				UI.onKeyDown(UI.S_UP);
				break;
			case TUInput.KEY_LEFT : 
				UI.onKeyDown(UI.S_LEFT);
				break;
			case TUInput.KEY_RIGHT : 
				UI.onKeyDown(UI.S_RIGHT);
				break;
			case TUInput.KEY_DOWN : 
				UI.onKeyDown(UI.S_DOWN);
				break;
			case TUInput.KEY_SOFT2 : 
				UI.onKeyDown(UI.S_BACK);
				break;
			case TUInput.KEY_SOFT1 : 
				UI.onKeyDown(UI.S_MENU);
				break;
		}
		repaint();
	}

	public void wmTimer(int iCnt, int iInterval)
	{
		if(MainView.movePlayer(iCnt))
		{
			repaint();
		}
	}
}
