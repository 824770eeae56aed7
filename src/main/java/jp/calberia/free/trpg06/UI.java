/*
 * Handles every key press of a small RPG as a state machine driven by the static s_iState (title,
 * field, fight, win, clear) and by which MainView windows are enabled. In the field, onKeyDown
 * gives the key to the first enabled window in a fixed top-down order, so only the topmost open
 * window reacts. In a fight, it either advances the battle messages or runs command and target
 * selection, handing turns to Core. Cursor positions live in shared static fields. setMsg records
 * the first two message lines, so later keys can tell which prompt is showing by comparing
 * references with s_str entries.
 */
package jp.calberia.free.trpg06;

import jp.calberia.free.TUNet;

public class UI
{

	static protected int s_iState = 0;

	/**
	 * s_iCmd is reused by the field command menu, the town menu and the fight command menu, so its
	 * meaning depends on which menu last set it. s_iPrm is the fight target cursor and s_iCmdI is
	 * the item list index.
	 */
	static protected int s_iCmd, s_iPrm, s_iCmdI;

	/**
	 * s_iCmd2 is 0 for buy and 1 for sell, s_iCmd4 picks one of four shop goods, and s_iYN is 0
	 * for yes and 1 for no.
	 */
	protected static int s_iCmd2, s_iCmd4, s_iYN;

	/**
	 * These hold the exact String references last passed as the first two message lines, which the
	 * == checks in onKeyDown depend on.
	 */
	protected static String s_sMsg0, s_sMsg1;

	public static final int S_UP = 1, S_LEFT = 2, S_RIGHT = 5, S_DOWN = 6,

	S_FIRE = 8, S_MENU = 9, S_BACK = 10,

	S_SCREEN_MESH = 9;

	public static final int S_STATE_TITLE = 0, S_STATE_MAIN = 1, S_STATE_FIGHT = 2,

	S_STATE_WIN = 3, S_STATE_EXP = 4, S_STATE_CLEAR = 5;

	/**
	 * These are indices into s_str, so they must stay in step with the array's order.
	 */
	public static final int S_MSG_TITLE = 0, S_MSG_PRESS_START = 1, S_MSG_COPYRIGHT = 2,

	S_MSG_TEKIGA_ARAW = 3, S_MSG_OKURI = 4, S_MSG_TATAKAU = 5, S_MSG_NIGERU = 6,

	S_MSG_CURSOR = 7, S_MSG_NO_KOUGEKI = 8, S_MSG_NI = 9, S_MSG_NO_DAMAGE = 10,

	S_MSG_MAMONONO_MU = 11, S_MSG_GAME_OVER = 12, S_MSG_NIGEDASHITA = 13,

	S_MSG_KEIKENCHI = 14, S_MSG_LEVEL_GA_JY = 15, S_MSG_GAME_CLEAR = 16,

	S_MSG_YAKUSOU = 17, S_MSG_WOTSUKATTA = 18, S_MSG_MOTTEINAI = 19,

	S_MSG_GOLD_TENIIR = 20, S_MSG_HITOBAN = 21, S_MSG_GOLD_NI_NAR = 22,

	S_MSG_OTOMARINI_N = 23, S_MSG_YES = 24, S_MSG_NO = 25, S_MSG_SHIKASHI_MA = 26,

	S_MSG_DOKOHEIKIMA = 27, S_MSG_YADOYA = 28, S_MSG_DOUGUYA = 29, S_MSG_SOTOHE = 30,

	S_MSG_WO_YATTSUKE = 31, S_MSG_POINTKAKUTO = 32, S_MSG_HA = 33, S_MSG_GOLD_DESU = 34,

	S_MSG_OKAIMOTOMEN = 35, S_MSG_SHOP_YAKUSO = 36, S_MSG_SHOP_TSURUG = 37,

	S_MSG_SHOP_YOROI = 38, S_MSG_SHOP_TATE = 39, S_MSG_SHOP_KABUTO = 40,

	S_MSG_WO_TENIIRET = 41, S_MSG_SOZAI_NAME = 42, S_MSG_SOZAI_URL = 43,

	S_MSG_DOUGU = 44, S_MSG_TSUYOSA = 45, S_MSG_CHIZU = 46, S_MSG_HADOUGUWO = 47,

