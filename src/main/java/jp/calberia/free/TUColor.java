/*
 * Holds one ARGB colour as an int and copies it into an Android Paint when drawing code calls
 * setColor.
 */
package jp.calberia.free;

import android.graphics.Paint;

// 
// 色クラス(ミドルウェア)
// 
public class TUColor
{
	public int m_argb; // 色(ARGB)
	//---------------------------------------------------------------------------
	//  ARGBで指定するコンストラクタ
	public TUColor ( int argb )
	{
		m_argb = argb;
	}
	//---------------------------------------------------------------------------
	//  内部から表示時に呼ばれる
	public void setColor ( Paint g )
	{
		g.setColor ( m_argb );
	}
}
