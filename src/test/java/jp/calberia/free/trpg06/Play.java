/*
 * Run as a JUnit test to launch the game: starts a loopback RankServer, picks portrait or
 * landscape qualifiers and maps each word of the keys property to a pad index. It then saves the
 * screen as PNG and prints every activity the game started.
 */
package jp.calberia.free.trpg06;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import com.sun.net.httpserver.HttpServer;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import jp.calberia.free.Pad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// 起動用 (テストではない): mvn -q test -Dtest=Play -Dkeys="select right right soft1" [-Dorientation=land]
// trpg06を起動してパッドのボタンを順に押し、画面を target/screen.png に書き、ブラウザで開いたページを表示する
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
	/**
	 * Same order as Pad's constants, so indexOf gives the button index and an unknown word gives
	 * -1.
	 */
	static final List<String> KEYS = Arrays.asList ( "up", "left", "right", "down", "select", "soft1", "soft2" );

	@Test
	public void play () throws Exception
	{
		HttpServer s = Pad.ranking ();
		// 800x480のhdpi端末 (短辺480ピクセル、ゲームの割り付けの大きさ)
		RuntimeEnvironment.setQualifiers ( "land".equals ( System.getProperty ( "orientation" ) ) ? "w533dp-h320dp-land-hdpi" : "w320dp-h533dp-hdpi" );
		Pad p = new Pad ( trpg06.class );
		// With no keys property the empty string splits into one empty word, which is skipped.
		for ( String k : System.getProperty ( "keys", "" ).trim ().split ( "\\s+" ) ) {
			if ( k.isEmpty () ) continue;
			int i = KEYS.indexOf ( k );
			if ( i < 0 ) throw new IllegalArgumentException ( "unknown key " + k + ", not one of " + KEYS );
			// Indices 0..3 are arrows and get a full walk with its scroll; other keys are pressed
			// and given 2 frames to respond.
			if ( i <= Pad.DOWN ) p.walk ( i );
			else {
				p.press ( i );
				p.run ( 2 );
			}
		}
		Bitmap b = p.screen ();
		try ( FileOutputStream os = new FileOutputStream ( "target/screen.png" ) ) {
			b.compress ( Bitmap.CompressFormat.PNG, 100, os );
		}
		System.out.println ( "screen: target/screen.png" );
		if ( p.get ().isFinishing () ) System.out.println ( "the game ended itself (終了)" );
		// Drains the started intents, printing the URL of each one.
		for ( Intent i; ( i = shadowOf ( p.get () ).getNextStartedActivity () ) != null; )
			System.out.println ( "opened in the browser: " + i.getDataString () );
		s.stop ( 0 );
	}
}