	S_MSG_KOKOHADOUGU = 48, S_MSG_DONNAGOYOUD = 49, S_MSG_KAINIKITA = 50,

	S_MSG_URINIKITA = 51, S_MSG_DOREWOOMOTO = 52, S_MSG_DESUNE = 53,

	S_MSG_SOREDESHITA = 54, S_MSG_GOLD_DE = 55, S_MSG_KAITORASETE = 56,

	S_MSG_YOROSHIIDES = 57;

	final static String[] s_str = { "単純RPG６", "ＰＲＥＳＳ　ＳＴＡＲＴ", "(c)2014 A.Sample", "敵が現れた",
			"　　　　　 ▼", "戦う", "逃げる", "⇒", " の攻撃！", " に ", " のダメージ", "魔物の群れを、やっつけた！",
			"GAME OVER", "逃げ出した", "経験値 ", "レベルが上昇", "GAME CLEAR", "薬草", "を使った",
			"持っていない", " ゴールドを、手に入れた", "一晩", "ゴールドになります", "お泊りになりますか？", "はい",
			"いいえ", "しかし、回り込まれた！", "どこへ行きますか？", "宿屋", "道具屋", "外へ", " を、やっつけた！",
			" ポイント獲得", "は ", "ゴールド です", "お買い求めになりますか？", "薬草", "剣", "鎧", "盾", "兜", "を、手に入れた",
			"素材:SAMPLEART様", "http://assets.example/", "道具", "強さ", "地図", "は道具を",
			"ここは道具屋です。", "どんな御用でしょうか？", "買いにきた", "売りにきた",
			"どれをお求めになりますか？", "ですね。", "それでしたら", "ゴールドで", "買い取らせていただきます。",
			"宜しいでしょうか？" };

	public static String getStr(int iIdx)
	{
		// Out-of-range indices such as -1 give null, which is how setMsg(int...) leaves a message
		// line empty.
		return iIdx >= 0 && iIdx < s_str.length ? s_str[iIdx] : null;
	}

	public static void init()
	{
		toTitle();
	}

