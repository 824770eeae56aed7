/*
 * Holds the game's shared static state and rules: a 64×64 terrain grid with a parallel visited
 * grid, the battle turn order, shop stock and prices, level-up thresholds and the play timer.
 * startGame resets the player, builds a new map with createMap and starts the clock that getTime
 * reads. In battle, order shuffles the player and enemies into s_iaOrder, and each nextTurn call
 * resolves one entry, writing damage into Enemy units or the player and messages into MainView.
 * movePosition marks the area around the player as visited, and both it and createMap end by
 * asking MainView to redraw the map.
 */
package jp.calberia.free.trpg06;

import java.util.Random;

public class Core {
	public static final int S_MAP_X = 64;
	public static final int S_MAP_Y = 64;
	public static final byte S_MAP_SOUGEN = 0;
	public static final byte S_MAP_HAYASHI = 1;
	public static final byte S_MAP_MORI = 2;
	public static final byte S_MAP_TYUUBOSS = 3;
	public static final byte S_MAP_BOSS = 4;
	public static final byte S_MAP_MACHI = 5;
	public static final byte S_MAP_TAKARA = 6;
	public static final byte S_MAP_MAX = 7;
	/**
	 * Index of the s_iaOrder entry now acting; negative values mean no one acts, see nextTurn.
	 */
	public static int s_iTurn;
	/**
	 * Entry 0 is the player and -k is Enemy.s_unit[k - 1]; order fills indexes 0 to s_unit.length,
	 * so the array needs at least that many slots plus one.
	 */
	public static int[] s_iaOrder;
	public static int s_iEscape;
	/**
	 * Terrain codes, one byte per cell, stored row by row: cell (x, y) is at index y * 64 + x.
	 */
	public static byte[] s_baMap = new byte[S_MAP_X * S_MAP_Y];
	/**
	 * Visited flags with the same layout as s_baMap; setMapping wraps coordinates before writing
	 * here.
	 */
	public static boolean[] s_baMapping = new boolean[S_MAP_X * S_MAP_Y];
	public static Random s_rand = new Random();
	/**
	 * Start time in milliseconds, set by startGame and read by getTime.
	 */
	public static long s_lTime;

	static public void createMap() {
		// 全体を草原にし、未踏にする
		for (int _y = 0; _y < S_MAP_Y; _y++) {
			for (int _x = 0; _x < S_MAP_X; _x++) {
				setMap(_x, _y, S_MAP_SOUGEN);
				setMapping(_x, _y, false);
			}
		}
		// 林を作成
		for (int _i = 1000; _i >= 0; _i--) {
			// Runs 1001 times and cells may repeat; coordinates fall in 4..59, which leaves a
			// 4-cell grass border.
			setMap(s_rand.nextInt(S_MAP_X - 8) + 4,
					s_rand.nextInt(S_MAP_Y - 8) + 4, S_MAP_HAYASHI);
		}
		// The second pass uses 8..55, adding more of the same terrain toward the centre.
		for (int _i = 500; _i >= 0; _i--) {
			setMap(s_rand.nextInt(S_MAP_X - 16) + 8,
					s_rand.nextInt(S_MAP_Y - 16) + 8, S_MAP_HAYASHI);
		}
		// 森を作成
		for (int _i = 3; _i >= 0; _i--) {
			// Each of the four forest patches has its corner in 16..47 and scatters 101 cells over
			// the 16×16 block from that corner.
			int _x = s_rand.nextInt(S_MAP_X / 2) + S_MAP_X / 4;
			int _y = s_rand.nextInt(S_MAP_Y / 2) + S_MAP_X / 4;
			for (int _j = 100; _j >= 0; _j--) {
				setMap(s_rand.nextInt(S_MAP_X / 4) + _x,
						s_rand.nextInt(S_MAP_Y / 4) + _y, S_MAP_MORI);
			}
		}
		// 宝を作成
		for (int _i = 5; _i > 0; _i--) {
			// Five treasure cells in 8..55; later steps can overwrite them, so fewer may survive.
			setMap(s_rand.nextInt(S_MAP_X - 16) + 8,
					s_rand.nextInt(S_MAP_Y - 16) + 8, S_MAP_TAKARA);
		}
		// 中ボスを9区画に1体ずつ配置
		for (int _i = 0; _i < 3; _i++) {
			for (int _j = 0; _j < 3; _j++) {
				// Sector i starts at i * 64 / 3, giving x ranges 0..20, 21..41 and 42..62, so each
				// of the nine sectors gets one mid-boss.
				int _x = s_rand.nextInt(S_MAP_X / 3) + _i * S_MAP_X / 3;
				int _y = s_rand.nextInt(S_MAP_Y / 3) + _j * S_MAP_Y / 3;
				setMap(_x, _y, S_MAP_TYUUBOSS);
			}
		}
		// 町とボスを配置
		setMap(0, 0, S_MAP_MACHI);
		// Town and boss are placed last, so no random step can overwrite them; the boss sits at
		// (32, 32).
		setMap(S_MAP_X / 2, S_MAP_Y / 2, S_MAP_BOSS);
		MainView.renewMap();
	}

