/*
 * Keeps items in a Vector in insertion order. The range-checked lookups return null, -1 or a
 * caller default instead of throwing, and maxValueIndex with maxValue pick the best item of a
 * kind. use and useYaku consume item 0, heal through Core and remove it.
 */
package jp.calberia.free.trpg06;

import java.util.Vector;

/**
 * アイテムの一覧
 *
 */
public class ItemList {
	Vector<Item> m_list;

	public ItemList(int _sum) {
		m_list = new Vector<Item>(_sum);
	}

	public void add(Item _item) {
		m_list.addElement(_item);
	}

	public Item at(int _num) {
		return m_list.elementAt(_num);
	}

	public int count() {
		return m_list.size();
	}

	public int count(int _type) {
		int _res = 0;
		for (int _i = 0; _i < count(); _i++) {
			if (getType(_i) == _type) {
				_res++;
			}
		}
		return _res;
	}

	public String getString(int _num) {
		String _res;
		if (_num < 0 || _num >= count()) {
			_res = null;
		} else {
			_res = at(_num).getString();
		}
		return _res;
	}

	public int getType(int _num) {
		int _res;
		if (_num < 0 || _num >= count()) {
			_res = -1;
		} else {
			_res = at(_num).getType();
		}
		return _res;
	}

	public int getValue(int _num,int _min) {
		int _res;
		if (_num < 0 || _num >= count()) {
			_res = _min;
		} else {
			_res = at(_num).getValue();
		}
		return _res;
	}

	public int maxValue(int _type,int _min) {
		// With no item of the type, the index is -1, so the caller's _min comes back.
		int _res = getValue(maxValueIndex(_type),_min);
		return _res;
	}

	public int maxValueIndex(int _type) {
		int _res = -1;
		for (int _i = 0; _i < count(); _i++) {
			if (at(_i).getType() == _type) {
				if (_res < 0) {
					_res = _i;
				} else if (at(_res).getValue() < at(_i).getValue()) {
					_res = _i;
				}
			}
		}
		return _res;
	}

	public void remove(int _num) {
		m_list.removeElementAt(_num);
	}

	public void use(int _num) {
		// Only item number 0 has an effect; other items are left in place.
		if (at(_num).m_num == 0) {
			Core.useYaku();
			remove(_num);
			Player.checkItem();
		}
	}

	public void useYaku() {
		for (int _i = 0; _i < count(); _i++) {
			if (getType(_i) == 0) {
				use(_i);
				// Stops after one use, since removing the item shifts later indices.
				break;
			}
		}
	}

}