	public static void onKeyDown(int iKey)
	{
		if(s_iState == S_STATE_TITLE)
		{
			if(iKey == S_FIRE)
			{
				Core.startGame();
			}
			if(iKey == S_MENU)
			{
				TUNet.launch("http://ranking.example/rank8_put.php?ap=trpg06");
			}
			if(iKey == S_BACK)
			{
				MyGrph.quit();
			}
		}
		else if(iKey == S_BACK)
		{
			toTitle();
		}
		else if(s_iState == S_STATE_CLEAR)
		{
			// In the clear state, any key other than Back calls NetLib.rank.
			NetLib.rank();
		}
		else if(s_iState == S_STATE_MAIN)
		{
			// The map and the status windows close on any key, and the key does nothing else.
			if(MainView.s_tuwiMap.isEnable())
			{
				MainView.s_tuwiMap.setEnable(false);
			}
			else if(MainView.s_tuwtStatus.isEnable())
			{
				MainView.s_tuwtStatus.setEnable(false);
				MainView.s_tuwtSoubi.setEnable(false);
			}
			else if(MainView.s_tuwtYN.isEnable())
			{
				if(iKey == S_DOWN || iKey == S_UP)
					setYN(1 - s_iYN);
				if(iKey == S_MENU)
				{
					MainView.s_tuwtYN.setEnable(false);

					// the inn question is recognised by the identity of its message string
					if(s_sMsg1 == s_str[S_MSG_OTOMARINI_N])
						toMachi();
					else
						setMsg(S_MSG_DOREWOOMOTO, -1, -1, -1);
				}
				if(iKey == S_FIRE)
				{
					if(s_sMsg1 == s_str[S_MSG_OTOMARINI_N])
					{
						// Yes at the inn heals to max HP and takes the cost. If gold is short, the
						// method returns with the prompt still open.
						if(s_iYN == 0)
						{
							if(Player.s_iGold < Core.getCostYadoya())
								return;
							Player.setHP(0, Player.getHito().m_iMHP);
							Player.addGold(-Core.getCostYadoya());
						}
						toMachi();
					}
					else
					{
						// When buying, No returns to the goods list, which stays open. Short gold
						// returns with the prompt still open.
						if(s_iCmd2 == 0)
						{
							if(s_iYN != 0)
							{
								setMsg(S_MSG_DOREWOOMOTO, -1, -1, -1);
								MainView.s_tuwtYN.setEnable(false);
								return;
							}
							if(Player.s_iGold < Core.getShopPrice(s_iCmd4))
								return;
							Player.addItem(Core.getShopItem(s_iCmd4));
							Player.addGold(-Core.getShopPrice(s_iCmd4));
							Player.checkItem();
							MainView.s_tuwtChoice4.setEnable(false);
						}
						else
						{
							// Read the sell price before removing, because after removal the index
							// points at another item. いいえなら売らずに戻る
							if(s_iYN == 0)
							{
								Player.addGold(Player.s_item.at(s_iCmdI).getSell());
								Player.s_item.remove(s_iCmdI);
								Player.checkItem();
							}
						}
						toDouguya();

					}
					MainView.s_tuwtYN.setEnable(false);
				}
			}
			else if(MainView.s_tuwtItem.isEnable())
			{
				int iCount = Player.s_item.count();
				if(iKey == S_DOWN)
					s_iCmdI = (s_iCmdI + 1) % iCount;
				if(iKey == S_UP)
					s_iCmdI = (s_iCmdI + iCount - 1) % iCount;
				MainView.setItem(s_iCmdI);
				if(iKey == S_MENU)
				{
					MainView.s_tuwtItem.setEnable(false);
					// s_iCmd is still 0 when the list was opened from the field item command, and
					// 1 when it came from the shop, so a nonzero value means selling.
					if(s_iCmd != 0)
						toDouguya();
				}
				if(iKey == S_FIRE)
				{
					if(s_iCmd == 0)
					{
						Player.s_item.use(s_iCmdI);
						MainView.setItem();
						// 選択もカーソルと同じ先頭へ、空になったら閉じる
						s_iCmdI = 0;
						if(Player.s_item.count() == 0)
							MainView.s_tuwtItem.setEnable(false);
					}
					else
					{
						MainView.s_tuwtItem.setEnable(false);
						Item item = Player.s_item.at(s_iCmdI);
						// The sell offer stays in s_sMsg1, so the Yes/No branch above treats it as
						// a shop prompt rather than the inn question.
						setMsg(item.getString() + " " + s_str[S_MSG_DESUNE],
								s_str[S_MSG_SOREDESHITA] + item.getSell() + s_str[S_MSG_GOLD_DE],
								s_str[S_MSG_KAITORASETE], s_str[S_MSG_YOROSHIIDES]);
						setYN(0);
					}
				}
			}
			else if(MainView.s_tuwtChoice4.isEnable())
			{
				if(iKey == S_DOWN)
					s_iCmd4 = (s_iCmd4 + 1) % 4;
				if(iKey == S_UP)
					s_iCmd4 = (s_iCmd4 + 3) % 4;
				MainView.setChoice4(s_iCmd4);
				if(iKey == S_MENU)
				{
					MainView.s_tuwtChoice4.setEnable(false);
					toDouguya();
				}
				if(iKey == S_FIRE)
				{
					setMsg(getShopItemName(s_iCmd4)
							+ s_str[S_MSG_HA] + Core.getShopPrice(s_iCmd4)
							+ s_str[S_MSG_GOLD_DESU], s_str[S_MSG_OKAIMOTOMEN], null,
							null);
					setYN(0);
				}
			}
			else if(MainView.s_tuwtChoice2.isEnable())
			{
				if(iKey == S_DOWN || iKey == S_UP)
					s_iCmd2 = (s_iCmd2 + 1) % 2;
				MainView.setChoice2(s_iCmd2);
				if(iKey == S_MENU)
				{
					MainView.s_tuwtChoice2.setEnable(false);
					setMsg(S_MSG_DOKOHEIKIMA, -1, -1, -1);
				}
				if(iKey == S_FIRE)
				{
					if(s_iCmd2 == 0)
					{
						// Buying is refused while the bag holds 8 items, and selling is refused
						// when it is empty, so the item list never opens empty from here.
						if(Player.s_item.count() == 8)
							return;
						s_iCmd4 = 0;
						setMsg(S_MSG_DOREWOOMOTO, -1, -1, -1);
						MainView.setChoiceDouguya();
					}
					else
					{
						if(Player.s_item.count() == 0)
							return;
						s_iCmdI = 0;
						MainView.setItem();
						MainView.s_tuwtItem.setEnable(true);
						MainView.s_tuwtMsg.setEnable(false);
					}
					MainView.s_tuwtChoice2.setEnable(false);
				}
			}
			else if(MainView.s_tuwtChoice.isEnable())
			{
				if(iKey == S_DOWN)
					s_iCmd = (s_iCmd + 1) % 3;
				if(iKey == S_UP)
					s_iCmd = (s_iCmd + 2) % 3;
				MainView.setChoice(s_iCmd);
				if(iKey == S_MENU)
				{
					MainView.s_tuwtMsg.setEnable(false);
					MainView.s_tuwtChoice.setEnable(false);
				}
				if(iKey == S_FIRE)
				{
					if(s_iCmd == 0)
					{
						MainView.s_tuwtChoice.setEnable(false);
						setMsg(s_str[S_MSG_HITOBAN] + Core.getCostYadoya()
								+ s_str[S_MSG_GOLD_NI_NAR], s_str[S_MSG_OTOMARINI_N], null,
								null);
						setYN(0);
					}
					if(s_iCmd == 1)
					{
						// The shop opens with its buy/sell cursor on buy.
						s_iCmd2 = 0;
						toDouguya();
					}
					if(s_iCmd == 2)
					{
						MainView.s_tuwtChoice.setEnable(false);
						MainView.s_tuwtMsg.setEnable(false);
						MainView.s_tuwtChoice.setEnable(false);
					}
				}
			}
			else if(MainView.s_tuwtMsg.isEnable())
			{
				if(iKey == S_FIRE || iKey == S_MENU)
					MainView.s_tuwtMsg.setEnable(false);
			}
			else if(MainView.s_tuwtCmdField.isEnable())
			{
				// Field commands are 0 for items, 1 for status and 2 for the map. This step reuses
				// s_iCmd, overwriting any town choice.
				if(iKey == S_DOWN)
					s_iCmd = (s_iCmd + 1) % 3;
				if(iKey == S_UP)
					s_iCmd = (s_iCmd + 2) % 3;
				MainView.setCmdField(s_iCmd);
				if(iKey == S_MENU)
				{
					MainView.s_tuwtCmdField.setEnable(false);
				}
				if(iKey == S_FIRE)
				{
					if(s_iCmd == 0)
					{
						if(Player.s_item.count() == 0)
						{
							setMsg("勇者" + s_str[S_MSG_HADOUGUWO],
									s_str[S_MSG_MOTTEINAI],
									s_str[S_MSG_OKURI], null);
							return;
						}
						MainView.setItem();
						s_iCmdI = 0;
					}
					if(s_iCmd == 1)
					{
						MainView.setStatus();
					}
					if(s_iCmd == 2)
					{
						MainView.s_tuwiMap.setEnable(true);
					}
				}
			}
			else if(iKey == S_MENU)
			{
				// When nothing is open in the field, Menu opens the command window with its cursor
				// on the first entry.
				MainView.setCmdField(0);
				MainView.s_tuwtCmdField.setEnable(true);
				s_iCmd = 0;
			}
		}
		else if(s_iState == S_STATE_WIN)
		{
			// Fire is ignored while Core.isLevelUp still reports a level-up to show.
			if(iKey == S_FIRE && !Core.isLevelUp())
			{
				s_iState = S_STATE_MAIN;
				MainView.s_tuwtMsg.setEnable(false);
				// A mid-boss tile becomes a town; the boss tile ends the game in the clear state.
				if(Player.getMap() == Core.S_MAP_TYUUBOSS)
				{
					Core.setMap(Player.s_iX, Player.s_iY, Core.S_MAP_MACHI);
				}
				if(Player.getMap() == Core.S_MAP_BOSS)
				{
					s_iState = S_STATE_CLEAR;
					setMsg(S_MSG_GAME_CLEAR, S_MSG_OKURI, -1, -1);
				}
			}
		}
		else if(MainView.s_tuwtMsg.isEnable())
		{
			if(iKey == S_FIRE)
			{
				// When no enemy is left, the battle is won: rewards are added once here and the
				// state moves to win.
				if(Enemy.getExist() == 0)
				{
					setMsg(
							s_str[S_MSG_MAMONONO_MU],
							s_str[S_MSG_KEIKENCHI] + Enemy.getExp() + s_str[S_MSG_POINTKAKUTO],
							Enemy.getGold() + s_str[S_MSG_GOLD_TENIIR], s_str[S_MSG_OKURI]);
					Player.addExp(0, Enemy.getExp());
					Player.addGold(Enemy.getGold());
					s_iState = S_STATE_WIN;
				}
				else if(Player.getHito().m_iHP <= 0)
				{
					// Game over takes two presses. The first shows the message, and the second,
					// recognised by the stored reference, returns to the title.
					if(s_sMsg0 == s_str[S_MSG_GAME_OVER])
					{
						toTitle();
						MainView.s_tuwtMsg.setEnable(false);
					}
					else
					{
						setMsg(s_str[S_MSG_GAME_OVER], s_str[S_MSG_OKURI], null, null);
					}
				}
				else if(s_iCmd == 2 && Core.s_iTurn == -1)
				{
					MainView.s_tuwtCmd.setEnable(true);
					MainView.s_tuwtEnemy.setEnable(true);
					MainView.s_tuwtMsg.setEnable(false);
					MainView.setCmd(2);
					MainView.setEnemy(-1);
					Core.s_iTurn = -2;
				}
				else if(s_iCmd == 1)
				{
					// Only the escape message from the Run command has OKURI as its second line,
					// so this separates a new escape attempt from the caught-escape text.
					if(s_sMsg1 == s_str[S_MSG_OKURI])
					{
						// nextInt(s_iEscape) is 0 with chance 1/s_iEscape, and then the escape
						// fails. Each Run doubles s_iEscape first, so 2 becomes 4 and the failure
						// chance drops to 1 in 4.
						if(Core.s_rand
								.nextInt(Core.s_iEscape) == 0)
						{
							setMsg(s_str[S_MSG_NIGEDASHITA],
									s_str[S_MSG_SHIKASHI_MA],
									s_str[S_MSG_OKURI], null);
							Core.s_iTurn = 0;
							// This writes -1 to -n into order slots 1 to n, one for each enemy,
							// and leaves slot 0 as it was. It resets the turn counter before later
							// Fires call Core.nextTurn.
							for(int i = 1; i <= Enemy.s_unit.length; i++)
							{
								Core.s_iaOrder[i] = -i;
							}
							// Clearing s_iCmd sends later Fires to the plain nextTurn branch
							// below.
							s_iCmd = 0;
						}
						else
						{
							MainView.s_tuwtMsg.setEnable(false);
							s_iState = S_STATE_MAIN;
						}
					}
					else
					{
						Core.nextTurn();
					}
				}
				else
				{
					Core.nextTurn();
					if(Core.s_iTurn < 0)
					{
						MainView.s_tuwtMsg.setEnable(false);
						MainView.s_tuwtCmd.setEnable(true);
						MainView.s_tuwtEnemy.setEnable(true);
						MainView.setCmd(0);
						MainView.setEnemy(-1);
					}
				}
			}
		}
		else
		{
			// Turn -2 means the command cursor is active. Any other value means the target cursor
			// over living enemies is active.
			if(Core.s_iTurn == -2)
			{
				if(iKey == S_DOWN)
					s_iCmd = (s_iCmd + 1) % 3;
				if(iKey == S_UP)
					s_iCmd = (s_iCmd + 2) % 3;
				MainView.setCmd(s_iCmd);

				if(iKey != S_FIRE)
					return;
				MainView.setCmd(-1);
				MainView.setEnemy(0);
				s_iPrm = 0;
				// The herb command skips target choice by marking turn -1 and then falls through
				// to the s_iCmd checks below.
				if(s_iCmd == 2)
					Core.s_iTurn = -1;
			}
			else
			{
				if(iKey == S_MENU)
				{
					Core.s_iTurn = -2;
					MainView.setCmd(0);
					MainView.setEnemy(-1);
					return;
				}
				if(iKey == S_DOWN)
					s_iPrm = (s_iPrm + 1) % Enemy
							.getExist();
				if(iKey == S_UP)
					s_iPrm = (s_iPrm + Enemy.getExist()
							- 1) % Enemy.getExist();
				MainView.setEnemy(s_iPrm);

				if(iKey != S_FIRE)
					return;
				MainView.s_tuwtCmd.setEnable(false);
				MainView.s_tuwtEnemy.setEnable(false);
				// Enemy.getIndex replaces the cursor position, so s_iPrm no longer holds a cursor
				// position after this line.
				s_iPrm = Enemy.getIndex(s_iPrm);
				Core.order();

			}
			if(s_iCmd == 2)
			{
				MainView.s_tuwtCmd.setEnable(false);
				MainView.s_tuwtEnemy.setEnable(false);
				if(Player.countItem(0) == 0)
				{
					setMsg(s_str[S_MSG_MOTTEINAI], s_str[S_MSG_OKURI], null, null);
				}
				else
				{
					Core.order();
					Core.nextTurn();
				}
			}
			else if(s_iCmd == 1)
			{
				setMsg(s_str[S_MSG_NIGEDASHITA], s_str[S_MSG_OKURI], null, null);
				MainView.s_tuwtCmd.setEnable(false);
				MainView.s_tuwtEnemy.setEnable(false);
				// Every Run doubles s_iEscape, which the escape roll above uses.
				Core.s_iEscape *= 2;
			}
			else
			{
				Core.nextTurn();
			}
		}
	}

