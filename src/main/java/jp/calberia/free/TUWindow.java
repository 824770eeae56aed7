/*
 * Provides the base widget: a rectangle with a background, optional rounded corners and border,
 * and child windows drawn on top in the order they were added. Sizes and arcs accept negative
 * values as multiples of a base unit, which is the screen size divided by the virtual scale in
 * TUGraphicsEx. Position combines a relative offset in base units, an absolute offset and an
 * anchor given as a fraction of the window's own size. draw receives the parent's absolute
 * top-left corner and passes its own to the children.
 */
package jp.calberia.free;

/*

 * 名前     ： ウインドウ
 * 役割     ： 部品の親部品
 * 機能     ： ウィンドウの大きさ・枠
 *          ： 親からの相対位置と親のサイズから位置は決まる
 *          ： すべての子ウインドウにも親ウインドウの座標が伝わる
 *          ： 但し描画座標はすべて絶対座標
 * 
 *
*/

public class TUWindow {
	public float		m_width;            // 枠の幅
	public float		m_height;	        // 枠の高さ
	float				m_fWaku;            // 枠１の幅
	float				m_cx,m_cy;	        // 親の大きさに対する相対位置値
	public float		m_x,m_y;	        // ウインドウの位置
	float               m_ax,m_ay;          // ウインドウに対するアンカー(位置指定を決める)
	TUColor				m_tuc,m_tucWaku;	// 背景色・枠色
	TUWindow[] 			m_tuwa;	            // 子ウインドウ
	public boolean		m_bEnable = true;   // Enableを制御する
	float               m_fArcWidth;        // 丸角の幅
	float               m_fArcHeight;       // 丸角の高さ

	// コンストラクター
	public TUWindow(){
		// -1 means one base unit in each direction.
		m_width = -1;
		m_height = -1;
		m_bEnable = true;
	}
	
	// コンストラクター
	public TUWindow(float x,float y,float width,float height){
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_bEnable = true;
	}
	
	// コンストラクター
	public TUWindow(float x,float y,float width,float height, int argb){
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_bEnable = true;
		m_tuc = new TUColor(argb);
	}
	
	// 子供を増やす
	public int add(TUWindow tuw){
		int iReturn = 0;
		// The array grows by one per call, and the return value is the child's index: the first
		// add gives 0, and the second copies into a length-2 array and gives 1.
		if(m_tuwa==null) m_tuwa = new TUWindow[1];
		else{
			iReturn = m_tuwa.length;
			TUWindow[] tuwa = new TUWindow[iReturn+1];
			TUStd.arraycopy(m_tuwa,tuwa);
			m_tuwa = tuwa;
		}
		m_tuwa[iReturn] = tuw;
		return iReturn;
	}

	// 描画
	public void draw(float x,float y){
		if(m_bEnable){
			float tx = x +getX();
			float ty = y +getY();
	        if(isRoundRect()){
                TUGraphics.fillRoundRect(tx,ty,getWidth(),getHeight(),getArcWidth(),getArcHeight(),m_tuc);
                if(m_tucWaku != null){
                    float fWaku = getWaku();			
                    // The border is two outlines one pixel apart, inset by the border width.
                    // Square windows get only the fill, because the border is drawn only in this
                    // rounded branch.
                    TUGraphics.drawRoundRect(tx+fWaku,ty+fWaku ,getWidth() - fWaku*2-1,getHeight() - fWaku*2-1,getArcWidth(),getArcHeight(), m_tucWaku);
                    TUGraphics.drawRoundRect(tx+fWaku+1 ,ty+fWaku+1 ,getWidth() - fWaku*2-3,getHeight() - fWaku*2-3,getArcWidth(),getArcHeight(), m_tucWaku);
                }
	        }
	        else{
                TUGraphics.fillRect(tx,ty,getWidth(),getHeight(),m_tuc);
	        }
			if(m_tuwa != null){
				for(int i=0; i<m_tuwa.length; i++){
     				m_tuwa[i].draw(tx,ty);
				}
			}
		}
	}
	
	// 丸みの縦の大きさを求める
	public float getArcHeight(){
		return m_fArcHeight < 0f ? -m_fArcHeight *getBaseHeight() : m_fArcHeight;
	}

	// 丸みの横の大きさを求める
	public float getArcWidth(){
		return m_fArcWidth < 0f ?  -m_fArcWidth *getBaseWidth() : m_fArcWidth;
	}

	// 単位の大きさ(幅・高さの単位の小さい方)
	public float getBaseSize(){		
		return getBaseWidth() < getBaseHeight() ? getBaseWidth() : getBaseHeight();
	}

	public float getBaseHeight(){
		return TUViewBase.s_getHeight() / TUGraphicsEx.s_fVY; 	
	}

	public float getBaseWidth(){
		return TUViewBase.s_getWidth() / TUGraphicsEx.s_fVX; 	
	}

	// 高さ
	public float getHeight(){
		return m_height < 0f ? -getBaseHeight()*m_height : m_height;
	}
	
	// 枠の幅
	public float getWaku(){
		// Unlike the other sizes, a negative border is a fraction of the full screen width, not of
		// the base unit.
		return m_fWaku < 0f ? -m_fWaku*TUViewBase.s_getWidth() : m_fWaku;
	}
	
	// 横位置
	public float getX(){
		// Example: with a base width of 10, m_cx 50, m_x 0, width 100 and m_ax -0.5, this gives
		// 500 + 0 - 50 = 450, which centres the window horizontally on that point.
		return getBaseWidth()*m_cx+m_x+getWidth()*m_ax;
	}

	// 縦位置
	public float getY(){
		return getBaseHeight()*m_cy+m_y+getHeight()*m_ay;
	}
	
	// 幅
	public float getWidth(){
		return m_width < 0f ? -getBaseWidth() * m_width : m_width;
	}

	// 丸みを持たせているかを返す
	public boolean isRoundRect(){
		return m_fArcWidth != 0 || m_fArcHeight != 0;
	}
	
	// EnableかDisableか
	public boolean isEnable(){
		return m_bEnable;
	}
    
    //setterの並び : set+値+副詞
	// 自身の大きさに対するアンカー位置を設定する
	public TUWindow setAnchor(float ix,float iy){
		m_ax = ix;
		m_ay = iy;
		return this;
	}
	
	// 丸みをつける
	public TUWindow setArc(float width,float height){
		m_fArcWidth = width;
		m_fArcHeight = height;
		return this;
	}
	
	// 背景色をつける
	public void setBackground(TUColor tuc){
		m_tuc = tuc;
	}
    
	// 親の大きさに対する相対位置を設定する
	public TUWindow setCenter(float ix,float iy){
		m_cx = ix;
		m_cy = iy;
		return this;
	}
	
	// EnableかDisableか
	public void setEnable(boolean bEnable){
		m_bEnable = bEnable;
	}
	
	// 大きさを指定する
	public void setSize(float width,float height){
		m_width = width;
		m_height = height;
	}
	
	// ワクを一つだけつける
	// 負の値は画面幅に対する比率になる
	public TUWindow setWaku(float size){
		m_fWaku = size;
		return this;
	}
	
	// 色をつける
	public TUWindow setWaku(TUColor tuc){
		m_tucWaku = tuc;
		return this;
	}
    
}
