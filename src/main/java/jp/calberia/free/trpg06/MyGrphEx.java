/*
 * Adds layout helpers on top of MyGrph. Float coordinates in mesh units are multiplied by
 * s_iMeshDot and truncated to pixels, except in fillRectf, which uses the map scale s_iMapDot. The
 * overloads that take a font select it first, so it stays selected for later calls, and the shadow
 * overloads draw the text twice.
 */
package jp.calberia.free.trpg06;

class MyGrphEx extends MyGrph {
	public static void drawRoundRectf(float _ax, float _ay, float _width,
			float _height, float _aw, float _ah, int _col) {
		drawRoundRect((int) (_ax * s_iMeshDot), (int) (_ay * s_iMeshDot),
				(int) (_width * s_iMeshDot), (int) (_height * s_iMeshDot),
				(int) (_aw * s_iMeshDot), (int) (_ah * s_iMeshDot), _col);
	}

	public static void drawString(String _str, int _ax, int _ay, boolean _center,
			int _col, int _font) {
		// Changes the shared font selection before drawing.
		MyGrph.setFont(_font);
		drawString(_str, _ax, _ay, _center, _col);
	}

	public static void drawString(String _str, int _ax, int _ay, boolean _center,
			int _col, int _font, int _kage) {
		// The shadow is drawn first, one pixel right and down in _kage, and the text in _col then
		// covers it.
		drawString(_str, _ax+1, _ay+1, _center,_kage,_font);
		drawString(_str, _ax, _ay, _center,_col,_font);
	}

	public static void drawStringf(String _str, float _ax, float _ay,
			boolean _center, int _col) {
		drawString(_str, (int) (_ax * s_iMeshDot), (int) (_ay * s_iMeshDot),
				_center, _col);
	}

	public static void drawStringf(String _str, float _ax, float _ay,
			boolean _center, int _col, int _font) {
		// With s_iMeshDot 20, the point (1.5, 2.25) becomes pixel (30, 45).
		drawString(_str, (int) (_ax * s_iMeshDot), (int) (_ay * s_iMeshDot),
				_center, _col, _font);
	}

	public static void drawStringf(String _str, float _ax, float _ay,
			boolean _center, int _col, int _font, int _kage) {
		drawString(_str, (int) (_ax * s_iMeshDot), (int) (_ay * s_iMeshDot),
				_center, _col, _font, _kage);
	}

	/**
	 * マップ座標で指定するバージョン
	 * 
	 * @param _ax
	 * @param _ay
	 * @param _width
	 * @param _height
	 * @param _col
	 */
	public static void fillRectf(float _ax, float _ay, float _width,
			float _height, int _col) {
		// Uses the map scale, so one unit is one map cell rather than one mesh.
		fillRect((int) (_ax * s_iMapDot), (int) (_ay * s_iMapDot),
				(int) (_width * s_iMapDot), (int) (_height * s_iMapDot), _col);
	}

	public static void fillRoundRectf(float _ax, float _ay, float _width,
			float _height, float _aw, float _ah, int _col) {
		int _ix = (int) (_ax * s_iMeshDot);
		int _iy = (int) (_ay * s_iMeshDot);
		int _iw = (int) (_width * s_iMeshDot);
		int _ih = (int) (_height * s_iMeshDot);
		int _iaw = (int) (_aw * s_iMeshDot);
		int _iah = (int) (_ah * s_iMeshDot);
		fillRoundRect(_ix, _iy, _iw, _ih, _iaw, _iah, _col);
	}

	public static void fillRoundRectf(float _ax, float _ay, float _width,
			float _height, float _aw, float _ah, int _col, int _col2) {
		int _ix = (int) (_ax * s_iMeshDot);
		int _iy = (int) (_ay * s_iMeshDot);
		int _iw = (int) (_width * s_iMeshDot);
		int _ih = (int) (_height * s_iMeshDot);
		int _iaw = (int) (_aw * s_iMeshDot);
		int _iah = (int) (_ah * s_iMeshDot);
		fillRoundRect(_ix, _iy, _iw, _ih, _iaw, _iah, _col);
		// The outline in _col2 is inset by 1 pixel and is 3 pixels narrower and shorter than the
		// fill, keeping it inside the filled box.
		drawRoundRect(_ix + 1, _iy + 1, _iw - 3, _ih - 3, _iaw, _iah, _col2);
	}
}
