/*
 * Owns one LinearLayout built from a Context and reports its size, which Android leaves at 0 until
 * layout has run.
 */
package jp.calberia.free;

import android.content.Context;
import android.widget.LinearLayout;

// 
//   レイアウトクラス(ミドルウェア)
// 
public class TULayout
{
	public LinearLayout m_ll; // 部品を並べるレイアウト
	public TULayout ( Context c )
	{
		m_ll = new LinearLayout ( c );
	}
	public int getWidth ()
	{
		return m_ll.getWidth ();
	}
	public int getHeight ()
	{
		return m_ll.getHeight ();
	}
}
