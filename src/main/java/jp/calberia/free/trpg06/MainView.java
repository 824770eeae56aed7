/*
 * Builds every on-screen window once in start() and draws each frame: in the main state, a 17x17
 * tile map around the player scrolled by the pixel offsets s_iDX/s_iDY, plus the walking character
 * sprite, then MainCanvas and the window layer. All windows are static fields that stay hidden
 * until the static setters below fill them and enable them. Movement runs in small steps:
 * movePlayer() moves a pending offset 2 units toward zero per call, and Player.movePosition() runs
 * when both offsets reach zero. start() must run before draw(), createList() and the setters,
 * because the fonts and window layout are created there.
 */
package jp.calberia.free.trpg06;

import jp.calberia.free.TUColor;
import jp.calberia.free.TUFont;
import jp.calberia.free.TUGraphics;
import jp.calberia.free.TUGraphicsEx;
import jp.calberia.free.TUImageEx;
import jp.calberia.free.TUImageMap;
import jp.calberia.free.TUMainPad;
import jp.calberia.free.TUView;
import jp.calberia.free.TUWImage;
import jp.calberia.free.TUWLabel;
import jp.calberia.free.TUWText;
import jp.calberia.free.TUWindow;

/**
 * メインのビューです。
 */
public class MainView extends TUView {
	/**
	 * Width and height of one map tile, used to build s_imap and to shift the map one tile up and
	 * left in draw().
	 */
	public static final int CELL_SIZE = 32;
	public static final int SHIKAI_X = 15;
	public static final int SHIKAI_Y = 15;
	/**
	 * Title screen window; it is the only window start() adds without disabling it.
	 */
	static public TUWindow s_tuwTitle = new TUWindow();
	/**
	 * One pixel per map cell; renewMap paints each pixel and start() scales the window to seven
	 * units per cell.
	 */
	static public TUWImage s_tuwiMap = new TUWImage(Core.S_MAP_X, Core.S_MAP_Y);
	/**
	 * In each TUWText the first argument is the column count and the second the row count, and
	 * cells are numbered row by row. For example, s_tuwtItem's loops treat cells i*2 and i*2+1 as
	 * row i, and setChoice4 steps by 3. In the selectable windows the even or first cell of a row
	 * is the cursor marker and the next cell is the label.
	 */
	static public TUWText s_tuwtChoice = new TUWText(2, 3);
	static public TUWText s_tuwtChoice2 = new TUWText(2, 2);
	static public TUWText s_tuwtChoice4 = new TUWText(3, 4);
	static public TUWText s_tuwtCmd = new TUWText(2, 3);
	static public TUWText s_tuwtCmdField = new TUWText(2, 3);
	static public TUWText s_tuwtEnemy = new TUWText(2, 4);
	static public TUWText s_tuwtMsg = new TUWText(1, 4);
	static public TUWText s_tuwtYN = new TUWText(2, 2);
	static public TUWText s_tuwtList = new TUWText(3, 3);
	static public TUWText s_tuwtGold = new TUWText(2, 2);
	static public TUWText s_tuwtItem = new TUWText(2, 8);
	static public TUWText s_tuwtStatus = new TUWText(2, 7);
	static public TUWText s_tuwtSoubi = new TUWText(1, 5);
	/**
	 * Fonts of size 24, 32 and 48, created in start() and used by index for small, normal and
	 * title text.
	 */
	static public TUFont[] s_tuf = new TUFont[3];
	static public TUImageEx s_imageChara;
	static public TUImageMap s_imap;
	/**
	 * Tile values for the 17x17 block centred on the player, refilled row by row each frame in
	 * draw().
	 */
	static public int[] s_data = new int[17 * 17];
	/**
	 * Indexed by the value Core.getMap returns in renewMap, so that value must be 0 to 6.
	 */
	static public TUColor[] s_tucMap = new TUColor[7];
	static public TUColor s_tucPlayer;
	/**
	 * Horizontal pixel offset of a scroll still in progress; movePlayer steps it by 2 toward zero.
	 */
	static public int s_iDX;
	static public int s_iDY;
	/**
	 * Facing row in the character sheet; draw() picks sprite cell getWalkState() + s_iDA * 3, so
	 * each direction has three frames.
	 */
	static public int s_iDA;
	public MainView(float wd, float hi) {
		super(wd, hi);
	}
	/**
	 * Sets up the graphics scale, then the fonts, then every window in the order they are added,
	 * and finally the map colours.
	 */
	public void start() {
		// The shorter screen side goes to init; the map and mesh dot sizes that follow come from
		// the width alone.
		MyGrphEx.init(getWidth() < getHeight() ? getWidth() :
			getHeight());
		MyGrphEx.s_iMapDot = getWidth() / 9 + 1;
		MyGrphEx.s_iMeshDot = getWidth() / 10;
		UI.init();
		setBackground(new TUColor(0xff000000));
		// Window coordinates below, such as the centre 240,240 and the title rows at 96 to 456,
		// lie within the 480 range set here.
		TUGraphicsEx.setVXY(480);
		TUGraphicsEx.setDXY(getWidth(), getHeight());
		// The fonts must exist before any window uses them, including the list window that
		// createList() builds at the end.
		s_tuf[0] = TUGraphicsEx.createTUFont(24);
		s_tuf[1] = TUGraphicsEx.createTUFont(32);
		s_tuf[2] = TUGraphicsEx.createTUFont(48);
		s_tuwTitle.setBackground(new TUColor(0xff000000));
		s_tuwTitle
		.add(
			new TUWLabel(UI.s_str[UI.S_MSG_TITLE], s_tuf[2], new TUColor(0xffff0000)).setShadow(
				new TUColor(0xffff9900)).setCenter(240, 96).setAnchor(-0.5f,
				-0.5f));
		s_tuwTitle.add(new TUWLabel(UI.s_str[UI.S_MSG_PRESS_START], s_tuf[1], new TUColor(
			0xffffffff)).setCenter(240, 240).setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add(new TUWLabel(UI.s_str[UI.S_MSG_COPYRIGHT], s_tuf[1], new TUColor(
			0xffffff00)).setCenter(240, 384).setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add(new TUWLabel(UI.s_str[UI.S_MSG_SOZAI_NAME], s_tuf[0], new TUColor(
			0xffffff99)).setCenter(240, 432).setAnchor(-0.5f, -0.5f));
		s_tuwTitle.add(new TUWLabel(UI.s_str[UI.S_MSG_SOZAI_URL], s_tuf[0], new TUColor(
			0xffffff99)).setCenter(240, 456).setAnchor(-0.5f, -0.5f));
		addWindow(s_tuwTitle);
		// The full map window is disabled at start, and draw() only shows it instead of the tile
		// view while it is enabled.
		s_tuwiMap.setAnchor(-0.5f, -0.5f);
		s_tuwiMap.setCenter(240, 240);
		s_tuwiMap.setEnable(false);
		s_tuwiMap.setSize(-Core.S_MAP_X * 7, -Core.S_MAP_Y * 7);
		addWindow(s_tuwiMap);
		// The message window has one column of four lines, filled by setMsg. While it is enabled,
		// movePlayer ignores pad input.
		s_tuwtMsg.setBackground(new TUColor(0xcc000000));
		s_tuwtMsg.setAnchor(-0.5f, -0.5f);
		s_tuwtMsg.setArc(-1 / 32F, -1 / 32F);
		s_tuwtMsg.setCenter(240, 360);
		s_tuwtMsg.setCenterAll(15, 15);
		s_tuwtMsg.setColorAll(new TUColor(0xffffffff));
		s_tuwtMsg.setFontAll(s_tuf[1]);
		s_tuwtMsg.setLineSpace(-8);
		s_tuwtMsg.setSize(-464, -180);
		s_tuwtMsg.setWaku(1);
		s_tuwtMsg.setWaku(new TUColor(0x99ffffff));
		s_tuwtMsg.setEnable(false);
		addWindow(s_tuwtMsg);
		// Three rows, each with a marker cell (0, 2, 4) and a label cell (1, 3, 5). Only the
		// marker cells get the white background and the 16x32 size, and setChoice turns on just
		// one of them to show the cursor. setChoiceMachi writes the labels.
		s_tuwtChoice.setAnchor(-0.5f, -0.5f);
		s_tuwtChoice.setArc(-1 / 32F, -1 / 32F);
		s_tuwtChoice.setBackground(new TUColor(0xcc000000));
		s_tuwtChoice.setBackground(0, new TUColor(0xffffffff));
		s_tuwtChoice.setBackground(2, new TUColor(0xffffffff));
		s_tuwtChoice.setBackground(4, new TUColor(0xffffffff));
		s_tuwtChoice.setCenter(80, 156);
		s_tuwtChoice.setCenter(0, 16, 16);
		s_tuwtChoice.setCenter(1, 32, 16);
		s_tuwtChoice.setCenter(2, 16, 16);
		s_tuwtChoice.setCenter(3, 32, 16);
		s_tuwtChoice.setCenter(4, 16, 16);
		s_tuwtChoice.setCenter(5, 32, 16);
		s_tuwtChoice.setColorAll(new TUColor(0xffffffff));
		s_tuwtChoice.setFontAll(s_tuf[1]);
		s_tuwtChoice.setLineSpace(-8);
		s_tuwtChoice.setSize(-144, -144);
		s_tuwtChoice.setSize(0, -16, -32);
		s_tuwtChoice.setSize(2, -16, -32);
		s_tuwtChoice.setSize(4, -16, -32);
		s_tuwtChoice.setWaku(1);
		s_tuwtChoice.setWaku(new TUColor(0x99ffffff));
		s_tuwtChoice.setEnable(false);
		addWindow(s_tuwtChoice);
		// Two-row marker and label window with fixed labels; setChoice2 moves its cursor between
		// cells 0 and 2.
		s_tuwtChoice2.setAnchor(-0.5f, -0.5f);
		s_tuwtChoice2.setArc(-1 / 32F, -1 / 32F);
		s_tuwtChoice2.setBackground(new TUColor(0xcc000000));
		s_tuwtChoice2.setBackground(0, new TUColor(0xffffffff));
		s_tuwtChoice2.setBackground(2, new TUColor(0xffffffff));
		s_tuwtChoice2.setCenter(364, 136);
		s_tuwtChoice2.setCenter(0, 16, 16);
		s_tuwtChoice2.setCenter(1, 32, 16);
		s_tuwtChoice2.setCenter(2, 16, 16);
		s_tuwtChoice2.setCenter(3, 32, 16);
		s_tuwtChoice2.setColorAll(new TUColor(0xffffffff));
		s_tuwtChoice2.setFontAll(s_tuf[1]);
		s_tuwtChoice2.setLineSpace(-8);
		s_tuwtChoice2.setSize(-216, -104);
		s_tuwtChoice2.setSize(0, -16, -32);
		s_tuwtChoice2.setSize(2, -16, -32);
		s_tuwtChoice2.setText(1, UI.s_str[UI.S_MSG_KAINIKITA]);
		s_tuwtChoice2.setText(3, UI.s_str[UI.S_MSG_URINIKITA]);
		s_tuwtChoice2.setWaku(1);
		s_tuwtChoice2.setWaku(new TUColor(0x99ffffff));
		s_tuwtChoice2.setEnable(false);
		addWindow(s_tuwtChoice2);
		// Four rows of marker, name and price cells, with names at x=32 and prices at x=168.
		// setChoiceDouguya overwrites the name and price cells (1,2, 4,5, 7,8, 10,11) with shop
		// data.
		s_tuwtChoice4.setAnchor(-0.5f, -0.5f);
		s_tuwtChoice4.setArc(-1 / 32F, -1 / 32F);
		s_tuwtChoice4.setBackground(new TUColor(0xcc000000));
		s_tuwtChoice4.setBackground(0, new TUColor(0xffffffff));
		s_tuwtChoice4.setBackground(3, new TUColor(0xffffffff));
		s_tuwtChoice4.setBackground(6, new TUColor(0xffffffff));
		s_tuwtChoice4.setBackground(9, new TUColor(0xffffffff));
		s_tuwtChoice4.setCenter(312, 176);
		s_tuwtChoice4.setCenter(0, 16, 16);
		s_tuwtChoice4.setCenter(1, 32, 16);
		s_tuwtChoice4.setCenter(2, 168, 16);
		s_tuwtChoice4.setCenter(3, 16, 16);
		s_tuwtChoice4.setCenter(4, 32, 16);
		s_tuwtChoice4.setCenter(5, 168, 16);
		s_tuwtChoice4.setCenter(6, 16, 16);
		s_tuwtChoice4.setCenter(7, 32, 16);
		s_tuwtChoice4.setCenter(8, 168, 16);
		s_tuwtChoice4.setCenter(9, 16, 16);
		s_tuwtChoice4.setCenter(10, 32, 16);
		s_tuwtChoice4.setCenter(11, 168, 16);
		s_tuwtChoice4.setColorAll(new TUColor(0xffffffff));
		s_tuwtChoice4.setFontAll(s_tuf[1]);
		s_tuwtChoice4.setLineSpace(-8);
		s_tuwtChoice4.setSize(-320, -184);
		s_tuwtChoice4.setSize(0, -16, -32);
		s_tuwtChoice4.setSize(3, -16, -32);
		s_tuwtChoice4.setSize(6, -16, -32);
		s_tuwtChoice4.setSize(9, -16, -32);
		s_tuwtChoice4.setText(1, "\u9769\u306E\u5E3D\u5B50");
		s_tuwtChoice4.setText(2, "\uFF19\uFF19\uFF19\uFF19");
		s_tuwtChoice4.setText(4, "\u9769\u306E\u5E3D\u5B50");
		s_tuwtChoice4.setText(5, "\u3000\uFF19\uFF19\uFF19");
		s_tuwtChoice4.setText(7, "\u9769\u306E\u5E3D\u5B50");
		s_tuwtChoice4.setText(8, "\u3000\u3000\uFF19\uFF19");
		s_tuwtChoice4.setText(10, "\u9769\u306E\u5E3D\u5B50");
		s_tuwtChoice4.setText(11, "\u3000\u3000\u3000\uFF19");
		s_tuwtChoice4.setWaku(1);
		s_tuwtChoice4.setWaku(new TUColor(0x99ffffff));
		s_tuwtChoice4.setEnable(false);
		addWindow(s_tuwtChoice4);
		// Three-row command window. setCmd moves its marker but never enables the window itself.
		s_tuwtCmd.setAnchor(-0.5f, -0.5f);
		s_tuwtCmd.setArc(-1 / 32F, -1 / 32F);
		s_tuwtCmd.setBackground(new TUColor(0xcc000000));
		s_tuwtCmd.setBackground(0, new TUColor(0xffffffff));
		s_tuwtCmd.setBackground(2, new TUColor(0xffffffff));
		s_tuwtCmd.setBackground(4, new TUColor(0xffffffff));
		s_tuwtCmd.setCenter(88, 344);
		s_tuwtCmd.setCenter(0, 16, 16);
		s_tuwtCmd.setCenter(1, 32, 16);
		s_tuwtCmd.setCenter(2, 16, 16);
		s_tuwtCmd.setCenter(3, 32, 16);
		s_tuwtCmd.setCenter(4, 16, 16);
		s_tuwtCmd.setCenter(5, 32, 16);
		s_tuwtCmd.setColorAll(new TUColor(0xffffffff));
		s_tuwtCmd.setFontAll(s_tuf[1]);
		s_tuwtCmd.setLineSpace(-8);
		s_tuwtCmd.setSize(-148, -148);
		s_tuwtCmd.setSize(0, -16, -32);
		s_tuwtCmd.setSize(2, -16, -32);
		s_tuwtCmd.setSize(4, -16, -32);
		s_tuwtCmd.setText(1, UI.s_str[UI.S_MSG_TATAKAU]);
		s_tuwtCmd.setText(3, UI.s_str[UI.S_MSG_NIGERU]);
		s_tuwtCmd.setText(5, UI.s_str[UI.S_MSG_YAKUSOU]);
		s_tuwtCmd.setWaku(1);
		s_tuwtCmd.setWaku(new TUColor(0x99ffffff));
		s_tuwtCmd.setEnable(false);
		addWindow(s_tuwtCmd);
		// Same layout as s_tuwtChoice with fixed labels. While this window is enabled, pad
		// movement is blocked.
		s_tuwtCmdField.setAnchor(-0.5f, -0.5f);
		s_tuwtCmdField.setArc(-1 / 32F, -1 / 32F);
		s_tuwtCmdField.setBackground(new TUColor(0xcc000000));
		s_tuwtCmdField.setBackground(0, new TUColor(0xffffffff));
		s_tuwtCmdField.setBackground(2, new TUColor(0xffffffff));
		s_tuwtCmdField.setBackground(4, new TUColor(0xffffffff));
		s_tuwtCmdField.setCenter(80, 160);
		s_tuwtCmdField.setCenter(0, 16, 16);
		s_tuwtCmdField.setCenter(1, 32, 16);
		s_tuwtCmdField.setCenter(2, 16, 16);
		s_tuwtCmdField.setCenter(3, 32, 16);
		s_tuwtCmdField.setCenter(4, 16, 16);
		s_tuwtCmdField.setCenter(5, 32, 16);
		s_tuwtCmdField.setColorAll(new TUColor(0xffffffff));
		s_tuwtCmdField.setFontAll(s_tuf[1]);
		s_tuwtCmdField.setLineSpace(-8);
		s_tuwtCmdField.setSize(-144, -144);
		s_tuwtCmdField.setSize(0, -16, -32);
		s_tuwtCmdField.setSize(2, -16, -32);
		s_tuwtCmdField.setSize(4, -16, -32);
		s_tuwtCmdField.setText(1, UI.s_str[UI.S_MSG_DOUGU]);
		s_tuwtCmdField.setText(3, UI.s_str[UI.S_MSG_TSUYOSA]);
		s_tuwtCmdField.setText(5, UI.s_str[UI.S_MSG_CHIZU]);
		s_tuwtCmdField.setWaku(1);
		s_tuwtCmdField.setWaku(new TUColor(0x99ffffff));
		s_tuwtCmdField.setEnable(false);
		addWindow(s_tuwtCmdField);
		// Four marker and label rows. setEnemy moves the marker among cells 0, 2, 4 and 6, and
		// none of the shown code sets the label cells.
		s_tuwtEnemy.setAnchor(-0.5f, -0.5f);
		s_tuwtEnemy.setArc(-1 / 32F, -1 / 32F);
		s_tuwtEnemy.setBackground(new TUColor(0xcc000000));
		s_tuwtEnemy.setBackground(0, new TUColor(0xffffffff));
		s_tuwtEnemy.setBackground(2, new TUColor(0xffffffff));
		s_tuwtEnemy.setBackground(4, new TUColor(0xffffffff));
		s_tuwtEnemy.setBackground(6, new TUColor(0xffffffff));
		s_tuwtEnemy.setCenter(322.5f, 360);
		s_tuwtEnemy.setCenter(0, 16, 16);
		s_tuwtEnemy.setCenter(1, 32, 16);
		s_tuwtEnemy.setCenter(2, 16, 16);
		s_tuwtEnemy.setCenter(3, 32, 16);
		s_tuwtEnemy.setCenter(4, 16, 16);
		s_tuwtEnemy.setCenter(5, 32, 16);
		s_tuwtEnemy.setCenter(6, 16, 16);
		s_tuwtEnemy.setCenter(7, 32, 16);
		s_tuwtEnemy.setColorAll(new TUColor(0xffffffff));
		s_tuwtEnemy.setFontAll(s_tuf[1]);
		s_tuwtEnemy.setLineSpace(-8);
		s_tuwtEnemy.setSize(-285, -180);
		s_tuwtEnemy.setSize(0, -16, -32);
		s_tuwtEnemy.setSize(2, -16, -32);
		s_tuwtEnemy.setSize(4, -16, -32);
		s_tuwtEnemy.setSize(6, -16, -32);
		s_tuwtEnemy.setWaku(1);
		s_tuwtEnemy.setWaku(new TUColor(0x99ffffff));
		s_tuwtEnemy.setEnable(false);
		addWindow(s_tuwtEnemy);
		// Two-row yes/no window; setYN picks the marker cell 0 or 2.
		s_tuwtYN.setAnchor(-0.5f, -0.5f);
		s_tuwtYN.setArc(-1 / 32F, -1 / 32F);
		s_tuwtYN.setBackground(new TUColor(0xcc000000));
		s_tuwtYN.setBackground(0, new TUColor(0xffffffff));
		s_tuwtYN.setBackground(2, new TUColor(0xffffffff));
		s_tuwtYN.setCenter(390, 195);
		s_tuwtYN.setCenter(0, 16, 16);
		s_tuwtYN.setCenter(1, 32, 16);
		s_tuwtYN.setCenter(2, 16, 16);
		s_tuwtYN.setCenter(3, 32, 16);
		s_tuwtYN.setColorAll(new TUColor(0xffffffff));
		s_tuwtYN.setFontAll(s_tuf[1]);
		s_tuwtYN.setLineSpace(-8);
		s_tuwtYN.setSize(-150, -105);
		s_tuwtYN.setSize(0, -16, -32);
		s_tuwtYN.setSize(2, -16, -32);
		s_tuwtYN.setText(1, UI.s_str[UI.S_MSG_YES]);
		s_tuwtYN.setText(3, UI.s_str[UI.S_MSG_NO]);
		s_tuwtYN.setWaku(1);
		s_tuwtYN.setWaku(new TUColor(0x99ffffff));
		s_tuwtYN.setEnable(false);
		addWindow(s_tuwtYN);
		// A 2x2 window with no marker cells, drawn in the smallest font.
		s_tuwtGold.setAnchor(-0.5f, -0.5f);
		s_tuwtGold.setArc(-1 / 32F, -1 / 32F);
		s_tuwtGold.setBackground(new TUColor(0x99000000));
		s_tuwtGold.setCenter(412, 44);
		s_tuwtGold.setCenter(0, 8, 8);
		s_tuwtGold.setCenter(1, 84, 8);
		s_tuwtGold.setCenter(2, 8, 8);
		s_tuwtGold.setCenter(3, 60, 8);
		s_tuwtGold.setColorAll(new TUColor(0xffffffff));
		s_tuwtGold.setFontAll(s_tuf[0]);
		s_tuwtGold.setLineSpace(-8);
		s_tuwtGold.setSize(-120, -72);
		s_tuwtGold.setText(0, "\uFF19\uFF19\uFF19");
		s_tuwtGold.setText(1, "\uFF27");
		s_tuwtGold.setText(2, "\u85AC\u8349");
		s_tuwtGold.setText(3, "\uFF19\uFF19");
		s_tuwtGold.setWaku(1);
		s_tuwtGold.setWaku(new TUColor(0x99ffffff));
		s_tuwtGold.setEnable(false);
		addWindow(s_tuwtGold);
		// Unlike the anchored windows, this one has no setAnchor call. Cell 0 is a header row;
		// rows 1 to 6 pair a caption (even cell) with a value (odd cell), and setStatus fills the
		// odd cells 3 to 13.
		s_tuwtStatus.setArc(-1 / 32F, -1 / 32F);
		s_tuwtStatus.setBackground(new TUColor(0xcc000000));
		s_tuwtStatus.setCenter(264, 88);
		s_tuwtStatus.setCenter(0, 72, 4);
		s_tuwtStatus.setCenter(2, 8, 8);
		s_tuwtStatus.setCenter(3, 128, 8);
		s_tuwtStatus.setCenter(4, 8, 8);
		s_tuwtStatus.setCenter(5, 128, 8);
		s_tuwtStatus.setCenter(6, 8, 8);
		s_tuwtStatus.setCenter(7, 128, 8);
		s_tuwtStatus.setCenter(8, 8, 8);
		s_tuwtStatus.setCenter(9, 128, 8);
		s_tuwtStatus.setCenter(10, 8, 8);
		s_tuwtStatus.setCenter(11, 128, 8);
		s_tuwtStatus.setCenter(12, 8, 8);
		s_tuwtStatus.setCenter(13, 128, 8);
		s_tuwtStatus.setColorAll(new TUColor(0xffffffff));
		s_tuwtStatus.setFontAll(s_tuf[0]);
		s_tuwtStatus.setLineSpace(-8);
		s_tuwtStatus.setSize(-208, -232);
		s_tuwtStatus.setText(0, "\u52C7\u8005");
		s_tuwtStatus.setText(2, "\u3000\u3061\u304B\u3089\uFF1A");
		s_tuwtStatus.setText(3, "\uFF19\uFF19\uFF19");
		s_tuwtStatus.setText(4, "\u8EAB\u306E\u5B88\u308A\uFF1A");
		s_tuwtStatus.setText(5, "\uFF19\uFF19\uFF19");
		s_tuwtStatus.setText(6, "\u6700\u5927\uFF28\uFF30\uFF1A");
		s_tuwtStatus.setText(7, "\uFF19\uFF19\uFF19");
		s_tuwtStatus.setText(8, "\u3000\u653B\u6483\u529B\uFF1A");
		s_tuwtStatus.setText(9, "\uFF19\uFF19\uFF19");
		s_tuwtStatus.setText(10, "\u3000\u9632\u5FA1\u529B\uFF1A");
		s_tuwtStatus.setText(11, "\uFF19\uFF19\uFF19");
		s_tuwtStatus.setText(12, "\u3000\u7D4C\u9A13\u5024\uFF1A");
		s_tuwtStatus.setText(13, "\uFF19\uFF19\uFF19");
		s_tuwtStatus.setWaku(1);
		s_tuwtStatus.setWaku(new TUColor(0x99ffffff));
		s_tuwtStatus.setEnable(false);
		addWindow(s_tuwtStatus);
		// A single column of five rows: cell 0 is the header, and setStatus fills cells 1 to 4.
		s_tuwtSoubi.setArc(-1 / 32F, -1 / 32F);
		s_tuwtSoubi.setBackground(new TUColor(0xcc000000));
		s_tuwtSoubi.setCenter(136, 88);
		s_tuwtSoubi.setCenter(0, 32, 4);
		s_tuwtSoubi.setCenter(1, 12, 4);
		s_tuwtSoubi.setCenter(2, 12, 4);
		s_tuwtSoubi.setCenter(3, 12, 4);
		s_tuwtSoubi.setCenter(4, 12, 4);
		s_tuwtSoubi.setColorAll(new TUColor(0xffffffff));
		s_tuwtSoubi.setFontAll(s_tuf[0]);
		s_tuwtSoubi.setLineSpace(-8);
		s_tuwtSoubi.setSize(-128, -168);
		s_tuwtSoubi.setText(0, "\u88C5\u5099");
		s_tuwtSoubi.setWaku(1);
		s_tuwtSoubi.setWaku(new TUColor(0x99ffffff));
		s_tuwtSoubi.setEnable(false);
		addWindow(s_tuwtSoubi);
		createList();
		s_tuwtItem.setArc(-1 / 32F, -1 / 32F);
		s_tuwtItem.setBackground(new TUColor(0xcc000000));
		s_tuwtItem.setCenter(160, 88);
		for (int i = 0; i < s_tuwtItem.m_row; i++) {
			s_tuwtItem.setCenter(i * 2, 8, 16);
			s_tuwtItem.setCenter(i * 2 + 1, 32, 16);
		}
		s_tuwtItem.setColorAll(new TUColor(0xffffffff));
		s_tuwtItem.setFontAll(s_tuf[1]);
		s_tuwtItem.setLineSpace(-8);
		s_tuwtItem.setBackground(0, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(2, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(4, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(6, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(8, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(10, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(12, new TUColor(0xffffffff));
		s_tuwtItem.setBackground(14, new TUColor(0xffffffff));
		s_tuwtItem.setCenter(0, 16, 16);
		s_tuwtItem.setCenter(2, 16, 16);
		s_tuwtItem.setCenter(4, 16, 16);
		s_tuwtItem.setCenter(6, 16, 16);
		s_tuwtItem.setCenter(8, 16, 16);
		s_tuwtItem.setCenter(10, 16, 16);
		s_tuwtItem.setCenter(12, 16, 16);
		s_tuwtItem.setCenter(14, 16, 16);
		// The initial height only; setItem(ItemList) resizes it from the item count each time it
		// is shown.
		s_tuwtItem.setSize(-200, -112);
		s_tuwtItem.setSize(0, -16, -32);
		s_tuwtItem.setSize(2, -16, -32);
		s_tuwtItem.setSize(4, -16, -32);
		s_tuwtItem.setSize(6, -16, -32);
		s_tuwtItem.setSize(8, -16, -32);
		s_tuwtItem.setSize(10, -16, -32);
		s_tuwtItem.setSize(12, -16, -32);
		s_tuwtItem.setSize(14, -16, -32);
		s_tuwtItem.setWaku(1);
		s_tuwtItem.setWaku(new TUColor(0x99ffffff));
		s_tuwtItem.setEnable(false);
		addWindow(s_tuwtItem);
		// Seven tile colours, used by value in renewMap, plus a separate colour for the player's
		// own cell.
		s_tucMap[0] = new TUColor(0xff00dd00);
		s_tucMap[1] = new TUColor(0xff00aa00);
		s_tucMap[2] = new TUColor(0xff007700);
		s_tucMap[3] = new TUColor(0xffff9900);
		s_tucMap[4] = new TUColor(0xffff0000);
		s_tucMap[5] = new TUColor(0xffffffff);
		s_tucMap[6] = new TUColor(0xffffff00);
		s_tucPlayer = new TUColor(0xff0000ff);
	}
	/**
	 * Points MyGrph at the current canvas, draws the main-state map and sprite if needed, then
	 * MainCanvas, and then super.draw(), which paints the window layer after everything else.
	 */
	public void draw() {
		MyGrph.setCanvas(TUGraphics.s_ca);
		if (UI.s_iState == UI.S_STATE_MAIN) {
			// The character sheet and tile map load lazily on the first frame in the main state.
			// Each character cell is 32x48 and each map cell is 32x32.
			if (s_imageChara == null) {
				s_imageChara = TUImageEx.readResource("chara.gif");
				s_imageChara.setCell(32, 48);
				s_imap = new TUImageMap(CELL_SIZE, CELL_SIZE, 17, 17, s_data,
					"map.gif");
			}
			// While the full map window is open, only it is drawn, and the early return also skips
			// MainCanvas.draw and super.draw.
			if (s_tuwiMap.isEnable()) {
				s_tuwiMap.draw(0, 0);
				return;
			}
			// The index runs row by row, i = (y+8)*17 + (x+8), so the player's own tile (0,0)
			// lands at index 144.
			int i = 0;
			for (int y = -8; y <= 8; y++) {
				for (int x = -8; x <= 8; x++, i++)
					s_data[i] = Player.getMap(x, y);
			}
			// Drawing starts one tile up and left of the screen origin. The extra border tile in
			// the 17x17 block fills the edge while s_iDX or s_iDY is non-zero; with both at 0 the
			// map is drawn at -32,-32.
			s_imap.draw(s_iDX - CELL_SIZE, s_iDY - CELL_SIZE);
			// The character stays at a fixed screen spot, and only its frame changes.
			s_imageChara.drawCell(224, 204, getWalkState() + s_iDA * 3);
		}
		MainCanvas.draw(getWidth(), getHeight());
		super.draw();
	}
	// 移動量からキャラの歩行パターン (0..2) を求める
	public int getWalkState() {
		// The frame comes from |s_iDX + s_iDY|. It cycles 1, 2, 1, 0 as this value crosses each 8
		// units, so one 32-unit tile plays one full cycle. For example, at i=10: (1+1)&3 = 2, then
		// 2-1 = 1, 1%2 = 1, and 1+1 = 2. At i=26: (3+1)&3 = 0, then -1, and Java's -1%2 = -1, so
		// the result is 0.
		int i = s_iDX + s_iDY;
		if (i < 0) i = -i;
		return ((((i >> 3) + 1) & 3) - 1) % 2 + 1;
	}
	/**
	 * Rebuilds the 5x2 list window from scratch. It removes the old window first so only one copy
	 * is registered, and callers must read s_tuwtList again afterwards because the field now holds
	 * a new object.
	 */
	public void createList() {
		removeWindow(s_tuwtList);
		// Row 0 uses cells 0, 2 and 4 for captions; row 1 uses cells 5 to 9 for values and a
		// separator.
		s_tuwtList = new TUWText(5, 2);
		s_tuwtList.setAnchor(-0.5f, -0.5f);
		s_tuwtList.setArc(-1 / 32F, -1 / 32F);
		s_tuwtList.setBackground(new TUColor(0x99000000));
		s_tuwtList.setCenter(176, 44);
		s_tuwtList.setCenter(0, 4, 8);
		s_tuwtList.setCenter(2, 132, 8);
		s_tuwtList.setCenter(3, 228, 8);
		s_tuwtList.setCenter(4, 256, 8);
		s_tuwtList.setCenter(5, 4, 8);
		s_tuwtList.setCenter(6, 76, 8);
		s_tuwtList.setCenter(7, 152, 8);
		s_tuwtList.setCenter(8, 160, 8);
		s_tuwtList.setCenter(9, 256, 8);
		s_tuwtList.setColorAll(new TUColor(0xffffffff));
		s_tuwtList.setFontAll(s_tuf[0]);
		s_tuwtList.setLineSpace(-8);
		s_tuwtList.setSize(-336, -72);
		s_tuwtList.setText(0, "\uFF2C\uFF56");
		s_tuwtList.setText(2, "\uFF28\uFF30");
		s_tuwtList.setText(4, "\uFF25\uFF58\uFF50");
		s_tuwtList.setText(5, "\uFF19\uFF19");
		s_tuwtList.setText(6, "\uFF19\uFF19\uFF19");
		s_tuwtList.setText(7, "/");
		s_tuwtList.setText(8, "\uFF19\uFF19\uFF19");
		s_tuwtList.setText(9, "\uFF19\uFF19\uFF19");
		s_tuwtList.setWaku(1);
		s_tuwtList.setWaku(new TUColor(0x99ffffff));
		s_tuwtList.setEnable(false);
		addWindow(s_tuwtList);
	}
	/**
	 * Runs up to i single steps, and the result is true if any step did something. The |= operator
	 * does not short-circuit, so every step runs even after one returns true. If i is zero or
	 * negative, the method returns false without stepping.
	 */
	static public boolean movePlayer(int i) {
		boolean r = false;
		for (int n = 0; n < i; n++) r |= movePlayer();
		return r;
	}
	/**
	 * Does one step and returns true if anything moved. A pending scroll is finished first, X
	 * before Y. Pad input is read only when nothing is scrolling, UI.s_iState is S_STATE_MAIN and no
	 * message, choice, yes/no or field-command window is open.
	 */
	static public boolean movePlayer() {
		// An offset moves 2 units toward zero per call: s_iDX = -32 becomes -30 through
		// movePlayer(-1, 0), so a full tile takes 16 calls. Offsets must be even for the exact
		// zero test in movePlayer(int, int) to be reached.
		if (s_iDX < 0) movePlayer(-1, 0);
		else if (s_iDX > 0) movePlayer(1, 0);
		else if (s_iDY < 0) movePlayer(0, -1);
		else if (s_iDY > 0) movePlayer(0, 1);
		else if (UI.s_iState != UI.S_STATE_MAIN) return false;
		else if (s_tuwtYN.isEnable() || s_tuwtChoice.isEnable()
			|| s_tuwtMsg.isEnable() || s_tuwtCmdField.isEnable()) { return false; }
		else {
			// Only the lowest set pad bit is used, so diagonals resolve to one axis.
			int i = TUMainPad.getPadState();
			if ((i & TUMainPad.PAD_LEFT) != 0) Player.movePosition(-1, 0);
			else if ((i & TUMainPad.PAD_UP) != 0) Player.movePosition(0, -1);
			else if ((i & TUMainPad.PAD_RIGHT) != 0) Player.movePosition(1, 0);
			else if ((i & TUMainPad.PAD_DOWN) != 0) Player.movePosition(0, 1);
			else return false;
		}
		// Reached after a scroll step or after Player.movePosition was called for new input.
		return true;
	}
	/**
	 * Subtracts twice the direction from the offsets. Once both are exactly zero, it calls
	 * Player.movePosition() to finish the move, and this happens only on the call that lands on
	 * zero.
	 */
	static public void movePlayer(int x, int y) {
		s_iDX -= x * 2;
		s_iDY -= y * 2;
		if (s_iDX == 0 && s_iDY == 0) Player.movePosition();
	}
	/**
	 * c must be 0, 1 or 2 so that c*2 hits a marker cell; for example, c=1 lights cell 2. All
	 * three markers are cleared first so only one shows, and the window is then enabled.
	 */
	static public void setChoice(int c) {
		s_tuwtChoice.setEnable(0, false);
		s_tuwtChoice.setEnable(2, false);
		s_tuwtChoice.setEnable(4, false);
		s_tuwtChoice.setEnable(c * 2, true);
		s_tuwtChoice.setEnable(true);
	}
	/**
	 * Two-row version of setChoice, so c must be 0 or 1.
	 */
	static public void setChoice2(int c) {
		s_tuwtChoice2.setEnable(0, false);
		s_tuwtChoice2.setEnable(2, false);
		s_tuwtChoice2.setEnable(c * 2, true);
		s_tuwtChoice2.setEnable(true);
	}
	/**
	 * Rows here are three cells wide, so the marker for row c is cell c*3: 0, 3, 6 or 9 for c = 0
	 * to 3.
	 */
	static public void setChoice4(int c) {
		s_tuwtChoice4.setEnable(0, false);
		s_tuwtChoice4.setEnable(3, false);
		s_tuwtChoice4.setEnable(6, false);
		s_tuwtChoice4.setEnable(9, false);
		s_tuwtChoice4.setEnable(c * 3, true);
		s_tuwtChoice4.setEnable(true);
	}
	/**
	 * Cells that Core.isMapping rejects are skipped and keep whatever pixel they already had. The
	 * player's cell is checked first, so it shows s_tucPlayer even on a mapped tile.
	 */
	static public void renewMap() {
		for (int y = 0; y < Core.S_MAP_Y; y++) {
			for (int x = 0; x < Core.S_MAP_X; x++) {
				if (x == Player.s_iX && y == Player.s_iY)
					s_tuwiMap.setPixel(x, y, s_tucPlayer);
				else if (Core.isMapping(x, y)) s_tuwiMap.setPixel(x, y,
					s_tucMap[Core.getMap(x, y)]);
			}
		}
	}
	/**
	 * Resets the shared cursor UI.s_iCmd to the first row before drawing the marker, then writes
	 * the three labels.
	 */
	static public void setChoiceMachi() {
		UI.s_iCmd = 0;
		setChoice(UI.s_iCmd);
		s_tuwtChoice.setText(1, UI.s_str[UI.S_MSG_YADOYA]);
		s_tuwtChoice.setText(3, UI.s_str[UI.S_MSG_DOUGUYA]);
		s_tuwtChoice.setText(5, UI.s_str[UI.S_MSG_SOTOHE]);
	}
	/**
	 * Restores the marker at the saved UI.s_iCmd4, then fills the name cell (i*3+1) and price cell
	 * (i*3+2) for each of the four shop rows.
	 */
	static public void setChoiceDouguya() {
		setChoice4(UI.s_iCmd4);
		for (int i = 0; i < 4; i++) {
			s_tuwtChoice4.setText(i * 3 + 1, UI.getShopItemName(i));
			s_tuwtChoice4.setText(i * 3 + 2, Core.getShopPrice(i));
		}
		s_tuwtChoice4.setEnable(true);
	}
	/**
	 * Moves only the marker; c must be 0 to 2, and the window's visibility is left to the caller.
	 */
	static public void setCmd(int c) {
		s_tuwtCmd.setEnable(0, false);
		s_tuwtCmd.setEnable(2, false);
		s_tuwtCmd.setEnable(4, false);
		s_tuwtCmd.setEnable(c * 2, true);
	}
	/**
	 * Same marker rule as setCmd, but for the field command window.
	 */
	static public void setCmdField(int c) {
		s_tuwtCmdField.setEnable(0, false);
		s_tuwtCmdField.setEnable(2, false);
		s_tuwtCmdField.setEnable(4, false);
		s_tuwtCmdField.setEnable(c * 2, true);
	}
	/**
	 * c must be 0 to 3, one for each of the four marker cells.
	 */
	static public void setEnemy(int c) {
		s_tuwtEnemy.setEnable(0, false);
		s_tuwtEnemy.setEnable(2, false);
		s_tuwtEnemy.setEnable(4, false);
		s_tuwtEnemy.setEnable(6, false);
		s_tuwtEnemy.setEnable(c * 2, true);
	}
	/**
	 * Fills all four lines, so pass an empty string or another value for any unused line rather
	 * than leaving old text behind.
	 */
	static public void setMsg(String msg0, String msg1, String msg2,
		String msg3) {
		s_tuwtMsg.setText(0, msg0);
		s_tuwtMsg.setText(1, msg1);
		s_tuwtMsg.setText(2, msg2);
		s_tuwtMsg.setText(3, msg3);
		s_tuwtMsg.setEnable(true);
	}
	/**
	 * Enables and fills the status and equipment windows together, using Player.s_unit[0] for the
	 * raw values and Player for the attack, defence and equipment totals.
	 */
	static public void setStatus() {
		s_tuwtStatus.setEnable(true);
		s_tuwtStatus.setText(3, Player.s_unit[0].getStrength());
		s_tuwtStatus.setText(5, Player.s_unit[0].getDefense());
		s_tuwtStatus.setText(7, Player.s_unit[0].m_iMHP);
		s_tuwtStatus.setText(9, Player.getAttack());
		s_tuwtStatus.setText(11, Player.getDefense());
		s_tuwtStatus.setText(13, Player.s_unit[0].m_iExp);
		s_tuwtSoubi.setEnable(true);
		s_tuwtSoubi.setText(1, Player.getSoubiString(1));
		s_tuwtSoubi.setText(2, Player.getSoubiString(2));
		s_tuwtSoubi.setText(3, Player.getSoubiString(3));
		s_tuwtSoubi.setText(4, Player.getSoubiString(4));
	}
	/**
	 * With c=0, cell 0 turns on and cell 2 turns off; with c=1, cell 2 turns on and cell 0 turns
	 * off. Any other c lights a non-marker cell.
	 */
	static public void setYN(int c) {
		int i = c * 2;
		s_tuwtYN.setEnable(i, true);
		s_tuwtYN.setEnable(2 - i, false);
		s_tuwtYN.setEnable(true);
	}
	/**
	 * Shows the player's own item list with the cursor on the first row.
	 */
	static public void setItem() {
		setItem(Player.s_item);
		setItem(0);
	}
	static public void setItem(ItemList il) {
		s_tuwtItem.setEnable(true);
		// The height grows 40 units per item on top of a fixed 20; for example, three items give
		// -(20 + 120) = -140.
		s_tuwtItem.setSize(-200, -(20 + il.count() * 40));
		// Every one of the 8 rows is rewritten. Equipped rows get an E prefix and other non-null
		// names get a space, which keeps names aligned; a null name leaves its row with null text.
		for (int i = 0; i < s_tuwtItem.m_row; i++) {
			String s = il.getString(i);
			if (Player.isSoubi(i)) s = "E" + s;
			else if (s != null) s = " " + s;
			s_tuwtItem.setText(i * 2 + 1, s);
		}
	}
	/**
	 * Clears all 8 marker cells before lighting row c, so c must be 0 to 7.
	 */
	static public void setItem(int c) {
		for (int i = 0; i < s_tuwtItem.m_row; i++)
			s_tuwtItem.setEnable(i * 2, false);
		s_tuwtItem.setEnable(c * 2, true);
	}
}
