/*
 * Arranges kColumn × kRow labels in a row-major array, where index = row*m_clm + column, and
 * stacks the rows vertically. Row positions are computed lazily by renew() on the next draw after
 * construction or setFontAll. Each row is offset by the heights of the rows above it plus the line
 * space. A zero width is taken from the first label, and a zero height from the summed row
 * heights.
 */
package jp.calberia.free;

/*

 * 名前     ： テキストウインド
 * 役割     ： 複数行の表示を簡単にする
 * 機能     ： 1枠1枠は1ライン
 * 
 *
*/

public class TUWText extends TUWindow {

	// メンバー
	TUWLabel[] 	m_tuwla;
	float 		m_fLineSpace;    // 行間指定
	public int         m_clm;          // カラムの数
	public int         m_row;          // 行数
	boolean     m_bRenew;		// 再計算フラグ
	
	// コンストラクター
	public TUWText(int kColumn, int kRow){
		super(0,0,0,0);
		m_clm			= kColumn;
		m_row			= kRow;
		m_bRenew		= true;
	    m_tuwla = new TUWLabel[kColumn*kRow];
	    for(int i=0;i<m_tuwla.length;i++) m_tuwla[i] = new TUWLabel(0,0,0,0);
	}

	// テキストをクリアする
	public void clearText(){
	    for(int i=0;i<m_tuwla.length;i++) m_tuwla[i].clearText();
	}
	
	// 描画
	@Override
	public void draw(float x,float y){
		if(m_bEnable){
			if(m_bRenew){
				m_bRenew = false;
				renew();
			}
			super.draw(x,y);
			// Labels are offset from this window's absolute origin, and each label's own m_y
			// supplies its row position.
			for(int i=0;i<m_tuwla.length;i++) m_tuwla[i].draw(getX()+x,getY()+y);
		}
	}
	
	// 高さ
	// 未設定の場合は各行から計算する
	@Override
	public float getHeight(){
		float fHeight = 0;
		
		// 各行から計算
		if(m_height != 0) fHeight = super.getHeight();
		else{
		    // Stepping by m_clm visits the first label of each row: with a 20-pixel font, line
		    // space 4 and three rows, this sums 24+24+20 = 68.
		    for(int i=0;i<m_tuwla.length;i+=m_clm){
		        fHeight += getLineHeight(i);
		    }
		}
	    return fHeight;
	}
	
	// 行の高さを得る
	public float getLineHeight(int iLine){
	    // iLine is a label index, and only that label's height counts, so callers pass the first
	    // label of a row.
	    float fHeight = m_tuwla[iLine].getHeight();
	    // Every label but those in the last row gets the line space added below it.
	    if(iLine < m_tuwla.length-m_clm) fHeight += getLineSpace();
	    return fHeight;
	}
	
	// 設定された行間を求める(負の値は基準サイズに対する比率)
	public float getLineSpace(){
		// Example: -0.5 with a base size of 20 gives 10.
		return m_fLineSpace<0 ? -m_fLineSpace * getBaseSize() : m_fLineSpace;
	}
	
	// 幅
	// 未設定の場合は最初のラベルの幅を使う
	@Override
	public float getWidth(){
		return m_width ==0 ? m_tuwla[0].getWidth() : super.getWidth();
	}
	
	// すべてのラベルの位置の再計算
	public void renew(){
	    float y = 0;
		int idx = 0;
	    for(int j=0;j<m_row;j++){
		    for(int i=0;i<m_clm;i++) m_tuwla[idx++].m_y = y;
		    // idx now points past this row, so idx - m_clm is its first label; with 20-pixel rows
		    // and a line space of 4, the rows get y = 0, 24, 48.
		    y += getLineHeight(idx - m_clm);
	    }
	}
	
	// アンカーを設定する
	public void setAnchor(int idx,float fx,float fy){
	    m_tuwla[idx].setAnchor(fx,fy);
	}
	
	public void setAnchorAll(float ix,float iy){
	    for(int i=0;i<m_tuwla.length;i++) setAnchor(i,ix,iy);
	}
	
	// 色を設定する
	public void setBackground(int idx,TUColor tuc){
		m_tuwla[idx].setBackground(tuc);
	}
	
	// 親に対する相対位置を設定する
	public void setCenter(int idx,float fx,float fy){
	    m_tuwla[idx].setCenter(fx,fy);
	}
	
	public void setCenterAll(float ix,float iy){
	    for(int i=0;i<m_tuwla.length;i++) setCenter(i,ix,iy);
	}
	
	// 色を設定する
	public void setColor(int iLine,TUColor tuc){
		m_tuwla[iLine].setColor(tuc);
	}
	
	// すべてのラインに色を設定する
	public void setColorAll(TUColor tuc){
	    for(int i=0;i<m_tuwla.length;i++) setColor(i,tuc);
	}
	
	// Enableを変更する
	public void setEnable(int iLine,boolean bEnable){
	    if(iLine>=0 && iLine<m_tuwla.length) m_tuwla[iLine].setEnable(bEnable);
	}
	
	// フォント設定(すべてのラベルに)
	public void setFontAll(TUFont tuf){
		for(int i=0;i<m_tuwla.length;i++) m_tuwla[i].setFont(tuf);
		m_bRenew = true;
	}

	// 行間を設定する
	public TUWText setLineSpace(float fLineSpace){
		m_fLineSpace = fLineSpace;
		return this;
	}
	
	// ラベルの大きさを設定する
	public void setSize(int iLine,float fWidth,float fHeight){
		m_tuwla[iLine].setSize(fWidth, fHeight);
	}
	
	// 文字を設定する
	public void setText(int idx, String str){
		m_tuwla[idx].setText(str);
	}

	// 文字を設定する
	public void setText(int idx, char[] ca){
		m_tuwla[idx].setText(ca);
	}
	
	// 整数を文字に設定する
	public void setText(int idx, int iVal){
		m_tuwla[idx].setText(iVal);
	}

}
