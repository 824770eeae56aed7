/*
 * Serves as the base screen: on each paint it runs the start hook once, reports size changes
 * through wmSize, clears to the background colour and draws its top-level windows in the order
 * they were added. It can register itself as the single timer listener and as the input listener,
 * receiving wmTimer and wmKeyDown through empty hooks that subclasses override.
 */
package jp.calberia.free;

import android.content.Context;

import java.util.Vector;

/*
 * 名前     ： 画面基本クラス
 * 役割     ： すべての画面クラスはこのクラスを継承して使う
 *
 */
public class TUView extends TUViewBase implements TUInputListener , TUTimerListener {
	public float	 m_fWidth;			// 幅を記録しておく
	public float	 m_fHeight;			// 高さを記録しておく
	public float 	 m_fRWidth;		// 幅の比率
	public float 	 m_fRHeight;	// 高さの比率
	TUColor 	 	 m_tucBackground;// 背景色
	boolean      	 m_bStart;		 // 始まっているかどうか
	Vector<TUWindow> m_vtuw;		 // ウインドウリスト
    
	// コンストラクター
    public TUView(){
    	super(TUMain.getContext());
        m_fRWidth = 1.0f;
        m_fRHeight = 1.0f;
    }
    
    // コンストラクター
    public TUView(float fw, float fh){
    	super(TUMain.getContext());
        m_fRWidth = fw;
        m_fRHeight = fh;
    }
    
    // コンストラクター
    public TUView(Context c){
    	// Unlike the other constructors, this one leaves the width and height ratios at 0.
    	super(c);
    }
    
    // ウインドウの追加
    public void addWindow(TUWindow tuw){
		// The list is created on the first add, so draw and removeWindow must cope with a null
		// list.
		if(m_vtuw==null) m_vtuw = new Vector<TUWindow>(0);
		m_vtuw.addElement(tuw);
    }
    
    // ウインドウの消去
	public void removeWindow(TUWindow tuw){
		if(m_vtuw!=null) m_vtuw.removeElement(tuw);
	}
	
    // 描画
    public void draw(){
 		if(m_vtuw != null){
 			for(int i=0; i<m_vtuw.size(); i++){
 				TUWindow tuw = m_vtuw.elementAt(i);
 				tuw.draw(0,0);
 			}
 		}
    }
 		
    // paint
    @Override
    public void paint(){
	    // 初回起動
		if(!m_bStart){
			m_bStart = true;
			start();
		}
		// サイズ変更
		if(m_fWidth != getWidth() || m_fHeight != getHeight()){
			// The recorded sizes start at 0, so the first paint with a real size also calls
			// wmSize, just after start().
			m_fWidth = getWidth();
			m_fHeight = getHeight();
			wmSize(m_fWidth,m_fHeight);
		}
		clearBackground();
		draw();
    }
    
    // スタート
    public void start(){
    }

    // 背景の消去
    public void clearBackground(){
    	TUGraphics.fillRect(0,0,getWidth(),getHeight(),m_tucBackground);
    }
    
    // setter
    public void setBackground(TUColor tuc){
    	m_tucBackground = tuc;
    }
    
    // 画面全体のフレームレートを設定
    public void setFrameRate(float fr){
    	TUTimer.setFrameRate(this,fr);
    }
    
    // キー入力・タッチを受け取りたいのなら
    public void setInput(){
    	TUInput.setListener(this);
    }
	
    // ---- 以降イベントハンドリング

    // 画面サイズが変更されたときに来る
	public void wmSize(float fWidth, float fHeight){
     }
	
    @Override
    public void wmTimer(int frame, int delay) {
		
    }

	@Override
	public void wmKeyDown(int iKey) {
	}   
    
}
