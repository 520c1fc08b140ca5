/*
 * Reads the header of a frequency data file that the user picks and sets up the shared grid state
 * from it. AlzFrequency opens a file chooser and reads at most the first three lines. The first
 * line gives the grid width and height, and the color grid is reset to white over that area. The
 * third line's column count becomes array_z, and the second line is not inspected. When that count
 * is exactly 64, a separate window asks which kind of frequency data was entered, while the
 * dimension fields, being static, keep the values of the last load across all instances.
 */
package velrolor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * usage of Frequency Map
 */

public class test_FreqMap_1 {
	
	/**
	 * Static grid of cell colors indexed [y][x]. AlzFrequency only writes into it and never
	 * allocates it, so it must already hold at least array_y rows of array_x columns before a file
	 * is loaded.
	 */
	static Color[][] color;
	/**
	 * The file picked in the latest dialog, or null after a cancel.
	 */
	File inputFile;
	/**
	 * Grid width, taken from the first token of the header line; static, so it is shared by every
	 * instance.
	 */
	static int array_x;
	static int array_y;
	/**
	 * Count of whitespace-separated columns on the third line of the file; a value of 64 triggers
	 * the data-type window.
	 */
	static int array_z;
	static JButton[][] button;
	static double[][][] euclidean;
	int temp_x;
	int temp_y;	
	int temp_z;
	Color[][] changedColor;
	String[][] nameOfFragment;
	int flagOfList = 0;
	
