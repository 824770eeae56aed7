/*
 * Static drawing helpers over one shared Canvas and one shared Paint. Colour, style and font are
 * stored in the Paint and carry over from call to call. Callers must set s_ca, and call setFont
 * before any text is drawn. Text y positions are treated as the top of the text, not the baseline:
 * the vertical offset comes from getAscent. The rectangle setters fill shared Rect and RectF
 * objects and return them, so each call overwrites the previous result.
 */
package jp.calberia.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class TUGraphics
{
	/**
	 * Target canvas for every draw that takes no Canvas argument; it must be assigned before
	 * drawing.
	 */
	public static Canvas s_ca;
	/**
	 * Carries the current colour, style and text size between calls; each fill or stroke call
	 * resets only the style.
	 */
	public static Paint  s_pa = new Paint ();
	/**
	 * Scratch rectangles reused by setRect and setRectF; do not keep a returned rectangle across
	 * calls.
	 */
	public static RectF  s_rf = new RectF ();
	public static Rect   s_re = new Rect ();
	/**
	 * Read by getAscent, so it must be set through setFont before drawing text.
	 */
	public static TUFont	s_tuf; // フォント

	// 文字列の表示
	public static void drawChars ( char [] ca , float x, float y )
	{
		// Subtracting getAscent turns the given top edge into a baseline, since the ascent is
		// negative.
		s_ca.drawText ( ca, 0, ca.length, x , y - getAscent() , s_pa );
	}
	public static void drawChars ( char [] ca , float x, float y, TUColor tuc )
	{
		setColor ( tuc );
		drawChars ( ca, x, y );
	}
	//---------------------------------------------------------------------------
	//   画像の表示
	public static void drawImage ( Bitmap b, float dx, float dy, float dw, float dh
			                      , int sx, int sy, int sw, int sh )
	{
		// The source rectangle is in whole bitmap pixels and the destination in float canvas
		// units, so an image can be scaled.
		s_ca.drawBitmap ( b, setRect ( sx, sy, sw, sh ),setRectF ( dx, dy, dw, dh ) , s_pa);
	}
	//---------------------------------------------------------------------------
	//   角丸長方形(枠)の表示
	public static void drawRoundRect ( float x, float y, float w, float h , float sx , float sy)
	{
		s_pa.setStyle ( Paint.Style.STROKE );
		s_ca.drawRoundRect ( setRectF ( x, y, w, h ), sx, sy, s_pa);
	}
	public static void drawRoundRect ( float x, float y, float w, float h , float sx , float sy, TUColor col)
	{
		// A null colour draws nothing, unlike drawString, which draws in the current colour.
		if ( setColor ( col ) ) {
			drawRoundRect ( x , y ,w , h , sx ,  sy );
		}
	}
	//---------------------------------------------------------------------------
	//  文字列の表示
	public static void drawString ( String str , float x, float y )
	{
		s_ca.drawText( str , x , y - getAscent() , s_pa );
	}
	public static void drawString ( String str , float x, float y , TUColor col )
	{
		// The result of setColor is ignored, so a null colour still draws, in whatever colour the
		// Paint already holds.
		setColor ( col );
		drawString ( str , x , y );
	}
	//---------------------------------------------------------------------------
	// 長方形の表示
	public static void fillRect ( float x , float y , float w , float h )
	{
		fillRect ( s_ca , x , y , w , h);
	}
	public static void fillRect ( Canvas ca , float x , float y , float w , float h )
	{
		// The style must be reset here because stroke calls leave STROKE in the shared Paint.
		s_pa.setStyle ( Paint.Style.FILL );
		ca.drawRect ( x, y, x + w, y + h, s_pa);
	}
	public static void fillRect ( float x , float y , float w , float h , TUColor col )
	{
		fillRect ( s_ca, x , y , w , h , col );
	}
	public static void fillRect ( Canvas ca , float x , float y , float w , float h , TUColor col )
	{
		if (setColor(col)) {
			fillRect ( ca , x , y , w , h );
		}
	}
	//---------------------------------------------------------------------------
	//  角丸長方形の表示
	public static void fillRoundRect ( float x , float y , float w , float h , float sx , float sy )
	{
		s_pa.setStyle ( Paint.Style.FILL );
		s_ca.drawRoundRect ( setRectF ( x, y, w, h ), sx, sy, s_pa);
	}
	public static void fillRoundRect ( float x , float y , float w , float h , float sx , float sy , TUColor col)
	{
		if ( setColor ( col ) )	{
			fillRoundRect ( x , y , w , h , sx , sy);
		}
	}
	//---------------------------------------------------------------------------
	// 文字の上端位置(アセント)の取得
	public static float getAscent ()
	{
		Paint.FontMetrics fm = s_pa.getFontMetrics ();
		float h = fm.bottom - fm.top;
		// Adds to the ascent half the gap between the line height (bottom - top) and the font
		// size. This centres the size box in the line, and text drawn at y - result starts near y.
		return fm.ascent + ( h - s_tuf.getSize() ) / 2;
	}
	//---------------------------------------------------------------------------
	//  文字列の幅の取得
	public static float getBBoxWidth ( String str )
	{
		return s_pa.measureText( str );
	}
	public static float getBBoxWidth ( char [] ca )
	{
		return s_pa.measureText( ca , 0 ,ca.length );
	}
	//---------------------------------------------------------------------------
	//  色の設定
	public static boolean setColor ( TUColor col)
	{
		// Returns whether a colour was applied, so callers can skip drawing.
		if ( col == null ) return false;
		col.setColor ( s_pa );
		return true;
	}
	//---------------------------------------------------------------------------
	//  フォントの設定
	public static void setFont ( TUFont font )
	{
		// Applies the size to the Paint and keeps the font for later ascent sums.
		font.setFont(s_pa);
		s_tuf = font;
	}
	//---------------------------------------------------------------------------
	//  レクタングルの設定
	public static Rect setRect ( int x, int y, int w, int h )
	{
		return setRect ( s_re, x , y , w ,h );
	}
	public static Rect setRect ( float x, float y, float w, float h )
	{
		// Rounds each value by adding 0.5 and truncating: 2.4 gives 2 and 2.6 gives 3, for
		// positive values.
		return setRect ( s_re, (int)(x + 0.5f) , (int)(y + 0.5f) , (int)(w + 0.5f) ,(int)(h + 0.5f) );
	}
	/**
	 * Width and height become right = x + w and bottom = y + h.
	 */
	public static Rect setRect ( Rect re, int x, int y, int w, int h )
	{
		re.left   = x;
		re.top    = y;
		re.right  = x + w;
		re.bottom = y + h;
		return re;
	}
    public static RectF setRectF( float x, float y, float w, float h )
    {
		return setRectF ( s_rf ,  x ,  y ,  w ,  h  );
    }
    public static RectF setRectF( RectF rf, float x, float y, float w, float h )
    {
		rf.left   = x;
		rf.top    = y;
		rf.right  = x + w;
		rf.bottom = y + h;
		return rf;
    }
}
