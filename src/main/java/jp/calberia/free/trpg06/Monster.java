/*
 * Derives an enemy type's rewards from its index: experience is triangular (type 2 gives 6), and
 * gold is type + 1.
 */
package jp.calberia.free.trpg06;

/**
 * モンスター
 */
public class Monster {
	public static String[] s_sNameEnemy = new String[] { "グリーン", "シアン", "ブルー",
			"レッド", "シルバー", "ゴールド" };
	public static int[] s_iColor = new int[] { 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF,
			0xFFFF0000, 0xFF999999, 0xFFFFFF66 };

	public static int getExp(int _type) {
		return (_type + 1) * (_type + 2) / 2;
	}

	public static int getGold(int _type) {
		return _type + 1;
	}
}