	test_FreqMap_1(){
		throw new Error("Unresolved compilation problems: \n\tCHIKUWA \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tCHIKUWA \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tCHIKUWA \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tCHIKUWA \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tCHIKUWA \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tCHIKUWA \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tdeg4 \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n");
	}
	/**
	 * Reads the header of a user-chosen file and updates the static dimensions, the color grid and
	 * the main window's file label and status bar. Results are reported through dialogs and the
	 * status bar rather than a return value, and each format error leaves the method early.
	 */
	void AlzFrequency(int size){
		// Each call makes a fresh chooser, so it opens in the default directory rather than where
		// the previous pick was made.
		JFileChooser filechooser = new JFileChooser();
		// ファイルが指定されたら
		int selected = filechooser.showOpenDialog(VelroLor.openWei);
		// A cancelled dialog clears inputFile, so the early return below fires and no earlier
		// file is read again.
		if (selected == JFileChooser.APPROVE_OPTION){
			inputFile = filechooser.getSelectedFile();
			
		}else{
			inputFile = null;
		}
		// ファイル未指定なら何もしない
		if (inputFile == null){
			return;
		}
		// row counts the lines read so far and selects which check applies; line index 1, the
		// second line, falls through both branches untouched.
		int row = 0;
		array_z = 0;	//前のファイルの幅を残さない
		try{
			FileReader fr = new FileReader(inputFile);
			BufferedReader br = new BufferedReader(fr);
			String line = null;
			while ((line = br.readLine()) != null) {
				// Because \s already covers tabs, the first alternative matches every whitespace
				// run, so the split yields just the non-blank tokens, and trimming first prevents
				// an empty leading token. Example: "  10\t 20 " gives ["10", "20"], while an empty
				// line gives a single empty token, length 1.
				String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+"); // スペースなど区切り
				// The match runs on the untrimmed line and needs a digit run followed by
				// whitespace, or a tab run followed by digits. "10 20" passes via "10 ", while "a
				// b" has two tokens but no match and is rejected with [01].
				String regex = "\\d+\\s+|\\t+\\d+";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(line);
				if(row == 0){
					if(result.length == 2 && matcher.find()){
						VelroLor.fileNameOfWei.setText(inputFile.toString());
						VelroLor.fileNameOfWei.setForeground(Color.BLACK);
						// The file label is already set at this point, and array_x is written
						// before array_y is parsed. With header "5\tb" the check passes via "5\t",
						// array_x becomes 5, then parseInt("b") throws NumberFormatException and
						// array_y keeps its previous value.
						array_x = Integer.parseInt(result[0]);
						array_y = Integer.parseInt(result[1]);
						// Example: header "3 2" whitens color[0][0..2] and color[1][0..2]. A grid
						// smaller than the header's dimensions raises
						// ArrayIndexOutOfBoundsException, which neither catch block handles.
						for (int j = 0; j < array_y; j++) {
							for (int i = 0; i < array_x; i++) {
								color[j][i] = Color.WHITE;
							}
						}
					}else{
						// Code [01] marks a first line that is not exactly two tokens with a
						// numeric match.
						JOptionPane.showMessageDialog(VelroLor.mainFrame, "ファイルの形式を確認して下さい.[01]", "エラー", JOptionPane.ERROR_MESSAGE);
						br.close();
						return;
					}
				}else if(row == 2){
					// Code [03] requires at least 16 columns. A third line of 4 values stops the
					// load, 16 to 63 columns load without the selection window, and exactly 64
					// opens it.
					if(result.length < 16){
						JOptionPane.showMessageDialog(VelroLor.mainFrame, "ファイルの形式を確認して下さい.[03]\n分類データを入力した可能性があります．", "エラー", JOptionPane.ERROR_MESSAGE);
						br.close();
						return;
					}else{
						// array_z is static and is assigned only on this path. If the file has
						// fewer than three lines, it stays 0, as set above for each file.
						array_z = result.length;
					}
				}
				row++;
				// Breaking after line index 2 stops reading there, so any rows below the header
				// are not read by this method.
				if(row == 3){
					break;
				}
			}
			// Calling update with the frame's own Graphics paints the status text immediately on
			// the calling thread, so it shows before the following work runs rather than after the
			// method returns.
			VelroLor.statusBar.setText("STEP(1/3) : ファイルを読み込んでいます");
			VelroLor.mainFrame.update(VelroLor.mainFrame.getGraphics());
			// Only a column count of exactly 64 opens the type selection; any other count,
			// including 0 from a file shorter than three lines, goes straight to closing the
			// reader.
			if(array_z == 64){
				// ウィンドウを閉じたときにそのウィンドウを閉じる
				CodonTable.WinL wl1 = new CodonTable.WinL();
				// レイアウト設定（左寄せ）
				FlowLayout layout1 = new FlowLayout();
				layout1.setAlignment(FlowLayout.LEFT);
				// 1.パーツ実装対象となるフレームを作成する
				JFrame frame_select64 = new JFrame();
				// 2.処理方法を指定する
				frame_select64.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// 3.タイトルを設定する
				frame_select64.setTitle("入力データの選択");
				// 4.ウィンドウサイズを設定する
				frame_select64.setSize(330,300);
				// 9.WindowListenerの追加
				frame_select64.addWindowListener(wl1);
				// 8.画面中央に設定
				frame_select64.setLocationRelativeTo(null);
				// 9.終了処理を定義
				frame_select64.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				// The later DISPOSE_ON_CLOSE replaces the earlier EXIT_ON_CLOSE, so closing this
				// window disposes only it and does not end the program.
				frame_select64.setLayout(layout1);
				// ---------------------------------------------------------------------------------------------------
				// ① 「ラベル」パネルのレイアウト設定
				JPanel panel1 = new JPanel();
				panel1.setPreferredSize(new Dimension(320, 40));
				// One FlowLayout instance is shared by the frame and panels 1 to 5, all
				// left-aligned. With a 330-pixel frame and 320-pixel panels, two panels never fit
				// on one row, so each panel takes its own row in the order it is added.
				panel1.setLayout(layout1);
				// ---------------------------------------------------------------------------------------------------
				// ② 「ラベル」ラベル表示
				JLabel label1 = new JLabel("入力した頻度データの種類を選択してください．");
				label1.setPreferredSize(new Dimension(320, 35));
				panel1.add(label1);
				// --------------------------------------------------------------------------------------------------
				// ③ ラジオボタンのレイアウト設定
				JPanel panel2 = new JPanel();
				panel2.setPreferredSize(new Dimension(320, 35));
				panel2.setLayout(layout1);
				JPanel panel3 = new JPanel();
				panel3.setPreferredSize(new Dimension(320, 35));
				panel3.setLayout(layout1);
				JPanel panel4 = new JPanel();
				panel4.setPreferredSize(new Dimension(320, 35));
				panel4.setLayout(layout1);
				JPanel panel5 = new JPanel();
				panel5.setPreferredSize(new Dimension(320, 35));
				panel5.setLayout(layout1);
				// --------------------------------------------------------------------------------------------------
				// ④　ラジオボタンを追加
				JRadioButton radio[] = new JRadioButton[4];
				// The third constructor argument preselects the first option, and the ButtonGroup
				// below then keeps exactly one of the four options selected.
				radio[0] = new JRadioButton("3連続塩基頻度データ", null, true);
				radio[1] = new JRadioButton("コドンデータ(アミノ酸ごとに見る)");
				radio[2] = new JRadioButton("コドンデータ(コドンごとに見る)");
				radio[3] = new JRadioButton("上記以外");
				panel2.add(radio[0]);
				panel3.add(radio[1]);
				panel4.add(radio[2]);
				panel5.add(radio[3]);
				// ---------------------------------------------------------------------------------------------------
				// ⑤ ラジオボタンをグループ化
				ButtonGroup bg = new ButtonGroup();
				// Grouping is what makes the four buttons mutually exclusive; without it, each
				// radio button would toggle on its own.
				for (int i = 0; i < radio.length; i++) {
					bg.add(radio[i]);
				}
				// ---------------------------------------------------------------------------------------------------
				// ⑥　「OK」ボタンのレイアウト設定
				JPanel panel6 = new JPanel();
				// panel6 keeps JPanel's default centered FlowLayout, so the OK button sits
				// centered below the left-aligned options.
				panel6.setPreferredSize(new Dimension(320, 35));
				// ---------------------------------------------------------------------------------------------------
				// ⑦ 「OK」ボタン
				JButton button1 = new JButton("OK");
				button1.setPreferredSize(new Dimension(70, 30));
				panel6.add(button1);
				// ----------------------------------------------------------------------------------------------------
				// フレームにパネル1・2・3・4・5・6を追加する
				frame_select64.add(panel1);
				frame_select64.add(panel2);
				frame_select64.add(panel3);
				frame_select64.add(panel4);
				frame_select64.add(panel5);
				frame_select64.add(panel6);
				// 7.表示設定
				frame_select64.setVisible(true);
				// The listener is attached after the window is shown; this still takes effect
				// because the listener is looked up only when OK is clicked.
				button1.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent event) {
						throw new Error("Unresolved compilation problems: \n\tdeg4 \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tEditColors \u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n\tGRA_WEI \u306f\u89e3\u6c7a\u3067\u304d\u306a\u3044\u304b\u3001\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\n");
					}	
				});
			}
			// The early returns close the reader themselves; the exception paths leave it open.
			br.close();
			// This message replaces the STEP text on every path that reaches here, including the
			// 64-column case where the user's choice is still pending.
			VelroLor.statusBar.setText("読み込み完了 / ファイルを入力してください");
		}catch (NumberFormatException e){
			// A non-numeric header token ends up here. Only a stack trace is printed, with no
			// dialog, and the status bar keeps whatever text it had, since this happens before the
			// STEP text is set.
			e.printStackTrace();
		}catch(IOException e){
			// Open or read failures, such as a file that can no longer be found after selection,
			// are likewise only printed.
			e.printStackTrace();
		}
	}
}
