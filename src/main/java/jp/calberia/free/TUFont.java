/*
 * Holds a text size for drawing and applies it to a Paint. The size is either fixed in pixels or
 * worked out from TUViewBase's static view width and height. getSize works out the derived size on
 * its first call and stores it, so every later setFont call pushes the same value.
 */
package jp.calberia.free;

import android.graphics.Paint;

// 
// フォントクラス(ミドルウェア)
//   
public class TUFont
{
	// サイズ
	float m_size;
	// 表示領域に依存しないフォント指定のための定義
	float m_width;
	float m_height;
	// 名前
	String m_name;
	
	//---------------------------------------------------------------------------
	//  サイズ設定コンストラクタ(サイズ指定/ピクセル指定)
	//---------------------------------------------------------------------------
	public TUFont ( float size )
	{
		m_size = size;
	}
	//---------------------------------------------------------------------------
	//  サイズ設定コンストラクタ(表示領域(幅・高さ)に依存しない指定方法)
	//---------------------------------------------------------------------------
	public TUFont ( float width,  float height )
	{
		m_width = width;
		m_height = height;
	}
	//---------------------------------------------------------------------------
	//  サイズ設定コンストラクタ(表示領域に依存しない指定方法で名前つき)
	//---------------------------------------------------------------------------
	public TUFont ( float width , float height ,  String name)
	{
		m_width = width;
		m_height = height;
		// フォントの名前
		m_name = name;
	}
	//---------------------------------------------------------------------------
	//  サイズ取得
	//       サイズ指定はピクセル単位
	//       なければ幅/高さをもとに表示領域にあったサイズを取得
	//---------------------------------------------------------------------------
	public float getSize ()
	{
		// Takes the smaller of view width / m_width and view height / m_height, so text fits both
		// ways: a 480x800 view with 20 and 40 gives min(24, 20) = 20. The result is kept, so a
		// later change of view size is not picked up.
		if (m_size == 0) {
			m_size = TUViewBase.s_getWidth() / m_width < TUViewBase.s_getHeight() / m_height ?
							TUViewBase.s_getWidth() / m_width : TUViewBase.s_getHeight() / m_height;
		}
		return m_size;
	}
	//---------------------------------------------------------------------------
	//  内部から表示時に呼ばれる
	//---------------------------------------------------------------------------
	public void setFont( Paint g )
	{
		g.setTextSize ( getSize () );
	}
}
