/*
 * Fixed tables indexed by item number give each item's name, kind and value; price and sell value
 * are derived from the value.
 */
package jp.calberia.free.trpg06;

public class Item {
	public byte m_num;

	static final String[] s_str = new String[] { "\u85ac\u8349",
			"\u6a9c\u306e\u68d2", "\u68cd\u68d2",
			"\u9285\u306e\u5263", "\u9244\u306e\u69cd", "\u92fc\u306e\u5263",
			"\u5e03\u306e\u670d", "\u9769\u306e\u93a7", "\u9396\u5e37\u5b50",
			"\u92fc\u306e\u93a7", "\u9769\u306e\u5e3d\u5b50", "\u9244\u515c",
			"\u9769\u306e\u76fe", "\u92fc\u306e\u76fe" };

	/**
	 * アイテムの種類 0:薬草
	 */
	static final int[] s_type = new int[] { 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 3,
			3, 4, 4 };

	/**
	 * Has 14 entries, parallel to s_str and s_type; the value feeds prices and ItemList.maxValue.
	 */
	static final int[] s_value = new int[] { 1, 3, 6, 9, 12, 15, 3, 6, 9, 12,
			2, 4, 2, 4 };

	public Item(int num) {
		m_num = (byte) num;
	}

	public Item(byte num) {
		m_num = num;
	}

	public static int count() {
		return s_type.length;
	}

	public String getString() {
		return getString(m_num);
	}

	public static String getString(int _val) {
		return s_str[_val];
	}

	public int getPrice() {
		return getPrice(m_num);
	}

	public static int getPrice(int _val) {
		// Price is value × 15: value 6 costs 90.
		return getValue(_val) * 15;
	}

	public int getSell() {
		return getSell(m_num);
	}

	/**
	 * アイテムの売値を返す
	 * 
	 * @param num
	 *            アイテム番号
	 * @return 売値
	 */
	public int getSell(int num) {
		// Sell value is three quarters of the price, truncated: 90 sells for 67.
		return getPrice(num) * 3 / 4;
	}

	public int getType() {
		return getType(m_num);
	}

	public int getValue() {
		return getValue(m_num);
	}

	public static int getType(int _num) {
		return s_type[_num];
	}

	public static int getValue(int _num) {
		return s_value[_num];
	}

	public void use() {
		;
	}
}