	public static String getShopItemName(int i)
	{
		return Item.getString(Core.getShopItem(i));
	}

	public static void setMsg(int i, int j, int k, int l)
	{
		setMsg(getStr(i), getStr(j), getStr(k),
				getStr(l));
	}

	public static void setMsg(String s, String s1, String s2, String s3)
	{
		// Only the first two lines are stored, because the identity checks in onKeyDown look only
		// at these.
		s_sMsg0 = s;
		s_sMsg1 = s1;
		MainView.setMsg(s, s1, s2, s3);
	}

	public static void setYN(int i)
	{
		s_iYN = i;
		MainView.setYN(i);
	}

	public static void toDouguya()
	{
		// The shop window reopens with the buy/sell cursor where s_iCmd2 left it.
		MainView.setChoice2(s_iCmd2);
		setMsg(S_MSG_KOKOHADOUGU, S_MSG_DONNAGOYOUD, -1, -1);
	}

	public static void toMachi()
	{
		MainView.setChoiceMachi();
		setMsg(S_MSG_DOKOHEIKIMA, -1, -1, -1);
	}

	public static void toTitle()
	{
		// Every window, including the map, is disabled, so no window left enabled from the field
		// or a fight reacts when the game restarts.
		s_iState = S_STATE_TITLE;
		MainView.s_tuwTitle.setEnable(true);
		MainView.s_tuwtChoice.setEnable(false);
		MainView.s_tuwtChoice2.setEnable(false);
		MainView.s_tuwtChoice4.setEnable(false);
		MainView.s_tuwtCmd.setEnable(false);
		MainView.s_tuwtCmdField.setEnable(false);
		MainView.s_tuwtEnemy.setEnable(false);
		MainView.s_tuwtGold.setEnable(false);
		MainView.s_tuwtItem.setEnable(false);
		MainView.s_tuwtList.setEnable(false);
		MainView.s_tuwtMsg.setEnable(false);
		MainView.s_tuwtSoubi.setEnable(false);
		MainView.s_tuwtStatus.setEnable(false);
		MainView.s_tuwtYN.setEnable(false);
		MainView.s_tuwiMap.setEnable(false);
		// 歩きかけのスクロールも止める (止めないとタイトルで移動先の処理が走る)
		MainView.s_iDX = MainView.s_iDY = 0;
		// The soft-key labels are set only here, for the title screen.
		MyGrph.setSoftKeyLabel(0, "順位");
		MyGrph.setSoftKeyLabel(1, "終了");
	}
}
