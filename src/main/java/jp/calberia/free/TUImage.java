/*
 * Wraps a Bitmap, with an optional Canvas for drawing into it, and divides it into a grid of equal
 * cells. setCell must run before any cell lookup. getCellColumn divides by the cell width, so a
 * zero width throws ArithmeticException. Cell numbers count row by row from the top left.
 */
package jp.calberia.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TUImage
{
	public Bitmap m_image;
	/**
	 * Set only by the sized constructor; the no-argument constructor leaves both fields null.
	 */
	public Canvas m_g;
	public int  m_iCellWidth;
	public int  m_iCellHeight;
	public TUImage() {}
	//---------------------------------------------------------------------------
	//  TUImageのインスタンスを生成する
	public TUImage( int w , int h )
	{
		m_image = Bitmap.createBitmap( w , h , Bitmap.Config.ARGB_8888 );
		m_g     = new Canvas( m_image );
	}
	//---------------------------------------------------------------------------
	//  描画する
	public void draw( float dx, float dy, float dw, float dh )
	{
		// Draws the whole bitmap into a destination in direct canvas units, with no logical
		// scaling.
		TUGraphics.drawImage( m_image , dx , dy , dw , dh , 0 , 0 , getWidth() , getHeight() );
	}
	//---------------------------------------------------------------------------
	//  セルの取得
	public int getCellColumn ( int cno )
	{
		// Number of whole cells per row: a 128-pixel-wide image with 32-pixel cells has 4.
		return getWidth() / m_iCellWidth;
	}
	public int getCellX( int cno )
	{
		// Column times cell width: cell 6 of 4 columns gives (6 % 4) * 32 = 64.
		return ( cno % getCellColumn( cno ) ) * m_iCellWidth;
	}
	public int getCellY ( int cno )
	{
		// Row times cell height: cell 6 of 4 columns is in row 1.
		return ( cno / getCellColumn( cno ) ) * m_iCellHeight;
	}
	//---------------------------------------------------------------------------
	//   画像の高さの取得
	public int getHeight()
	{
		return m_image.getHeight();
	}
	//---------------------------------------------------------------------------
	//   画像の幅の取得
	public int getWidth()
	{
		return m_image.getWidth();
	}
	/** このイメージにおけるセルサイズを設定する
	 * @param cellWidth 1セルの幅
	 * @param cellHeight 1セルの高さ
	 */
	public void setCell(int cellWidth, int cellHeight)
	{
		m_iCellWidth = cellWidth;
		m_iCellHeight = cellHeight;
	}
	//---------------------------------------------------------------------------
	//  イメージのセットピクセル操作(遅いので注意)
	public void setPixel( int x , int y , TUColor col )
	{
		// Needs m_g, so it only works on an image made with the sized constructor.
		TUGraphics.fillRect( m_g, x, y, 1, 1 ,col ); // 1x1の矩形で代用
	}
}
