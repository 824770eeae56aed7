/*
 * Tests of the corner town at (0,0), reached by walking left from the start at (1,0), which opens
 * a choice window. They cover the inn, where declining costs nothing, a night costs 8 gold and a
 * short purse leaves the question open. They also cover the shop, where the tests buy, are refused
 * when short of money, sell at three quarters of the price and leave for the field.
 */
package jp.calberia.free.trpg06;

import static org.junit.Assert.*;

import jp.calberia.free.Pad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 町: 隅の町 (0,0) は始まりの左
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TownTest
{
	static Pad town ()
	{
		Pad p = FieldTest.start ();
		p.walk ( Pad.LEFT );
		assertTrue ( MainView.s_tuwtChoice.isEnable () );
		assertEquals ( UI.s_str [ 27 ], UI.s_sMsg0 );
		return p;
	}

	@Test
	public void theInnGivesANightForItsPrice ()
	{
		Pad p = town ();
		Player.setHP ( 0, 5 );
		// いいえ
		p.press ( Pad.SELECT, Pad.DOWN, Pad.SELECT );
		assertEquals ( 5, Player.getHito ().m_iHP );
		assertTrue ( MainView.s_tuwtChoice.isEnable () );
		// はい: 一晩 8 ゴールド
		p.press ( Pad.SELECT );
		assertEquals ( UI.s_str [ 21 ] + 8 + UI.s_str [ 22 ], UI.s_sMsg0 );
		p.press ( Pad.SELECT );
		assertEquals ( 25, Player.getHito ().m_iHP );
		// 50 - 8 leaves 42 gold.
		assertEquals ( 42, Player.s_iGold );
		// お金が足りなければ問いが残る
		Player.setHP ( 0, 5 );
		Player.setGold ( 7 );
		// With 7 gold, one short of 8, the yes/no question stays open and nothing changes.
		p.press ( Pad.SELECT, Pad.SELECT );
		assertTrue ( MainView.s_tuwtYN.isEnable () );
		assertEquals ( 5, Player.getHito ().m_iHP );
		assertEquals ( 7, Player.s_iGold );
	}

	@Test
	public void theShopBuysAndSellsThenOutside ()
	{
		Pad p = town ();
		// DOWN moves to the shop entry, which opens the buy/sell choice.
		p.press ( Pad.DOWN, Pad.SELECT );
		assertTrue ( MainView.s_tuwtChoice2.isEnable () );
		// 買いにきた: 距離0の品 (薬草, 檜の棒, 布の服, 革の帽子)
		p.press ( Pad.SELECT );
		assertTrue ( MainView.s_tuwtChoice4.isEnable () );
		assertEquals ( Item.getString ( 1 ), Pad.text ( MainView.s_tuwtChoice4, 4 ) );
		assertEquals ( Item.getString ( 10 ), Pad.text ( MainView.s_tuwtChoice4, 10 ) );
		assertEquals ( "\u3000\u3000\uff14\uff15", Pad.text ( MainView.s_tuwtChoice4, 5 ) );
		p.press ( Pad.DOWN, Pad.SELECT );
		// Buying item 1 costs 45, which leaves 50 - 45 = 5 gold.
		assertEquals ( Item.getString ( 1 ) + UI.s_str [ 33 ] + 45 + UI.s_str [ 34 ], UI.s_sMsg0 );
		p.press ( Pad.SELECT );
		assertEquals ( 1, Player.s_item.count () );
		assertEquals ( 5, Player.s_iGold );
		assertTrue ( MainView.s_tuwtChoice2.isEnable () );
		// 足りないお金では買えない
		p.press ( Pad.SELECT, Pad.SELECT, Pad.SELECT );
		assertTrue ( MainView.s_tuwtYN.isEnable () );
		assertEquals ( 1, Player.s_item.count () );
		// Two SOFT1 presses back out to the buy/sell choice.
		p.press ( Pad.SOFT1, Pad.SOFT1 );
		assertTrue ( MainView.s_tuwtChoice2.isEnable () );
		// 売りにきた: いいえなら売らずに戻り、はいで値段の3/4
		p.press ( Pad.DOWN, Pad.SELECT, Pad.SELECT, Pad.DOWN, Pad.SELECT );
		assertEquals ( 1, Player.s_item.count () );
		assertTrue ( MainView.s_tuwtChoice2.isEnable () );
		p.press ( Pad.SELECT, Pad.SELECT );
		// The sale price is 45 * 3 / 4 = 33 in integer math, which raises gold from 5 to 38.
		assertEquals ( UI.s_str [ 54 ] + 33 + UI.s_str [ 55 ], UI.s_sMsg1 );
		p.press ( Pad.SELECT );
		assertEquals ( 0, Player.s_item.count () );
		assertEquals ( 38, Player.s_iGold );
		// 外へ
		p.press ( Pad.SOFT1, Pad.DOWN, Pad.SELECT );
		assertFalse ( MainView.s_tuwtChoice.isEnable () || MainView.s_tuwtMsg.isEnable () );
		assertEquals ( 1, UI.s_iState );
	}
}
