/*
 * Tests game rules by calling Core, Player, Enemy and Unit directly, after each test has started a
 * fresh game through FieldTest.start. A fixed Random makes damage, level and encounter rolls
 * predictable, and hit runs a single turn for either side. The tests also cover shop stock and
 * prices by position, HP limits, targeting and rewards of enemy groups, window height and reading
 * a stream.
 */
package jp.calberia.free.trpg06;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.util.Random;
import jp.calberia.free.TUStd;
import jp.calberia.free.TUWText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 遊びの土台になる規則
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest
{
	// いつも同じ値 (範囲内) を返す乱数
	static Random fixed ( int v )
	{
		// Capping at n - 1 keeps the result valid for nextInt(n); the other Random methods keep
		// their normal behaviour.
		return new Random () {
			@Override
			public int nextInt ( int n ) { return Math.min ( v, n - 1 ); }
		};
	}

	@Before
	public void hero ()
	{
		FieldTest.start ();
		UI.s_iCmd = 0;
	}

	// 1手だけ動かし、減ったHPを返す (t: 0 勇者, -1 敵)
	static int hit ( int t, int type, int lv )
	{
		Player.setLv ( 0, lv );
		Enemy.s_unit = new Unit [] { new Unit ( type ) };
		// The order holds only t and the turn index starts at -1, so the single nextTurn step acts
		// for t.
		Core.s_iaOrder = new int [] { t };
		Core.s_iTurn = -1;
		UI.s_iPrm = 0;
		// Damage is measured on the side being hit: the enemy when the hero acts, the hero
		// otherwise.
		int before = t == 0 ? Enemy.s_unit [ 0 ].m_iHP : Player.getHito ().m_iHP;
		Core.nextTurn ();
		return before - ( t == 0 ? Enemy.s_unit [ 0 ].m_iHP : Player.getHito ().m_iHP );
	}

	@Test
	public void damageIsAQuarterOfAttackLessTypeOrDefenseWithAFloor ()
	{
		Core.s_rand = fixed ( 0 );
		// 勇者: (攻撃2*4 - 種類)/4
		assertEquals ( 2, hit ( 0, 0, 1 ) );
		// (8 - 5) / 4 is 0 in integer math, and the asserted 1 shows the floor of 1 applies to the
		// hero too.
		assertEquals ( 1, hit ( 0, 5, 1 ) );
		// 敵: ((種類+1)*8 - 防御)/4、0なら1、負なら0
		assertEquals ( 1, hit ( -1, 0, 1 ) );
		assertEquals ( 1, hit ( -1, 0, 8 ) );
		// At level 12 the hero's defense is above 8, so the numerator turns negative and the hit
		// does nothing.
		assertEquals ( 0, hit ( -1, 0, 12 ) );
	}

	@Test
	public void aLevelIsGainedAtLevelCubedOverTwoOneAtATime ()
	{
		Core.s_rand = fixed ( 0 );
		Player.setLv ( 0, 2 );
		Player.setExp ( 0, 12 );
		// Level 3 needs 3^3 / 2 = 13 in integer math, so 12 is one short.
		assertFalse ( Core.isLevelUp () );
		Player.setExp ( 0, 1000 );
		assertTrue ( Core.isLevelUp () );
		assertEquals ( 3, Player.getHito ().m_iLv );
		// 32 is the low end of the 32..35 range that BattleTest allows after one level-up, as
		// expected when every roll is 0.
		assertEquals ( 32, Player.getHito ().m_iMHP );
		// 1000 is enough for several levels, but each call gains only one.
		assertTrue ( Core.isLevelUp () );
		assertEquals ( 4, Player.getHito ().m_iLv );
	}

	@Test
	public void shopGoodsAndPricesGrowWithTheDistanceFromTheCorner ()
	{
		Player.s_iX = Player.s_iY = 0;
		// At the corner item 1 costs 45 and item 10, in the last slot, costs 30.
		assertArrayEquals ( new int [] { 0, 1, 6, 10 }, goods () );
		assertEquals ( 45, Core.getShopPrice ( 1 ) );
		assertEquals ( 30, Core.getShopPrice ( 3 ) );
		Player.s_iX = Player.s_iY = 32;
		assertArrayEquals ( new int [] { 0, 5, 9, 11 }, goods () );
		Player.s_iX = 31;
		// Moving from (32,32) to (31,32) changes the last slot from 11 to 13 and its price to 60.
		assertArrayEquals ( new int [] { 0, 5, 9, 13 }, goods () );
		assertEquals ( 60, Core.getShopPrice ( 3 ) );
		// Checks all 64x64 positions to confirm the last slot's index stays below Item.count().
		for ( Player.s_iY = 0; Player.s_iY < 64; Player.s_iY++ )
			for ( Player.s_iX = 0; Player.s_iX < 64; Player.s_iX++ )
				assertTrue ( goods () [ 3 ] < Item.count () );
	}

	static int [] goods ()
	{
		int [] r = new int [ 4 ];
		for ( int i = 0; i < 4; i++ ) r [ i ] = Core.getShopItem ( i );
		return r;
	}

	// (x,y) に踏み込んだときの敵の群れ (なければ null)
	static Unit [] step ( int x, int y, byte tile )
	{
		// Clearing the group and resetting the state to field stops an earlier step's battle from
		// counting as a new encounter.
		Enemy.s_unit = null;
		UI.s_iState = 1;
		Player.s_iX = x;
		Player.s_iY = y;
		Core.setMap ( x, y, tile );
		Player.movePosition ();
		return UI.s_iState == 2 ? Enemy.s_unit : null;
	}

	@Test
	public void encountersComeByTerrainInGroupsSizedByDanger ()
	{
		Core.s_rand = fixed ( 3 );
		// With fixed(3), grassland gives no encounter but S_MAP_HAYASHI does, so terrain decides
		// the chance.
		assertNull ( step ( 20, 20, Core.S_MAP_SOUGEN ) );
		assertNotNull ( step ( 20, 20, Core.S_MAP_HAYASHI ) );
		Core.s_rand = new Random ( 6 );
		// 始まりの近く: 緑1体
		Unit [] g = step ( 2, 0, Core.S_MAP_TYUUBOSS );
		assertEquals ( 1, g.length );
		assertEquals ( 0, g [ 0 ].m_iType );
		// A new type 0 unit starts with 6 HP.
		assertEquals ( 6, g [ 0 ].m_iHP );
		// 中程度: 最後が危険度、前へ1つずつ弱い
		for ( int i = 0; i < 10; i++ ) {
			g = step ( 16, 16, Core.S_MAP_TYUUBOSS );
			assertTrue ( g.length >= 1 && g.length <= 3 );
			// Example: a group of 3 has types 0, 1, 2 and a group of 2 has types 1, 2.
			for ( int j = 0; j < g.length; j++ ) assertEquals ( 2 - ( g.length - 1 - j ), g [ j ].m_iType );
		}
		// 中央のボス: 3体にボス1体、種類 2..5
		g = step ( 32, 32, Core.S_MAP_BOSS );
		assertEquals ( 4, g.length );
		for ( int j = 0; j < 4; j++ ) assertEquals ( j + 2, g [ j ].m_iType );
		// The order has 5 entries, the hero plus the 4 enemies.
		assertEquals ( 5, Core.s_iaOrder.length );
	}

	@Test
	public void hpStaysBetweenZeroAndItsMaximum ()
	{
		Player.addHP ( 0, 100 );
		assertEquals ( 25, Player.getHito ().m_iHP );
		Player.addHP ( 0, -100 );
		assertEquals ( 0, Player.getHito ().m_iHP );
		// 作ったばかりの敵も初めのHPまで
		Unit u = new Unit ( 1 );
		// Type 1 starts at 10 HP, which is also its cap, so adding 5 leaves it at 10.
		u.addHP ( 5 );
		assertEquals ( 10, u.m_iHP );
	}

	@Test
	public void targetsCountOnlyTheLivingAndGroupsEarnABonus ()
	{
		Enemy.s_unit = new Unit [] { new Unit ( 0 ), new Unit ( 0 ), new Unit ( 1 ) };
		Enemy.s_unit [ 0 ].m_iHP = 0;
		assertEquals ( 2, Enemy.getExist () );
		// Unit 0 is dead, so living targets 0 and 1 map to array slots 1 and 2.
		assertEquals ( 1, Enemy.getIndex ( 0 ) );
		assertEquals ( 2, Enemy.getIndex ( 1 ) );
		// (1+1+3) * (3+3)/4
		assertEquals ( 7, Enemy.getExp () );
		assertEquals ( 4, Enemy.getGold () );
	}

	// 枠の丸みは正の大きさ、高さは行ごと
	@Test
	public void windowsRoundTheirCornersAndSumTheirRows ()
	{
		// Only the sign of the arc sizes is fixed, not a value.
		assertTrue ( MainView.s_tuwtMsg.getArcWidth () > 0 && MainView.s_tuwtMsg.getArcHeight () > 0 );
		// Both windows have 2 rows, so each height is 20 + 5 + 20 = 45; two needs sizes for 4
		// cells and one for 2.
		TUWText one = new TUWText ( 1, 2 ), two = new TUWText ( 2, 2 );
		for ( int i = 0; i < 4; i++ ) two.setSize ( i, 10, 20 );
		for ( int i = 0; i < 2; i++ ) one.setSize ( i, 10, 20 );
		one.setLineSpace ( 5 );
		two.setLineSpace ( 5 );
		assertEquals ( 45, one.getHeight (), 0 );
		assertEquals ( 45, two.getHeight (), 0 );
	}

	// 一度に全部は読めない流れも終わりまで読む
	@Test
	public void aStreamIsReadToItsEnd () throws Exception
	{
		byte [] a = { 1, 2 }, b = { 3, 4, 5 };
		// SequenceInputStream gives the first stream's 2 bytes before moving on to the other 3, so
		// a single read cannot return all 5.
		assertArrayEquals ( new byte [] { 1, 2, 3, 4, 5 },
				TUStd.read ( new SequenceInputStream ( new ByteArrayInputStream ( a ), new ByteArrayInputStream ( b ) ) ) );
	}
}
