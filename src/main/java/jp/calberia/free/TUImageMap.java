/*
 * Draws a grid map built from cells of one shared image. create stores the map size and the cell
 * index data, then sets the image's cell size. draw walks the data row by row and calls drawCell
 * for each entry, at logical positions.
 */
package jp.calberia.free;

//---------------------------------------------------------------------------
// 
//   イメージマップクラス(ミドルウェア)
//    セル毎で表示することをサポートするクラス
// 
public class TUImageMap
{
	public int     m_cellWidth;
	public int     m_cellHeight;
	public int     m_mapWidth;
	public int     m_mapHeight;
	/**
	 * One cell number per map position, row by row; it needs at least m_mapWidth * m_mapHeight
	 * entries and is not copied.
	 */
	public int []  m_data;
	public TUImageEx m_tui;
	//---------------------------------------------------------------------------
	//  TUImageEx インスタンスを使ってイメージマップを作る場合
	//   <SAMP> セルの幅(ピクセル数)
	//          セルの高さ(ピクセル数)
	//          マップの幅(セル単位)
	//          マップの高さ(セル単位)
	//          データ
	//          TUImageEx
	//  </SAMP>
	public TUImageMap ( int cw  , int ch , int mw , int mh , int []  data , TUImageEx tui )
	{
		create( cw , ch , mw , mh , data , tui );
	}
	//---------------------------------------------------------------------------
	//  リソースの名前を使ってイメージマップを作る場合
	//   <SAMP> セルの幅(ピクセル数)
	//          セルの高さ(ピクセル数)
	//          マップの幅(セル単位)
	//          マップの高さ(セル単位)
	//          データ
	//          リソースの名前
	//   </SAMP>
	public TUImageMap ( int cw  , int ch , int mw , int mh , int []  data  , String res )
	{
		// If the asset cannot be read, the image is null and create fails at setCell.
		create( cw , ch , mw , mh , data , TUImageEx.readResource( res ) );
	}
	//---------------------------------------------------------------------------
	//    マップの作成
	void create( int cw  , int ch , int mw , int mh , int []  data  , TUImageEx tui )
	{
		m_cellWidth  = cw;
		m_cellHeight = ch;
		m_mapWidth   = mw;
		m_mapHeight  = mh;
		m_data       = data;
		m_tui        = tui;
		// Changes the cell size of the image object itself, so other users of the same image see
		// it too.
		m_tui.setCell( cw , ch );
	}
	//---------------------------------------------------------------------------
	//     マップの表示(ピクセル単位)
	public void draw( float x , float y )
	{
		// p runs across rows without reset, so the entry for column dx of row dy is dy *
		// m_mapWidth + dx.
		for ( int dy = 0, p = 0 ; dy < m_mapHeight ; dy ++ ) {
			for ( int dx = 0 ; dx < m_mapWidth ; dx ++ , p++ ) {
				m_tui.drawCell( x + dx * m_cellWidth ,  y + dy * m_cellHeight ,  m_data[ p ] );
			}
		}
	}
}
