/*
 * Activity base that sizes the main view from the layout's shorter side and takes key and frame
 * callbacks itself. It also repaints the stored view on request; wmKeyDown and wmTimer do nothing
 * here.
 */
package jp.calberia.free;

// 
//   メインクラス(ミドルウェア)
//     キー入力とタイマーを受け取るActivity
// 
public class TUMain extends TUMainAR implements TUInputListener , TUTimerListener
{
	public TUView m_tuv; // メインビュー
	//-----------------------------------------------------------------------------
	//  レイアウトの短い辺に対する比率でビューを加える
	public void addContentRaito ( TUView tuv )
	{
		// Example: in a 480x800 layout s is 480, so width and height ratios of 1.0 give a 480x480
		// view.
		float s = getWidth () < getHeight () ? getWidth () : getHeight ();
		m_tuv = tuv;
		addContent ( tuv , s * tuv.m_fRWidth , s * tuv.m_fRHeight );
	}
	// 画面全体のフレームレートを設定
	public void setFrameRate ( float fr )
	{
		TUTimer.setFrameRate ( this , fr );
	}
	// キー入力を受け取る
	public void setInput ()
	{
		TUInput.setListener ( this );
	}
	// メインビューの再描画
	public void repaint ()
	{
		if ( m_tuv != null ) m_tuv.invalidate ();
	}
	public void wmKeyDown ( int iKey ) { }
	public void wmTimer ( int frame , int delay ) { }
}
