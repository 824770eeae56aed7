/*
 * Holds the hero's state in static fields: its unit, map position, gold and item list. startGame
 * must run first, because the other methods dereference s_unit[0] and s_item. Each step calls
 * Core.movePosition and then checks the tile underneath. A town tile opens the town UI. A treasure
 * tile becomes grassland and gives an item or gold. Any other tile may start a fight by building
 * Enemy.s_unit. The setters write a unit field and then copy the new value into the matching
 * MainView display slot.
 */
package jp.calberia.free.trpg06;

/** プレイヤーの情報とその処理 */
public class Player{
	public static Unit[] s_unit;	// Player情報本体
	
	public static int		s_iX, s_iY;	// プレイヤーの位置
	public static int		s_iGold;	// 所持金
	public static ItemList	s_item;		// アイテムリスト
	
	/** マップ取得 */
	public static byte getMap(){
		return Core.getMap(s_iX, s_iY);
	}
	/** 違う座標のマップを取得(オーバーロード) */
	public static byte getMap(int ix, int iy){
		// Adding the map size before the modulo keeps the wrapped coordinate in 0..63 on the 64x64
		// map, since Java's % keeps the sign; x=0 with ix=-1 gives 63.
		return Core.getMap((s_iX + ix + Core.S_MAP_X) % Core.S_MAP_X,
						   (s_iY + iy + Core.S_MAP_Y) % Core.S_MAP_Y);
	}
	/** プレイヤー位置情報移動 */
	public static void movePosition(int ix, int iy){	// マップ移動
		s_iX += ix;
		s_iY += iy;
		s_iY += Core.S_MAP_Y;	s_iY %= Core.S_MAP_Y;
		s_iX += Core.S_MAP_X;	s_iX %= Core.S_MAP_X;
		
		MainView.s_iDX = ix * 30;
		MainView.s_iDY = iy * 30;
		// Turns a one-step move into a direction index 0..3: iy=1 gives 0, ix=-1 gives (3-1)/2=1,
		// ix=1 gives (3+1)/2=2, iy=-1 gives 6/2=3.
		MainView.s_iDA = ((1 - iy) * 3 + ix) / 2;
	}
	/** プレイヤー自身の移動と処理 */
	public static void movePosition(){
		Core.movePosition();
		
		if (getMap() == Core.S_MAP_MACHI){
			UI.toMachi();
		} else if (getMap() == Core.S_MAP_TAKARA){	// 宝を取ったらマップから消す
			Core.setMap(s_iX, s_iY, Core.S_MAP_SOUGEN);
			String picked = "";
			// An item is given when the roll is not 0 (two chances in three) and the list does not
			// hold 8 entries; otherwise gold is given.
			if (Core.s_rand.nextInt(3) != 0 && s_item.count() != 8){
				byte i;
				do {
					i = (byte) Core.s_rand.nextInt(Item.count());
				} while (getLength() < Item.getValue(i) * 4);	// 見つかるアイテムは距離依存
				picked = Item.getString(i) + UI.s_str[UI.S_MSG_WO_TENIIRET];
				addItem(i);
			} else {
				int gold = Core.s_rand.nextInt(getLength()) + 20;	// 見つかるお金は距離依存
				picked = gold + UI.s_str[UI.S_MSG_GOLD_TENIIR];
				addGold(gold);
			}
			UI.setMsg(picked, UI.s_str[UI.S_MSG_OKURI], null, null);
		} else {
			int mapType = getMap();
			// Tile codes above S_MAP_MORI always start a fight. Otherwise a fight starts when the
			// roll from 0 to 15 is below 3t+1, so t=0 gives 1 in 16 and t=1 gives 4 in 16.
			if (mapType > Core.S_MAP_MORI || (Core.s_rand.nextInt(16) / (mapType * 3 + 1) == 0)){	// 敵生成(簡易)
				UI.s_iState = UI.S_STATE_FIGHT;
				UI.setMsg(UI.S_MSG_TEKIGA_ARAW, UI.S_MSG_OKURI, -1, -1);
				MainView.setCmd(0); MainView.setEnemy(-1);
				int dan = Core.s_rand.nextInt(getDanger() * 2) + getDanger() * 5;
				dan /= Core.getMaxDanger();
				// Between 1 and 3 enemies, but no more than dan+1, so dan=0 gives exactly one; a
				// dan above 5 is capped at 5 with 3 enemies.
				int enamount = Core.s_rand.nextInt(3) + 1; if (enamount >= dan + 1) enamount = dan + 1; if (dan > 5){dan = 5; enamount = 3;}
				if (getMap() == Core.S_MAP_BOSS) enamount++;
				
				Enemy.s_unit = new Unit[enamount];
				Core.s_iaOrder = new int[enamount + 1];
				int i;
				// Fills from the last slot downward, so the last enemy gets dan and each earlier
				// one gets one less.
				for (i = enamount - 1; i >= 0; i--){
					Enemy.s_unit[i] = new Unit(dan);
					dan--;
				}
				Core.s_iTurn = -3;
				Core.s_iEscape = 1;
				UI.s_iCmd = 0;
			}
		}
	}
	/** アイテムを追加する */
	public static void addItem(byte id){
		s_item.add(new Item(id));
		checkItem();
	}
	/** Itemリストに変化があったので表示を更新 */
	public static void checkItem(){
		MainView.s_tuwtGold .setText(3, countItem(0));
	}
	/** Item所持数を数える */
	public static int countItem(int type){
		return s_item.count(type);
	}
	/** 最強武器を含む攻撃力 */
	public static int getAttack(){
		return s_unit[0].getStrength() + s_item.maxValue(1, 0);
	}
	public static int getDefense(){
		return s_unit[0].getDefense()
				+ s_item.maxValue(2, 0)
				+ s_item.maxValue(3, 0)
				+ s_item.maxValue(4, 0);
	}
	public static int getLength(){
		// Scores closeness to (32,32) as 64 minus the Manhattan distance: 64 at the centre, 0 at
		// (0,0), and 1 at the start tile (1,0).
		int mx = 32,
			my = 32;
		return mx - Math.abs(s_iX - mx) + my - Math.abs(s_iY - my);
	}
	public static int getDanger(){
		// For example, a score of 10 on tile 1 gives 10*3/2+1 = 16.
		return (getLength() * (Player.getMap() + 2) / 2)
				+1;
	}
	public static Hito getHito(){
		return (Hito)s_unit[0];
	}
	
/*	ユニット情報処理 */	
	/** プレイヤー生成 */
	public static void startGame(){
		s_unit = new Unit[1];
		s_unit[0] = new Hito();
		setLv(0, 1);
		setMHP(0, 25);
		setHP(0, 25);
		setExp(0,0);
		s_iX = 1; s_iY = 0;
		setGold(50);
		setName(0, "勇者");
		s_item = new ItemList(0);
		checkItem();
	}
	public static char[] getName(int ind){return s_unit[ind].getName();}
	public static void addExp (int ind, int i){
		s_unit[ind].m_iExp += i;
		MainView.s_tuwtList.setText(9, s_unit[ind].m_iExp);
	}
	public static void addGold(int i){
		s_iGold += i;
		MainView.s_tuwtGold.setText(0, s_iGold);
	}
	public static void addHP   (int ind, int i){
		// The display shows whatever HP Unit.addHP left, not the raw sum.
		s_unit[ind].addHP(i);
		MainView.s_tuwtList.setText(6, s_unit[ind].m_iHP);
	}
	public static void addLv   (int ind, int i){
		s_unit[ind].m_iLv += i;	
		MainView.s_tuwtList.setText(5, s_unit[ind].m_iLv);
	}
	public static void addMHP  (int ind, int i){
		s_unit[ind].m_iMHP += i;	
		MainView.s_tuwtList.setText(8, s_unit[ind].m_iMHP);
	}
	public static String getSoubiString(int type){
		return s_item.getString(s_item.maxValueIndex(type));
	}
	/**
	 * True only for an item with a nonzero type that is the highest-value item of that type.
	 */
	public static boolean isSoubi(int index){
		boolean ret = false;
		if (s_item.count() > index){
			int type = s_item.getType(index);
			if (type != 0){
				int maxIndex = s_item.maxValueIndex(type);
				if (maxIndex == index) ret = true;
			}
		}
		return ret;
	}
	/**
	 * The MainView.s_tuwtList slots are 5 for level, 6 for HP, 8 for max HP and 9 for experience,
	 * and the add methods use the same slots.
	 */
	public static void setExp  (int ind, int i){
		s_unit[ind].m_iExp = i;
		MainView.s_tuwtList.setText(9, i);
	}
	public static void setGold (int i){
		s_iGold = i;	
		MainView.s_tuwtGold.setText(0, i);
		}
	public static void setHP   (int ind, int i){
		s_unit[ind].m_iHP = i;	
		MainView.s_tuwtList.setText(6, i);
	}
	public static void setLv   (int ind, int i){
		s_unit[ind].m_iLv = i;	
		MainView.s_tuwtList.setText(5, i);
	}
	public static void setMHP  (int ind, int i){
		s_unit[ind].m_iMHP = i;	
		MainView.s_tuwtList.setText(8, i);
	}
	public static void setName (int ind, String str){
		s_unit[ind].setName(str);
	}
}
