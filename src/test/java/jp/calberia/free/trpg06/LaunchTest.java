/*
 * Checks that losing and regaining window focus, or launching a second time, keeps one set of pad
 * buttons and one frame timer. assertOneTimer measures scroll speed against the counted frames.
 */
package jp.calberia.free.trpg06;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import jp.calberia.free.Pad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 起動ごとにパッドとビューは一度だけ作られ、タイマーは1つだけ動く
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest
{
	// 1フレームに2単位ずつスクロールする (タイマーが2つなら倍になる)
	static void assertOneTimer ( Pad p )
	{
		p.press ( Pad.SELECT );
		// Clearing (2,0) makes the step right land on plain ground.
		Core.setMap ( 2, 0, Core.S_MAP_SOUGEN );
		p.run ( 1 );
		int c0 = Pad.frameCount ();
		p.hold ( Pad.RIGHT );
		p.frames ( 3 );
		// Example: 3 counted frames allow a move of up to 6 from the starting offset of 30; a
		// second timer would move it further.
		int moved = 30 - MainView.s_iDX;
		assertEquals ( 2, Player.s_iX );
		assertTrue ( moved > 0 && moved <= 2 * ( Pad.frameCount () - c0 ) );
	}

	@Test
	public void focusLostAndRegainedKeepsOnePadAndPace ()
	{
		Pad p = new Pad ( trpg06.class );
		LinearLayout ll = ( (trpg06) p.get () ).m_tul.m_ll;
		int n = ll.getChildCount ();
		p.m_ac.windowFocusChanged ( false );
		p.m_ac.windowFocusChanged ( true );
		// An unchanged child count shows that regaining focus added no second pad or view.
		assertEquals ( n, ll.getChildCount () );
		assertOneTimer ( p );
	}

	@Test
	public void aSecondLaunchShowsTheTitleAndPad ()
	{
		FieldTest.start ();
		Pad p = new Pad ( trpg06.class );
		TitleTest.title ( p );
		assertOneTimer ( p );
	}
}