	public static int getCostYadoya() {
		// Cost rises by 1 per 24 danger: a danger of 96 costs 8 + 4 = 12.
		return 8 + Player.getDanger() / 24;
	}

	/**
	 * 店の商品を取得する
	 * 
	 * @param _num
	 *            商品の番号
	 * @return アイテム番号
	 */
	public static byte getShopItem(int _num) {
		byte _item;
		// Slot 0 is always item 0; other slots derive an Item table index from the player's
		// length, and odd lengths shift it. For length 33, slot 1 gives 264/128 + 1 + 1 = 4, slot
		// 2 gives 198/128 + 6 + 1 = 8 and slot 3 gives 99/128 + 12 = 12.
		if (_num == 0) {
			_item = 0;
		} else {
			int _len = Player.getLength();
			if (_num == 1) {
				_item = (byte) (_len * 8 / 128
						+ 1 + _len % 2);
			} else if (_num == 2) {
				_item = (byte) (_len * 6 / 128
						+ 6 + _len % 2);
			} else {
				if (_len % 2 == 0) {
					_item = (byte) (_len * 3 / 128 + 10);
				} else {
					_item = (byte) (_len * 3 / 128 + 12);
				}
			}
		}
		return _item;
	}

	/**
	 * 店の商品の価格を取得する
	 * 
	 * @param _num
	 *            商品の番号
	 * @return 価格
	 */
	public static int getShopPrice(int _num) {
		return Item.getPrice(getShopItem(_num));
	}

	/**
	 * レベルアップに必要な経験値を取得する
	 * 
	 * @param _lv
	 *            レベル
	 * @return 経験値
	 */
	public static int getLevelUpExp(int _lv) {
		// Integer cube halved: reaching level 3 needs 27 / 2 = 13.
		return _lv * _lv * _lv / 2;
	}

	/**
	 * 最大危険度を取得する
	 * 
	 * @return 最大危険度
	 */
	public static int getMaxDanger() {
		return 192;
	}

	public static byte getMap(int _x, int _y) {
		// Unlike setMapping, this does not wrap, so x and y must each be 0..63.
		return s_baMap[_y * S_MAP_X + _x];
	}

	public static boolean isMapping(int _x, int _y) {
		return s_baMapping[_y * S_MAP_X + _x];
	}

	public static boolean isLevelUp() {
		boolean _b = false;
		// Gains at most one level per call, so a large experience gain needs repeated calls; max
		// HP and HP both rise by the same random 7..10.
		if (Player.getHito().m_iExp >= getLevelUpExp(Player.getHito().m_iLv + 1)) {
			UI.setMsg(UI.S_MSG_LEVEL_GA_JY, UI.S_MSG_OKURI, -1, -1);
			int _i = s_rand.nextInt(4) + 7;
			Player.addLv(0, 1);
			Player.addMHP(0, _i);
			Player.addHP(0, _i);
			_b = true;
		}
		return _b;
	}

	public static void movePosition() {
		// プレイヤーの周囲15x15を踏破済みにする
		for (int _y = 0; _y < MainView.SHIKAI_Y; _y++) {
			for (int _x = 0; _x < MainView.SHIKAI_X; _x++) {
				// setMapping wraps coordinates, so a window that crosses an edge marks cells on
				// the opposite side.
				setMapping(Player.s_iX + _x - MainView.SHIKAI_X / 2, Player.s_iY
						+ _y - MainView.SHIKAI_Y / 2, true);
			}
		}
		MainView.renewMap();
	}

