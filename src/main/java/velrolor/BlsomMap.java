/*
 * Loads a text file that describes a two-dimensional lattice and groups of points placed on it,
 * colours each lattice point by its group, and shows the result as an image with a legend. It also
 * adds menus for saving, recolouring and analysing mixed points. createBlsomMap runs the loading
 * steps in a fixed order: getMapSize, selectColorOption, setLatticeColor, selectDivideOption,
 * createMapWindow. It stops after any step that sets flag_cancel or flag_error. All state lives in
 * static fields shared by these steps and the menu handlers: the lattice colour arrays, group
 * names and colours, the input file and an optional folder of per-row split files. A point hit by
 * groups of different colours is painted black, and the black-point analysis counts which groups
 * fell there, either by rescanning the input file or by reading the split files that divideFile
 * writes.
 */
package velrolor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

/**
 *blsom_outファイルのマップ表示
 */
public class BlsomMap {

	/**
	 * Set by a cancel button, a cancelled chooser or closing any window that carries a WinL.
	 * createBlsomMap checks it between steps, and within this class only the constructor clears
	 * it.
	 */
	static boolean flag_cancel;	//中止したい場合true
	/**
	 * Set by getMapSize and readColorFile on a format error. Like flag_cancel, within this class
	 * it is cleared only by the constructor.
	 */
	static boolean flag_error;	//エラーの場合true

	/**
	 * The number of colours taken from the colour file. getMapSize sets 106, readColorFile
	 * overwrites it with the count it read, and menuItem11 writes exactly this many codes.
	 */
	static int numColor;	//読み込む色の数

	/**
	 * Chosen in getMapSize and set back to null when its first or third line fails the format
	 * check. Later steps reopen it by this path and use its name in the temp_velroLor file and
	 * folder names.
	 */
	static File inputFile;	//out(weight)ファイル
	static String dirContainingDividedFile;	//分割ファイルがある場合のみ設定
	/**
	 * Map width and height from the two integers on the first line. Every per-cell array is
	 * indexed [y][x], so the row is the first index.
	 */
	static int array_x;
	static int array_y;
	/**
	 * Total line count of the input, used as the denominator and step size for progress updates in
	 * setLatticeColor and divideFile.
	 */
	static int numOfLines;	//ファイルの総行数

	/**
	 * Starts at -1, and while setLatticeColor reads it holds the index of the current group. Its
	 * final increment turns it into the number of groups, which every later loop and array size
	 * uses. With three group header lines it ends at 3.
	 */
	static int groupCount;			//分類の総数-1
	/**
	 * Both arrays have 256 slots filled by group index. groupColor is filled completely by the
	 * colour dialog before any group is read, with white in slots beyond the chosen colours.
	 */
	static String[] groupName;	//分類群の名称
	static Color[] groupColor;		//分類群の色(初期)

	static Color[] changedGroupColor;				//分類群の色(変更)
	/**
	 * Colours from loading: white where no group fell, the group's colour where one colour fell,
	 * and Color.BLACK where different colours met. setLatticeColor is the only code here that
	 * writes it, so Default Color and Only Black restore from it.
	 */
	static Color[][] defaultColor;					//格子点の色(初期)
	/**
	 * Starts equal to defaultColor and holds the colours that are shown and saved. Recolouring and
	 * the whole-map buttons write here.
	 */
	static Color[][] changedColor;					//格子点の色(変更)
	/**
	 * For each lattice point, the Color.toString() of every group that fell on it, joined by ", ",
	 * in each group's current colour: recolouring a group replaces its colour here too.
	 * Group lookups match against this text, which is why the colour patterns are passed through
	 * Pattern.quote.
	 */
	static String[][] defaultColorAsString;			//格子点の色　色の比較用(曖昧)

	static FlowLayout layout_center;
		//センター揃えレイアウト

	static FlowLayout layout_left;
		//左揃えレイアウト

	static JFrame frame_map;	//マップ画像を表示するウィンドウ
	/**
	 * Recreated in getMapSize and emptied and refilled by changeMapPicAndLegend. It holds the map
	 * scroll pane, the detail area and the mouse-position label.
	 */
	static JPanel panel_map;
	static JScrollPane sp_map;	//スクロール

	static JScrollPane sp_detail;	//詳細表示用スクロール
	static JLabel label_mouseLoc;	//マウスの座標表示欄
	/**
	 * Kept as fields because the save and folder handlers pass their own item as the parent of
	 * their file chooser.
	 */
	static JMenuItem menuItem2;
	static JMenuItem menuItem3;
	static JMenuItem menuItem4;
	static JMenuItem menuItem5;
	static JMenuItem menuItem7;
	static JMenuItem menuItem9;
	static JMenuItem menuItem11;

	/**
	 * Reset to a prompt each time createPanel_map runs.
	 */
	static JTextArea area_detail;	//詳細表示欄

	/**
	 * Created once per file in getMapSize. legendOfClass wraps it in a scroll pane and
	 * changeMapPicAndLegend replaces its contents.
	 */
	static JPanel panel_leg;		//分類群の色と名称を載せるパネル
	static JTextPane textPane_leg;//凡例を書き込むテキストエリア
	/**
	 * Filled by changeMapPicAndLegend with the " : name" part of each legend line, one slot per
	 * group.
	 */
	static String[] text_leg;	//凡例の各行の文字列

	/**
	 * Replaced by each new BlsomMap and reused by every long step. Each step sets the state text,
	 * shows the window and then closes it.
	 */
	static ProgressWindow progressWindow;

	/**
	 * コンストラクタ
	 */
	BlsomMap(){
		// All state is static. The map's own state is reset in getMapSize once a new file is
		// chosen, so a cancelled choice leaves the open map window as it was.
		flag_cancel = false;
		flag_error = false;
		//センター揃えレイアウト
		layout_center = new FlowLayout();
		layout_center.setAlignment(FlowLayout.CENTER);
		//左揃えレイアウト
		layout_left = new FlowLayout();
		layout_left.setAlignment(FlowLayout.LEFT);
		// A new ProgressWindow per instance, so the static field points at the one for the file
		// now being opened.
		progressWindow = new ProgressWindow();
	}

	/**
	 *	blsomMap表示のプログラムを開始する
	 */
	void createBlsomMap() {
		displayTime("起動");
		getMapSize();			//マップサイズを取得し配列に入れる．また，全体のファイルの行数を把握
		if(!flag_cancel&&!flag_error){
			selectColorOption();	//色の設定(初期：ColorAndPatternDataのカラーコード) A:変更　B:初期設定
			if(!flag_cancel&&!flag_error){
				// setLatticeColor sets neither flag, so selectDivideOption follows it directly. A
				// cancel there is caught by the next check.
				setLatticeColor();	//格子点の色を設定し，凡例を表示
				selectDivideOption();	//ファイルの分割方法の選択
				if(!flag_cancel&&!flag_error){
					createMapWindow();	//マップウィンドウの作成
					displayTime("完了");
				}
			}
		}
	}

	/**
	 * 時間を表示
	 */
	static void displayTime(String str){
		Calendar c = Calendar.getInstance();
		// SimpleDateFormat copies the digits 20 literally and yy is the two-digit year, so each
		// log line starts with a four-digit year followed by month, day and time.
		SimpleDateFormat sdf = new SimpleDateFormat("20yy/MM/dd HH:mm:ss ");
		System.out.println(sdf.format(c.getTime())+str);
	}

