/*
 * Base Activity that stores itself in a static field and asks for no title bar, then calls start()
 * for subclasses. Static helpers such as getContext and openResource, and widgets built through
 * them, rely on that field, so they only work after onCreate. Content is built inside a TULayout
 * that addContent fills. On every focus change the layout's size is passed to wmSize.
 */
package jp.calberia.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class TUMainAR extends Activity {
	/**
	 * Set in onCreate; getContext, openResource and TUNButton's constructor all read it.
	 */
	public static Activity s_o; // 自身
	public TULayout m_tul;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自身をセット
        s_o = this;
        // タイトルバー無効に
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // スタート
        start ();
    }
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs on both gaining and losing focus. Only after setCurrent(TULayout) has supplied
		// m_tul.
		if (m_tul != null) wmSize( m_tul.getWidth() , m_tul.getHeight() );
		System.out.println ( "TUMainAR#onWindowFocusChanged hasFocus=" + hasFocus );
	}
	//------------------------------------------------------------------
	public void start () {  } // 開始処理
	//------------------------------------------------------------------
	//        ViewにTUNButtonの追加
	public void addContent ( TUNButton tunb ) {
		// Both addContent forms need m_tul, set by setCurrent(TULayout).
		m_tul.m_ll.addView ( tunb );
	}
	//-----------------------------------------------------------------------------
	public void addContent ( TUView tuv , float w, float h) {
		m_tul.m_ll.addView (tuv ,
				new LinearLayout.LayoutParams ((int)w,(int)h));
	}
	//-----------------------------------------------------------------------------
	public static Context getContext()
	{
		return s_o;
	}
	public float getHeight() {
		return m_tul.getHeight ();
	}
	//-----------------------------------------------------------------------------
	public float getWidth() {
		return m_tul.getWidth ();
	}
	//----------------------------------------------------------------------------
	public static InputStream openResource( String s) throws IOException
	{
		return s_o.getResources().getAssets ().open (s);
	}
	//----------------------------------------------------------------------------
	//       カレントの変更
	public void setCurrent ( TULayout tul ) {
		m_tul = tul;
		setContentView ( tul.m_ll );
	}
	public void setCurrent ( TUView tuv ) {
		// Leaves m_tul unchanged, so getWidth, getHeight and addContent still use the earlier
		// layout.
		setContentView ( tuv );
	}
	//------------------------------------------------------------------     
	public void wmSize ( float w , float h ) { }
}
