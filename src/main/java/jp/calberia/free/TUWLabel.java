/*
 * Draws one line of characters at its absolute position in its colour. An optional shadow is drawn
 * first, one pixel right and down, so the text lands on top of it. A zero width or height makes
 * the label size itself from the text's measured width or from the font size.
 */
package jp.calberia.free;

/*

 * 名前     ： ラベルウインドウ
 * 役割     ： ラベルを作る
 * 機能     ： Center指定
 *            Heightは未設定の場合にはフォントサイズを用いる
 *            Widthは未設定の場合には文字列の幅を用いる
 *
*/


public class TUWLabel extends TUWindow {
	
	// メンバー
	public TUColor m_tuc;			// 文字の色
	public TUFont  m_tuf;   		// フォント
	public char    m_text[];       // 文字列
    public TUColor m_tucShadow;    // 影の色
    
	//  コンストラクター2
	public TUWLabel(String str, TUFont tuf, TUColor tuc){
		// All-zero geometry leaves both dimensions to be derived from the text and the font.
		super(0,0,0,0);
		setText(str);
		setFont(tuf);
		setColor(tuc);
	}
	
	//  コンストラクター
	public TUWLabel(float x,float y,float w,float h){
		super(x,y,w,h);
		m_text = new char[0];
	}
	
	//  コンストラクター
	public TUWLabel(float x,float y,float w,float h,int argb){
		super(x,y,w,h,argb);
	}
	
	public void clearText() {
		m_text = new char[0];
	}

	// 描画
	@Override
	public void draw(float x, float y){
		if(m_bEnable){
			super.draw(x,y);
			if(m_tuf !=null){
				TUGraphics.setFont(m_tuf);
    			float tx = x + getX();
    			float ty = y + getY();
	            if(m_tucShadow != null){	            	
	                TUGraphics.drawChars(m_text,tx+1,ty+1,m_tucShadow);	                
	            }
                TUGraphics.drawChars(m_text,tx,ty,m_tuc);
	        }
		}
	}	
	
	// Heightが0の場合はフォントサイズを使用
	@Override
	public float getHeight(){
		float fHeight = 0;
		// A negative height scales the smaller base unit, not the base height as in TUWindow: -2
		// with a base size of 20 gives 40.
		if(m_height >0) fHeight = m_height;
		else if(m_height < 0) fHeight = getBaseSize()*-m_height;
		// フォントから取得
		else if(m_tuf != null) fHeight = m_tuf.getSize();	
		return	fHeight;
	}
	
	// Widthが0の場合はBBoxの幅を使用
	@Override
	public float getWidth(){
		float fWidth;
		if(m_width > 0) fWidth= m_width;
		else if(m_width < 0) fWidth = getBaseSize()*-m_width;
		else{
	        // The measurement depends on the current global font, so the label's font is selected
	        // first.
	        TUGraphics.setFont(m_tuf);		       
	        fWidth = TUGraphics.getBBoxWidth(m_text);
		}
		return	fWidth;
	}	
	
	// setter
	public void setColor(TUColor tuc){
		m_tuc = tuc;	
	}
	
	// setter
    public TUWLabel setShadow(TUColor tuc){
        m_tucShadow = tuc;
        return this;
    }
	
	// setter
	public void setFont(TUFont tuf){
		m_tuf = tuf;
	}
	
	// setter
	public void setText(char[] charArray) {
		m_text = charArray;
	}
	
	// setter
	public void setText(String str) {
		if(str == null) m_text = new char[0];
		else m_text = str.toCharArray();
	}
	
	// setter(全角スペースで埋める)
	public void setText(int iVal) {
		// This writes into the current array rather than a new one, so its length comes from an
		// earlier setText.
		TUStd.toCharArray(iVal,m_text,'\u3000');
	}
	
}