	public static void nextTurn() {
		s_iTurn++;
		// After a round ends, s_iTurn is -2, so the next call only reaches -1 and the call after
		// that starts again at s_iaOrder[0].
		if (s_iTurn < 0) {
			;// 何もしない
		} else if (s_iTurn >= s_iaOrder.length) {
			s_iTurn = -2;
			UI.s_iCmd = 0; // 全員の行動が終わったのでコマンドを戻す
		} else {
			// Turns an entry -k into enemy index k - 1; it is meaningful only when _t is negative.
			int _t = s_iaOrder[s_iTurn];
			int _num = -_t - 1;
			if (_t < 0 && Enemy.s_unit[_num].m_iHP <= 0) {
				// The recursive call advances to the next entry; if that passes the end, it closes
				// the round like the branch above.
				nextTurn(); // 倒された敵は飛ばす
			} else if (_t == 0 && UI.s_iCmd == 2) {
				// With command 2, the player's turn uses the first type-0 item instead of
				// attacking.
				Player.s_item.useYaku();
				UI.setMsg(UI.s_str[UI.S_MSG_YAKUSOU] + UI.s_str[UI.S_MSG_WOTSUKATTA],
						UI.s_str[UI.S_MSG_OKURI], null, null);
			} else {
				// The player's target is enemy UI.s_iPrm, and that enemy's type is subtracted from
				// the player's damage.
				int _type = Enemy.s_unit[UI.s_iPrm].m_iType;
				int _dm;
				if (_t == 0) {
					// Example: attack 10 gives 40, plus a random 0..12, say 46; adding 0..7, say
					// 3, and subtracting type 2 gives 47 / 4 = 11.
					_dm = Player.getAttack() * 4;
					_dm += s_rand.nextInt(_dm / 3);
					// (攻撃+乱数-敵の種類)/4、0未満は0、0なら1
					_dm = (_dm + s_rand.nextInt(8)
							- _type)
							/ 4;
					// Division truncates toward zero, so raw sums from -3 to 3 become 0 and are
					// raised to 1; only sums of -4 or less deal 0 damage.
					if (_dm < 0) {
						_dm = 0;
					} else if (_dm == 0) {
						_dm = 1;
					}
					MainView
							.setMsg(
									"\u52c7\u8005"
											+ UI.s_str[UI.S_MSG_NO_KOUGEKI],
									Monster.s_sNameEnemy[_type]
											+ UI.s_str[UI.S_MSG_NI] + _dm
											+ UI.s_str[UI.S_MSG_NO_DAMAGE],
									UI.s_str[UI.S_MSG_OKURI], null);
				} else {
					// Example: type 2 gives 24, plus two random 0..7 terms, say 33; against
					// defense 9 that is 24 / 4 = 6.
					_dm = (Enemy.s_unit[_num].m_iType + 1)
							* 8;
					_dm += s_rand.nextInt(_dm / 3);
					_dm += s_rand.nextInt(8);
					// (敵の攻撃-防御)/4、0未満は0、0なら1
					_dm = (_dm - Player.getDefense()) / 4;
					if (_dm < 0) {
						_dm = 0;
					} else if (_dm == 0) {
						_dm = 1;
					}
					MainView.setMsg(
							Monster.s_sNameEnemy[Enemy.s_unit[_num].m_iType]
									+ UI.s_str[UI.S_MSG_NO_KOUGEKI],
							"\u52c7\u8005"
									+ UI.s_str[UI.S_MSG_NI] + _dm
									+ UI.s_str[UI.S_MSG_NO_DAMAGE],
							UI.s_str[UI.S_MSG_OKURI], null);
				}
				if (_t == 0) {
					Enemy.s_unit[UI.s_iPrm].m_iHP -= _dm;
					if (Enemy.s_unit[UI.s_iPrm].m_iHP <= 0) {
						// The defeated unit stays in the array with HP 0, so later turns and draws
						// skip it.
						MainView.s_tuwtMsg
								.setText(2,
										Monster.s_sNameEnemy[_type]
												+ UI.s_str[UI.S_MSG_WO_YATTSUKE]);
					}
				} else {
					Player.addHP(0, -_dm);
				}
			}
		}
	}

	public static void order() {
		// プレイヤーを0、敵を負の番号で並べる
		s_iaOrder[0] = 0;
		for (int _i = 1; _i <= Enemy.s_unit.length; _i++) {
			s_iaOrder[_i] = -_i;
		}
		int _n = s_iaOrder.length;
		// Each slot is swapped with a random slot anywhere in the array, which leaves the player
		// and enemies in a random order.
		for (int _i = 0; _i < _n; _i++) {
			// 行動順をシャッフルする
			int _r = s_rand.nextInt(_n);
			int _s = s_iaOrder[_i];
			s_iaOrder[_i] = s_iaOrder[_r];
			s_iaOrder[_r] = _s;
		}
	}

	public static void setMap(int _x, int _y, byte _val) {
		s_baMap[_y * S_MAP_X + _x] = _val;
	}

	public static void setMapping(int _x, int _y, boolean _val) {
		// Adding the size before the modulo maps -1 to 63 and 64 to 0; inputs must be at least
		// -64.
		_x = (_x + S_MAP_X) % S_MAP_X;
		_y = (_y + S_MAP_Y) % S_MAP_Y;
		s_baMapping[_y * S_MAP_X + _x] = _val;
	}

	public static void startGame() {
		// The player is reset before the map is built, and the clock starts last, after the switch
		// to the main state.
		Player.startGame();
		createMap();
		MainView.s_tuwTitle.setEnable(false);
		MainView.s_tuwtGold.setEnable(true);
		MainView.s_tuwtList.setEnable(true);
		UI.s_iState = UI.S_STATE_MAIN;
		MyGrph.setSoftKeyLabel(0, "\uff92\uff86\uff6d\uff70");
		MyGrph.setSoftKeyLabel(1, "\uff80\uff72\uff84\uff99");
		s_lTime = System.currentTimeMillis();
	}

	public static void useYaku() {
		// Heals a random 30..49 HP.
		Player.addHP(0, Core.s_rand.nextInt(20) + 30);
		Player.checkItem();
	}

	public static long getTime() {
		// Milliseconds elapsed since startGame.
		return System.currentTimeMillis() - s_lTime;
	}
}
