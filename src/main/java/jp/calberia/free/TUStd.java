/*
 * Static helpers for time, array copying, reading a whole stream or asset, bit-field extraction,
 * and right-aligned full-width number text. readResource opens the asset through TUMainAR, reads
 * it with read, and returns null on failure.
 */
package jp.calberia.free;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// 
//   各種標準関数の代替(ミドルウェア)
// 
//    機種依存関数の追加をする場合にはこのファイルに
//      追加する。カスタマイズ時にもこのファイルに追加する
//
public class TUStd
{
	public static long timeGetTime () {
		return System.currentTimeMillis ();
	}
	//---------------------------------------------------------------------------
	//     配列のコピー(短い方の長さ分をコピー)
	public static int arraycopy ( Object [] src ,  Object [] dst )
	{
		// Copies only as many elements as the shorter array holds: a 3-element source into a
		// 5-element destination copies 3 and returns 3.
		int c = src.length < dst.length ? src.length : dst.length;
		System.arraycopy ( src, 0, dst, 0, c );
		return c;
	}
	//-----------------------------------------------------------------------------
	public static long getNowTicks ()
	{
		// Milliseconds times 10000 gives units of 100 nanoseconds.
		return timeGetTime () * 10000;
	}
	//--------------------------------------------------------------------
	//  InputStreamの内容をすべて取得
	public static byte [] read ( InputStream ins ) throws IOException
	{
	    DataInputStream dis = new DataInputStream (ins);
	    // Read to the end in blocks, since available() and one read may give less than the whole; the
	    // stream is closed here.
	    ByteArrayOutputStream r = new ByteArrayOutputStream ();
	    byte [] b = new byte [ 4096 ];
	    for ( int n ; ( n = dis.read ( b ) ) != -1 ; ) r.write ( b , 0 , n );
	    ins.close ();
	    return r.toByteArray ();
	}

	//--------------------------------------------------------------------
	//  リソースの内容をすべて取得
	public static byte[] readResource (String s)
	{
	    byte [] bs = null;
        try {
   		 bs = read ( TUMainAR.openResource ( s ) );
        } catch (IOException e) { }
	    return bs;
	}
	//----------------------------------------------------------------------------
	//   ビット列から値を取り出す関数を定義する
	//    ※※※
	//    端数は四捨五入処理されていないことに注意※※※
	//    
	public static int toInt8 ( int v , int s )
	{
		// Takes the 8 bits starting at bit s: v = 0x12345678 with s = 8 gives 0x56.
		return ( v >> s ) & 0xFF;
	}
	public static int toUInt ( int v , int s , int w )
	{
		// Subtraction binds tighter than &, so the mask is (1 << w) - 1. For v = 0b1101100, s = 2,
		// w = 3: 0b11011 & 0b111 = 3.
		return ( v >> s ) & ( 1 << w ) -1 ;
	}
	public static float toFloatRate ( int n , int s, int w )
	{
		// Divides by the field's maximum, giving 0 to 1: with w = 8, 255 gives 1.0 and 128 gives
		// about 0.502.
		return (float)toUInt ( n , s , w ) / ( ( 1 << w ) - 1 );
	}
	//-----------------------------------------------------------------
	//   数値の変換(全角数字、右詰め)
	public static char [] toCharArray ( int n , char [] a , char alt )
	{
		boolean m = n < 0;
		if (m) n =-n;
		// Fills from the right with full-width digits. The last slot always gets a digit, so 0
		// prints as a single zero. Digits that do not fit are dropped, and if the digits fill
		// every slot no sign is written.
		for (int i=a.length-1 ; i>=0 ; i--) {
			if ( ( n == 0 ) && ( i != a.length-1 ) ) {
				// The minus goes just left of the highest digit, and alt fills the rest. For -42
				// in 5 slots with a space, the result is two spaces, then the minus, then the
				// digits 4 and 2.
				if ( m ) { a[i] = '\u2212'; m = false; }
				else a[i] = alt;
			} else {
				// 0xFF10 is the full-width digit zero, so adding n % 10 gives the full-width digit
				// for that place.
				a [ i ] = (char)( 0xFF10 + ( n % 10 ) );
				n /= 10;
			}
		}
		return a;
	}
}
