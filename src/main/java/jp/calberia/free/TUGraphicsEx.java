/*
 * Adds a uniform scale from logical to device coordinates on top of TUGraphics. toXf and toYf
 * multiply by the device size and divide by the logical size. The image and font helpers pass
 * their destination and size arguments through these, while image source rectangles stay in bitmap
 * pixels.
 */
package jp.calberia.free;

//---------------------------------------------------------------------------
public class TUGraphicsEx extends TUGraphics
{
	//-----------------------------------------------------------------------
	public static TUFont createTUFont( float s )
	{
		// The size is scaled with the X factor only.
		return new TUFont( toXf( s ) );
	}
	//----------------------------------------------------------------------------
	public static void drawImage ( TUImage img, float x, float y, int w, int h )
	{
		drawImage ( img  ,  x, y,  w,  h ,  0,  0 );
	}
	/**
	 * Uses w and h as both the destination size and the source region size.
	 */
	public static void drawImage ( TUImage img, float x, float y, int w, int h , int sx, int sy )
	{
		drawImage ( img ,  x, y,  w,  h ,  sx,  sy , w , h );
	}
	public static void drawImage ( TUImage img, float dx, float dy, float dw, float dh , int sx, int sy, int sw,int sh )
	{
			// Each scaled destination size is made 0.9 of a pixel larger than the plain
			// conversion.
			drawImage ( img.m_image, toXf(dx), toYf(dy), toXf(dw)+0.9f, toYf(dh)+0.9f,
					                  sx,  sy         ,  sw ,sh );
	}
	//--------------------------------------------------------------------------------
    public static float s_fVX  = 1.f ; // 論理座標領域
    public static float s_fVY  = 1.f ;
    public static float s_fDX  = 1.f ; // 実デバイス座標領域
    public static float s_fDY  = 1.f ;
    //----------------------------------------------------------------------------
    // 座標変換
    public static void setVXY ( float xy ) { s_fVX = xy; s_fVY = xy ;  }
    public static void setDXY ( float x , float y ) { s_fDX = x ; s_fDY = y ; }
    /**
     * With s_fVX = 240 and s_fDX = 480, toXf(10) = 480 * 10 / 240 = 20.
     */
    public static float toXf( float x ) { return s_fDX * x / s_fVX; }
    public static float toYf( float y )  { return s_fDY * y / s_fVY; }
}
