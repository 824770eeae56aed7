/*
 * Robolectric tests that drive battles with the pad. An encounter is forced by putting a mid-boss
 * tile at (2,0) and walking right from the start, and SELECT then repeats the current command. The
 * tests check win rewards and a level-up, escape, herb use, death with the return to the title,
 * and the chain of bosses that ends by sending the play time to a loopback RankServer. In the
 * asserted values UI.s_iState is 0 on the title, 1 on the field, 2 in battle, 3 after a win and 5
 * after the last boss.
 */
package jp.calberia.free.trpg06;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import jp.calberia.free.Pad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// 戦闘とボス、ゲームクリア
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest
{
	/**
	 * Every message line seen while fighting, so tests can check that a line appeared without
	 * depending on turn order.
	 */
	List<String> m_seen = new ArrayList<String> ();

	// 中ボスのマス (2,0) へ歩く: 始まりの近くでは緑の敵1体
	static Pad encounter ()
	{
		Pad p = FieldTest.start ();
		// A new game starts at (1,0), so one step right lands on this tile and starts the fight.
		Core.setMap ( 2, 0, Core.S_MAP_TYUUBOSS );
		p.walk ( Pad.RIGHT );
		assertEquals ( 2, UI.s_iState );
		assertEquals ( UI.s_str [ 3 ], UI.s_sMsg0 );
		p.press ( Pad.SELECT );
		assertTrue ( MainView.s_tuwtCmd.isEnable () && MainView.s_tuwtEnemy.isEnable () );
		return p;
	}

	// 決定で戦い続け、出た文を集める
	void fight ( Pad p )
	{
		// Stops after 300 presses, when the battle state ends or when the hero's HP reaches 0, so
		// a stuck battle fails the later asserts instead of hanging.
		for ( int i = 0; i < 300 && UI.s_iState == 2 && Player.getHito ().m_iHP > 0; i++ ) {
			p.press ( Pad.SELECT );
			for ( int j = 0; j < 3; j++ ) m_seen.add ( Pad.text ( MainView.s_tuwtMsg, j ) );
		}
	}

	@Test
	public void aBattleIsWonWithExperienceGoldAndALevelUp ()
	{
		Pad p = encounter ();
		assertEquals ( 1, Enemy.s_unit.length );
		// Experience 3 plus the 1 earned makes 4, which the later asserts show is enough to reach
		// level 2.
		Player.setExp ( 0, 3 );
		fight ( p );
		assertTrue ( m_seen.contains ( "\u52c7\u8005" + UI.s_str [ 8 ] ) );
		assertTrue ( m_seen.contains ( "グリーン" + UI.s_str [ 8 ] ) );
		assertTrue ( m_seen.contains ( "グリーン" + UI.s_str [ 31 ] ) );
		assertEquals ( 3, UI.s_iState );
		assertEquals ( UI.s_str [ 11 ], UI.s_sMsg0 );
		// The reward line contains the experience gained, 1 for the single green enemy; gold goes
		// from the starting 50 to 51.
		assertEquals ( UI.s_str [ 14 ] + 1 + UI.s_str [ 32 ], UI.s_sMsg1 );
		assertEquals ( 4, Player.getHito ().m_iExp );
		assertEquals ( 51, Player.s_iGold );
		p.press ( Pad.SELECT );
		assertEquals ( UI.s_str [ 15 ], UI.s_sMsg0 );
		assertEquals ( 2, Player.getHito ().m_iLv );
		// Checked as a range because the level-up gain is random: from 25 the maximum rises by 7
		// to 10.
		assertTrue ( Player.getHito ().m_iMHP >= 32 && Player.getHito ().m_iMHP <= 35 );
		p.press ( Pad.SELECT );
		assertEquals ( 1, UI.s_iState );
		assertFalse ( MainView.s_tuwtMsg.isEnable () );
	}

	@Test
	public void escapeGetsAwayOrIsCutOffAndTheEnemiesAct ()
	{
		Pad p = encounter ();
		// DOWN moves the command cursor to the escape entry, whose prompt is s_str[13].
		p.press ( Pad.DOWN, Pad.SELECT );
		assertEquals ( UI.s_str [ 13 ], UI.s_sMsg0 );
		// With seed 12345 the escape fails (s_str[26]) and the enemy then attacks, which the next
		// asserts depend on.
		Core.s_rand = new Random ( 12345 );
		p.press ( Pad.SELECT );
		assertEquals ( UI.s_str [ 26 ], UI.s_sMsg1 );
		p.press ( Pad.SELECT );
		assertEquals ( "グリーン" + UI.s_str [ 8 ], Pad.text ( MainView.s_tuwtMsg, 0 ) );
		assertTrue ( Player.getHito ().m_iHP < 25 );
		// 行動が終わるとコマンドに戻り、2度目は逃げ切る
		for ( int i = 0; i < 5 && !MainView.s_tuwtCmd.isEnable (); i++ ) p.press ( Pad.SELECT );
		p.press ( Pad.DOWN, Pad.SELECT );
		// With seed 2026 the second escape succeeds and the field returns at once.
		Core.s_rand = new Random ( 2026 );
		p.press ( Pad.SELECT );
		assertEquals ( 1, UI.s_iState );
		assertFalse ( MainView.s_tuwtMsg.isEnable () );
	}

	@Test
	public void aHerbHealsInTurnOrIsMissing ()
	{
		Pad p = encounter ();
		// With nothing carried the item command answers s_str[19], the same message the field menu
		// gives for an empty bag.
		p.press ( Pad.UP, Pad.SELECT );
		assertEquals ( UI.s_str [ 19 ], UI.s_sMsg0 );
		p.press ( Pad.SELECT );
		assertTrue ( MainView.s_tuwtCmd.isEnable () );
		// Item 0 is the herb; dropping HP to 5 first makes its healing measurable.
		Player.addItem ( (byte) 0 );
		Player.setHP ( 0, 5 );
		p.press ( Pad.SELECT );
		for ( int i = 0; i < 3; i++ ) {
			m_seen.add ( Pad.text ( MainView.s_tuwtMsg, 0 ) );
			p.press ( Pad.SELECT );
		}
		assertTrue ( m_seen.contains ( UI.s_str [ 17 ] + UI.s_str [ 18 ] ) );
		assertEquals ( 0, Player.s_item.count () );
		// Starting from 5, HP of 21 or more can only come from the herb's healing; the item is
		// consumed.
		assertTrue ( Player.getHito ().m_iHP >= 21 );
	}

	@Test
	public void atZeroHpTheGameIsOverAndTheTitleFollows ()
	{
		Pad p = encounter ();
		// HP 1 lets the enemy's first hit end the fight with the hero at 0.
		Player.setHP ( 0, 1 );
		p.press ( Pad.SELECT );
		fight ( p );
		assertEquals ( 0, Player.getHito ().m_iHP );
		p.press ( Pad.SELECT );
		assertEquals ( UI.s_str [ 12 ], UI.s_sMsg0 );
		p.press ( Pad.SELECT );
		assertEquals ( 0, UI.s_iState );
		assertTrue ( MainView.s_tuwTitle.isEnable () );
	}

	@Test
	public void beatenBossesLeaveATownAndTheLastOneSendsThePlayTime () throws Exception
	{
		Pad p = encounter ();
		// Level 50 with 999 HP lets the hero win both boss fights.
		Player.setLv ( 0, 50 );
		Player.setMHP ( 0, 999 );
		Player.setHP ( 0, 999 );
		fight ( p );
		p.press ( Pad.SELECT );
		assertEquals ( 1, UI.s_iState );
		// The beaten mid-boss tile becomes a town.
		assertEquals ( Core.S_MAP_MACHI, Core.getMap ( 2, 0 ) );
		// 中央のボス: 最後が最強 (種類5) の群れ
		Player.s_iX = 31;
		Player.s_iY = 32;
		p.walk ( Pad.RIGHT );
		int n = Enemy.s_unit.length;
		assertTrue ( n >= 2 );
		assertEquals ( 5, Enemy.s_unit [ n - 1 ].m_iType );
		fight ( p );
		p.press ( Pad.SELECT );
		assertEquals ( 5, UI.s_iState );
		assertEquals ( UI.s_str [ 16 ], UI.s_sMsg0 );
		// 空の返事では何も開かず、そのまま
		HttpServer s = Pad.ranking ();
		// Swapping in a handler that sends 200 with no body (length -1) tests the empty reply.
		s.removeContext ( "/rank8_send.php" );
		s.createContext ( "/rank8_send.php", ex -> { ex.sendResponseHeaders ( 200, -1 ); ex.close (); } );
		p.press ( Pad.SELECT );
		s.stop ( 0 );
		assertEquals ( 5, UI.s_iState );
		assertNull ( shadowOf ( p.get () ).getNextStartedActivity () );
		// A fresh server holds no scores, so it replies rank 1 and entry count 1, which appear as
		// ra and dt in the page that gets opened.
		s = Pad.ranking ();
		// finally stops the server and frees its port even if the press throws.
		try {
			p.press ( Pad.SELECT );
		} finally {
			s.stop ( 0 );
		}
		assertEquals ( "http://ranking.example/rank8_entry.php?ap=trpg06&ra=1&dt=1",
				shadowOf ( p.get () ).getNextStartedActivity ().getDataString () );
		// After the score is sent the game is back on the title.
		assertEquals ( 0, UI.s_iState );
	}
}
