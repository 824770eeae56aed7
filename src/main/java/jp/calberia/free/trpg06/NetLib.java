package jp.calberia.free.trpg06;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.calberia.free.TUNet;

/**
 * 通信クラス
 * 
 */
class NetLib {
	/**
	 * ランクインの照会をし、結果をブラウザで表示する
	 */
	public static void rank() {
		String _res;
		String _cgi = "http://ranking.example/rank8_send.php";
		String _ap = "trpg06";
		// The score sent is the elapsed play time in milliseconds.
		String _msg = "ap=" + _ap + "&mc=" + "ap" + "&sc=" + Core.getTime();
		// On an IOException the state and the screen are left unchanged.
		try {
			HttpURLConnection _hc = (HttpURLConnection) new URL(_cgi)
					.openConnection();
			_hc.setDoOutput(true);
			OutputStream _os = _hc.getOutputStream();
			_os.write(_msg.getBytes());
			_os.close();
			BufferedReader _br = new BufferedReader(new InputStreamReader(_hc
					.getInputStream()));
			_res = _br.readLine(); // [順位]タブ[データ]
			_hc.disconnect();
			// Everything before the first tab is the rank, and everything after it is the data.
			// 空やタブのない返事では何もしない
			int _ind = _res == null ? -1 : _res.indexOf("\t", 0);
			if (_ind < 0)
				return;
			// 結果表示へ
			String _url = "http://ranking.example/rank8_entry.php";
			_url += "?ap=" + _ap;
			_url += "&ra=" + _res.substring(0, _ind);
			_url += "&dt=" + _res.substring(_ind + 1);
			// Setting the title state stops the canvas from drawing while the browser is shown.
			UI.s_iState = UI.S_STATE_TITLE;
			TUNet.launch(_url);
		} catch (IOException _e) {
		}
	}
}
