/*
 * Robolectric tests of walking and of the field menu. Each begins with start, which launches
 * trpg06 and presses SELECT on the title to begin a new game. They check a one-tile move that
 * wraps across the map edge, the revealed map area, treasure pickup, herbs, the equipment mark,
 * the status windows and the player marker on the drawn map.
 */
package jp.calberia.free.trpg06;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.Random;
import jp.calberia.free.Pad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// フィールドの歩きとﾒﾆｭｰ
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldTest
{
	/**
	 * Shared by the other trpg06 tests as the way to reach the field with a fresh game at (1,0).
	 */
	static Pad start ()
	{
		Pad p = new Pad ( trpg06.class );
		p.press ( Pad.SELECT );
		return p;
	}

	@Test
	public void anArrowWalksOneTileAcrossTheEdgeAndATreasureIsTaken ()
	{
		Pad p = start ();
		Core.s_rand = new Random ( 1 );
		// From (1,0), UP wraps straight to row 63; the position changes at once while the view
		// offset lags behind in -30..-1.
		p.hold ( Pad.UP );
		assertEquals ( 63, Player.s_iY );
		assertEquals ( 3, MainView.s_iDA );
		assertTrue ( MainView.s_iDY < 0 && MainView.s_iDY >= -30 );
		// 16 frames cover the 15-frame scroll, after which the offset is back to 0.
		p.run ( 16 );
		assertEquals ( 0, MainView.s_iDY );
		assertEquals ( 1, Player.s_iX );
		assertEquals ( 63, Player.s_iY );
		// 周囲15x15が踏破済み (端で折り返す)
		assertTrue ( Core.isMapping ( 8, 6 ) && Core.isMapping ( 58, 56 ) );
		assertFalse ( Core.isMapping ( 9, 63 ) || Core.isMapping ( 1, 7 ) );
		assertEquals ( 1, UI.s_iState );
		// 宝は中央寄り (8..55) にできる
		Player.s_iX = Player.s_iY = 16;
		Core.setMap ( 16, 15, Core.S_MAP_TAKARA );
		p.walk ( Pad.UP );
		// Once taken, the treasure tile turns into S_MAP_SOUGEN and the found item goes into the
		// bag.
		assertEquals ( Core.S_MAP_SOUGEN, Core.getMap ( 16, 15 ) );
		assertTrue ( MainView.s_tuwtMsg.isEnable () );
		assertTrue ( UI.s_sMsg0.endsWith ( UI.s_str [ 41 ] ) );
		assertEquals ( 1, Player.s_item.count () );
		// The found message is the item's name followed by s_str[41].
		assertEquals ( UI.s_sMsg0, Player.s_item.getString ( 0 ) + UI.s_str [ 41 ] );
	}

	@Test
	public void theFieldMenuUsesHerbsShowsStatusAndMap ()
	{
		Pad p = start ();
		Player.addItem ( (byte) 0 );
		Player.addItem ( (byte) 0 );
		Player.setHP ( 0, 5 );
		// 道具: 2つ目の薬草を使い、カーソルの行 (先頭) の薬草をもう一度
		p.press ( Pad.SOFT1, Pad.SELECT, Pad.DOWN, Pad.SELECT );
		// One herb from HP 5 already reaches the maximum of 25.
		assertEquals ( 25, Player.getHito ().m_iHP );
		assertEquals ( 1, Player.s_item.count () );
		assertTrue ( MainView.s_tuwtItem.isEnable () );
		// The cursor is back on row 0, so this SELECT uses the last herb and the list closes once
		// it is empty.
		p.press ( Pad.SELECT );
		assertEquals ( 0, Player.s_item.count () );
		assertFalse ( MainView.s_tuwtItem.isEnable () );
		// 空の袋
		p.press ( Pad.SELECT );
		assertEquals ( UI.s_str [ 19 ], UI.s_sMsg1 );
		p.press ( Pad.SELECT );
		// 装備は E つき
		Player.addItem ( (byte) 1 );
		p.press ( Pad.SELECT );
		// An item added to the bag shows the E prefix on its row.
		assertEquals ( "E" + Item.getString ( 1 ), Pad.text ( MainView.s_tuwtItem, 1 ) );
		p.press ( Pad.SOFT1 );
		assertFalse ( MainView.s_tuwtItem.isEnable () );
		// 強さ
		p.press ( Pad.DOWN, Pad.SELECT );
		assertTrue ( MainView.s_tuwtStatus.isEnable () && MainView.s_tuwtSoubi.isEnable () );
		assertEquals ( "\u3000\u3000\uff15", Pad.text ( MainView.s_tuwtStatus, 9 ) );
		assertEquals ( Item.getString ( 1 ), Pad.text ( MainView.s_tuwtSoubi, 1 ) );
		p.press ( Pad.UP );
		assertFalse ( MainView.s_tuwtStatus.isEnable () || MainView.s_tuwtSoubi.isEnable () );
		// 地図: 主人公の位置に印
		p.press ( Pad.DOWN, Pad.SELECT );
		assertTrue ( MainView.s_tuwiMap.isEnable () );
		// The marker is found by its pixels: blue above 128 with the red and green bytes zero, as
		// the mask 0xffff00 checks.
		Bitmap b = p.screen ();
		int blue = 0;
		for ( int y = 0; y < b.getHeight (); y++ )
			for ( int x = 0; x < b.getWidth (); x++ )
				if ( Color.blue ( b.getPixel ( x, y ) ) > 128 && ( b.getPixel ( x, y ) & 0xffff00 ) == 0 ) blue++;
		assertTrue ( blue > 0 );
		// LEFT closes the map, and SOFT1 then closes the field command menu.
		p.press ( Pad.LEFT );
		assertFalse ( MainView.s_tuwiMap.isEnable () );
		p.press ( Pad.SOFT1 );
		assertFalse ( MainView.s_tuwtCmdField.isEnable () );
	}
}
