/*
 * Sums battle rewards over all enemy units, counts the living ones and maps a position among the
 * living to an array index.
 */
package jp.calberia.free.trpg06;

public class Enemy {
	static public Unit[] s_unit;

	static public int getExp() {
		int _sum = 0;
		int _i;
		for (_i = 0; _i < s_unit.length; _i++) {
			_sum += Monster.getExp(s_unit[_i].m_iType);
		}
		// Dead units count too; five enemies scale the sum by 8/4.
		return (s_unit.length + 3) * _sum / 4;
	}

	public static int getGold() {
		int _sum = 0;
		int _i;
		for (_i = 0; _i < s_unit.length; _i++) {
			_sum += Monster.getGold(s_unit[_i].m_iType);
		}
		return _sum;
	}

	public static int getExist() {
		int _res = 0;
		for (int _i = 0; _i < s_unit.length; _i++) {
			if (s_unit[_i].m_iHP > 0) {
				_res++;
			}
		}
		return _res;
	}

	public static int getIndex(int _n) {
		int _i = -1;
		// Example: n = 1 with HP {0, 5, 3} returns 2.
		while (_n >= 0) {
			_i++;
			while (s_unit[_i].m_iHP <= 0) {
				_i++;
			}
			_n--;
		}
		return _i;
	}
}
