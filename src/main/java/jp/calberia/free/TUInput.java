/*
 * Static key state table plus one optional listener. Key-down marks the key as pressed and
 * forwards the code to the listener. Key-up only marks the key as released. Callers read the table
 * directly.
 */
package jp.calberia.free;

// 入力（ミドルウェア）
//  入力済みのキーを集計するだけのクラス

public class TUInput
{
	// キーの配列
	public static final int
		KEY_DOWN   = 0, 
		KEY_LEFT   = 1, 
		KEY_RIGHT  = 2, 
		KEY_SELECT = 3, 
		KEY_SOFT1  = 4, 
		KEY_SOFT2  = 5, 
		KEY_UP     = 6,
		KEY_MAX    = 256;
	//   キー情報
	public static byte [] 		s_sbKey = new byte [ KEY_MAX + 1 ];
	static TUInputListener    s_tuil;
	//---------------------------------------------------------------------------
	//    イベントリスナーの設定
	public static void setListener ( TUInputListener l )
	{
		s_tuil = l;
	}
	
	public static void wmKeyDown( int tvKey )
	{
		s_sbKey [ tvKey ] = 1 ; // このキーは押されている
		if (s_tuil != null) {
			// The FP mapping currently returns the code unchanged.
			if ( s_bFPCursor ) tvKey = toFPCursor( tvKey );
			s_tuil.wmKeyDown ( tvKey );
		}
	}
	public static void wmKeyUp( int tvKey )
	{
		s_sbKey [ tvKey ] = -1 ; // このキーは離されている
	}
	//----------------------------------------------------------------------------
	// カーソルキーとOKキーをFPモードにする
	static boolean s_bFPCursor;
	
	public static void setFPCursor( boolean b )
	{
		s_bFPCursor = b;
	}
	// キー配列(すでにキーコード)の直し
	public static int toFPCursor( int tvKey ) { return tvKey; }
}
