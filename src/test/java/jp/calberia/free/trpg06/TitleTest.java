/*
 * Robolectric tests of launch and of the title screen. title checks state 0, a square game view,
 * all seven pad buttons shown in this activity's window with the title's soft-key labels, and red
 * title text in the top quarter of the view. The other tests cover where the pad sits in each
 * orientation, a new game's starting values and map, ending the program, opening the ranking page
 * and returning to the title during play.
 */
package jp.calberia.free.trpg06;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.Random;
import jp.calberia.free.Pad;
import jp.calberia.free.TUMainPad;
import jp.calberia.free.TUView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// 起動とタイトル画面、ﾀｲﾄﾙで戻って始め直す
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest
{
	// タイトルとパッドが出て、ゲーム画面は正方形
	static TUView title ( Pad p )
	{
		trpg06 a = (trpg06) p.get ();
		TUView v = a.m_tuv;
		assertEquals ( 0, UI.s_iState );
		assertTrue ( MainView.s_tuwTitle.isEnable () );
		assertEquals ( v.getWidth (), v.getHeight () );
		assertEquals ( "順位", Pad.label ( Pad.SOFT1 ) );
		assertEquals ( "終了", Pad.label ( Pad.SOFT2 ) );
		for ( int i = 0; i < 7; i++ ) {
			assertTrue ( TUMainPad.s_tunba [ i ].isShown () );
			// The shared root shows the buttons are attached to this activity's window rather than
			// to one from an earlier launch.
			assertSame ( a.getWindow ().getDecorView (), TUMainPad.s_tunba [ i ].getRootView () );
		}
		// タイトルの赤い文字が描かれている
		Bitmap b = p.screen ();
		int red = 0;
		// Only the top quarter of the view is scanned, offset by its left edge; more than 50
		// exactly red pixels count as title text.
		for ( int y = 0; y < v.getHeight () / 4; y++ )
			for ( int x = 0; x < v.getWidth (); x++ )
				if ( b.getPixel ( v.getLeft () + x, y ) == Color.RED ) red++;
		assertTrue ( red > 50 );
		return v;
	}

	@Test
	public void startsOnTheTitleWithThePadBelowInPortrait ()
	{
		TUView v = title ( new Pad ( trpg06.class ) );
		for ( int i = 0; i < 7; i++ ) {
			int [] xy = new int [ 2 ];
			TUMainPad.s_tunba [ i ].getLocationInWindow ( xy );
			// In portrait the top edge of every button is at or below the bottom of the view.
			assertTrue ( xy [ 1 ] >= v.getBottom () );
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void startsOnTheTitleWithThePadBesideInLandscape ()
	{
		TUView v = title ( new Pad ( trpg06.class ) );
		int [] xy = new int [ 2 ];
		TUMainPad.s_tunba [ Pad.LEFT ].getLocationInWindow ( xy );
		// In landscape LEFT sits left of the view and SOFT2 right of it, so the pad is split
		// across both sides.
		assertTrue ( xy [ 0 ] < v.getLeft () );
		TUMainPad.s_tunba [ Pad.SOFT2 ].getLocationInWindow ( xy );
		assertTrue ( xy [ 0 ] >= v.getRight () );
	}

	@Test
	public void selectOnTheTitleStartsANewGame ()
	{
		Pad p = new Pad ( trpg06.class );
		// Seed 6 makes map generation repeatable.
		Core.s_rand = new Random ( 6 );
		p.press ( Pad.SELECT );
		assertEquals ( 1, UI.s_iState );
		Unit h = Player.getHito ();
		assertEquals ( 1, h.m_iLv );
		assertEquals ( 25, h.m_iHP );
		assertEquals ( 25, h.m_iMHP );
		assertEquals ( 0, h.m_iExp );
		assertEquals ( 50, Player.s_iGold );
		assertEquals ( 0, Player.s_item.count () );
		assertEquals ( 1, Player.s_iX );
		assertEquals ( 0, Player.s_iY );
		assertEquals ( Core.S_MAP_MACHI, Core.getMap ( 0, 0 ) );
		assertEquals ( Core.S_MAP_BOSS, Core.getMap ( 32, 32 ) );
		int [] n = new int [ Core.S_MAP_MAX ];
		// Map bytes are used directly as indices, so every tile value must be below S_MAP_MAX.
		for ( byte t : Core.s_baMap ) n [ t ]++;
		assertEquals ( 9, n [ Core.S_MAP_TYUUBOSS ] );
		assertTrue ( n [ Core.S_MAP_HAYASHI ] > 0 && n [ Core.S_MAP_MORI ] > 0 && n [ Core.S_MAP_TAKARA ] > 0 );
		assertFalse ( MainView.s_tuwTitle.isEnable () );
		assertTrue ( MainView.s_tuwtList.isEnable () && MainView.s_tuwtGold.isEnable () );
		// Once play starts, the soft keys get new labels in place of the title's.
		assertEquals ( "\uff92\uff86\uff6d\uff70", Pad.label ( Pad.SOFT1 ) );
		assertEquals ( "\uff80\uff72\uff84\uff99", Pad.label ( Pad.SOFT2 ) );
		// 状態欄の数字 (全角)
		assertEquals ( "\u3000\uff12\uff15", Pad.text ( MainView.s_tuwtList, 6 ) );
	}

	@Test
	public void backOnTheTitleEndsTheProgram ()
	{
		Pad p = new Pad ( trpg06.class );
		// On the title, SOFT2 finishes the activity.
		p.press ( Pad.SOFT2 );
		assertTrue ( p.get ().isFinishing () );
	}

	@Test
	public void rankingOnTheTitleOpensTheRankingPage ()
	{
		Pad p = new Pad ( trpg06.class );
		// On the title, SOFT1 starts a browser view intent for the ranking page with ap set to
		// trpg06.
		p.press ( Pad.SOFT1 );
		Intent i = shadowOf ( p.get () ).getNextStartedActivity ();
		assertEquals ( Intent.ACTION_VIEW, i.getAction () );
		assertEquals ( "http://ranking.example/rank8_put.php?ap=trpg06", i.getDataString () );
	}

	@Test
	public void titleInPlayReturnsToTheTitleAndSelectStartsAFreshGame ()
	{
		Pad p = FieldTest.start ();
		// 中ボスへ歩きかけたところでタイトルへ
		Core.setMap ( 2, 0, Core.S_MAP_TYUUBOSS );
		Player.addGold ( 100 );
		p.hold ( Pad.RIGHT );
		p.press ( Pad.SOFT2 );
		// SOFT2 comes while the step is still scrolling; the 16 frames let that step play out
		// before the state is checked.
		p.run ( 16 );
		assertEquals ( 0, UI.s_iState );
		assertTrue ( MainView.s_tuwTitle.isEnable () );
		assertFalse ( MainView.s_tuwtMsg.isEnable () || MainView.s_tuwtList.isEnable () );
		assertEquals ( "順位", Pad.label ( Pad.SOFT1 ) );
		p.press ( Pad.SELECT );
		assertEquals ( 1, UI.s_iState );
		// A fresh game puts the hero back at x 1 with 50 gold, so the added 100 is gone.
		assertEquals ( 1, Player.s_iX );
		assertEquals ( 50, Player.s_iGold );
		assertFalse ( MainView.s_tuwtMsg.isEnable () );
		// 地図を開いたままでもタイトルで閉じる
		p.press ( Pad.SOFT1, Pad.UP, Pad.SELECT, Pad.SOFT2 );
		assertFalse ( MainView.s_tuwiMap.isEnable () );
	}
}