	/**
	 * マップサイズを決める + ファイルの行数を把握
	 */
		static void getMapSize() {
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("outファイルを開く");
		int selected = filechooser.showOpenDialog(frame_map);
		//ファイルの選択
		if (selected == JFileChooser.APPROVE_OPTION) {
			inputFile = filechooser.getSelectedFile();
		}else if (selected == JFileChooser.CANCEL_OPTION) {
			flag_cancel = true;
			displayTime("終了");
			return;
		}
		//新しいファイルを読むので，前のマップの状態を初期化
		dirContainingDividedFile = null;
		numColor = 106;
		array_x = 0;
		array_y = 0;
		numOfLines = 0;
		groupName = new String[256];
		groupColor = new Color[256];
		groupCount = -1;
		panel_map = new JPanel();
		area_detail = new JTextArea("");
		panel_leg = new JPanel();
		textPane_leg = new JTextPane();
		text_leg = new String[256];

		// The progress window is titled with the chosen file's name for every step that follows.
		progressWindow.setTitle(inputFile.getName());

		//ファイルの確認+ファイルの行数を把握
		int temp_numOfLines = 0;	//ファイルの行を数える　現在の行数
		try {
			//UTF-8形式でファイル読み込み
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile),"UTF-8"));
			String line1;
			while ((line1=br.readLine()) != null){
				temp_numOfLines++;
				// After trimming, the line splits on any run of spaces or tabs, so "40  30" and
				// "40\t30" both give two tokens.
				String[] result = line1.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				// The first line must also contain either digits followed by whitespace or tabs
				// followed by digits. Two tokens without such a digit run are rejected.
				String regex = "\\d+\\s+|\\t+\\d+";				//正規表現
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(line1);

				if(temp_numOfLines==1){
					if(result.length == 2 && matcher.find()){
						//マップのサイズを取得
						VelroLor.fileNameOfOut.setText(inputFile.toString());
						VelroLor.fileNameOfOut.setForeground(Color.BLACK);
						array_x = Integer.parseInt(result[0]);
						array_y = Integer.parseInt(result[1]);
					}else{
						JOptionPane.showMessageDialog(
							frame_map, "ファイルの形式を確認して下さい.[01]", "エラー", JOptionPane.ERROR_MESSAGE);
						br.close();
						inputFile = null;
						flag_error = true;
						displayTime("異常終了");
						return;
					}
				}else if(temp_numOfLines==3){
					//モデル(out(weight))ファイルかどうかの確認
					if(result.length < 16){
						break;
					}else{
						JOptionPane.showMessageDialog(
						frame_map, "ファイルの形式を確認して下さい.[02]\n出現頻度の学習結果を入力した可能性があります．", "エラー", JOptionPane.ERROR_MESSAGE);
						br.close();
						inputFile = null;
						flag_error = true;
						displayTime("異常終了");
						return;
					}
				}
			}

			//行数を把握
			progressWindow.setState("総行数を取得中");
			progressWindow.show(false);
			br.close();
			// The second pass adds to the static numOfLines. This only gives the right count
			// because it was reset to 0 above, once the file was chosen.
			FileReader fr = new FileReader(inputFile);
			br = new BufferedReader(fr);
			String line2;
			while ((line2=br.readLine()) != null){
				numOfLines++;
			}
			br.close();
			progressWindow.close();

		} catch (NullPointerException e1) {
			displayTime("異常終了");
			return;
		} catch (NumberFormatException|IOException e2) {
			e2.printStackTrace();
			JOptionPane.showMessageDialog(
				frame_map, "ファイルの形式を確認して下さい.[01]", "エラー", JOptionPane.ERROR_MESSAGE);
			flag_error = true;
			displayTime("異常終了");
			return;
		}
		// The arrays are allocated only after both passes succeed. Every cell starts white with an
		// empty colour list, which setLatticeColor reads as "no group yet".
		defaultColor = new Color[array_y][array_x];
		changedColor = new Color[array_y][array_x];
		defaultColorAsString = new String[array_y][array_x];

		for(int j=0;j<array_y;j++){
			for(int i=0;i<array_x;i++){
				defaultColor[j][i] = Color.WHITE;
				changedColor[j][i] = Color.WHITE;
				defaultColorAsString[j][i] = "";
			}
		}
		displayTime("マップサイズの取得完了");
	}

	/**
	 * 分類群の色を選択
	 */
	static void selectColorOption() {

		//色の選択ウィンドウ
		JDialog dialog = new JDialog(frame_map, "色の設定");
		// The dialog is application-modal, so setVisible at the end blocks until a button or the
		// close box disposes it. The close box goes through WinL and sets flag_cancel.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);	//モーダル
		dialog.setTitle("色の設定");
		dialog.setSize(520,580);
		dialog.setLocationRelativeTo(null);
		dialog.setLayout(layout_left);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		WinL wl = new WinL();
		dialog.addWindowListener(wl);

		//空白
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(520,30));
		panel1.setLayout(layout_left);
		JLabel label1 = new JLabel("分類マップの色の設定");
		label1.setPreferredSize(new Dimension(520,20));
		label1.setHorizontalAlignment(JLabel.LEFT);
		panel1.add(label1);
		dialog.add(panel1);

		//説明
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(520,30));
		panel2.setLayout(layout_left);
		JLabel label2 = new JLabel("初期設定では，以下のように色が設定されています．");
		label2.setPreferredSize(new Dimension(520,20));
		label2.setHorizontalAlignment(JLabel.LEFT);
		panel2.add(label2);
		dialog.add(panel2);

		//色のサンプル
		JPanel panel_color = new JPanel();
		panel_color.setPreferredSize(new Dimension(480,220));
		panel_color.setLayout(new GridLayout(10,20));
		// The sample grid is ten rows by twenty columns, with 1-based numbers in even columns and
		// swatches in odd columns, so it shows colours 1 to 100. Filling the GridLayout row by row
		// puts each number beside its swatch.
		JLabel[][] label_color = new JLabel[10][20];
		for(int j=0;j<10;j++){
			for(int i=0;i<20;i++){
				label_color[j][i] = new JLabel("");
				label_color[j][i].setHorizontalAlignment(JLabel.CENTER);
				label_color[j][i].setOpaque(true);
				label_color[j][i].setBackground(Color.WHITE);
			}
		}
		for(int j=0;j<10;j++){
			for(int i=0;i<19;i=i+2){
				// Row j, even column i shows (j+1)+10*(i/2). For example, row 2, column 4 shows
				// 3+20 = 23.
				label_color[j][i].setText(Integer.toString((j+1)+(10*i/2)));
			}
		}
		for(int j=0;j<10;j++){
			for(int i=1;i<20;i=i+2){
				label_color[j][i].setText("■");
				// The swatch at row j, odd column i uses index j+10*(i-1)/2. Row 2, column 5 gives
				// 2+20 = 22, the zero-based index of the number 23 to its left.
				label_color[j][i].setForeground(ColorAndPatternData.color_classification[(j+10*(i-1)/2)]);
			}
		}
		for(int j=0;j<10;j++){
			for(int i=0;i<20;i++){
				panel_color.add(label_color[j][i]);
			}
		}
		dialog.add(panel_color);

		//色データの読み込み方法の説明
		JPanel panel3 = new JPanel();
		panel3.setPreferredSize(new Dimension(520,70));
		panel3.setLayout(layout_left);
		JLabel label3 = new JLabel("<HTML>HTMLカラーコードの一覧ファイルがある場合は，<BR>そのファイルを選択することで，色情報を反映させることができます．<BR>対応形式：</HTML>");
		label3.setPreferredSize(new Dimension(520,70));
		label3.setHorizontalAlignment(JLabel.LEFT);
		panel3.add(label3);
		dialog.add(panel3);

		//色データファイルの説明
		LineBorder inborder = new LineBorder(new Color(100,149,237));
		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new Dimension(160,105));
		panel4.setBackground(Color.WHITE);
		TitledBorder border1 = new TitledBorder(inborder, "文頭# + 改行区切り");
		panel4.setBorder(border1);
		JLabel label4 = new JLabel("<HTML>#XXXXXX<BR>#XXXXXX<BR>…</HTML>");
		panel4.add(label4);
		dialog.add(panel4);

		JPanel panel5 = new JPanel();
		panel5.setPreferredSize(new Dimension(160,105));
		panel5.setBackground(Color.WHITE);
		TitledBorder border2 = new TitledBorder(inborder, "文頭0x + 改行区切り");
		panel5.setBorder(border2);
		JLabel label5 = new JLabel("<HTML>0xXXXXXX<BR>0xXXXXXX<BR>…</HTML>");
		panel5.add(label5);
		dialog.add(panel5);

		JPanel panel6 = new JPanel();
		panel6.setPreferredSize(new Dimension(160,105));
		panel6.setBackground(Color.WHITE);
		TitledBorder border3 = new TitledBorder(inborder, "文頭0x + カンマ区切り");
		panel6.setBorder(border3);
		JLabel label6 = new JLabel("<HTML>0xXXXXXX,<BR>…<BR>0xXXXXXX(,)</HTML>>");
		panel6.add(label6);
		dialog.add(panel6);

		//ボタン
		JPanel panel7 = new JPanel();
		panel7.setPreferredSize(new Dimension(495,100));
		panel7.setLayout(new FlowLayout());
		JLabel label7 = new JLabel("");
		label7.setPreferredSize(new Dimension(370,3));
		panel7.add(label7);

		JButton useDefault = new JButton("初期設定を使用する");
		useDefault.setPreferredSize(new Dimension(160,25));
		JButton select = new JButton("ファイルを選択");
		select.setPreferredSize(new Dimension(140,25));
		JButton cancel = new JButton("取消");
		cancel.setPreferredSize(new Dimension(140,25));
		panel7.add(useDefault);
		panel7.add(select);
		panel7.add(cancel);
		dialog.add(panel7);

		//左のボタン(初期設定を使用する)
		useDefault.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					//色の設定
					for(int i=0;i<105;i++){
						groupColor[i] = ColorAndPatternData.color_classification[i];
					}
					for(int i=105;i<256;i++){
						groupColor[i] = Color.WHITE;
					}
					dialog.dispose();
				}
			}
		);
		useDefault.addKeyListener(
			new KeyAdapter() {
				// Pressing Enter while the button has focus does the same as clicking it.
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode() == KeyEvent.VK_ENTER){
						//色の設定
						for(int i=0;i<105;i++){
							groupColor[i] = ColorAndPatternData.color_classification[i];
						}
						for(int i=105;i<256;i++){
							groupColor[i] = Color.WHITE;
						}
						dialog.dispose();
					}
				}
			}
		);
        //中央のボタン{ファイルを選択}
		select.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					//色の設定
					JFileChooser filechooser = new JFileChooser();
					filechooser.setDialogTitle("色ファイルを選択");
					File file = null;
					int selected = filechooser.showOpenDialog(frame_map);
					// Only a cancelled chooser keeps the colour dialog open for another choice. On
					// any other result the dialog is closed before the file is read.
					if (selected == JFileChooser.APPROVE_OPTION){
						file = filechooser.getSelectedFile();
					}else if (selected == JFileChooser.CANCEL_OPTION) {
						return;
					}
					dialog.dispose();
					//色の読み込み(数，名前，色と関連付け)
					readColorFile(file);
				}
			}
		);
		//右のボタン(取消)
		cancel.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Cancel only sets flag_cancel, which createBlsomMap checks after this method
					// returns.
					flag_cancel = true;
					dialog.dispose();
				}
			}
		);
		dialog.setVisible(true);

		// The log line reports whichever outcome the handlers left in the flags.
		if(flag_cancel){
			displayTime("終了");
		}else if(flag_error){
			displayTime("異常終了");
		}else{
			displayTime("色の設定完了");
		}
	}

	/**
	 * 色ファイルを読み込む(数，色順)
	 */
	static void readColorFile(File file){
		// Local count of colours read. It hides the static numColor, which is set only after the
		// confirmation dialog returns.
		int numColor = 0;
		try {
			FileReader filereader = new FileReader(file);
			BufferedReader br = new BufferedReader(filereader);
			String str;
			// Each trimmed line must start with "#" or "0x". The first empty line ([04]) or line
			// that does not ([03]) stops the read, and colours already read stay in groupColor.
			String regex = "^#|^0x";
			Pattern pattern = Pattern.compile(regex);
			while ((str = br.readLine()) != null) {
				String result = str.trim();
				Matcher matcher = pattern.matcher(result);
				if(result.length()==0){
					JOptionPane.showMessageDialog(frame_map,
							"ファイルの形式を確認して下さい.[04]\nまた，ファイルの先頭や末尾に\n改行が含まれていないか確認してください．", "エラー", JOptionPane.ERROR_MESSAGE);
					br.close();
					flag_error = true;
					return;
				}else if(matcher.find()==false){
					JOptionPane.showMessageDialog(
							frame_map,	"ファイルの形式を確認して下さい.[03]\n読み込まれる色についてのファイルの各要素は，\n先頭が\"#\"，または．\"0x\"である必要があります．", "エラー", JOptionPane.ERROR_MESSAGE);
					br.close();
					flag_error = true;
					return;
				}else{
					// Commas are removed and 0x becomes #, so "0xFF8000," and "#FF8000" both reach
					// Color.decode as "#FF8000". A value Color.decode cannot parse throws
					// NumberFormatException, which this method does not catch.
					result = result.replaceAll(",","");	//カンマを削除
					result = result.replaceAll("0x","#");
					// Colours fill groupColor from slot 0 in file order, and the array has 256
					// slots.
					groupColor[numColor] = Color.decode(result);
					numColor++;
				}
			}
			br.close();
			//色が系統の数に足りない場合，残りは初期設定と同じく白
			for(int i=numColor;i<256;i++){
				groupColor[i] = Color.WHITE;
			}
			confirmColorFile(numColor);
			BlsomMap.numColor = numColor;
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	/**
	 * 読み込んだ色ファイルの確認
	 */
	static void confirmColorFile(int numColor){
		JDialog dialog = new JDialog(frame_map, "色の設定");
		// The dialog is modal like the colour dialog. OK just closes it and keeps the colours
		// already stored in groupColor.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);	//モーダル
		WinL wl = new WinL();
		dialog.setTitle("色の確認");
		dialog.setSize(500,410);
		dialog.addWindowListener(wl);
		dialog.setLocationRelativeTo(null);
		dialog.setLayout(layout_left);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		//空白
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(500,30));
		panel1.setLayout(layout_left);
		JLabel label1 = new JLabel("読み込んだ色の確認");
		label1.setPreferredSize(new Dimension(500,20));
		label1.setHorizontalAlignment(JLabel.LEFT);
		panel1.add(label1);
		dialog.add(panel1);
		//説明
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(500,30));
		panel2.setLayout(layout_left);
		JLabel label2 = new JLabel("以下のような色の設定でよろしいですか？");
		label2.setPreferredSize(new Dimension(500,20));
		label2.setHorizontalAlignment(JLabel.LEFT);
		panel2.add(label2);
		dialog.add(panel2);

		//色のサンプルを作成・表示
		JPanel panel3 = new JPanel();
		panel3.setLayout(layout_center);
		panel3.setPreferredSize(new Dimension(470,220));
		panel3.setLayout(new GridLayout(10,20));
		JLabel[][] label3 = new JLabel[10][20];
		for(int j=0;j<10;j++){
			for(int i=0;i<20;i++){
				label3[j][i] = new JLabel("-");
				label3[j][i].setHorizontalAlignment(JLabel.CENTER);
				label3[j][i].setOpaque(true);
				label3[j][i].setBackground(Color.WHITE);
			}
		}
		for(int j=0;j<10;j++){
			for(int i=0;i<19;i=i+2){
				label3[j][i].setText(Integer.toString((j+1)+(10*i/2)));
				// Numbers for colours that were read are black and the rest grey. With numColor
				// 30, labels 1–30 are black and 31–100 are grey.
				if((j+1)+(10*i/2)-1 < numColor){
					label3[j][i].setForeground(Color.BLACK);
				}else{
					label3[j][i].setForeground(Color.GRAY);
				}
			}
		}
		for(int j=0;j<10;j++){
			for(int i=1;i<20;i=i+2){
				// Swatches are drawn only for colours that were read. The other cells keep their
				// "-" text in grey.
				if((j+10*(i-1)/2) < numColor){
					label3[j][i].setText("■");
					label3[j][i].setForeground(groupColor[(j+10*(i-1)/2)]);
				}else{
					label3[j][i].setForeground(Color.GRAY);
				}
			}
		}
		for(int j=0;j<10;j++){
			for(int i=0;i<20;i++){
				panel3.add(label3[j][i]);
			}
		}
		dialog.add(panel3);

		//ボタン
		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new Dimension(475,120));
		panel4.setLayout(new FlowLayout());
		JLabel label4 = new JLabel("");
		label4.setPreferredSize(new Dimension(370,3));
		panel4.add(label4);
		JButton ok = new JButton("OK");
		ok.setPreferredSize(new Dimension(120,25));
		JButton cancel = new JButton("取消");
		cancel.setPreferredSize(new Dimension(120,25));
		panel4.add(ok);
		panel4.add(cancel);
		dialog.add(panel4);

		//左のボタン{OK}
		ok.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					dialog.dispose();
				}
			}
		);
		ok.addKeyListener(
			new KeyAdapter() {
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode() == KeyEvent.VK_ENTER){
					    dialog.dispose();
					}
				}
			}
		);
		//右のボタン(取消)
		cancel.addActionListener(
			new ActionListener() {
				// Cancel reopens the colour-option dialog. groupColor keeps the colours just read
				// until another choice there overwrites them.
				public void actionPerformed(ActionEvent event) {
					dialog.dispose();
					selectColorOption();
				}
			}
		);
		dialog.setVisible(true);
	}

	/**
	 * 格子点の色を設定し，凡例を表示
	 */
	static void setLatticeColor(){
		int temp_x = 0;
		int temp_y = 0;
		int temp_numOfLines = 0;
		boolean hasLegend = false;
		boolean kaigyo = false;
		int n = (int) (numOfLines * 0.001);	//進捗ウィンドウ用の変数
		int temp1 = 1;
		int temp2 = 1;
		progressWindow.setState("ファイルを読み込み中");
		progressWindow.show();

		try {
			FileReader fr2 = new FileReader(inputFile);
			BufferedReader br2 = new BufferedReader(fr2);
			String line2;
			while ((line2=br2.readLine()) != null){
				temp_numOfLines++;
				String[] result = line2.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				// A line is a group header when it has exactly two tokens and contains either a
				// non-digit, at most one digit and whitespace, or tabs followed by digits.
				String regex = "\\D(\\d)?+\\s+|\\t+\\d+";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(line2);
				//Group名の行であるかどうかの確認
				if(result.length == 2 && matcher.find()){
					// Each header starts a new group whose first token is its name. hasLegend is
					// cleared so the group's legend line is written at its first point.
					groupCount++;
					groupName[groupCount] = result[0];
					hasLegend = false;	//まだgroup名の一覧には追加されていない
				}
				String regex2 = "Quantam Error";
				Pattern pattern2 = Pattern.compile(regex2);
				Matcher matcher2 = pattern2.matcher(line2);
				// A point line has four tokens and no "Quantam Error" text. Its second and third
				// tokens are the x and y of the lattice point, which must lie within array_x and
				// array_y.
				if(result.length == 4 && matcher2.find()==false){
					// kaigyo only stops the first legend line from starting with a newline. A
					// group without point lines gets no legend line.
					if(hasLegend==false){
						if(kaigyo == false){
							appendTextToJTextPane(textPane_leg, String.format("系統%2d",groupCount+1)+" ");
							setForegroundColorToJTextPane(textPane_leg, "■", groupColor[groupCount]);
							appendTextToJTextPane(textPane_leg, " : "+groupName[groupCount]);
							kaigyo = true;
						}else{
							appendTextToJTextPane(textPane_leg, "\n"+String.format("系統%2d",groupCount+1)+" ");
							setForegroundColorToJTextPane(textPane_leg, "■", groupColor[groupCount]);
							appendTextToJTextPane(textPane_leg, " : "+groupName[groupCount]);
						}
					}
					hasLegend = true;
					temp_x = Integer.parseInt(result[1]);
					temp_y = Integer.parseInt(result[2]);
					// A white cell takes the group colour. A cell holding a different colour turns
					// black and adds this colour to its list. A cell holding the same colour is
					// unchanged. So red then blue at one point gives black with the list
					// "java.awt.Color[r=255,g=0,b=0], java.awt.Color[r=0,g=0,b=255]".
					if(defaultColor[temp_y][temp_x].equals(Color.WHITE)){
						defaultColor[temp_y][temp_x] = groupColor[groupCount];
						changedColor[temp_y][temp_x] = groupColor[groupCount];
						defaultColorAsString[temp_y][temp_x] = groupColor[groupCount].toString();
					}else if(!defaultColor[temp_y][temp_x].equals(groupColor[groupCount])){
						defaultColor[temp_y][temp_x] = Color.BLACK;
						changedColor[temp_y][temp_x] = Color.BLACK;
						// Each colour is listed once, so a third or later group is added too.
						if(!defaultColorAsString[temp_y][temp_x].contains(groupColor[groupCount].toString())){
							defaultColorAsString[temp_y][temp_x] += ", " + groupColor[groupCount].toString();
						}
					}
				}
				if(temp_numOfLines==temp1){
					progressWindow.setPercent(temp_numOfLines,numOfLines,1);
					temp1 = temp1 + n;
				}
				if(temp_numOfLines==temp2){
					progressWindow.setBar(temp_numOfLines,numOfLines);
			        temp2 = temp2 + (n * 10);
		        }
			}
			// Turns the last group's index into the group count, so index 2 becomes 3.
			groupCount++;
			br2.close();
		}catch (NumberFormatException|IOException e) {
			e.printStackTrace();
		}
		progressWindow.setPercent100(numOfLines,numOfLines);
		progressWindow.setBar100();
		progressWindow.close();
		displayTime("outファイルの読込完了");
	}

	/**
	 * ファイルの分割方法を選択
	 */
	static void selectDivideOption(){
		//選択肢
		String message_divide = "ファイルの読み込み方法の設定\n"
				+ "\n"
				+ "・初回読み込み時の場合\n"
				+ "・マップの表示，編集，保存のみを行いたい場合\n"
				+ "→[そのまま読み込む]\n"
				+ "\n"
				+ "・格子点ごとのデータの取得に時間がかかる場合\n"
				+ "・50MBを超えるファイルの場合 (入力ファイルの容量：約"
				+ (String.format("%.1f",(double)inputFile.length()/(1024*1024)))
				+ "MB)．\n"
				+ "→[分割する]\n"
				+ "\n"
				+ "・以前に分割を行っている場合\n"
				+ "・すでに分割ファイルがある場合\n"
				+ "→[分割ファイルを選択]\n"
				+ "\n"
				+ "※初回時読み込みは[そのまま読み込む]を選択し，"
				+ "格子点ごとのデータの取得に時間がかかる場合は，\n"
				+ "再度ファイルを開き，[分割する]を選択することを推奨します．\n"
				+ "\n"
				+ "※一度作成した分割ファイルは次回以降再度利用することができます．\n"
				+ "詳細はマニュアルの7.1.1節を参照してください.\n"
				+ "\n";
		// Option indices follow this array: 0 reads the file as it is, 1 splits it, 2 picks an
		// existing split folder and 3 cancels. The size in the message is bytes/(1024*1024) to one
		// decimal, so 78,643,200 bytes shows as 75.0.
		String[] options_divide = {"そのまま読み込む(推奨)","分割する","分割ファイルを選択","取消"};
		//選択肢を表示
		int option = JOptionPane.showOptionDialog(
				frame_map,
				message_divide,
				"ファイルの分割について",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,
				options_divide,
				options_divide[0]
				);
		// Choice 0 falls through with dirContainingDividedFile still null, so a later analysis
		// rescans the input file. Closing the dialog returns -1, which counts as a cancel.
		if(option == 1){
			divideFile();
		}else if(option == 2){
			selectDividedFile();
		}else if(option == 3||option == -1){
			flag_cancel = true;
			displayTime("終了");
			return;
		}
		displayTime("ファイル分割の選択完了");
	}

	/**
	 * 各格子点にのデータを一時ファイルに吐き出す
	 */
	static void divideFile(){
		progressWindow.setState("ファイル分割中");
		progressWindow.show();

		// mkdir creates only the last directory level, so ./temp_velroLor must already exist.
		// createPic_C uses mkdirs for its own folder.
		File newdir = new File("./temp_velroLor/temp_"+inputFile.getName()+"_fragmentName");
		newdir.mkdir();
		// Recording the folder here makes the black-point analysis read the split files instead of
		// the whole input.
		dirContainingDividedFile = newdir.toString();
		//縦軸それぞれに新規txt作成
		for(int i=0;i<array_y;i++){
			File newfile = new File("./temp_velroLor/temp_"+ inputFile.getName()+ "_fragmentName"
					+ "/temp_"+ inputFile.getName()+ "_y"+String.valueOf(i+1)+".txt");
			if(newfile.exists()){
				newfile.delete();
			}
			try {
				newfile.createNewFile();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		int temp_numOfLines = 0; //ファイルの行を数える　現在の行数
		int n = (int) (numOfLines * 0.0003); //進捗ウィンドウ用
		int temp1 = 1;
		int temp2 = 1;
		try {
			FileReader fr1 = new FileReader(inputFile);
			BufferedReader br1 = new BufferedReader(fr1);
			String line1;
		    int temp_groupCount = -1;	//Groupの数を数える変数(初期値-1に設定)
			while ((line1=br1.readLine()) != null) {
				//進捗状況の確認
				temp_numOfLines++;	//現在の行を数える
				if(temp_numOfLines == temp1){
					progressWindow.setPercent(temp_numOfLines,numOfLines,2);
					temp1 = temp1 + n;
		        }
		        if(temp_numOfLines==temp2){
		        	progressWindow.setBar(temp_numOfLines,numOfLines);
		        	temp2 = temp2 + (int) (numOfLines * 0.01);
		        }
				//行から情報を取り出す
				String[] result1 = line1.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				String regex1 = "\\D(\\d)?+\\s+|\\t+\\d+";
				Pattern pattern1 = Pattern.compile(regex1);
				Matcher matcher1 = pattern1.matcher(line1);
				// Headers are found with the same test as in setLatticeColor, so the group index
				// written below matches groupColor and groupName.
				if(result1.length == 2 && matcher1.find()){
					temp_groupCount++;
				}
				String regex2 = "Quantam Error";
				Pattern pattern2 = Pattern.compile(regex2);
				Matcher matcher2 = pattern2.matcher(line1);
				// Each point goes to the file for its row y+1 as "x<TAB>first token<TAB>group
				// index". A point at y=0, x=7 in the third group adds a line starting "7" and
				// ending "2" to _y1.
				if(matcher2.find()==false&&result1.length==4){
					String tempFragmentName ="./temp_velroLor/temp_"+ inputFile.getName()+ "_fragmentName"+ "/temp_"+ inputFile.getName()
					+ "_y"+ String.valueOf(Integer.parseInt(result1[2])+1)+ ".txt";
					File file2 = new File(tempFragmentName);
			        // The writer is opened in append mode and closed for every point, so no file
			        // stays open between lines.
			        FileWriter filewriter = new FileWriter(file2,true);
			        filewriter.write(result1[1]+"\t"+result1[0]+"\t"+Integer.toString(temp_groupCount)+"\n");
			        filewriter.close();
				}
			}
			br1.close();
			progressWindow.setPercent100(numOfLines,numOfLines);
	        progressWindow.setBar100();
		} catch (IOException e) {
			e.printStackTrace();
		}
		progressWindow.close();
		displayTime("ファイルの分割完了");
	}

	/**
	 * 分割ファイルのあるディレクトリを選択
	 */
	static void selectDividedFile(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("分割ファイルがあるフォルダを指定");
		filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int selected = filechooser.showOpenDialog(frame_map);
		// The chosen folder is used as it is. The analysis looks in it for files named temp_<input
		// name>_y<row>.txt.
		if( selected == JFileChooser.APPROVE_OPTION) {
			File file = filechooser.getSelectedFile();
			dirContainingDividedFile = file.toString();
		}else if(selected == JFileChooser.CANCEL_OPTION) {
			// Cancel returns to the divide-option dialog, where the whole load can still be
			// cancelled.
			selectDivideOption();
		}
	}

	/**
	 * マップウィンドウの作成
	 */
	static void createMapWindow(){
		WinL wl = new WinL();
		// A new frame is created for each file, and frame_map then serves as the parent for later
		// dialogs.
		frame_map = new JFrame(inputFile.getName());
		frame_map.setSize(1092,760);
		frame_map.setLocationRelativeTo(null);
	    frame_map.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    frame_map.addWindowListener(wl);

		//イメージ設定
		Image bv_icon = null;
	    URL url = VelroLor.class.getClassLoader().getResource("velrolor/image/icon.png");
		try {
			// For an image resource, url.getContent() yields an ImageProducer, and createImage
			// turns it into the window icon.
			bv_icon = frame_map.createImage((ImageProducer)url.getContent());
			frame_map.setIconImage(bv_icon);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The map image is first written to disk from defaultColor and then read back from the
		// same path, so the window shows the saved file.
		createPic_C();

		File file = new File("./temp_velroLor/temp_"+ inputFile.getName()+"_pic/"+"blsomMap"+".png");
		Image image = null;

		try {
			image = ImageIO.read(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		createPanel_map(image);		//マップウィンドウの作成

		// When split files are in use, the progress window is finished and closed here.
		if(dirContainingDividedFile!=null){
			progressWindow.removeBar();
			progressWindow.setState("読み込み完了");
			progressWindow.close();
		}

	    //メニューバー
		JMenuBar menubar = new JMenuBar();

	    //ファイル(をメニューバーに追加
	    JMenu menu1 = new JMenu("ファイル(F)");
	    JMenu menu2 = new JMenu("編集・分析(E)");
	    menu1.setMnemonic(KeyEvent.VK_F);
	    menu2.setMnemonic(KeyEvent.VK_E);
	    menubar.add(menu1);
	    menubar.add(menu2);

	    //ファイルメニュー
	    JMenuItem menuItem0 = new JMenuItem("開く(outファイル)(O)...");
	    JMenuItem menuItem1 = new JMenuItem("開く(weightファイル)(W)...");
	    menuItem9 = new JMenuItem("開く(分割ファイル)(F)...");
	    menuItem2 = new JMenuItem("名前をつけて画像を保存(元のサイズ)(P)...");
	    menuItem3 = new JMenuItem("名前をつけて画像を保存(現在の拡大倍率)(M)...");
		menuItem4 = new JMenuItem("名前をつけて系統と配色の凡例をtxt形式で保存(T)...");
		menuItem7 = new JMenuItem("名前をつけて系統と配色の凡例をhtml形式で保存(H)...");
	    menuItem11 = new JMenuItem("名前をつけて系統の配色のカラーコードをtxt形式で保存(X)...");

	    //編集・分析メニュー
	    menuItem5 = new JMenuItem("配色の変更(系統別)(C)");
	    JMenuItem menuItem10 = new JMenuItem("配色の変更(全体)(S)");
	    JMenuItem menuItem8 = new JMenuItem("特定の系統を含む黒色の格子点の分析(B)");

	    // ショートカットキーの設定
	    menuItem0.setMnemonic(KeyEvent.VK_O);
	    menuItem1.setMnemonic(KeyEvent.VK_W);
	    menuItem9.setMnemonic(KeyEvent.VK_F);
	    menuItem2.setMnemonic(KeyEvent.VK_P);
	    menuItem3.setMnemonic(KeyEvent.VK_M);
	    menuItem4.setMnemonic(KeyEvent.VK_T);
	    menuItem7.setMnemonic(KeyEvent.VK_H);
	    menuItem11.setMnemonic(KeyEvent.VK_X);
	    menuItem5.setMnemonic(KeyEvent.VK_C);
	    menuItem10.setMnemonic(KeyEvent.VK_S);
	    menuItem8.setMnemonic(KeyEvent.VK_B);

		//各メニューアイテムを登録
	    menu1.add(menuItem0);
	    menu1.add(menuItem1);
	    menu1.add(menuItem9);
	    menu1.add(menuItem2);
	    menu1.add(menuItem3);
	    menu1.add(menuItem4);
	    menu1.add(menuItem7);
	    menu1.add(menuItem11);

	    menu2.add(menuItem5);
	    menu2.add(menuItem10);
	    menu2.add(menuItem8);

	    //各メニューの機能を設定
	    // outファイルのオープン
	    menuItem0.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				// Opening a new out file builds a new BlsomMap. Once a file is chosen,
	    				// every static field that this window also uses is reset.
	    				BlsomMap blsomMap = new BlsomMap();
	    				blsomMap.createBlsomMap();
	    			}
	    		}
	    );
	    // weightファイルのオープン
	    menuItem1.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				FreqMap freqMap = new FreqMap();
	    				freqMap.createFreqMap();
	    			}
	    		}
	    );
	    // 分割ファイルのフォルダを開く
	    menuItem9.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem9();
	    			}
	    		}
	    );
	    // 画像を保存(初期サイズ)
	    menuItem2.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem2();
	    			}
	    		}
	    );
	    // 画像を保存(拡大サイズ)
	    menuItem3.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem3();
	    			}
	    		}
	    );
	    // 凡例を保存(txt)
	    menuItem4.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem4();
	    			}
	    		}
	    );
	    // 凡例を保存(HTML)
	    menuItem7.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem7();
	    			}
	    		}
	    );
	    // 系統配色のカラーコードを保存
	    menuItem11.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem11();
	    			}
	    		}
	    );
	    // 配色の変更(系統別)
	    menuItem5.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem5();
	    			}
	    		}
	    );
	    // 配色の変更(全体)
	    menuItem10.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem10();
	    			}
	    		}
	    );
	    // 黒色格子点の分析
	    menuItem8.addActionListener(
	    		new ActionListener(){
	    			public void actionPerformed(ActionEvent event){
	    				menuItem8();
	    			}
	    		}
	    );

	    //メニューバーの配置
	    frame_map.setJMenuBar(menubar);
		frame_map.setVisible(true);

		// The legend window opens after the map window and is sized from the groupCount that
		// setLatticeColor set.
		legendOfClass();

		//大きいサイズのマップであることを告知
		if(array_x >= 560 || array_y >= 1050){
			JFrame frame = new JFrame("大きいサイズのマップが入力されました");
	    	frame.setSize(370,180);
	     	frame.setLocationRelativeTo(null);
	    	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    	frame.addWindowListener(wl);
	    	frame.setLayout(layout_center);
	    	JPanel panel1 = new JPanel();
	    	JLabel label = new JLabel("<HTML>ウィンドウのサイズより大きいサイズのマップが<BR>入力された可能性があります．<BR>マップはマウスのドラッグにより移動,<BR>スクロールにより拡大・縮小を行うことができます．</HTML>");
	    	panel1.add(label);
	    	frame.add(panel1);
	    	JPanel panel2 = new JPanel();
			JButton button = new JButton("OK");
			button.setPreferredSize(new Dimension(70,25));
	    	panel2.add(button);
	    	frame.add(panel2);
			button.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent event) {
							frame.dispose();
				}
			}
			);
			button.addKeyListener(
					new KeyAdapter() {
						public void keyPressed(KeyEvent e){
							if( e.getKeyCode() == KeyEvent.VK_ENTER){
								frame.dispose();
							}
						}
					}
			);
			frame.setVisible(true);
		}
		displayTime("マップウィンドウの作成完了");

		if(flag_cancel==true){
			displayTime("終了");
		}
	}

	/**
	 * クラスのマップを作成
	 */
	static void createPanel_map(Image image){
		 //GridBagLayoutを作成
	    GridBagLayout layout = new GridBagLayout();
	    // One GridBagConstraints is reused for all three rows, so any value that is not reset,
	    // such as insets, carries over from the row above.
	    GridBagConstraints gbc = new GridBagConstraints();
	    panel_map.setLayout(layout);

		//マップのモザイクタイル(全体)
		sp_map = new JScrollPane(new BlsomMapPanel(image));
		// Row 0 takes all extra height (weighty 1.0) and fills both ways. The rows below have
		// weighty 0 and do not grow with the window.
		gbc.gridx = 0;					//x方向の位置(セル単位)
		gbc.gridy = 0;					// y方向の位置(セル単位)
		gbc.gridheight = 1;				//高さ(セルの高さ分)
		gbc.weightx = 1.0;				//x方向の重み(割合)
		gbc.weighty = 1.0;				//y方向の重み(割合)
		gbc.fill = GridBagConstraints.BOTH;	//領域いっぱい
		gbc.insets = new Insets(5,5,5,5);	//四辺の外部パティング
		layout.setConstraints(sp_map,gbc);
		panel_map.add(sp_map);

		//ノードの詳細
		area_detail.setText("格子をクリックすると詳細が確認できます．\n\n");
		sp_detail = new JScrollPane(area_detail);
		sp_detail.setMinimumSize(new Dimension(100,51));
		sp_detail.setMaximumSize(new Dimension(100,51));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		// The detail area only stretches horizontally.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5,5,5,5);
		layout.setConstraints(sp_detail,gbc);
		panel_map.add(sp_detail);

		//マウスの位置を表示
		label_mouseLoc = new JLabel("");
		label_mouseLoc.setOpaque(true);
		label_mouseLoc.setBackground(new Color(220, 233, 245));
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;// x方向の重み(割合)
		gbc.weighty = 0.0;// y方向の重み(割合)
		gbc.fill = GridBagConstraints.BOTH;
		layout.setConstraints(label_mouseLoc,gbc);
		panel_map.add(label_mouseLoc);

		// Container.add first removes panel_map from its current parent, so repeated calls leave
		// one copy in the frame.
		frame_map.add(panel_map);
	}

	/**
	 * 凡例ウィンドウの表示
	 */
	 static void legendOfClass(){
		 WinL wl2 = new WinL();
		 JFrame frame_leg  = new JFrame("系統と配色の凡例");
		 frame_leg.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);	//×ボタンのみで終了できる
		 frame_leg.setLayout(layout_left);
		 frame_leg.setLocationRelativeTo(null);
		 frame_leg.addWindowListener(wl2);
		 panel_leg.setLayout(layout_left);
		 // The panel height is 16 pixels per group plus 10, so the scroll pane can scroll through
		 // a long legend.
		 panel_leg.setPreferredSize(new Dimension(1000,((16)*(groupCount+1))+10));
		 panel_leg.setBackground(Color.WHITE);
		 panel_leg.add(textPane_leg);
		 JScrollPane sp_leg = new JScrollPane(panel_leg);

		//凡例ウィンドウの大きさ設定
		if(groupCount+1 <= 13 ){
			sp_leg.setPreferredSize(new Dimension(470,253-((16)*(13-groupCount+1))+15));
			frame_leg.setSize(new Dimension(500,300-((16)*(13-groupCount+1))+15));
		}else{
			sp_leg.setPreferredSize(new Dimension(470,253));
			frame_leg.setSize(new Dimension(500,300));
		}
		frame_leg.add(sp_leg);
		frame_leg.setVisible(true);
	}

	/**
	 * マップ画像を作成
	 */
	static void createPic_C(){

		progressWindow.setState("STEP(3/3)画像作成中");
		progressWindow.removeBar();

		File newdir = new File("./temp_velroLor/temp_"+inputFile.getName()+"_pic/");
		// mkdirs also creates temp_velroLor when it does not exist yet.
		newdir.mkdirs();

		//画像の作成
		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();
		for(int j =0;j<array_y;j++){
			for(int i =0;i<array_x;i++){
				g.setColor( defaultColor[j][i]);
				g.drawLine(i, j, i, j);
			}
		}
		//保存
		try {
			ImageIO.write(image8, "png", new File("./temp_velroLor/"+ "temp_" + inputFile.getName() + "_pic/" + "blsomMap" + ".png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 *テキストエリアに追記
	 */
	static void appendTextToJTextPane(JTextPane text ,String str) {

        SimpleAttributeSet attr = new SimpleAttributeSet();
        Document doc = text.getDocument();
        if (doc != null) {
            try {
                // Inserting at getLength appends the text at the end with no style. A
                // BadLocationException is ignored.
                doc.insertString(doc.getLength(), str, attr);
            } catch (BadLocationException e) {
            }
        }
    }

	/**
	 *テキストエリアに追記（色付き）
	 */
	static void setForegroundColorToJTextPane(JTextPane text,String str, Color fg ) {
		SimpleAttributeSet attr = new SimpleAttributeSet();
		// Same as appendTextToJTextPane, except the inserted text carries the foreground fg, which
		// colours the ■ swatches.
		StyleConstants.setForeground(attr, fg );
		Document doc = text.getDocument();
        if (doc != null) {
            try {
                doc.insertString(doc.getLength(), str, attr);
            } catch (BadLocationException e) {
            }
		}
	}

	/**
	 * 特定の系統を含む黒色格子点の分析
	 */
	static void analysBlackLattice(int num){
		boolean kaigyo = false;
		WinL wl = new WinL();
		JFrame frame_ratio  = new JFrame("系統"+(num+1)+"を含む黒色の格子点に分類されたデータの系統の分析");
		frame_ratio.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);			//×ボタンのみで終了できる
		frame_ratio.setLayout(new FlowLayout());
		frame_ratio.setSize(650,600);
		frame_ratio.setLocationRelativeTo(null);
		frame_ratio.addWindowListener(wl);
		FlowLayout layout = new FlowLayout();
		layout.setAlignment(FlowLayout.LEFT);
		frame_ratio.setLayout(layout);

		//出力の系統名を表示
		{
			JPanel panel0 = new JPanel();
			panel0.setPreferredSize(new Dimension(1000,30));
			panel0.setLayout(layout);
			JLabel label1 = new JLabel("系統"+(num+1)+"(");
			JLabel label2 = new JLabel("■");
			label2.setForeground(groupColor[num]);
			JLabel label3 = new JLabel(")を含む黒色の格子点に分類されたデータの系統");
			panel0.add(label1);
			panel0.add(label2);
			panel0.add(label3);
			frame_ratio.add(panel0);
		}

		//円グラフ表示欄
		JPanel panel1 = new JPanel();
		{
			panel1.setPreferredSize(new Dimension(1000,355));
			panel1.setLayout(layout);
			frame_ratio.add(panel1);
		}

		//見出し
		{
			JLabel label4 = new JLabel("  系統別の割合");
			label4.setPreferredSize(new Dimension(1000,27));
			frame_ratio.add(label4);
		}

		//詳細
		JPanel panel2 = new JPanel();
		JTextPane textPane_ratio = new JTextPane();
		{
			// The text pane is 24 pixels high per group inside a scroll pane 100 pixels high.
			panel2.setPreferredSize(new Dimension(1000,(24*groupCount)+10));
			panel2.setBackground(Color.WHITE);
			panel2.setLayout(layout);
			textPane_ratio.setPreferredSize(new Dimension(990,24*groupCount));
			panel2.add(textPane_ratio);
			JScrollPane sp = new JScrollPane(panel2);
			sp.setPreferredSize(new Dimension(620,100));
			frame_ratio.add(sp);
		}

		// The arrays are sized by the group total from setLatticeColor. count[k] is the number of
		// group-k points on matching black cells, and countFragment is their sum.
		double ratio[] = new double[groupCount];	//黒色格子点に含まれる系統の割合
		int count[] = new int[groupCount];		//黒色格子点に含まれる系統の個数
		int countFragment = 0;	//黒色格子点のフラグメント数

		for(int k=0;k<groupCount;k++){
			count[k] = 0;
		}

		DefaultPieDataset data = new DefaultPieDataset();	//データセットクラス
		JFreeChart chart = ChartFactory.createPieChart(null,data,true,false,false);
		// The chart's legend and slice labels are removed, and the coloured text list below names
		// the groups instead.
		chart.removeLegend();
		ChartPanel cpanel = new ChartPanel(chart);
			cpanel.setPreferredSize(new Dimension(610,350));
		PiePlot piePlot = (PiePlot)chart.getPlot();
		piePlot.setLabelGenerator(null);
		panel1.add(cpanel);


		PieChartData pieChartData[] = new PieChartData[groupCount];

		//true:格子点の分析
		String regex = Pattern.quote(groupColor[num].toString());
		Pattern pattern = Pattern.compile(regex);

		// Without split files, every matching cell rescans the whole input file, so the time grows
		// with matching cells times file lines. Only this mode shows progress.
		if(dirContainingDividedFile==null){
			int temp_numOfLines = 0;	//ファイルの行を数える　現在の行数
			// Progress counts lattice cells, not file lines, and n is 0.1% of array_x*array_y.
			int n = (int) ((array_x*array_y) * 0.001);	//進捗ウィンドウ用
			int temp1 = 1;
			int temp2 = 1;
			progressWindow.setTitle("系統"+(num+1)+"を含む黒色の格子点");
			progressWindow.setState("黒色の格子点を分析中");
			progressWindow.show();
			for(int j=0;j<array_y;j++){
				for(int i=0;i<array_x;i++){
					// Comparing references with Color.BLACK works because setLatticeColor stores
					// that same constant in mixed cells.
					if(defaultColor[j][i]==Color.BLACK){
						Matcher matcher = pattern.matcher(defaultColorAsString[j][i]);
						if(matcher.find()){
							int temp_groupCount = -1;	//Groupの数を数える変数(初期値-1に設定)
							try {
								FileReader filereader = new FileReader(inputFile);
								BufferedReader br = new BufferedReader(filereader);
								String[] result = new String[4];
								String str;
								while ((str = br.readLine()) != null) {
									result=str.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
									String regex1 = "\\D(\\d)?+\\s+|\\t+\\d+";
									Pattern pattern1 = Pattern.compile(regex1);
									Matcher matcher1 = pattern1.matcher(str);
									// Headers are counted with the same test as in
									// setLatticeColor, so temp_groupCount is the group index used
									// there.
									if(result.length == 2 && matcher1.find()){
										temp_groupCount++;
									}
									// Coordinates are compared as decimal text with i and j, so
									// they must be written without leading zeros or signs to
									// match.
									if(result.length == 4 && (result[1].equals(String.valueOf(i))) && (result[2].equals(String.valueOf(j)))){
										 count[temp_groupCount]++;
										 countFragment++;
									}
								}
								br.close();
							} catch (FileNotFoundException e2) {
								System.out.println(e2);
							} catch(IOException e2){
								System.out.println(e2);
							}
						}
					}
					if(++temp_numOfLines==temp1){
						progressWindow.setPercent(temp_numOfLines,(array_x*array_y),1);
						temp1 = temp1 + n;
					}
					if(temp_numOfLines==temp2){
						progressWindow.setBar(temp_numOfLines,(array_x*array_y));
						temp2 = temp2 + (n * 10);
					}
				}
			}
			progressWindow.close();
		}
		else{
			// With split files, only the row file for y = j is read. A line counts when its first
			// column equals x = i, and its third column is the group index that divideFile wrote.
			for(int j=0;j<array_y;j++){
				for(int i=0;i<array_x;i++){
					if(defaultColor[j][i]==Color.BLACK){
						Matcher matcher = pattern.matcher(defaultColorAsString[j][i]);
						if(matcher.find()){
							try {
								File file = new File(dirContainingDividedFile+"/temp_"+inputFile.getName()+"_y"+String.valueOf(j+1)+".txt");
								FileReader filereader = new FileReader(file);
								BufferedReader br = new BufferedReader(filereader);
								String str;
								while ((str = br.readLine()) != null) {
									String[] result = str.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
									if(result[0].equals(String.valueOf(i))){
										 count[Integer.parseInt(result[2])]++;
										 countFragment++;
									}
								}
								br.close();
							} catch (FileNotFoundException e2) {
								System.out.println(e2);
							} catch(IOException e2){
								System.out.println(e2);
							}
						}
					}
				}
			}
		}

		// Ratios are shares of all counted points. Counts 3, 1 and 0 over 4 points give 0.75, 0.25
		// and 0.
		if(countFragment!=0){
			for(int k=0;k<groupCount;k++){
				ratio[k] = (double)count[k] / (double)countFragment;
				pieChartData[k] = new PieChartData(k,ratio[k]);
			}
			// Sorted with Comparator.reverseOrder, the reverse of PieChartData's own compareTo
			// order. pieChartData[k].num keeps the group index for the name and colour lookups.
			Arrays.sort(pieChartData,Comparator.reverseOrder());
			for(int k=0;k<groupCount;k++){
				//出力
				if(pieChartData[k].ratio!=0){
					data.setValue(groupName[pieChartData[k].num],pieChartData[k].ratio);
					if(kaigyo==false){
						appendTextToJTextPane(textPane_ratio,String.format("系統%2d ", pieChartData[k].num+1));
						kaigyo = true;
					}else{
						appendTextToJTextPane(textPane_ratio,String.format("\n系統%2d ", pieChartData[k].num+1));
					}
					setForegroundColorToJTextPane(textPane_ratio,"■",groupColor[pieChartData[k].num]);
					// Each line reads, for example, "系統 1 ■ : 75.00 % (  3/  4) name".
					appendTextToJTextPane(textPane_ratio," : "+String.format("%5.2f %%",(pieChartData[k].ratio)*100)+
							" ("+String.format("%3d",count[pieChartData[k].num])+"/"+ String.format("%3d",countFragment)+") "+
							groupName[pieChartData[k].num]);
				}
				piePlot.setSectionPaint(groupName[pieChartData[k].num],groupColor[pieChartData[k].num]);
			}
		}else{
			// countFragment stays 0 when no black cell lists this colour or those cells have no
			// counted points, and this message is shown instead.
			textPane_ratio.setText("この系統を含む黒色の格子点は存在しません．");
		}
		// Moving the caret to 0 scrolls the list back to its top.
		textPane_ratio.setCaretPosition(0);
		frame_ratio.setVisible(true);
	}

	/**
	 *分割ファイルが存在するフォルダを選択
	 */
	static void menuItem9(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("分割ファイルがあるフォルダを指定");
		filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int selected = filechooser.showOpenDialog(menuItem9);
		if( selected == JFileChooser.APPROVE_OPTION) {
			File file = filechooser.getSelectedFile();
			// Sets the split folder for the current map, so later black-point analyses read it
			// instead of rescanning the input.
			dirContainingDividedFile = file.toString();
		}else if(selected == JFileChooser.CANCEL_OPTION) {
			return;
		}
	}

	/**
	 * 画像をパソコン上に保存(png)(入力サイズと同じ大きさ)
	 */
	static void menuItem2(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて画像を保存");

		//画像の作成
		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();
		for(int j =0;j<array_y;j++){
			for(int i =0;i<array_x;i++){
				g.setColor( changedColor[j][i]);
				g.drawLine(i, j, i, j);
			}
		}

		//保存
		filechooser.setSelectedFile(new File(inputFile.toString()+"_blsomMag.png"));
		int selected = filechooser.showSaveDialog(menuItem2);
		if( selected == JFileChooser.APPROVE_OPTION) {
			try {
				File file = filechooser.getSelectedFile();
				// ImageIO.write returns false when no writer exists for the format. That case
				// becomes an IOException and is printed like any other write error.
				if(ImageIO.write(image8, "PNG", file)==false){
					throw new IOException("フォーマットが対象外");
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 画像をパソコン上に保存(png)(現在の拡大率でダウンロード)
	 */
	static void menuItem3(){
		// The magnification is truncated to an int, so 2.7 gives 2. A value below 1 gives 0, and
		// BufferedImage then rejects the zero width and height.
		int mag = (int) BlsomMapPanel.magnification;
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて画像を保存");

		//画像の作成
		BufferedImage image8 = new BufferedImage(array_x*mag,array_y*mag,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();

		for(int j =0;j<array_y;j++){
			for(int i =0;i<array_x;i++){
				g.setColor( changedColor[j][i]);
				// Each lattice point becomes a mag×mag square, so a 40×30 map at mag 3 saves as
				// 120×90 pixels.
				g.fillRect(i*mag,j*mag,mag,mag);
			}
		}

		//保存
		filechooser.setSelectedFile(new File(inputFile.toString()+"_blsomMag.png"));
		int selected = filechooser.showSaveDialog(menuItem3);
		if( selected == JFileChooser.APPROVE_OPTION) {
			try {
				File file = filechooser.getSelectedFile();
				if(ImageIO.write(image8, "png", file)==false){
					throw new IOException("フォーマットが対象外");
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * メイン画面の凡例（名前 + RGB,16進数)をテキストに保存
	 */
	static void menuItem4(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて凡例を保存");
		//保存
		filechooser.setSelectedFile(new File(inputFile.toString()+"_colorData.txt"));
		int selected = filechooser.showSaveDialog(menuItem4);
		if( selected == JFileChooser.APPROVE_OPTION) {
			try {
				File file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				// Writes one tab-separated line per group: number, "RGB", red, green, blue, 0x hex
				// code and name, for example "1 RGB 255 128 0 0xFF8000 name". The values are
				// groupColor's current colours.
				for(int i = 0; i<groupCount; i++){
					filewriter.write((i+1)+"\t"+"RGB"+"\t"+
								groupColor[i].getRed()+"\t"
								+groupColor[i].getGreen()+"\t"
								+groupColor[i].getBlue()+"\t"+"0x"
								+String.format("%02X",(groupColor[i].getRed())&0xff)
								+String.format("%02X",(groupColor[i].getGreen())&0xff)
								+String.format("%02X",(groupColor[i].getBlue())&0xff)+"\t"
								+groupName[i]+"\n");
				}
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * メイン画面の凡例（名前 + RGB,0x16進数)をHTMLに保存
	 */
	static void menuItem7(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて凡例を保存");
		//保存
		filechooser.setSelectedFile(new File(inputFile.toString()+"_colorData.html"));
		int selected = filechooser.showSaveDialog(menuItem7);
		if( selected == JFileChooser.APPROVE_OPTION) {
			try {
				File file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				// Writes one HTML page: a line per group with a coloured ■ and its name, then a
				// single summary line.
				filewriter.write("<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=Unicode\" /></head><HTML>");
				for(int i = 0; i<groupCount; i++){
					filewriter.write((i+1)
							+"&#009;"
							+"<font color = \"#"
							+String.format("%02X",(groupColor[i].getRed())&0xff)
							+String.format("%02X",(groupColor[i].getGreen())&0xff)
							+String.format("%02X",(groupColor[i].getBlue())&0xff)
							+"\">&#x25a0;</font>"
							+"&#009;"
							+groupName[i]
							+"<BR>"
							);
				}
				filewriter.write("<BR>");
				// Every group but the last is followed by ", ". The second loop runs once, for
				// index groupCount-1, and writes the last group without it.
				for(int i = 0; i<groupCount-1; i++){
					filewriter.write(groupName[i]
							+"(<font color = \"#"
							+String.format("%02X",(groupColor[i].getRed())&0xff)
							+String.format("%02X",(groupColor[i].getGreen())&0xff)
							+String.format("%02X",(groupColor[i].getBlue())&0xff)
							+"\">&#x25a0;</font>), "
							);
				}
				for(int i = groupCount-1; i<groupCount; i++){
					filewriter.write(groupName[i]
							+"(<font color = \"#"
							+String.format("%02X",(groupColor[i].getRed())&0xff)
							+String.format("%02X",(groupColor[i].getGreen())&0xff)
							+String.format("%02X",(groupColor[i].getBlue())&0xff)
							+"\">&#x25a0;</font>)"
							);
				}
				filewriter.write("</HTML>");
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 系統の配色のカラーコード(0x16進数)をテキストに保存
	 */
	static void menuItem11(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けてカラーコードを保存");
		//保存
		filechooser.setSelectedFile(new File(inputFile.toString()+"_colorCode.txt"));
		int selected = filechooser.showSaveDialog(menuItem11);
		if( selected == JFileChooser.APPROVE_OPTION) {
			try {
				File file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				// Writes numColor codes in the "0x + comma" format that readColorFile accepts.
				// Every code but the last ends with "," and a newline, so "0xFF8000," reads back
				// as #FF8000.
				for(int i = 0; i<numColor-1; i++){
					filewriter.write("0x"
							+String.format("%02X",(groupColor[i].getRed())&0xff)
							+String.format("%02X",(groupColor[i].getGreen())&0xff)
							+String.format("%02X",(groupColor[i].getBlue())&0xff)
							+",\n");
				}
				// This loop runs once, for the last index, and adds no trailing comma.
				for(int i = numColor-1; i<numColor; i++){
					filewriter.write("0x"
							+String.format("%02X",(groupColor[i].getRed())&0xff)
							+String.format("%02X",(groupColor[i].getGreen())&0xff)
							+String.format("%02X",(groupColor[i].getBlue())&0xff));
				}
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 配色の変更(系統別)(ウィンドウを開く+色の変更)
	 */
	static void menuItem5(){
		//色変更ウィンドウの作成
		WinL wl1 = new WinL();
		JFrame frame = new JFrame("配色の変更(系統別)");
		frame.setSize(680,680);
		frame.setLocationRelativeTo(null);
		frame.addWindowListener(wl1);
		// The frame is not modal and OK does not close it, so OK can be pressed several times,
		// each time applying the chooser's current colour to the checked groups.
		frame.setVisible(true);
		frame.setLayout(layout_left);
		JLabel label1 = new JLabel("系統ごとの配色を変更できます．");
		label1.setPreferredSize(new Dimension(1000,27));
		frame.add(label1);
		JLabel label2 = new JLabel("(1)配色を変更したい系統にチェックを入れてください．(複数選択可)");
		label2.setPreferredSize(new Dimension(1000,27));
		frame.add(label2);

		//クラスをパネルに追加
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(1000,(36+(26*groupCount))));
		panel1.setLayout(layout_left);
		// One checkbox, swatch and name per group in group order, so index k in each array is
		// group k.
		JCheckBox ckbox[] = new JCheckBox[groupCount];
		JLabel ckbox_squ[] = new JLabel[groupCount];
		JLabel ckbox_name[] = new JLabel[groupCount];
		for(int i=0;i<groupCount;i++){
			ckbox[i] = new JCheckBox(String.format(" 系統%2d",i+1));
			ckbox[i].setPreferredSize(new Dimension(80,23));
			ckbox_squ[i] = new JLabel("■");
			ckbox_squ[i].setForeground(groupColor[i]);
			ckbox_squ[i].setPreferredSize(new Dimension(16,16));
			ckbox_name[i] = new JLabel(groupName[i]);
			ckbox_name[i].setPreferredSize(new Dimension(880,16));
			panel1.add(ckbox[i]);
			panel1.add(ckbox_squ[i]);
			panel1.add(ckbox_name[i]);
		}
		JScrollPane scroll = new JScrollPane(panel1);
		scroll.setPreferredSize(new Dimension(620, 160));
		frame.add(scroll);

		//色の選択欄のタイトル
		JLabel label3 = new JLabel("(2)変更したい色を選択してください．");
		label3.setPreferredSize(new Dimension(1000,27));
		frame.add(label3);
		//色の選択欄(全体)
		JColorChooser colorchooser = new JColorChooser();
		colorchooser.setPreviewPanel(new JPanel());
		//色の変更
		frame.add(colorchooser,BorderLayout.CENTER);

		JLabel label4 = new JLabel("<HTML>(3) OK を選択すると系統の配色が変更されます．<BR>※チェックを入れた系統を含む黒色の格子点が存在する場合，選択された色で上書きされます．<BR>&nbsp;&nbsp;上書きされた黒色の格子点を復元するには[配色の変更(全体)]メニューの[Only Black]を選択してください．</HTML>");
		label4.setPreferredSize(new Dimension(1000,55));
		frame.add(label4);

		//ボタン
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(620,38));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("取消");
		panel2.add(ok);
		panel2.add(cancel);
		frame.add(panel2);
		ok.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					//色の変更
					for(int k=0; k<ckbox.length; k++){
						if(ckbox[k].isSelected()){
							// The group's cells are found by its current colour text before
							// groupColor[k] is replaced. A cell listing another group with the
							// same colour matches too.
							String regex = Pattern.quote(groupColor[k].toString());
							Pattern pattern = Pattern.compile(regex);
							for(int j=0;j<array_y;j++){
								for(int i=0;i<array_x;i++){
									Matcher matcher = pattern.matcher(defaultColorAsString[j][i]);
									if(matcher.find()){
										// Every cell whose colour list contains this group is
										// repainted, including black cells where the group is only
										// one of several. The list takes the new colour, so the
										// group is found again by its new colour.
										changedColor[j][i] = colorchooser.getColor();
										defaultColorAsString[j][i] = defaultColorAsString[j][i].replace(groupColor[k].toString(), colorchooser.getColor().toString());
									}
								}
							}
							// groupColor changes after the scan, so the next search for this group
							// uses the new colour. defaultColor is not touched, so Default Color
							// can bring back the loaded colours.
							groupColor[k] = colorchooser.getColor();
							ckbox_squ[k].setForeground(groupColor[k]);
						}
					}
					// Redraws the map and legend from changedColor and groupColor once, after all
					// checked groups are done.
					changeMapPicAndLegend();
				}
			}
		);
		cancel.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					frame.dispose();
				}
			}
		);
	}

	/**
	 * 配色の変更(系統別)
	 */
	static void menuItem5(int k){
		//色変更ウィンドウの作成
		WinL wl1 = new WinL();
		JFrame frame = new JFrame("配色の変更");
		frame.setSize(650,680);
		frame.setLocationRelativeTo(null);
		frame.addWindowListener(wl1);
		frame.setVisible(true);
		frame.setLayout(layout_left);
		JLabel label1 = new JLabel("系統ごとの配色を変更できます．");
		label1.setPreferredSize(new Dimension(1000,27));
		frame.add(label1);
		JLabel label2 = new JLabel("(1)配色を変更したい系統にチェックを入れてください．(複数選択可)");
		label2.setPreferredSize(new Dimension(1000,27));
		frame.add(label2);

		//クラスをパネルに追加
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(1000,(36+(26*groupCount))));
		panel1.setLayout(layout_left);
		JCheckBox ckbox[] = new JCheckBox[groupCount];
		JLabel ckbox_squ[] = new JLabel[groupCount];
		JLabel ckbox_name[] = new JLabel[groupCount];
		for(int i=0;i<groupCount;i++){
			ckbox[i] = new JCheckBox(String.format(" 系統%2d",i+1));
			ckbox[i].setPreferredSize(new Dimension(80,23));
			ckbox_squ[i] = new JLabel("■");
			ckbox_squ[i].setForeground(groupColor[i]);
			ckbox_squ[i].setPreferredSize(new Dimension(16,16));
			ckbox_name[i] = new JLabel(groupName[i]);
			ckbox_name[i].setPreferredSize(new Dimension(880,16));
			panel1.add(ckbox[i]);
			panel1.add(ckbox_squ[i]);
			panel1.add(ckbox_name[i]);
		}
		//選択した系統にチェックマークを入れる
		ckbox[k].setSelected(true);

		JScrollPane scroll = new JScrollPane(panel1);
		scroll.setPreferredSize(new Dimension(620, 160));
		frame.add(scroll);

		//色の選択欄のタイトル
		JLabel label3 = new JLabel("(2)変更したい色を選択してください．");
		label3.setPreferredSize(new Dimension(1000,27));
		frame.add(label3);
		//色の選択欄(全体)
		JColorChooser colorchooser = new JColorChooser();
		colorchooser.setPreviewPanel(new JPanel());
		//色の変更
		frame.add(colorchooser,BorderLayout.CENTER);

		JLabel label4 = new JLabel("<HTML>(3) OK を選択すると系統の配色が変更されます．<BR>※チェックを入れた系統を含む黒色の格子点が存在する場合，選択された色で上書きされます．<BR>&nbsp;&nbsp;上書きされた黒色の格子点を復元するには[配色の変更(全体)]メニューの[Only Black]を選択してください．</HTML>");
		label4.setPreferredSize(new Dimension(1000,55));
		frame.add(label4);

		//ボタン
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(620,40));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("取消");
		panel2.add(ok);
		panel2.add(cancel);
		frame.add(panel2);
		ok.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					//色の変更
					for(int k=0; k<ckbox.length; k++){
						if(ckbox[k].isSelected()){
							String regex = Pattern.quote(groupColor[k].toString());
							Pattern pattern = Pattern.compile(regex);
							for(int j=0;j<array_y;j++){
								for(int i=0;i<array_x;i++){
									Matcher matcher = pattern.matcher(defaultColorAsString[j][i]);
									if(matcher.find()){
										changedColor[j][i] = colorchooser.getColor();
										defaultColorAsString[j][i] = defaultColorAsString[j][i].replace(groupColor[k].toString(), colorchooser.getColor().toString());
									}
								}
							}
							groupColor[k] = colorchooser.getColor();
							ckbox_squ[k].setForeground(groupColor[k]);
						}
					}
					changeMapPicAndLegend();
				}
			}
		);
		cancel.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					frame.dispose();
				}
			}
		);
	}

	/**
	 * 配色の変更(全体)
	 */
	static void menuItem10() {
		//色変更ウィンドウの作成
		WinL wl1 = new WinL();
		JFrame frame = new JFrame("配色の変更(全体)");
		frame.setSize(400,180);
		frame.setLocationRelativeTo(null);
		frame.addWindowListener(wl1);
		frame.setVisible(true);
		frame.setLayout(layout_left);

		JPanel panel3 = new JPanel();
		panel3.setPreferredSize(new Dimension(380,300));
		panel3.setLayout(layout_left);
		JLabel label6 = new JLabel("マップ全体を編集できます．");
		label6.setHorizontalAlignment(JLabel.LEFT);
		label6.setPreferredSize(new Dimension(380,30));
		frame.add(label6);

		JButton buttonAllWhite = new JButton("All White");
		JButton buttonOnlyBlack = new JButton("Only Black");
		JButton buttonDefaultColor = new JButton("Default Color");
		buttonAllWhite.setPreferredSize(new Dimension(110,25));
		buttonAllWhite.setFocusPainted(false);
		buttonOnlyBlack.setPreferredSize(new Dimension(110,25));
		buttonOnlyBlack.setFocusPainted(false);
		buttonDefaultColor.setPreferredSize(new Dimension(110,25));
		buttonDefaultColor.setFocusPainted(false);

		JLabel b_default = new JLabel("  マップをデフォルトの色で描画します．");
		JLabel b_white = new JLabel("  マップ全体を白色にします．");
		JLabel b_black = new JLabel("  黒色の格子点のみを描画します．");
		b_default.setPreferredSize(new Dimension(260,25));
		b_white.setPreferredSize(new Dimension(260,25));
		b_black.setPreferredSize(new Dimension(260,25));
		panel3.add(buttonDefaultColor);
		panel3.add(b_default);
		panel3.add(buttonAllWhite);
		panel3.add(b_white);
		panel3.add(buttonOnlyBlack);
		panel3.add(b_black);
		frame.add(panel3);
		buttonDefaultColor.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					for(int j=0;j<array_y;j++){
						for(int i=0;i<array_x;i++){
							// Brings back the colours from loading, undoing recolouring and All
							// White. defaultColorAsString and groupColor keep their current
							// values.
							changedColor[j][i] = defaultColor[j][i];
						}
					}
					changeMapPicAndLegend();
				}
			}
		);
		//アクションイベント(全体を白色で塗りつぶす
		buttonAllWhite.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					for(int j=0;j<array_y;j++){
						for(int i=0;i<array_x;i++){
							// Only changedColor is cleared. The black-point analysis and a later
							// Default Color still use defaultColor.
							changedColor[j][i] = Color.WHITE;
						}
					}
					changeMapPicAndLegend();
				}
			}
		);
		//アクションイベント(黒だけ残す
		buttonOnlyBlack.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					for(int j=0;j<array_y;j++){
						for(int i=0;i<array_x;i++){
							// Only cells that are black in defaultColor are reset, and other cells
							// keep their current colour, so the black cells alone stand out after
							// All White. The reference comparison works because setLatticeColor
							// stores the Color.BLACK constant.
							if(defaultColor[j][i] == Color.BLACK){
								changedColor[j][i] = Color.BLACK;
							}
						}
					}
					changeMapPicAndLegend();
				}
			}
		);
	}

	/**
	 * 特定の系統を含む黒色の格子点の分析(ウィンドウを開く+分析）
	 */
	static void menuItem8(){
		//分析ウィンドウの作成
		WinL wl1 = new WinL();
		JFrame frame = new JFrame("特定の系統を含む黒色の格子点に分類されたデータの系統の分析");
		frame.setSize(650,460);
		frame.setLocationRelativeTo(null);
		frame.addWindowListener(wl1);
		frame.setVisible(true);
		frame.setLayout(layout_left);

		JLabel label1 = new JLabel("特定の系統を含む黒色の格子点に分類されたデータの系統の分析ができます．");
		label1.setPreferredSize(new Dimension(1000,27));
		frame.add(label1);
		JLabel label2 = new JLabel("(1)分析したい系統を選択してください．");
		label2.setPreferredSize(new Dimension(1000,27));
		frame.add(label2);

		//クラスをパネルに追加
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(1000,(36+(26*groupCount))));
		panel1.setLayout(layout_left);
		// The radio buttons share one ButtonGroup, so only one group can be picked at a time.
		JRadioButton radio[] = new JRadioButton[groupCount];
		ButtonGroup group = new ButtonGroup();
		JLabel radio_squ[] = new JLabel[groupCount];
		JLabel radio_name[] = new JLabel[groupCount];
		for(int i=0;i<groupCount;i++){
			radio[i] = new JRadioButton(String.format(" 系統%2d",i+1));
			radio[i].setPreferredSize(new Dimension(80,23));
			radio_squ[i] = new JLabel("■");
			radio_squ[i].setForeground(groupColor[i]);
			radio_squ[i].setPreferredSize(new Dimension(16,16));
			radio_name[i] = new JLabel(groupName[i]);
			radio_name[i].setPreferredSize(new Dimension(888,16));
			panel1.add(radio[i]);
			panel1.add(radio_squ[i]);
			panel1.add(radio_name[i]);
			group.add(radio[i]);
		}
		JScrollPane scroll = new JScrollPane(panel1);
		scroll.setPreferredSize(new Dimension(620, 260));
		frame.add(scroll);

		//追記
		JLabel label4 = new JLabel("(2) OK を選択すると黒色の格子点を分析します．");
		label4.setPreferredSize(new Dimension(1000,27));
		frame.add(label4);

		//ボタン
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(620,50));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("取消");
		panel2.add(ok);
		panel2.add(cancel);
		frame.add(panel2);
		ok.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					//系統の分析を選択
					for(int k=0; k<radio.length; k++){
						if(radio[k].isSelected()){
							frame.dispose();
							analysBlackLattice(k);
						}
					}
				}
			}
		);
		cancel.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					frame.dispose();
				}
			}
		);
		frame.setVisible(true);
	}

	/**
	 * マップ画像の貼り付けとフレーム再表示
	 */
	static void changeMapPicAndLegend(){

		//画像の作成
		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		// Draws one pixel per lattice point from changedColor, as createPic_C does from
		// defaultColor.
		Graphics g = image8.getGraphics();
		for(int j =0;j<array_y;j++){
			for(int i =0;i<array_x;i++){
				g.setColor( changedColor[j][i]);
				g.drawLine(i, j, i, j);
			}
		}
		//マップのパネルを削除
		panel_map.removeAll();
		//マップのパネルを再配置
		createPanel_map(image8);
		panel_map.revalidate();
		//保存
		try {
			// The edited image is saved beside blsomMap.png under another name, so the file
			// createPic_C wrote is kept. A write failure is only printed.
			ImageIO.write(image8, "png", new File("temp_velroLor/temp_" + inputFile.getName() + "_pic" + "/blsomMap_changedColor.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
		//凡例パネルの削除
		panel_leg.removeAll();
		panel_leg.revalidate();
		panel_leg.repaint();

		//凡例パネルの再配置
		JTextPane textPane_leg2 = new JTextPane();
		// The legend is rebuilt from groupColor for every group, including groups without points,
		// in the form " 1 ■ : name".
		for(int i = 0; i < groupCount; i++){
			// Container.add removes the pane from panel_leg before adding it again, so adding it
			// on every pass leaves one copy.
			panel_leg.add(textPane_leg2);
			appendTextToJTextPane(textPane_leg2, String.format("%2d",i+1)+" ");	//種類番号
			setForegroundColorToJTextPane(textPane_leg2, "■",groupColor[i]);	//色
			text_leg[i] = " : "+ groupName[i];	//名前
			appendTextToJTextPane(textPane_leg2, text_leg[i]+"\n");
		}
	}

	/**
	 * windowListener
	 */
	static class WinL implements WindowListener{
		public void windowOpened(WindowEvent e) {}
		/**
		 * Closing a window through its close box sets flag_cancel, so closing the colour dialog
		 * this way cancels the load. The other window events are ignored.
		 */
		public void windowClosing(WindowEvent e) {
			flag_cancel = true;
		}
		public void windowClosed(WindowEvent e) {}
		public void windowIconified(WindowEvent e) {}
		public void windowDeiconified(WindowEvent e) {}
		public void windowActivated(WindowEvent e) {}
		public void windowDeactivated(WindowEvent e) {}
	}
}
