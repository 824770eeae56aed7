/*
 * Builds an on-screen key pad of seven TUNButtons around the main view and turns button touches
 * into TUInput key events. start installs an empty TULayout. The first wmSize call with s_tuv
 * still null builds the buttons and the main view, in a portrait or landscape arrangement chosen
 * by the given width and height. getPadState then combines the TUInput key table into a bit mask
 * of PAD_ flags.
 */
package jp.calberia.free;

import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

// 
//     ケータイ用の癖のあるキークラス
// 
public abstract class TUMainPad extends TUMain
	implements TUNButtonListener
{
	// キー
	public static final int
		PAD_LEFT   = 0x01 ,
		PAD_UP     = 0x02 ,
		PAD_RIGHT  = 0x04 , 
		PAD_DOWN   = 0x08 ,
		PAD_SELECT = 0x10 ,
		PAD_SOFT1  = 0x20 ,
		PAD_SOFT2  = 0x40 ;
	
	public static TUView  s_tuv ;  // メインビュー
	/**
	 * Indexed like s_sName: 0 up, 1 left, 2 right, 3 down, 4 select, 5 soft key 1, 6 soft key 2.
	 * Entries stay null until wmSize builds them.
	 */
	public static TUNButton     [] s_tunba = new TUNButton [ 7 ];
	
	// キーの表示名
	public static String [] s_sName =
	{
		"↑" , "←" , "→" , "↓" , "決定" , "順位" , "終了" 
	};
	// キーのステート取得
	public static int getPadState ()
	{
		// Holding left and select gives 0x01 | 0x10 = 0x11. A released key (-1) or one never
		// touched (0) sets no bit.
		int r= 0;
		if ( TUInput.s_sbKey [ TUInput.KEY_LEFT   ] > 0 ) r |= PAD_LEFT; 
		if ( TUInput.s_sbKey [ TUInput.KEY_UP     ] > 0 ) r |= PAD_UP;
		if ( TUInput.s_sbKey [ TUInput.KEY_RIGHT  ] > 0 ) r |= PAD_RIGHT;
		if ( TUInput.s_sbKey [ TUInput.KEY_DOWN   ] > 0 ) r |= PAD_DOWN;
		if ( TUInput.s_sbKey [ TUInput.KEY_SELECT ] > 0 ) r |= PAD_SELECT;
		if ( TUInput.s_sbKey [ TUInput.KEY_SOFT1  ] > 0 ) r |= PAD_SOFT1;
		if ( TUInput.s_sbKey [ TUInput.KEY_SOFT2  ] > 0 ) r |= PAD_SOFT2;
		return r;
	}
	//-------------------------------------------------------------------------------
	//     ソフトキーのラベル設定
	public static void setSoftKeyLabel ( int i , String s )
	{
		// i = 0 labels button 5 and i = 1 labels button 6. It needs the buttons built by wmSize,
		// otherwise the entry is null.
		if (s_tunba != null) s_tunba [ i + 5 ].setText ( s );
	}
	public abstract TUView createMainView ();
	//------------------------------------------------------------------
	@Override
	public void start ()
	{
		// Only the layout is set here. The keys and the main view are built in wmSize, once the
		// size is known, once per launch.
		s_tuv = null;
		setCurrent(new TULayout(this));
	}
	//------------------------------------------------------------------
	@Override
	public void wmSize ( float w , float h ) {
		// The null check lets the layout be built only once, although focus changes call wmSize
		// again.
		if (s_tuv == null) {
			// レイアウト基礎
			TableRow.LayoutParams lp = new TableRow.LayoutParams ();
			// Lets the up and down buttons cover two columns, sitting over the left and right
			// pair.
			lp.span = 2;
		
			TextView tv1    = new TextView ( this );
			TextView tv2    = new TextView ( this );
			
			tv1.setText ( " ");
			tv2.setText ( " ");
			// コンポーネントのセット
			TableRow tr1    = new TableRow ( this );
			TableRow tr2    = new TableRow ( this );
			TableRow tr3    = new TableRow ( this );
			// キーの幅と高さ
			if (w < h) {
				// 縦型画面、キーモジュールが下
				m_tul.m_ll.setOrientation ( LinearLayout.VERTICAL );
				//  メインビューを加えて
				addContentRaito ( s_tuv = createMainView () );
				// 各キーの並び
				for (int i=0 ; i<s_sName.length ; i++)
				{
					s_tunba[i] = new TUNButton ( s_sName[i] );
					s_tunba[i].setListener ( this  );
				}
				// スケール指定
				int twn = (int)w * 2 / 9;
				int two = (int)w * 2 / 7;
				s_tunba[1].setWidth (twn);
				s_tunba[2].setWidth (twn);
				s_tunba[4].setWidth (two);
				s_tunba[5].setWidth (twn);
				// Row 1: up (two columns), spacer, soft key 2. Row 2: left, right, spacer, soft
				// key 1, select. Row 3: down (two columns).
				tr1.addView ( s_tunba[0] , lp );
				tr1.addView ( tv1 ); 
				tr1.addView ( s_tunba[6]);
				tr2.addView ( s_tunba[1] ); 
				tr2.addView ( s_tunba[2] );
				tr2.addView ( tv2 );
				tr2.addView ( s_tunba[5] );
				tr2.addView ( s_tunba[4] );
				tr3.addView ( s_tunba[3] , lp);
				TableLayout tl = new TableLayout ( this );
				// Column 2 holds the spacers and takes up the spare width, pushing the soft keys
				// and select to the right edge.
				tl.setColumnStretchable ( 2 , true );
				tl.addView ( tr1 ,new TableLayout.LayoutParams(
						                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl.addView ( tr2 ,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl.addView ( tr3 ,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				m_tul.m_ll.addView ( tl , new LinearLayout.LayoutParams(
			           LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
			} else {
				// サイズの計算(横型画面、キーモジュールが左右)
				int mh = (int)h;
				// Each side column gets half of what is left after taking a width equal to the
				// height. For 800x480, tw = 160, so the two sides use 320 and leave 480 of width.
				int tw = (int)(( w - (int)h ) / 2);
				for (int i=0 ; i<s_sName.length ; i++)
				{
					s_tunba[i] = new TUNButton ( s_sName[i] );
					s_tunba[i].setListener ( this  );
				}
				// 各キーの並び
				int twn = tw * 4 / 9;
				int th = tw * 3 / 5;
				s_tunba[1].setWidth (twn);
				s_tunba[2].setWidth (twn);
				s_tunba[4].setWidth (th);
				s_tunba[4].setHeight (th);
				// Each spacer is 2/5 of the height (192 for h = 480), which pushes the keys below
				// it down.
				tv1.setHeight (mh * 2 / 5 );
				tv2.setHeight (mh * 2 /5 );
				// Left table, top to bottom: spacer, up, left and right, down. It is added before
				// the main view, so it sits at the left.
				TableRow tr0 = new TableRow ( this );
				tr0.addView ( tv1);
				tr1.addView ( s_tunba[0] , lp );
				tr2.addView ( s_tunba[1] ); 
				tr2.addView ( s_tunba[2] );
				tr3.addView ( s_tunba[3] , lp);
				TableLayout tl = new TableLayout ( this );
				tl.addView ( tr0 ,new TableLayout.LayoutParams(
						                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl.addView ( tr1 ,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl.addView ( tr2 ,new TableLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl.addView ( tr3 ,new TableLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				m_tul.m_ll.addView ( tl , new LinearLayout.LayoutParams(
						                  tw , mh ) );
				// The main view is added between the two side tables.
				addContentRaito ( s_tuv = createMainView () );
				TableRow tr4= new TableRow ( this );
				TableRow tr5= new TableRow ( this );
				TableRow tr6= new TableRow ( this );
				// Right table, top to bottom: spacer, soft key 2, then soft key 1 beside select.
				tr4.addView ( tv2 );
				tr5.addView ( s_tunba[6] );
				tr6.addView ( s_tunba[5] );
				tr6.addView ( s_tunba[4] );
				TableLayout tl1 = new TableLayout ( this );
				tl1.setColumnStretchable ( 0 , true );
				tl1.addView ( tr4 ,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl1.addView ( tr5 ,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				tl1.addView ( tr6 ,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT ));
				m_tul.m_ll.addView ( tl1 , new LinearLayout.LayoutParams(
		                tw , mh ) );
			}
		}
	}
	//------------------------------------------------------------------
	public void wmNButtonDown ( Object o ) {
		// Matches the sender by identity against each button and reports the matching TUInput key
		// code.
		if ( o == s_tunba [ 0 ] ) TUInput.wmKeyDown( TUInput.KEY_UP );
		if ( o == s_tunba [ 1 ] ) TUInput.wmKeyDown( TUInput.KEY_LEFT );
		if ( o == s_tunba [ 2 ] ) TUInput.wmKeyDown( TUInput.KEY_RIGHT );
		if ( o == s_tunba [ 3 ] ) TUInput.wmKeyDown( TUInput.KEY_DOWN );
		if ( o == s_tunba [ 4 ] ) TUInput.wmKeyDown( TUInput.KEY_SELECT );
		if ( o == s_tunba [ 5 ] ) TUInput.wmKeyDown( TUInput.KEY_SOFT1 );
		if ( o == s_tunba [ 6 ] ) TUInput.wmKeyDown( TUInput.KEY_SOFT2 );
	}
	//------------------------------------------------------------------
	public void wmNButtonUp ( Object o ) {
		// Mirrors wmNButtonDown, so each button marks its key as released.
		if ( o == s_tunba [ 0 ] ) TUInput.wmKeyUp( TUInput.KEY_UP );
		if ( o == s_tunba [ 1 ] ) TUInput.wmKeyUp( TUInput.KEY_LEFT );
		if ( o == s_tunba [ 2 ] ) TUInput.wmKeyUp( TUInput.KEY_RIGHT );
		if ( o == s_tunba [ 3 ] ) TUInput.wmKeyUp( TUInput.KEY_DOWN );
		if ( o == s_tunba [ 4 ] ) TUInput.wmKeyUp( TUInput.KEY_SELECT );
		if ( o == s_tunba [ 5 ] ) TUInput.wmKeyUp( TUInput.KEY_SOFT1 );
		if ( o == s_tunba [ 6 ] ) TUInput.wmKeyUp( TUInput.KEY_SOFT2 );
	}
}
