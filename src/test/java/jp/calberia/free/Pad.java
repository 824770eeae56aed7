/*
 * Test driver that starts an Activity under Robolectric and presses the on-screen pad buttons in
 * TUMainPad.s_tunba by sending them touch events. It advances the wall clock and the main looper
 * together, one frame at a time. run counts frames with TUTimer's own counter, so hold and walk
 * wait on the game timer rather than on a fixed number of sleeps. It can also draw the window into
 * a Bitmap and route HTTP through a RankServer on loopback.
 */
package jp.calberia.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import ranking.RankServer;

// テスト用: アクティビティを起動し、パッドのボタンを押す
public class Pad
{
	// TUMainPad.s_tunba の並び
	public static final int UP = 0, LEFT = 1, RIGHT = 2, DOWN = 3, SELECT = 4, SOFT1 = 5, SOFT2 = 6;
	public ActivityController<? extends Activity> m_ac;

	// 起動してフォーカスを与え、一度描画する (Androidがするように)
	public Pad ( Class<? extends Activity> c )
	{
		// setup takes the activity through create, start and resume and makes it visible; window
		// focus is then given explicitly.
		m_ac = Robolectric.buildActivity ( c ).setup ();
		m_ac.windowFocusChanged ( true );
		screen ();
	}
	public Activity get () { return m_ac.get (); }
	// 画面をBitmapに描く
	public Bitmap screen ()
	{
		View v = get ().getWindow ().getDecorView ();
		Bitmap b = Bitmap.createBitmap ( v.getWidth (), v.getHeight (), Bitmap.Config.ARGB_8888 );
		v.draw ( new Canvas ( b ) );
		return b;
	}
	public void down ( int k ) { touch ( k, MotionEvent.ACTION_DOWN ); }
	public void up ( int k ) { touch ( k, MotionEvent.ACTION_UP ); }
	void touch ( int k, int action )
	{
		// k must be one of the constants above, 0 to 6, or the array index fails.
		TUMainPad.s_tunba [ k ].dispatchTouchEvent ( MotionEvent.obtain ( 0, 0, action, 0, 0, 0 ) );
	}
	// 押して離す
	public Pad press ( int ... keys )
	{
		for ( int k : keys ) { down ( k ); up ( k ); }
		return this;
	}
	// フレームを進める: 壁時計とルーパーの時計を一緒に進める
	public void frames ( int n )
	{
		for ( int i = 0; i < n; i++ ) {
			// Both clocks move by 17 ms, about one frame at 60 fps, so a timer reading either
			// clock sees the same time pass.
			try { Thread.sleep ( 17 ); } catch ( InterruptedException e ) { }
			shadowOf ( Looper.getMainLooper () ).idleFor ( Duration.ofMillis ( 17 ) );
		}
	}
	// タイマーがn フレーム数えるまで進める
	public void run ( int n )
	{
		int c = frameCount ();
		for ( int i = 0; frameCount () < c + n; i++ ) {
			// Allows ten tries per wanted frame plus 60 more before giving up; for n = 16 the loop
			// fails once i passes 220.
			if ( i > 10 * n + 60 ) throw new AssertionError ( "the frame timer stopped" );
			frames ( 1 );
		}
	}
	// 遅れを取り戻してから、1フレーム以上押したままにして離す
	public void hold ( int k )
	{
		// Syncing to a counted frame first makes sure at least one whole frame sees the key held
		// down.
		run ( 1 );
		down ( k );
		run ( 1 );
		up ( k );
	}
	// 矢印で1マス歩く (スクロールは15フレーム)
	public void walk ( int k )
	{
		hold ( k );
		run ( 16 );
	}
	// ランキングサーバの代役をループバックで動かし、プロキシとして指す
	public static HttpServer ranking () throws IOException
	{
		HttpServer s = RankServer.start ( 0 );
		// These properties send the JVM's plain HTTP connections through the loopback server, on
		// the free port that start(0) picked.
		System.setProperty ( "http.proxyHost", "127.0.0.1" );
		System.setProperty ( "http.proxyPort", String.valueOf ( s.getAddress ().getPort () ) );
		return s;
	}
	// 今のタイマーが数えたフレーム数
	public static int frameCount () { return TUTimer.s_o.m_iCount; }
	public static String label ( int k ) { return TUMainPad.s_tunba [ k ].getText ().toString (); }
	// ウインドウの行の文字
	public static String text ( TUWText t, int i ) { return new String ( t.m_tuwla [ i ].m_text ); }
}
