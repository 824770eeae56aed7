/*
 * Extends TUImage with drawing in logical coordinates through TUGraphicsEx, and with loading from
 * the app's assets. Positions and sizes passed to the draw methods are converted, while source
 * regions stay in bitmap pixels.
 */
package jp.calberia.free;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

//---------------------------------------------------------------------------
// 
//  TUImageの実装クラス(ミドルウェア)
//       調整用の座標変換を実装
// 
public class TUImageEx extends TUImage
{
	public TUImageEx ()	{}
	public TUImageEx ( int cx  , int cy )
	{
		super( cx , cy );
	}
	//---------------------------------------------------------------------------
	//  座標調整機能付描画
	public void drawEx ( float x , float y )
	{
		// The bitmap's pixel size is used as its logical size, so it is scaled like any other
		// logical length.
		TUGraphicsEx.drawImage ( this  ,  x,  y , getWidth() , getHeight () );
	}
	public void drawEx ( float x , float y , float w ,float h  )
	{
		TUGraphicsEx.drawImage ( this  ,  x,  y , w , h ,0 , 0 , getWidth() , getHeight () );
	}
	public void drawCell( float x , float y , int cno )
	{
		int sx = getCellX( cno );
		int sy = getCellY( cno );
		// The cell size serves as both the logical destination size and the source size.
		TUGraphicsEx.drawImage( this , x , y , m_iCellWidth , m_iCellHeight , sx , sy);
	}
	//---------------------------------------------------------------------------
	//   リソースからのイメージの作成
	public static TUImageEx readResource ( String sn )
	{
		// An image from here has no Canvas, so setPixel cannot be used on it.
		TUImageEx r = new TUImageEx();
		try {
			InputStream is = TUMainAR.s_o.getResources().getAssets ().open ( sn );
			r.m_image = BitmapFactory.decodeStream( is );
			is.close ();
		} catch ( IOException e ) {
			// Any read error gives null instead of an exception; callers must check.
			r = null;
		}
		return r;
	}
}
