/*
 * Draws per-frame overlays. In battle it draws one colored ellipse per living enemy, in a row
 * centered on the screen. Outside the title state it draws the elapsed play time in the
 * bottom-right corner. Outside the main state, while the message window is off, it rebuilds the
 * enemy name list.
 */
package jp.calberia.free.trpg06;

public class MainCanvas {
	/**
	 * グラフィックスの描画処理
	 * 
	 * @param _w
	 *            フレームバッファ幅
	 * @param _h
	 *            フレームバッファ高さ
	 */
	public static void draw(int _w, int _h) {
		// The title state draws nothing.
		if (UI.s_iState == UI.S_STATE_TITLE) {
		} else {
			if (UI.s_iState == UI.S_STATE_FIGHT) {
				// Slots are 2.5 mesh units apart, and the start value centers the row: with three
				// enemies the left edges are -3.5, -1 and 1.5, so the 2-unit-wide ellipses center
				// on -2.5, 0 and 2.5.
				float _mv = 0.25f - 1.25f * Enemy.s_unit.length;
				for (int _i = 0; _i < Enemy.s_unit.length; _i++) {
					if (Enemy.s_unit[_i].m_iHP > 0) {
						MyGrphEx.fillArc(MyGrphEx.getWidth() / 2
								+ (int) (MyGrphEx.s_iMeshDot * _mv),
								MyGrphEx.s_iMeshDot * 3,
								MyGrphEx.s_iMeshDot * 2,
								MyGrphEx.s_iMeshDot, 0, 360,
								Monster.s_iColor[Enemy.s_unit[_i].m_iType]);
					}
					// The position also advances for dead enemies, so survivors keep their slots.
					_mv += 2.5f;
				}
			}
			if (UI.s_iState == UI.S_STATE_MAIN) {
				putTime(_w, _h);
			} else {
				putTime(_w, _h);
				if (!MainView.s_tuwtMsg.isEnable()) {
					MainView.s_tuwtEnemy.clearText();
					int _i2 = 0;
					for (int _i = 0; _i < Enemy.s_unit.length; _i++) {
						if (Enemy.s_unit[_i].m_iHP > 0) {
							// Living names fill odd rows 1, 3, 5 in order, skipping dead units.
							MainView.s_tuwtEnemy.setText(_i2 * 2 + 1,
									Monster.s_sNameEnemy[Enemy.s_unit[_i].m_iType]);
							_i2++;
						}
					}
				}
			}
		}
	}

	protected static void drawStringf(int _str, float _ax, float _ay,
			boolean _center, int _col) {
		MyGrphEx.drawStringf(UI.s_str[_str], _ax, _ay, _center, _col);
	}

	protected static void drawStringf(int _str, float _ax, float _ay,
			boolean _center, int _col, int _font) {
		MyGrphEx.drawStringf(UI.s_str[_str], _ax, _ay, _center, _col, _font);
	}

	protected static void drawStringf(int _str, float _ax, float _ay,
			boolean _center, int _col, int _font, int _kage) {
		MyGrphEx.drawStringf(UI.s_str[_str], _ax, _ay, _center, _col, _font,
				_kage);
	}

	protected static void putTime(int _w, int _h) {
		int _fontHeight = MyGrph.getFontHeight(0);
		int _x = _w - _fontHeight * 5 / 2;
		int _y = _h - _fontHeight;
		int _s = (int) Core.getTime() / 1000;
		// Shows minutes and zero-padded seconds: 125 s displays as 2:05.
		String _msg = _s / 60 + ":";
		_s = _s % 60;
		if (_s < 10) {
			_msg += "0";
		}
		// Draws a translucent black box three font heights wide, starting half a font height left
		// of the text.
		MyGrphEx.fillRect(_x - _fontHeight / 2, _y, 3 * _fontHeight,
				_fontHeight, 0x99000000);
		MyGrphEx.drawString(_msg + _s, _x, _y, false, 0xFFFFFFFF);
	}
}
