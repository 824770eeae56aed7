/*
 * View base whose onDraw stores itself in s_o and the Canvas in TUGraphics.s_ca, then calls paint.
 * Drawing code and the static size getters reach the view currently being drawn through these
 * statics.
 */
package jp.calberia.free;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

// 
//   Viewの基礎クラス(ミドルウェア)
//     描画時にCanvasをTUGraphicsに渡してpaint()を呼ぶ
// 
public class TUViewBase extends View
{
	static TUViewBase s_o; // 描画中のビュー
	public TUViewBase ( Context c )
	{
		super ( c );
	}
	@Override
	protected void onDraw ( Canvas ca )
	{
		s_o = this;
		TUGraphics.s_ca = ca;
		paint ();
	}
	// 描画(継承先で実装)
	public void paint () { }
	// 描画中のビューの大きさ
	public static float s_getWidth ()
	{
		// Throws NullPointerException if called before any onDraw has set s_o.
		return s_o.getWidth ();
	}
	public static float s_getHeight ()
	{
		return s_o.getHeight ();
	}
}
