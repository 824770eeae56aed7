/*
 * Opens a URL in a browser by starting an ACTION_VIEW intent from the shared activity
 * TUMainAR.s_o.
 */
package jp.calberia.free;

import android.content.Intent;
import android.net.Uri;

// 
//   通信クラス(ミドルウェア)
// 
public class TUNet
{
	// ブラウザでページを開く
	public static void launch ( String url )
	{
		TUMainAR.s_o.startActivity ( new Intent ( Intent.ACTION_VIEW , Uri.parse ( url ) ) );
	}
}
