/*
 * Wraps an Android Canvas with static drawing helpers that take ARGB colors and top-left boxes.
 * Shapes share one Paint and one RectF, which are reset on each call, and text uses one of two
 * antialiased Paints chosen by setFont. init must run before any text call and setCanvas before
 * any drawing; s_iMapDot and s_iMeshDot are the pixel scales that MyGrphEx multiplies its float
 * coordinates by.
 */
package jp.calberia.free.trpg06;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import jp.calberia.free.TUMainAR;
import jp.calberia.free.TUMainPad;

class MyGrph {
	public static Paint[] s_hf = new Paint[2];
	/**
	 * Shared by all shape calls; the Paint returned by setPaint holds its color and style only
	 * until the next call changes them.
	 */
	public static Paint s_pa = new Paint();
	/**
	 * Reused by every setRectF call, so each returned box is overwritten by the next one.
	 */
	public static RectF s_rf = new RectF();
	public static Canvas s_ca;
	public static int s_iFont;
	public static int s_iMapDot;
	public static int s_iMeshDot;

	public static void drawRect(int _ax, int _ay, int _w, int _h, int _col) {
		s_ca.drawRect(_ax, _ay, _ax + _w, _ay + _h, setPaint(_col, false));
	}

	public static void drawRoundRect(int _ax, int _ay, int _w, int _h,
			int _aw, int _ah, int _col) {
		s_ca.drawRoundRect(setRectF(_ax, _ay, _w, _h), _aw, _ah, setPaint(_col,
				false));
	}

	/**
	 * 文字を描画
	 * 
	 * @param _str
	 *            文字
	 * @param _ax
	 *            文字位置x座標
	 * @param _ay
	 *            文字位置y座標
	 * @param _center
	 *            trueなら文字をx座標中央に配置
	 * @param _col
	 *            ARGB
	 */
	public static void drawString(String _str, int _ax, int _ay, boolean _center,
			int _col) {
		if (_center) {
			// Centering shifts the left edge by half the width measured in the current font.
			_ax = (int) (_ax - s_hf[s_iFont].measureText(_str) / 2.0f);
		}
		s_hf[s_iFont].setColor(_col);
		// _ay is the top of the text; subtracting getAscent turns it into the baseline that
		// drawText expects.
		s_ca.drawText(_str, _ax, _ay - getAscent(), s_hf[s_iFont]);
	}

	/**
	 * 色付き矩形を描画
	 * 
	 * @param _ax
	 * @param _ay
	 * @param _w
	 *            幅
	 * @param _h
	 *            高さ
	 * @param _col
	 *            色(ARGB)
	 */
	public static void fillRect(int _ax, int _ay, int _w, int _h, int _col) {
		s_ca.drawRect(_ax, _ay, _ax + _w, _ay + _h, setPaint(_col, true));
	}

	public static void fillRoundRect(int _ax, int _ay, int _w, int _h,
			int _aw, int _ah, int _col) {
		s_ca.drawRoundRect(setRectF(_ax, _ay, _w, _h), _aw, _ah, setPaint(_col,
				true));
	}

	public static float getAscent() {
		Paint.FontMetrics _fm = s_hf[s_iFont].getFontMetrics();
		float _hyoujiLen = _fm.bottom - _fm.top; // 実際に表示される長さ
		float _jissaiLen = s_hf[s_iFont].getTextSize(); // 実際の文字間隔から算出した長さ
		// Splits the difference between the font's full top-to-bottom height and its text size
		// evenly, then offsets by ascent, so the text size box is centered in the drawn glyphs.
		return (_hyoujiLen - _jissaiLen) / 2.0f + _fm.ascent;
	}

	public static int getFontHeight(int _num) {
		return (int) s_hf[_num].getTextSize();
	}

	public static int getHeight() {
		return s_ca.getHeight();
	}

	public static int getWidth() {
		return s_ca.getWidth();
	}

	public static void fillArc(int _ax, int _ay, int _w, int _h,
			int _start, int _sweep, int _col) {
		// With useCenter true the arc is a filled wedge, so a 360° sweep fills the whole ellipse
		// inside the box.
		s_ca.drawArc(setRectF(_ax, _ay, _w, _h), _start, _sweep, true,
				setPaint(_col, true));
	}

	public static void init(float _h) {
		for (int _i = 0; _i < s_hf.length; _i++) {
			s_hf[_i] = new Paint();
			s_hf[_i].setAntiAlias(true);
		}
		// Font 0 is 1/15 of _h and font 1 is 1/10: a height of 480 gives 32 and 48.
		s_hf[0].setTextSize(_h / 15.0f);
		s_hf[1].setTextSize(_h / 10.0f);
	}

	/**
	 * グラフィック終了
	 */
	public static void quit() {
		TUMainAR.s_o.finish();
	}

	public static void setCanvas(Canvas _ca) {
		s_ca = _ca;
	}

	public static void setColor(int _col) {
		s_pa.setColor(_col);
	}

	/**
	 * フォントを選択
	 * 
	 * @param _font
	 *            フォント番号
	 */
	public static void setFont(int _font) {
		// The selection persists for all later drawString calls.
		s_iFont = _font;
	}

	public static Paint setPaint(int _col, boolean _fill) {
		s_pa.setColor(_col);
		if (_fill) {
			s_pa.setStyle(Paint.Style.FILL);
		} else {
			s_pa.setStyle(Paint.Style.STROKE);
		}
		return s_pa;
	}

	public static RectF setRectF(float _ax, float _ay,
			float _w, float _h) {
		s_rf.left = _ax;
		s_rf.top = _ay;
		// Right and bottom edges come from width and height, so callers pass sizes rather than
		// corners.
		s_rf.right = _ax + _w;
		s_rf.bottom = _ay + _h;
		return s_rf;
	}

	public static void setSoftKeyLabel(int _ind, String _name) {
		TUMainPad.setSoftKeyLabel(_ind, _name);
	}
}
