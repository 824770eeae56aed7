package jp.calberia.free;

import android.os.Handler;

/*

 * 名前     ： タイマークラス
 * 役割     ： フレームレートでイベントを発生させる
 * 機能     ： フレームレート単位でリスナを介し wmTimer(frame,delay) を発生させる
 *            frameは処理すべきフレーム数。1:ディレイなし   2:1frameディレイ  3:2frameディレイ  etc
 *            delayは予定時刻からの遅れ(msec)
 *            同じフレーム内で呼ばれた場合には次のフレームに送る
 *
 */

public class TUTimer{
    Handler     m_h;        // タイマー処理のハンドラ
    Runnable    m_r;        // ランナブル
	long 		m_lStart;		// 開始時刻
	int 		m_iCount;		// 処理回数
	float		m_fFrameRate;	// フレームレート
	int 		m_iFrame;		// 発生フレーム数
	int 		m_iDelay;		// 遅れ(msec)
	TUTimerListener	m_tutl;

	public static TUTimer	s_o;		// 1つだけ扱うインスタンス

	// コンストラクタ
	public TUTimer(TUTimerListener t){
		m_tutl = t;
		createTimer();		// タイマー処理のセットアップ
	}

	// 様々な初期化
	public void init(){
		m_lStart = TUStd.timeGetTime();
		m_iCount = 0;
	}

	// フレームレート単位でイベントを発生させる
	static public void setFrameRate(TUTimerListener t,float f){
		if(s_o != null) s_o.m_h.removeCallbacks(s_o.m_r);	// 前のタイマーを止める
		s_o = new TUTimer(t);
		s_o.m_fFrameRate = f;
		s_o.start();
	}

	// 開始
	public void start(){
		init();
		startTimer( (int) (1000f/m_fFrameRate));
	}


	// ここからタイマーイベントを発生させる
	// 開始時刻を基準に次回の時刻を求めるので誤差は蓄積しない
	// 時間がオーバーしたらすぐに次回のイベントを設定するので間が短くなる
	void timer(){
		long t = TUStd.timeGetTime();			// 経過時間
		long l = t - m_lStart;					// 開始からの差分時間
		// Frames due since start, truncated; at 30 fps with 100 ms elapsed this gives 3.
		int f =(int) (l *m_fFrameRate/1000.0f);	// 開始からのフレーム数
		// A call inside a frame already handled still counts as one new frame, so wmTimer never
		// gets 0 frames.
		if(f== m_iCount) f++;					// 重複時間帯に呼ばれたので1つ送る
		m_iFrame = f-m_iCount;					// 処理すべきフレーム数
		// Lateness against the due time of frame m_iCount+1; with m_iCount 1, 30 fps and 100 ms
		// elapsed, 100 - 66 = 33.
		m_iDelay = (int) (l- ( 1000*(m_iCount+1)/m_fFrameRate));	// 遅延数
		m_iCount = f;							// 処理回数
		m_tutl.wmTimer(m_iFrame,m_iDelay);									// wmTimerのコール
		// 次の時点をセット
		int t2 = (int) ((1000*(m_iCount+1)/m_fFrameRate) - (t-m_lStart));
		startTimer(t2);	// リカーシブで次回を予約
	}

	
	//
    // 以下ランナブルの定義部分
    //

    // ENTER：なし
    // RETURN：なし
    // REMARK：ランナブルの作成
    void createTimer() {
        // The Handler binds to the calling thread's Looper, so timer() and wmTimer run on that
        // thread.
        m_h = new Handler();                        // ハンドラ作成
        m_r = new Runnable() {                      // チェックルーチン
            @Override
            public void run() {
                timer();
            }
        };
    }

    // ENTER：1/1000s
    // RETURN：なし
    // REMARK：msec後に実行をセット
    void startTimer(int t){                 // タイマーセット
        m_h.postDelayed(m_r, t);
    }
}
