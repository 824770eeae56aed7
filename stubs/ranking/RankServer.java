// Stand-in for the game's ranking server (rank8_send.php), which can't be had here.
// It keeps the scores that it is sent, per ap, and answers each with the rank that the score
// takes among them (a shorter play time ranks higher), a tab, and that entry's number as its data.
// Alone: java stubs/ranking/RankServer.java [port]   (the game reaches it through http.proxyHost/Port)
package ranking;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankServer
{
	// ループバックのportで受ける (0なら空いているport)
	public static HttpServer start ( int port ) throws IOException
	{
		Map<String, List<Long>> scores = new HashMap<String, List<Long>> ();
		HttpServer s = HttpServer.create ( new InetSocketAddress ( "127.0.0.1", port ), 0 );
		s.createContext ( "/rank8_send.php", ex -> {
			Map<String, String> f = new HashMap<String, String> ();
			String body = new String ( ex.getRequestBody ().readAllBytes (), StandardCharsets.UTF_8 );
			for ( String kv : body.split ( "&" ) ) {
				int i = kv.indexOf ( '=' );
				if ( i > 0 ) f.put ( kv.substring ( 0, i ), URLDecoder.decode ( kv.substring ( i + 1 ), StandardCharsets.UTF_8 ) );
			}
			String res;
			int code = 200;
			try {
				long sc = Long.parseLong ( f.get ( "sc" ) );
				synchronized ( scores ) {
					List<Long> l = scores.computeIfAbsent ( String.valueOf ( f.get ( "ap" ) ), k -> new ArrayList<Long> () );
					int rank = 1;
					for ( long o : l ) if ( o < sc ) rank++;
					l.add ( sc );
					res = rank + "\t" + l.size () + "\n";
				}
			} catch ( NumberFormatException e ) {
				code = 400;
				res = "bad score\n";
			}
			byte [] b = res.getBytes ( StandardCharsets.UTF_8 );
			ex.sendResponseHeaders ( code, b.length );
			try ( OutputStream os = ex.getResponseBody () ) { os.write ( b ); }
		} );
		s.start ();
		return s;
	}

	public static void main ( String [] args ) throws IOException
	{
		HttpServer s = start ( args.length > 0 ? Integer.parseInt ( args [ 0 ] ) : 8080 );
		System.out.println ( "ranking stand-in on 127.0.0.1:" + s.getAddress ().getPort () );
	}
}
