/*
 * Holds an image created at the given pixel size and, after drawing the base background, draws the
 * image scaled to the window's current absolute position and size.
 */
package jp.calberia.free;

/*
 * 名前     ： 画像ウインドウ
 * 役割     ： imageを描画する
 *
 */
public class TUWImage extends TUWindow {
	TUImage m_tui;			// 描画するイメージ

	public TUWImage(int iWidth,int iHeight){
		m_tui = new TUImage(iWidth,iHeight);
		setSize(iWidth,iHeight);
	}
    
	public void setPixel(int x,int y,TUColor tuc){
		m_tui.setPixel(x,y,tuc);
	}
	
    // 描画
    @Override
    public void draw(float x,float y){
    	if(m_bEnable){
			super.draw(x,y);
			m_tui.draw(getX()+x,getY()+y,getWidth(),getHeight());
    	}
    }    
    
}
