package velrolor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//出現度数,使用頻度,使用頻度(コドン別,アミノ酸別)マップ表示・保存クラス
public class FreqMap {
	/**
	 * Set by any Cancel button, by closing a window that carries a WinL listener, or by cancelling
	 * the weight file chooser; createFreqMap checks it after every setup step and stops there, and
	 * the constructor clears it so a window closed during an earlier run does not abort the next
	 * one.
	 */
	static boolean flag_cancel;										//操作キャンセル確認用
	/**
	 * Set when the weight file or a pattern file does not have the expected layout; like
	 * flag_cancel it makes createFreqMap return before the map window is built.
	 */
	static boolean flag_error;										//エラー確認用
	static File inputFile;											//weightファイル
	static File patternFile;										//パターンファイル
	static String[] patternData;									//パターン名
	/**
	 * An empty string means the split files are read from
	 * ./temp_velroLor/temp_<name>_frequencyData; any other value is a folder the user chose. Every
	 * process method looks there for temp_<name>_dim<k>.txt, so that folder must have been split
	 * from a weight file with the same file name.
	 */
	static String dirContainingDividedFile;							//分割ファイルを含むフォルダ
	/**
	 * array_x and array_y come from the two numbers on the first line of the weight file; array_z
	 * is the number of values on its third line and also the number of split files divideFile
	 * writes.
	 */
	static int array_x, array_y, array_z;							//array_z:マップ学習の次元数
	/**
	 * The codes do not follow the position of the combo box entries: the listener in
	 * selectFileTypeAndGradationOption matches the selected label text, so any change to a label
	 * must be mirrored in that listener.
	 */
	static int fileType;											//入力ファイルの種類(0:連続塩基出現度数/1:連続塩基出現頻度/2:コドン使用頻度(アミノ酸別)/3:コドン使用頻度(コドン別)/4:上記以外の出現度数/5:上記以外の出現頻度/6:2連続アミノ酸略号の出現度数/7:2連続アミノ酸略号の出現頻度)
	/**
	 * Chosen from 3 to 11 and reset to 11 for each new weight file; createGradationColor, the
	 * frequency legend height and every level loop in the process methods depend on it.
	 */
	static int numOfGradation;										//グラデーションの段階数
	/**
	 * Indexed [dimension][level - 1] and holding %10.5f strings. processDosu derives them from
	 * ranks, processHindo and processCodon from constant fractions of 1; legendOfFreq, menuItem5
	 * and menuItem7 only read them, so a process method for the same index has to run first.
	 */
	static String[][] threshold_low;									//濃淡ごとの数値下限
	static String[][] threshold_up;									//濃淡ごとの数値上限
	/**
	 * Indexed [y][x], the same order as graLevel and frequencyByCodon; every image writer paints
	 * pixel (x, y) from defaultColor[y][x].
	 */
	static Color defaultColor[][];										//(次元ごとの)色配列
	/**
	 * 1-based level of each grid point, written next to its colour by the process methods.
	 */
	static int[][] graLevel;											//濃淡配列
	/**
	 * Set by getMapSize to array_x * array_y, which is the number of lines in one split file; the
	 * process methods use it as the total for their progress display.
	 */
	static int numOfLines;											//weightファイルの行数
	/**
	 * Holds the value each grid point was graded by in processHindo and in processCodon, where it
	 * is the value after the division; processDosu and processAmino do not write it.
	 */
	static double[][] frequencyByCodon;								//コドン別使用頻度配列
	static FlowLayout layout_center;								//中央寄せレイアウト
	static FlowLayout layout_left;									//左寄せレイアウト
	static  JLabel label_patternEx;									//選択データパターン
	/**
	 * Created only in createMapWindow; the setup dialogs built before it use the previous map
	 * frame as owner, or null on the first run.
	 */
	static JFrame frame_map;											//マップウィンドウ(親フレーム)
	static JPanel panel_map;										//パネル(作成上はJPanelになっているが，マップウィンドウ自体は親フレーム)
	static JScrollPane sp_map;										//マップのスクロールフレーム
	static JScrollPane sp_detail;										//作業内容等表示スクロールフレーム
	static JScrollPane sp_dim;										//次元のリスト表示スクロールフレーム
	static JLabel label_mouseLoc;										//マップのマウス座標・色情報
	/**
	 * Kept static so clickList_L and clickTable can recolour them; grey only signals that no map
	 * has been drawn for the current choice, the items stay clickable.
	 */
	static JMenuItem menuItem2, menuItem3, menuItem4, menuItem5, menuItem7, menuItem6, menuItem8, menuItem9, menuItem11;
	static JTextArea area_detail;									//作業内容等表示
	static JList<String> list_dim;									//次元のリスト
	/**
	 * Current dimension. After a list click it is the list position; after a codon-table click it
	 * is a codon index below 64 or, for amino cells, the amino index returned by
	 * convertTable_indexToAmino_index, so the legend and save methods read it under different
	 * numberings depending on clickList and clickTable.
	 */
	static int index;												//選択次元の番号
	/**
	 * Minimum width of the list pane in pixels, set as a side effect of setDefaultPattern or to 70
	 * by readPatternFile, and added to the map frame width.
	 */
	static int width_list;											//リストの幅
	/**
	 * Once a map has been drawn exactly one of them is true; the save and legend-writer methods
	 * use them to decide whether the list selection or the codon table named the current map.
	 */
	static boolean clickList, clickTable;							//表示変更の方法を表す(リストで変更:true/コドン表で変更:true)
	/**
	 * True when the last table click hit one of the amino cells 64 to 87, so index then holds an
	 * amino index instead of a codon index.
	 */
	static boolean indexOver64;										//コドン表クリック時に,インデックスが64以上の数(表以外のセルを指す数)か?
	static String selectedAmino;										//選択中のアミノ酸名
	/**
	 * Tracked by key listeners on the list and on the frequency legend window; while either key is
	 * held, list selection changes count as multi-selection and do not redraw the map.
	 */
	static boolean pressShift, pressCtrl;							//ShiftキーとCtrlキーが押されているか?

	static JFrame frame_legF;										//頻度別凡例ウィンドウ
	static JPanel panel_legF;										//頻度別凡例パネル
	static JFrame frame_legA;										//アミノ酸別凡例ウィンドウ
	static JPanel panel_legA1;										//アミノ酸別凡例パネル1(コドンカラー)
	static JPanel panel_legA2;										//アミノ酸別凡例パネル2(頻度カラー)

	/**
	 * One progress window shared by divideFile and every process method; each of them shows it,
	 * updates it while reading and closes it at the end.
	 */
	static ProgressWindow progressWindow;							//ウェイトウィンドウ

	//インスタンス生成ごとに共有状態を初期化(マップの状態はファイルの選択後にgetMapSizeで初期化)
	FreqMap(){
		// Only the two flags, the two layouts and the progress window are reset here; the map
		// arrays and windows keep the previous file's values until getMapSize replaces them after
		// a new file is approved.
		flag_cancel = false;
		flag_error = false;
		layout_center = new FlowLayout();
		layout_center.setAlignment(FlowLayout.CENTER);
		layout_left = new FlowLayout();
		layout_left.setAlignment(FlowLayout.LEFT);
		progressWindow = new ProgressWindow();
	}

	//マップ作成実行
	void createFreqMap(){
		// Each step reports failure only through flag_cancel or flag_error, so a check must follow
		// every step; getMapSize and selectDivideOption print their own end message, the other two
		// steps rely on the check here to print it.
		displayTime("起動");
		//マップのサイズ（横,縦,次元数の取得）
		getMapSize();
		if(flag_cancel || flag_error) return;
		//入力データのタイプとグラデーションの段階数を設定
		selectFileTypeAndGradationOption();
		if(flag_cancel || flag_error){
			displayTime("終了");
			return;
		}
		//パターンの設定
		selectPatternOption();
		if(flag_cancel || flag_error){
			displayTime("終了");
			return;
		}
		//ファイルの分割に関する設定
		selectDivideOption();
		if(flag_cancel || flag_error) return;
		//マップ作成(マップウィンドウ作成)
		createMapWindow();
		displayTime("完了");
	}

	//標準出力に時刻情報を追加
	static void displayTime(String str){
		// Writes a timestamped line to standard output, used as a console log of the setup and
		// drawing steps.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("20YY/MM/dd HH:mm:ss ");
		System.out.println(sdf.format(c.getTime()) + str);
	}

	//マップサイズ取得
	static void getMapSize(){
		//weightファイルの選択
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("weightファイルを開く");
		int selected = filechooser.showOpenDialog(VelroLor.openWei);
		if (selected == JFileChooser.APPROVE_OPTION){
			inputFile = filechooser.getSelectedFile();
		} else if (selected == JFileChooser.CANCEL_OPTION){
			flag_cancel = true;
			displayTime("終了");
			return;
		}
		//新しいファイルを読むので，前のマップの状態を初期化
		dirContainingDividedFile = "";
		array_x = 0;
		array_y = 0;
		array_z = 0;
		numOfLines = 0;
		fileType = 0;
		numOfGradation = 11;
		label_patternEx = new JLabel("");
		panel_map = new JPanel();
		area_detail = new JTextArea("");
		width_list = 0;
		clickList = false;
		clickTable = false;
		indexOver64 = false;
		pressShift = false;
		pressCtrl = false;
		frame_legF = new JFrame();
		panel_legF = new JPanel();
		frame_legA = new JFrame();
		panel_legA1 = new JPanel();
		panel_legA2 = new JPanel();
		// The progress window title follows the chosen file, so later split and drawing progress
		// is labelled with its name.
		progressWindow.setTitle(inputFile.getName());

		//マップのサイズ（x[横サイズ]，y[高さサイズ]，次元数[z]）の取得
		try{
			FileReader fr = new FileReader(inputFile);
			BufferedReader br = new BufferedReader(fr);
			String line;
			int temp_numOfLines = 0;
			while((line = br.readLine())!=null){
				temp_numOfLines++;

				//マップサイズ(x/y)
				String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				// The first line must give exactly two tokens and contain digits followed by
				// whitespace or tabs followed by digits: "10 20" passes, while "10" or "10 20 30"
				// fails with message [01].
				String regex = "\\d+\\s+|\\t+\\d+";	// マッチさせる正規表現
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(line);
				if(temp_numOfLines == 1){
					if(result.length != 2 || !matcher.find()){
						JOptionPane.showMessageDialog(VelroLor.mainFrame,"ファイルの形式を確認して下さい.[01]","エラー",JOptionPane.ERROR_MESSAGE);
						br.close();
						inputFile = null;
						flag_error = true;
						displayTime("異常終了");
						return;
					}else{
						VelroLor.fileNameOfWei.setText(inputFile.toString());
						VelroLor.fileNameOfWei.setForeground(Color.BLACK);
						// A non-numeric token throws here and reaches the NumberFormatException
						// handler below, which shows the same [01] message and sets flag_error.
						array_x = Integer.parseInt(result[0]);
						array_y = Integer.parseInt(result[1]);
					}
				}

				//マップ(ウェイト)の次元数(z)
				if(temp_numOfLines == 3){
					// Fewer than six values is treated as a file of the wrong kind (message [02]);
					// a third line with 64 values sets array_z to 64.
					if(result.length<6){
						JOptionPane.showMessageDialog(VelroLor.mainFrame,"ファイルの形式を確認して下さい.[02]\n分類データを入力した可能性があります．","エラー",JOptionPane.ERROR_MESSAGE);
						br.close();
						inputFile = null;
						flag_error = true;
						displayTime("異常終了");
						return;
					}else{
						array_z = result.length;
					}
					break;
				}
			}
			br.close();
		}catch(NullPointerException e){
			displayTime("異常終了");
			return;
		}catch(NumberFormatException|IOException e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(VelroLor.mainFrame,"ファイルの形式を確認して下さい.[01]","エラー",JOptionPane.ERROR_MESSAGE);
			flag_error = true;
			displayTime("異常終了");
			return;
		}
		// Sized [y][x] only after both lines were parsed: a header "40 30" gives arrays of 30 rows
		// by 40 columns and numOfLines 1200.
		defaultColor = new Color[array_y][array_x];
		graLevel = new int[array_y][array_x];
		numOfLines = array_x * array_y;
		frequencyByCodon = new double[array_y][array_x];
		displayTime("マップサイズの取得完了");
	}

	//入力ファイル種類・グラデーションの段階数の設定
	static void selectFileTypeAndGradationOption(){
		//ウィンドウ作成
		final JDialog dialog = new JDialog(frame_map, "ファイルの種類とグラデーションの設定");
		// Modal, so setVisible(true) at the end blocks until OK, Cancel or the close button
		// disposes the dialog; the method then returns with fileType and numOfGradation already
		// stored by the combo listeners.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);	//モーダル化
		dialog.setSize(350,390);
		dialog.setLocationRelativeTo(null);
		dialog.setLayout(layout_left);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		WinL wl_d = new WinL();
		dialog.addWindowListener(wl_d);

		//パネル(ファイルの種類設定行)
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(500,30));
		panel1.setLayout(layout_left);
		JLabel label1 = new JLabel("ファイルの種類の設定");
		label1.setPreferredSize(new Dimension(500,20));
		label1.setHorizontalAlignment(SwingConstants.LEFT);
		panel1.add(label1);
		dialog.add(panel1);

		//パネル(ファイルの種類選択行)
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(340,25));
		panel2.setLayout(layout_left);
		JLabel label2 = new JLabel("ファイルの種類を選択してください．");
		label2.setPreferredSize(new Dimension(340,20));
		label2.setHorizontalAlignment(SwingConstants.LEFT);
		panel2.add(label2);
		dialog.add(panel2);

		//パネル(ファイルの種類選択コンボボックス行)
		JPanel panel3 = new JPanel();
		panel3.setPreferredSize(new Dimension(340,55));
		panel3.setLayout(layout_left);
		// The offered labels depend only on array_z: 64 values may be base triplets, codon usage
		// or other data; 16, 136, 256, 512 and 1024 are the consecutive-base sizes
		// setDefaultPattern has labels for; 400 is the amino-pair size; any other size can only be
		// generic counts or frequencies.
		String[] type = new String[6];
		//6つの種類を選択するパターン
		if(array_z == 64){
			String[] combodata = {"3連続塩基出現度数の学習データ","3連続塩基出現頻度の学習データ","コドン使用頻度の学習データ(コドン別に見る)",
					"コドン使用頻度の学習データ(アミノ酸別に見る)","上記以外の出現度数の学習データ","上記以外の出現頻度の学習データ"};
			type = combodata;
		//連続塩基のパターン
		}else if((array_z == 16)||(array_z == 136)||(array_z == 256)||(array_z == 512)||(array_z == 1024)){
			String[] combodata = {"連続塩基出現度数の学習データ","連続塩基出現頻度の学習データ","上記以外の出現度数の学習データ","上記以外の出現頻度の学習データ"};
			type = combodata;
		//2連続アミノ酸のパターン
		}else if(array_z == 400){
			String[] combodata = {"2連続アミノ酸略号の出現度数の学習データ","2連続アミノ酸略号の出現頻度の学習データ","上記以外の出現度数の学習データ","上記以外の出現頻度の学習データ"};
			type = combodata;
		//上記以外のパターン
		}else{
			String[] combodata = {"出現度数の学習データ","出現頻度の学習データ"};
			type = combodata;
		}

		//ファイルの種類を指定するプルダウン
		JComboBox<String> combo1 = new JComboBox<String>(type);
		combo1.setBackground(Color.WHITE);

		//プルダウンの設定
		final String[] typeCopy = type;
		combo1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// This local index shadows the static field. The label text is mapped back to a
				// code: endsWith lets the "3連続塩基…" and "連続塩基…" labels share codes 0 and 1, and
				// generic labels with or without the "上記以外の" prefix share codes 4 and 5.
				int index = combo1.getSelectedIndex();
				if(typeCopy[index] == null){
					flag_cancel = true;
				//連続塩基のファイル
				}else if(typeCopy[index].endsWith("連続塩基出現度数の学習データ")){
					fileType = 0;
				}else if(typeCopy[index].endsWith("連続塩基出現頻度の学習データ")){
					fileType = 1;
				}else if(typeCopy[index].equals("コドン使用頻度の学習データ(アミノ酸別に見る)")){
					fileType = 2;
				}else if(typeCopy[index].equals("コドン使用頻度の学習データ(コドン別に見る)")){
					fileType = 3;
				}else if(typeCopy[index].equals("上記以外の出現度数の学習データ") || typeCopy[index].equals("出現度数の学習データ")){
					fileType = 4;
				}else if(typeCopy[index].equals("上記以外の出現頻度の学習データ") || typeCopy[index].equals("出現頻度の学習データ")){
					fileType = 5;
				//2連続アミノ酸のファイル
				}else if(typeCopy[index].equals("2連続アミノ酸略号の出現度数の学習データ")){
					fileType = 6;
				}else if(typeCopy[index].equals("2連続アミノ酸略号の出現頻度の学習データ")){
					fileType = 7;
				}
			}
		});
		// setSelectedIndex fires the action listener even though entry 0 is already shown, so
		// fileType is set to the first entry's code even if the user never opens the box.
		combo1.setSelectedIndex(0);	//最初に表示される項目も反映する
		panel3.add(combo1);
		dialog.add(panel3);

		//パネル(グラデーションの段階数設定行)
		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new Dimension(500,30));
		panel4.setLayout(layout_left);
		JLabel label4 = new JLabel("グラデーションの設定");
		label4.setPreferredSize(new Dimension(500,20));
		label4.setHorizontalAlignment(SwingConstants.LEFT);
		panel4.add(label4);
		dialog.add(panel4);

		//パネル(グラデーションの段階数選択行)
		JPanel panel5 = new JPanel();
		panel5.setPreferredSize(new Dimension(340,80));
		panel5.setLayout(layout_left);
		JLabel label3 = new JLabel("<HTML>グラデーションの段階を選択してください(3～11)．<BR>(初期設定 : 11)<BR>※アミノ酸別の同義コドンの使用頻度マップの<BR>グラデーションは3段階で固定です．</HTML>");
		label3.setPreferredSize(new Dimension(340,75));
		label3.setHorizontalAlignment(SwingConstants.LEFT);
		panel5.add(label3);
		dialog.add(panel5);

		//パネル(グラデーションの段階数プルダウン行)
		JPanel panel6 = new JPanel();
		panel6.setPreferredSize(new Dimension(340,48));
		panel6.setLayout(layout_left);
		String[] combodata = new String[9];
		// Entries run from "11" down to "3" (11 - i for i = 0 to 8); the preselected "11" matches
		// the value getMapSize stored, so leaving the box alone keeps 11 levels.
		for(int i = 0; i< 9; i ++) combodata[i] = String.valueOf(11-i);
		final JComboBox<String> combo2 = new JComboBox<String>(combodata);
		combo2.setSelectedItem(String.valueOf(11));
		combo2.setBackground(Color.WHITE);
		panel6.add(combo2);

		combo2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The level count is parsed from the label text, so the entries must stay plain
				// numbers.
				numOfGradation = Integer.parseInt(combo2.getSelectedItem().toString());
			}
		});
		threshold_low = new String[array_z][numOfGradation];
		threshold_up = new String[array_z][numOfGradation];
		panel6.add(combo2);
		dialog.add(panel6);

		//パネル(ボタン)
		JPanel panel7 = new JPanel();
		panel7.setPreferredSize(new Dimension(325,60));
		panel7.setLayout(layout_center);
		//ボタン1(OK)
		JButton ok = new JButton("OK");
		ok.setPreferredSize(new Dimension(100, 25));
		//ボタン2(取消)
		JButton cancel = new JButton("取消");
		cancel.setPreferredSize(new Dimension(100, 25));
		panel7.add(ok);
		panel7.add(cancel);
		dialog.add(panel7);

		//アクション
		//ボタン1
		ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// OK only disposes; the choices were already stored by the listeners, and
				// dispose() does not fire windowClosing, so flag_cancel stays false.
				dialog.dispose();
			}
		});
		ok.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					dialog.dispose();
				}
			}
		});
		//ボタン2
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.dispose();
				flag_cancel = true;
			}
		});
		dialog.setVisible(true);
		displayTime("入力ファイルの種類とグラデーションの段階数の設定完了");
	}

	//パターンの設定
	static void selectPatternOption(){
		//ウィンドウ作成
		final JDialog dialog = new JDialog(frame_map, "パターンの設定");
		// Modal like the type dialog; the pressed button decides where patternData comes from: the
		// defaults for array_z, a user file via readPatternFile, or nothing when cancelled.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);	//モーダル化
		dialog.setSize(500,620);
		dialog.setLocationRelativeTo(null);
		dialog.setLayout(layout_left);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		WinL wl_d = new WinL();
		dialog.addWindowListener(wl_d);

		//パネル(ウィンドウ説明文行)
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(500,30));
		panel1.setLayout(layout_left);
		JLabel label1 = new JLabel("入力ファイルの次元に対応するパターンの設定");
		label1.setPreferredSize(new Dimension(500,20));
		label1.setHorizontalAlignment(SwingConstants.LEFT);
		panel1.add(label1);
		dialog.add(panel1);

		//パネル(ウィンドウ説明文行)
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(500,30));
		panel2.setLayout(layout_left);
		JLabel label2 = new JLabel("初期設定では，以下のようにパターンが設定されています．");
		label2.setPreferredSize(new Dimension(500,20));
		label2.setHorizontalAlignment(SwingConstants.LEFT);
		panel2.add(label2);
		dialog.add(panel2);

		//パネル(初期設定のパターンを表示するエリア)
		LineBorder inborder = new LineBorder(new Color(100,149,237), 1);
		JPanel panel3 = new JPanel();
		panel3.setLayout(layout_center);
		panel3.setPreferredSize(new Dimension(470,260));
		panel3.setOpaque(true);
		panel3.setBackground(Color.WHITE);
		TitledBorder border1 = new TitledBorder(inborder,"初期設定のパターン一覧");
		panel3.setBorder(border1);
		JLabel label3 = new JLabel("");
		label3.setPreferredSize(new Dimension(440,220));
		// Preview of the first ten default labels for the current fileType and array_z; the call
		// also sets width_list, which the later call to setDefaultPattern or readPatternFile
		// overwrites.
		String[] defaultPattern = setDefaultPattern(10);
		String str="";
		// Numbers 1 to 9 get a leading non-breaking space so they line up with 10, giving rows
		// such as "&nbsp;1&emsp;<label><BR>".
		for(int i = 0; i<10; i++){
			if(i<9) str += "&nbsp;";
			str +=String.valueOf(i+1)+"&emsp;"+defaultPattern[i] + "<BR>";
		}
		str += "&nbsp;…";
		label3.setText("<HTML>" + str + "</HTML>");
		panel3.add(label3);
		dialog.add(panel3);

		//パネル(ウィンドウ説明文行)
		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new Dimension(500,70));
		panel4.setLayout(layout_left);
		JLabel label4 = new JLabel("<HTML>パターンの一覧ファイルがある場合は，そのファイルを選択すること" +
				"で，<BR>パターンを反映させることができます．<BR>対応形式：</HTML>");
		label4.setPreferredSize(new Dimension(500,70));
		label4.setHorizontalAlignment(SwingConstants.LEFT);
		panel4.add(label4);
		dialog.add(panel4);

		//パネル(改行区切り入力ファイルの例)
		JPanel panel5 = new JPanel();
		panel5.setPreferredSize(new Dimension(470,105));
		panel5.setBackground(Color.WHITE);
		panel5.setLayout(layout_center);
		TitledBorder border2 = new TitledBorder(inborder,"改行区切り");
		panel5.setBorder(border2);
		JLabel label5 = new JLabel("<HTML>AAAA<BR>BBBB<BR>…</HTML>");
		panel5.add(label5);
		dialog.add(panel5);

		//パネル(ボタンエリア)
		JPanel panel6 = new JPanel();
		panel6.setPreferredSize(new Dimension(475,100));
		panel6.setLayout(new FlowLayout());
		JLabel label6 = new JLabel("");
		label6.setPreferredSize(new Dimension(370, 3));
		panel6.add(label6);
		//ボタン1(初期設定を使用)
		JButton useDefault = new JButton("初期設定を使用する");
		useDefault.setPreferredSize(new Dimension(160, 25));
		//ボタン2(改行区切りファイル選択ウィンドウを表示)
		JButton select = new JButton("ファイルを選択");
		select.setPreferredSize(new Dimension(140, 25));
		//ボタン3(取消)
		JButton cancel = new JButton("取消");
		cancel.setPreferredSize(new Dimension(140, 25));
		panel6.add(useDefault);
		panel6.add(select);
		panel6.add(cancel);
		dialog.add(panel6);

		//ボタン1
		useDefault.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// patternData becomes the model of the map window's list, so its order decides
				// which split file each row opens: row i reads dim i+1.
				patternData = setDefaultPattern(array_z);
				dialog.dispose();
			}
		});
		useDefault.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER){
					patternData = setDefaultPattern(array_z);
					dialog.dispose();
				}
			}
		});
		//ボタン2
		select.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				//PATTERNファイルの選択
				JFileChooser filechooser = new JFileChooser();
				filechooser.setDialogTitle("パターン一覧ファイルを選択");
				File file = null;
				// Cancelling the chooser returns to the still-open pattern dialog; approving
				// closes it first, then readPatternFile loads the file and opens its own
				// confirmation dialog.
				int selected = filechooser.showOpenDialog(frame_map);
				if(selected == JFileChooser.APPROVE_OPTION){
					file = filechooser.getSelectedFile();
				}else if (selected == JFileChooser.CANCEL_OPTION){
					return;
				}
				dialog.dispose();
				readPatternFile(file);
			}
		});
		//ボタン3
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.dispose();
				flag_cancel = true;
			}
		});
		dialog.setVisible(true);
		displayTime("パターンの設定完了");
	}

	//初期設定でのパターン指定
	static String[] setDefaultPattern(int dim) {
		String[] pattern = new String[dim];

		// Called with 10 for the preview and with array_z for the real list. The label source is
		// chosen by fileType and, for consecutive-base data, by array_z; width_list is set inside
		// the loop, so a call with dim 0 leaves it unchanged.
		for (int i = 0; i < dim; i++) {
			//連続塩基
			if (fileType == 0 || fileType == 1) {
				// Each label set is paired with its own list width in pixels, e.g. 44 for the 16-
				// and 64-entry sets and 100 for the 512-entry set.
				if (array_z == 16) { // 2連続塩基
					pattern[i] = ColorAndPatternData.ren2[i];
					width_list = 44;
				} else if (array_z == 64) { // 3連続塩基
					pattern[i] = ColorAndPatternData.ren3[i];
					width_list = 44;
				} else if (array_z == 136) { // 4連続塩基(ren4s)
					pattern[i] = ColorAndPatternData.ren4s[i];
					width_list = 95;
				} else if (array_z == 256) { // 4連続塩基
					pattern[i] = ColorAndPatternData.ren4[i];
					width_list = 65;
				} else if (array_z == 512) { // 5連続塩基(ren5s)
					pattern[i] = ColorAndPatternData.ren5s[i];
					width_list = 100;
				} else if (array_z == 1024) { // 5連続塩基
					pattern[i] = ColorAndPatternData.ren5[i];
					width_list = 70;
				}
			} else if (fileType == 2) { // コドン使用頻度アミノ酸別
				pattern[i] = ColorAndPatternData.amino[i];
				width_list = 40;
				// The break comes after index 20 is written, so amino labels fill positions 0 to
				// 20, the same range processAmino handles.
				if (i >= 20)break;
			} else if (fileType == 3) { // コドン使用頻度コドン別
				pattern[i] = ColorAndPatternData.codon[i];
				width_list = 44;
			} else if (fileType == 4 || fileType == 5) { // 上記以外の学習データ
				// Generic data gets right-aligned 1-based numbers whose width follows array_z: 50
				// dimensions give " 1" to "50", 300 dimensions give "  1" to "300".
				if (array_z < 100) {
					pattern[i] = String.format("%2d", (i + 1));
					width_list = 37;
				} else if (array_z < 1000) {
					pattern[i] = String.format("%3d", (i + 1));
					width_list = 44;
				} else if (array_z >= 1000) {
					pattern[i] = String.format("%4d", (i + 1));
					width_list = 45;
				}
			}else if (fileType == 6 || fileType == 7) {
				pattern[i] = ColorAndPatternData.amino_abb[i];
				width_list = 55;
			}
		}
		return pattern;
	}

	//パターンファイルの読み込み
	static void readPatternFile(File file) {
		// Counts lines during the read below and serves as the storage position, one line per
		// dimension.
		int temp_numOfLines = 0; // インデックス用変数

		// ファイルの行数取得
		try {
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String line;
			while ((line = br.readLine()) != null) {
				temp_numOfLines++;
			}
			br.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		//データを格納する配列を作成
		if(fileType == 2){
			patternData = new String[20];	//アミノ酸別のパターンは，20文字で固定
		}else{
			patternData = new String[array_z];
		}

		temp_numOfLines = 0;

		// データ格納
		try {
			FileReader filereader = new FileReader(file);
			BufferedReader br = new BufferedReader(filereader);
			String str;
			while ((str = br.readLine()) != null) {
				//行数が上限(アミノ酸別は20,それ以外は次元数)を超えたらエラーを出す
				if(temp_numOfLines >= patternData.length){
					JOptionPane.showMessageDialog(VelroLor.mainFrame,"ファイルの形式を確認して下さい.[03]","エラー",JOptionPane.ERROR_MESSAGE);
					br.close();
					flag_error = true;
					displayTime("異常終了");
					return;
				}
				String result = str.trim();
				// A blank line keeps its place and gets its 1-based line number, e.g. lines "A",
				// "", "C" become "A", "2", "C".
				if(result.equals("")){
					patternData[temp_numOfLines] = String.valueOf(temp_numOfLines + 1);
				}else{
					patternData[temp_numOfLines] = result;
				}
				temp_numOfLines++;
			}
			br.close();
		} catch (IOException e) {
			System.out.println(e);
		}

		//行数が上限よりも少なかったら残りを行番号で補充する
		if(fileType != 2 && temp_numOfLines<array_z){
			for(int i = temp_numOfLines; i< array_z; i++){
				patternData[i] = String.valueOf(i+1);
			}
		}else if(fileType == 2){
			for(int i = temp_numOfLines; i< 20; i++){
				patternData[i] = String.valueOf(i+1);
			}
		}
		width_list = 70; //リストの幅は固定値
		// The confirmation dialog is modal; its Cancel re-opens selectPatternOption from inside
		// this call, so nested dialogs return in reverse order before createFreqMap continues.
		confirmPatternFile();
	}

	/**
	 * Shows at most the first ten loaded labels (all of them when array_z is below 10); OK keeps
	 * patternData as loaded, Cancel goes back to the pattern dialog where the user can pick the
	 * defaults or another file.
	 */
	static void confirmPatternFile(){
		//ウィンドウ作成
		final JDialog dialog = new JDialog(frame_map, "パターンの設定");
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);	//モーダル化
		WinL wl = new WinL();
		dialog.setTitle("パターンの設定");
		dialog.setSize(500, 430);
		dialog.addWindowListener(wl);
		dialog.setLocationRelativeTo(null);
		dialog.setLayout(layout_left);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		//パネル(ウィンドウ説明行1)
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(500,30));
		panel1.setLayout(layout_left);
		JLabel label1 = new JLabel("読み込んだパターンの確認");
		label1.setPreferredSize(new Dimension(500,20));
		label1.setHorizontalAlignment(SwingConstants.LEFT);
		panel1.add(label1);
		dialog.add(panel1);
		//パネル(ウィンドウ説明行2)
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(500,30));
		panel2.setLayout(layout_left);
		JLabel label2 = new JLabel("以下のようなパターンの設定でよろしいですか？");
		label2.setPreferredSize(new Dimension(500,20));
		label2.setHorizontalAlignment(SwingConstants.LEFT);
		panel2.add(label2);
		dialog.add(panel2);
		//パネル(パターンを表示するエリア)
		LineBorder inborder = new LineBorder(new Color(100,149,237), 1);
		JPanel panel3 = new JPanel();
		panel3.setLayout(layout_center);
		panel3.setPreferredSize(new Dimension(470,260));
		panel3.setOpaque(true);
		panel3.setBackground(Color.WHITE);
		TitledBorder border1 = new TitledBorder(inborder,"初期設定のパターン一覧");
		panel3.setBorder(border1);
		JLabel label3 = new JLabel("");
		label3.setPreferredSize(new Dimension(440,220));
		// Limits the preview to ten rows so large label sets fit the fixed 440 x 220 label.
		int max = 0;
		if(array_z<10){
			max = patternData.length;
		}else{
			max = 10;
		}
		String str="";
		for(int i = 0; i <max; i++){
			if(i<9) str += "&nbsp;";
			str += String.valueOf(i+1) + "&emsp;" + patternData[i] + "<BR>";
		}
		str += "&nbsp;…";
		label3.setText("<HTML>" + str + "</HTML>");
		panel3.add(label3);
		dialog.add(panel3);

		dialog.add(panel3);
		//パネル(ボタンエリア)
		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new Dimension(475,120));
		panel4.setLayout(new FlowLayout());
		JLabel label4 = new JLabel("");
		label4.setPreferredSize(new Dimension(370, 3));
		panel4.add(label4);
		//ボタン1(OK)
		JButton ok = new JButton("OK");
		ok.setPreferredSize(new Dimension(120, 25));
		//ボタン2(取消し)
		JButton cancel = new JButton("取消");
		cancel.setPreferredSize(new Dimension(120, 25));
		panel4.add(ok);
		panel4.add(cancel);
		dialog.add(panel4);
		//アクション
		ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.dispose();
			}
		});
		ok.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					dialog.dispose();
				}
			}
		});
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				dialog.dispose();
				//初期設定の次元データor外部ファイルによる次元データの選択
				selectPatternOption();
			}
		});
		dialog.setVisible(true);
	}

	//入力ファイルの読み込み方法設定
	static void selectDivideOption(){
		String message_divide =
				"ファイルの読み込み方法の設定" + '\n' + '\n' +
				"・初回読み込み時の場合" + '\n' +
				"→[分割する]" + '\n' + '\n' +
				"・以前に分割を行っている場合" + '\n' +
				"・すでに分割ファイルがある場合" + '\n' +
				"→[分割ファイルを選択]" + '\n' + '\n' +
				"※[分割する]を選択した際に行われるファイルの分割には，" +
				'\n' + "時間がかかる場合があります．" + '\n' + '\n' +
				"※一度作成した分割ファイルは次回以降再度利用することができます．" +
				'\n' + "詳細はマニュアルの7.2.1節(コドン組成に関する" +
				'\n' + "データの場合は7.3.1節)を参照してください." + '\n' + '\n';

		String[] options_divide ={"分割する(推奨)","分割ファイルを選択","取消"};
		// showOptionDialog returns the button position 0 to 2, or -1 when the dialog is closed,
		// which is handled like Cancel.
		int option = JOptionPane.showOptionDialog(frame_map,message_divide,"ファイルの分割について",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,options_divide,options_divide[0]);

		if (option == 0){
			displayTime("分割開始");
			// Splitting writes into the default temp folder and leaves dirContainingDividedFile
			// empty, so the process methods look there.
			divideFile();	//ファイルを分割
			displayTime("分割完了");
		}else if (option == 1){
			// Cancelling the folder chooser calls selectDivideOption again, re-showing this dialog
			// from inside the current call.
			selectDividedFile();	//分割ファイルがあるフォルダの選択
		}else if(option == 2 || option == -1){
			flag_cancel = true;
			displayTime("終了");
			return;
		}
		displayTime("ファイル分割の選択完了");
	}

	//マップウィンドウの表示
	static void createMapWindow(){
		WinL wl = new WinL();
		frame_map = new JFrame(inputFile.getName());
		// Width leaves room for the map and the list: width_list 44 gives 1042 + 44 + 10 + 50 =
		// 1146 pixels; the height is always 715.
		frame_map.setSize(1042 + width_list + 10 + 50,715);
		frame_map.setLocationRelativeTo(null);
		frame_map.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame_map.addWindowListener(wl);

		Image bv_icon = null;
		// The icon is read as a class-path resource; an IOException is only printed and the frame
		// keeps its default icon.
		URL url = VelroLor.class.getClassLoader().getResource("velrolor/image/icon.png");
		try {
			bv_icon = frame_map.createImage(((ImageProducer)url.getContent()));
			frame_map.setIconImage(bv_icon);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		//一時ファイル作成フォルダの作成(tempMap.png)
		createTempPic();

		//グラデーションピクチャの作成
		createGraPic();

		//tempMap画像取得
		File file = new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic/tempMap.png"); // ファイルを読み込み
		Image image = null; // Imageクラスの変数
		try {
			image = ImageIO.read(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		//次元のリストの作成(リスナーにてアクション呼び出し/JPanelに追加)
		list_dim = new JList<String>(patternData);

		//パネル(地図(スクロールフレーム),リスト(スクロールフレーム),作業内容表示(スクロールフレーム))追加
		createPanel_map(image);

		//Shift,Ctrlキーを押しているか確認
		list_dim.addKeyListener(new KeyListener(){
			// Shift and Ctrl are recorded on the list itself, so they are only seen while the list
			// has focus; valueChanged uses them to skip redrawing during multi-selection, which
			// the right-click menu then exports.
			public void keyPressed(KeyEvent e) {
				int keycode = e.getKeyCode();
				// SHIFTキーが押された時
				if (keycode == KeyEvent.VK_SHIFT) {
					pressShift = true;
				}
				// CTRLキーが押された時
				if (keycode == KeyEvent.VK_CONTROL) {
					pressCtrl = true;
				}
			}
			public void keyTyped(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {
				int keycode = e.getKeyCode();
				// SHIFTキーが離された時
				if (keycode == KeyEvent.VK_SHIFT) {
					pressShift = false;
				}
				// CTRLキーが離された時
				if (keycode == KeyEvent.VK_CONTROL) {
					pressCtrl = false;
				}
			}
		});

		//リストをクリック(パターンに合わせたマップ出力)
		list_dim.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				// Only events sent while the selection is still adjusting, i.e. while the mouse
				// button is held, trigger a redraw; the closing event with valueIsAdjusting false
				// and changes made with Shift or Ctrl held are ignored.
				if(!pressShift && !pressCtrl){
					if(e.getValueIsAdjusting()){	//値が変更されている途中か？
						clickList_L();
						clickList = true;
						clickTable = false;
					}
				}
			}
		});
		//リストを右クリック(選択パターンを保存)
		list_dim.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent e) {
				if(SwingUtilities.isRightMouseButton(e)){ //右クリック
					// All selected rows, possibly several, are handed to the popup menu for batch
					// saving.
					int[] index = list_dim.getSelectedIndices();	//選択された複数の要素インデックスを配列取得
					clickList_R(e,index);
				}
			}
		});

		//メニュー追加
		JMenuBar menubar = new JMenuBar();
		JMenu menu1 = new JMenu("ファイル(F)"); // ファイルメニュー作成
		menu1.setMnemonic('F');
		menubar.add(menu1);

		//menuItem作成
		JMenuItem menuItem0 = new JMenuItem("開く(outファイル)(O)...");
		JMenuItem menuItem1 = new JMenuItem("開く(weightファイル)(W)...");
		menuItem9 = new JMenuItem("開く(分割ファイル)(F)...");
		menuItem2 = new JMenuItem("名前をつけてパターンの凡例を保存(D)...");
		menuItem3 = new JMenuItem("名前をつけて画像を保存(元のサイズ)(P)...");
		menuItem4 = new JMenuItem("名前をつけて画像を保存(現在の拡大倍率)(M)...");
		menuItem11 = new JMenuItem("すべてのパターンのマップ画像を一括保存(現在の拡大倍率)(A)...");
		// Label wording depends on the data type, but every type gets menuItem5 and menuItem7;
		// menuItem6 and menuItem8 are added only for codon data (fileType 2 or 3), with the amino
		// legend entries first for fileType 2.
		if(fileType == 2 || fileType == 3){
			menuItem5 = new JMenuItem("名前をつけてコドンの使用頻度と配色の凡例をtxt形式で保存(T)...");
			menuItem7 = new JMenuItem("名前をつけてコドンの使用頻度と配色の凡例をhtml形式で保存(H)...");
		}else{
			menuItem5 = new JMenuItem("名前をつけて出現頻度と配色の凡例をtxt形式で保存(T)...");
			menuItem7 = new JMenuItem("名前をつけて出現頻度と配色の凡例をhtml形式で保存(H)...");
		}
		menuItem6 = new JMenuItem("名前をつけてアミノ酸別の同義コドンの使用頻度と配色の凡例をtxt形式で保存(X)...");
		menuItem8 = new JMenuItem("名前をつけてアミノ酸別の同義コドンの使用頻度と配色の凡例をhtml形式で保存(L)...");
		menuItem0.setMnemonic('O');
		menuItem1.setMnemonic('W');
		menuItem9.setMnemonic('F');
		menuItem2.setMnemonic('D');
		menuItem3.setMnemonic('P');
		menuItem4.setMnemonic('M');
		menuItem11.setMnemonic('A');
		menuItem5.setMnemonic('T');
		menuItem7.setMnemonic('H');
		menuItem6.setMnemonic('X');
		menuItem8.setMnemonic('L');
		// Grey marks the save entries as having no map yet; clickList_L and clickTable turn them
		// black once one is drawn.
		menuItem2.setForeground(Color.LIGHT_GRAY);
		menuItem3.setForeground(Color.LIGHT_GRAY);
		menuItem4.setForeground(Color.LIGHT_GRAY);
		menuItem5.setForeground(Color.LIGHT_GRAY);
		menuItem7.setForeground(Color.LIGHT_GRAY);
		menuItem6.setForeground(Color.LIGHT_GRAY);
		menuItem8.setForeground(Color.LIGHT_GRAY);
		menu1.add(menuItem0);
		menu1.add(menuItem1);
		menu1.add(menuItem9);
		menu1.add(menuItem2);
		menu1.add(menuItem3);
		menu1.add(menuItem4);
		menu1.add(menuItem11);

		if(fileType == 3){
			menu1.add(menuItem5);
			menu1.add(menuItem7);
			menu1.add(menuItem6);
			menu1.add(menuItem8);
		}else if(fileType == 2){
			menu1.add(menuItem6);
			menu1.add(menuItem8);
			menu1.add(menuItem5);
			menu1.add(menuItem7);
		}else{
			menu1.add(menuItem5);
			menu1.add(menuItem7);
		}

		//セレクトアクション登録//
		//メニュー(開く(outファイル))
		menuItem0.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Both open entries start a fresh setup run; the new object shares every static
				// field with this window, so loading another weight file replaces the data this
				// window's menus and list read.
				BlsomMap blsomMap = new BlsomMap();
				blsomMap.createBlsomMap();
			}
		});
		//メニュー(開く(weightファイル))
		menuItem1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				FreqMap freqMap = new FreqMap();
				freqMap.createFreqMap();
			}
		});
		//メニュー(開く(分割ファイル))
		menuItem9.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem9();
			}
		});
		//メニュー2(名前をつけてパターンの凡例を保存（dimensionData.txtファイルを保存）
		menuItem2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem2();
			}
		});
		//メニュー3(名前をつけて画像を保存(元のサイズ))
		menuItem3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem3();
			}
		});
		//メニュー4(名前をつけて画像を保存(現在の拡大倍率))
		menuItem4.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem4();
			}
		});
		//メニュー(すべてのマップ(次元)の画像を一括保存)
		menuItem11.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Amino-grouped data exports 20 maps (list rows 0 to 19); every other type exports
				// one map per dimension.
				int dim = 0;
				if (fileType == 2) {
					dim = 20;
				}else{
					dim = array_z;
				}
				menuItem11(dim,FreqMapPanel.magnification);
			}
		});
		//メニュー5(名前をつけて頻度配色の凡例をtxt形式で保存)
		menuItem5.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem5();
			}
		});
		//メニュー7(名前をつけて頻度配色の凡例をhtml形式で保存)
		menuItem7.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem7();
			}
		});
		//メニュー6(アミノ酸別の凡例をtxt形式で保存)
		menuItem6.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem6();
			}
		});
		//メニュー8(アミノ酸別の凡例をhtml形式で保存)
		menuItem8.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				menuItem8();
			}
		});

		// Only codon data gets the Display menu with the codon-table entry, and the table itself
		// is shown right after the frame.
		if(fileType == 2 || fileType == 3){
			JMenu menu2 = new JMenu("表示(D)"); // 表示メニュー作成
			menu2.setMnemonic('D');
			menubar.add(menu2);
			JMenuItem menuItem10 = new JMenuItem("コドン表を表示(C)");
			menuItem10.setMnemonic('C');
			menu2.add(menuItem10);
			menuItem10.addActionListener(new CodonTableOpener());
		}

		frame_map.setJMenuBar(menubar);
		frame_map.setVisible(true);
		if(fileType == 2 || fileType == 3){
			CodonTable codonTable = new CodonTable();
			codonTable.show();
			// The 88 table buttons pass their own position: 0 to 63 are codon cells drawn
			// directly, 64 to 87 amino cells that clickTable maps to amino indices. num is a fresh
			// local per iteration, so each listener keeps its own value.
			for(int i = 0; i< 88; i++){
				int num = i;
				codonTable.button[i].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e){
						clickTable(num);
						clickTable = true;
						clickList = false;
					}
				});
			}
		}

		//マップのサイズチェック
		if(array_x >= 546 ||	array_y >=1056){
			final JFrame frame = new JFrame("大きいサイズのマップが入力されました");
			frame.setSize(370, 180);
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
			button.setPreferredSize(new Dimension(70, 25));
			panel2.add(button);
			frame.add(panel2);
			button.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					frame.dispose();
				}
			});
			button.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						frame.dispose();
					}
				}
			});
			frame.setVisible(true);
		}
	}

	//パネル
	static void createPanel_map(Image image){
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		// Called again on every redraw after panel_map.removeAll(); it builds a new FreqMapPanel
		// and new scroll panes each time but reuses list_dim and area_detail, so the selection and
		// the help text survive the rebuild.
		panel_map.setLayout(layout);
		//地図(MapPanel)
		sp_map = new JScrollPane(new FreqMapPanel(image));
		// The map cell takes all spare width and height; the list column below has weightx 0, so
		// it gets no spare width.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5,5,5,5);
		layout.setConstraints(sp_map, gbc);
		panel_map.add(sp_map);
		//次元のリスト
		sp_dim = new JScrollPane();
		sp_dim.getViewport().setView(list_dim);
		// width_list is the only horizontal size the list pane is given, which is why
		// setDefaultPattern and readPatternFile set it.
		sp_dim.setMinimumSize(new Dimension(width_list, 100));
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.insets = new Insets(5,5,5,5);
		layout.setConstraints(sp_dim, gbc);
		panel_map.add(sp_dim);

		//作業内容表示エリア
		if(fileType == 0)	area_detail.setText("リストをクリックすると出現度数マップの描画と連続塩基の切り替えができます．\n" + "格子点をクリックすると格子点ごとのデータが確認できます。");
		else if(fileType == 1) area_detail.setText("リストをクリックすると出現頻度マップの描画と連続塩基の切り替えができます．\n" + "格子点をクリックすると格子点ごとのデータが確認できます。");
		else if(fileType == 2) area_detail.setText("リストをクリックすると使用頻度マップの描画とアミノ酸の切り替えができます．\n" + "格子点をクリックすると格子点ごとのデータが確認できます。");
		else if(fileType == 3) area_detail.setText("リストをクリックすると使用頻度マップの描画とコドンの切り替えができます．\n" + "格子点をクリックすると格子点ごとのデータが確認できます。");
		else if(fileType == 4 || fileType == 6) area_detail.setText("リストをクリックすると出現度数マップの描画と次元の切り替えができます．\n" + "格子点をクリックすると格子点ごとのデータが確認できます。");
		else if(fileType == 5 || fileType == 7) area_detail.setText("リストをクリックすると出現頻度マップの描画と次元の切り替えができます．\n" + "格子点をクリックすると格子点ごとのデータが確認できます。");
		// The help text chosen above differs only by fileType; a code without a branch leaves
		// whatever text the area held before.
		sp_detail = new JScrollPane(area_detail);
		sp_detail.setMinimumSize(new Dimension(100, 35));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		// gridwidth becomes 2 only after the map and list were placed, because one constraints
		// object is reused; setting it earlier would make those two cells span both columns.
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5,5,5,5);
		layout.setConstraints(sp_detail, gbc);
		panel_map.add(sp_detail);

		//マップのマウス位置・色情報表示欄
		label_mouseLoc = new JLabel("");
		label_mouseLoc.setOpaque(true);
		label_mouseLoc.setBackground(new Color(220, 233, 245));
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		layout.setConstraints(label_mouseLoc, gbc);
		panel_map.add(label_mouseLoc);
		frame_map.add(panel_map);
	}

	//リストを左クリック(パターンの変更)
	static void clickList_L(){

		// getSelectedIndex returns the smallest selected row, which is the clicked row here
		// because this runs only without Shift or Ctrl. All cells are reset to white first so a
		// grid point the process method does not colour cannot keep the previous map's colour.
		index = list_dim.getSelectedIndex();

		//初期の（次元ごとの)色を白に設定する
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				defaultColor[j][i] = Color.WHITE;
			}
		}

		// For fileType 2 the frequency-legend writers stay grey because a list row is an amino
		// acid; for fileType 3 all four writers are usable, since a codon map has both a frequency
		// legend and an amino group.
		menuItem2.setForeground(Color.BLACK);
		menuItem3.setForeground(Color.BLACK);
		menuItem4.setForeground(Color.BLACK);
		if(fileType == 2){
			menuItem6.setForeground(Color.BLACK);
			menuItem8.setForeground(Color.BLACK);
			menuItem5.setForeground(Color.LIGHT_GRAY);
			menuItem7.setForeground(Color.LIGHT_GRAY);
		}else if(fileType == 3){
			menuItem5.setForeground(Color.BLACK);
			menuItem7.setForeground(Color.BLACK);
			menuItem6.setForeground(Color.BLACK);
			menuItem8.setForeground(Color.BLACK);
		}else{
			menuItem5.setForeground(Color.BLACK);
			menuItem7.setForeground(Color.BLACK);
		}

		//マップ作成
		if(fileType==0){
			// Counts (codes 0, 4, 6) are graded by rank, frequencies (1, 5, 7) by constant
			// fractions of 1, codon usage by constant fractions after a per-codon division, and
			// amino-grouped data by three constant bands; each branch then refreshes the matching
			// legend window.
			processDosu(index);	//連続塩基出現度数学習データ
			legendOfFreq();
		}else if(fileType==1){
			processHindo(index);	//連続塩基出現頻度数学習データ
			legendOfFreq();
		}else if(fileType==2){
			processAmino(index);	//コドン使用頻度数学習データ(アミノ酸別)
			legendOfAmino();
		}else if(fileType==3){
			processCodon(index);	//コドン使用頻度数学習データ(コドン別)
			legendOfFreq();
		}else if(fileType == 4 || fileType == 6){
			processDosu(index);	//上記以外の出現度数学習データ
			legendOfFreq();
		}else if(fileType == 5 || fileType == 7){
			processHindo(index);	//上記以外の出現頻度学習データ
			legendOfFreq();
		}

		//地図フォルダ作成
		File newdir = new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic/");
		newdir.mkdirs();
		// One pixel per cell in [y][x] order; drawLine from a point to itself sets exactly that
		// pixel.
		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();

		//マップピクチャに着色
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				g.setColor(defaultColor[j][i]);
				g.drawLine(i, j, i, j);
			}
		}

		// The map pane is rebuilt from the new image rather than repainted in place.
		panel_map.removeAll();
		createPanel_map(image8);

		String str;
		// Only fileType 5 adds "dim" to the cached file name, so row "3" is written as
		// freqMap_dim3.png in the same temp pic folder as tempMap.png.
		if(fileType == 5){
			str = "dim" + list_dim.getSelectedValue().trim();
		}else{
			str = list_dim.getSelectedValue().trim();
		}
		try {
			ImageIO.write(image8, "png",new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic" + "/" + "freqMap" + '_' + str + ".png"));
		}catch (Exception e1){
			e1.printStackTrace();
		}
	}

	//リストを右クリック(画像の保存）
	static void clickList_R(MouseEvent e,int[] index){
		JPopupMenu popup = new JPopupMenu();
		// メニュー要素
		JMenuItem menuItem5 = new JMenuItem("すべてのパターンのマップ画像を一括保存(現在の拡大倍率)(A)...");
		JMenuItem menuItem1 = new JMenuItem("名前をつけて複数選択した画像を個別に保存(元の拡大倍率)(Q)...");
		JMenuItem menuItem2 = new JMenuItem("名前をつけて複数選択した画像を個別に保存(現在の拡大倍率)(W)...");
		JMenuItem menuItem3 = new JMenuItem("名前をつけて複数選択した画像を横に連ねて保存(元の拡大倍率)(E)...");
		JMenuItem menuItem4 = new JMenuItem("名前をつけて複数選択した画像を横に連ねて保存(現在の拡大倍率)(R)...");
		menuItem5.setMnemonic('A');
		menuItem1.setMnemonic('Q');
		menuItem2.setMnemonic('W');
		menuItem3.setMnemonic('E');
		menuItem4.setMnemonic('R');
		popup.add(menuItem5);
		popup.add(menuItem1);
		popup.add(menuItem2);
		popup.add(menuItem3);
		popup.add(menuItem4);
		//アクション登録
		//すべてのマップ(次元)の画像を一括保存
		menuItem5.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				int dim = 0;
				if (fileType == 2) {
					dim = 20;
				}else{
					dim = array_z;
				}
				menuItem11(dim,FreqMapPanel.magnification);
			}
		});
		//選択された画像を保存
		if(index.length == 0){
			menuItem1.setForeground(Color.LIGHT_GRAY);
			menuItem2.setForeground(Color.LIGHT_GRAY);
			menuItem3.setForeground(Color.LIGHT_GRAY);
			menuItem4.setForeground(Color.LIGHT_GRAY);
		}else if(index.length >= 1){
			//名前をつけて複数選択した画像を個別に保存(元の拡大倍率)
			menuItem1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					list_menu1(index,1);
				}
			});
			//名前をつけて複数選択した画像を個別に保存(現在の拡大倍率)
			menuItem2.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The current magnification is cast to int, so a fractional value is
					// truncated, e.g. 2.7 gives 2 pixels per cell.
					int mag = (int)FreqMapPanel.magnification;
					list_menu1(index,mag);
				}
			});
			//名前をつけて複数選択した画像を横に連ねて保存(元の拡大倍率)
			menuItem3.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					list_menu2(index,1);
				}
			});
			//名前をつけて複数選択した画像を横に連ねて保存(現在の拡大倍率)
			menuItem4.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					int mag = (int)FreqMapPanel.magnification;
					list_menu2(index,mag);
				}
			});
			// Listeners exist for any non-empty selection; the colour only separates a single
			// selected row (grey) from several rows (black).
			if(index.length == 1){
				menuItem1.setForeground(Color.LIGHT_GRAY);
				menuItem2.setForeground(Color.LIGHT_GRAY);
				menuItem3.setForeground(Color.LIGHT_GRAY);
				menuItem4.setForeground(Color.LIGHT_GRAY);
			}else{
				menuItem1.setForeground(Color.BLACK);
				menuItem2.setForeground(Color.BLACK);
				menuItem3.setForeground(Color.BLACK);
				menuItem4.setForeground(Color.BLACK);
			}
		}
		popup.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Saves each selected dimension as its own PNG in a chosen folder, mag pixels per cell, named
	 * <input>_freqMap_<label>.png. Every process call overwrites the shared colour, level and
	 * threshold arrays, so afterwards they hold the last saved dimension rather than necessarily
	 * the one on screen.
	 */
	static void list_menu1(int[] index,int mag){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("ディレクトリを指定して保存");
		filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);	// フォルダのみ選択可
		int selected = filechooser.showSaveDialog(frame_map);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();
			//ピクチャの取得
			BufferedImage image8 = new BufferedImage(array_x * mag, array_y * mag, BufferedImage.TYPE_INT_RGB);
			// One image is reused for all dimensions; every cell is refilled on each pass, so
			// nothing from the previous map remains in it.
			Graphics g = image8.getGraphics();
			for(int k = 0; k < index.length; k++){
				//色取得
				if(fileType==0){
					processDosu(index[k]);	//連続塩基出現度数学習データ
				}else if(fileType==1){
					processHindo(index[k]);	//連続塩基出現頻度数学習データ
				}else if(fileType==2){
					processAmino(index[k]);	//コドン使用頻度数学習データ(アミノ酸別)
				}else if(fileType==3){
					processCodon(index[k]);	//コドン使用頻度数学習データ(コドン別)
				}else if(fileType == 4 || fileType == 6){
					processDosu(index[k]);	//上記以外の出現度数学習データ
				}else if(fileType == 5 || fileType == 7){
					processHindo(index[k]);	//上記以外の出現頻度学習データ
				}
				//マップピクチャに着色
				for(int j = 0; j < array_y; j++){
					for(int i = 0; i < array_x; i++){
						g.setColor(defaultColor[j][i]);
						g.fillRect(i*mag, j*mag, mag, mag);
					}
				}
				//マップ保存
				String str = "";
				// Generic types 4 and 5 get "dim" before the label in the file name; every other
				// type uses the trimmed list label.
				if(fileType != 4 && fileType != 5){
					str = list_dim.getModel().getElementAt(index[k]).trim();
				}else{
					str = "dim" + list_dim.getModel().getElementAt(index[k]).trim();
				}

				try {
					ImageIO.write(image8, "png",new File(file.getAbsolutePath() + File.separator + inputFile.getName() + "_" + "freqMap" + "_" + str + ".png"));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	//画像を横に連ねて保存
	static void list_menu2(int[] index,int mag){
		WinL wl = new WinL();
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setTitle("画像の設定");
		frame.setSize(400, 225);
		frame.addWindowListener(wl);
		frame.setLocationRelativeTo(null);
		frame.setLayout(layout_left);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
		//パネル1
		JPanel panel1 = new JPanel();
		panel1.setPreferredSize(new Dimension(370, 30));
		panel1.setLayout(new GridLayout(1,1));
		JLabel label0 = new JLabel("連ねて保存する画像の詳細設定");
		label0.setPreferredSize(new Dimension(370, 20));
		label0.setHorizontalAlignment(SwingConstants.LEFT);
		panel1.add(label0);
		frame.add(panel1);
		//パネル2
		JPanel panel2 = new JPanel();
		panel2.setPreferredSize(new Dimension(370, 90));
		panel2.setLayout(new GridLayout(3,3));
		JLabel label1 = new JLabel("マップ間の余白の幅");
		label1.setPreferredSize(new Dimension(120, 20));
		label1.setHorizontalAlignment(SwingConstants.LEFT);
		JLabel label4 = new JLabel("(0 ～ 1000[pix])");
		label4.setPreferredSize(new Dimension(120, 20));
		label4.setHorizontalAlignment(SwingConstants.CENTER);
		// Default gap 30 pixels and border width 0; the ranges shown next to the fields are the
		// limits the OK handlers check.
		final JTextField field1 = new JTextField("30");
		field1.setPreferredSize(new Dimension(100, 20));
		field1.setHorizontalAlignment(SwingConstants.RIGHT);
		panel2.add(label1);
		panel2.add(label4);
		panel2.add(field1);
		JLabel label2 = new JLabel("マップの枠線の幅");
		label2.setPreferredSize(new Dimension(120, 20));
		label2.setHorizontalAlignment(SwingConstants.LEFT);
		JLabel label5 = new JLabel("(0 ～ 100[pix])");
		label5.setPreferredSize(new Dimension(120, 20));
		label5.setHorizontalAlignment(SwingConstants.CENTER);
		final JTextField field2 = new JTextField("0");
		field2.setPreferredSize(new Dimension(100, 20));
		field2.setHorizontalAlignment(SwingConstants.RIGHT);
		panel2.add(label2);
		panel2.add(label5);
		panel2.add(field2);
		JLabel label3 = new JLabel("マップの枠線の色");
		label3.setPreferredSize(new Dimension(120, 20));
		label3.setHorizontalAlignment(SwingConstants.LEFT);
		JLabel label6 = new JLabel("");
		label6.setPreferredSize(new Dimension(120, 20));
		label6.setHorizontalAlignment(SwingConstants.RIGHT);
		String[] combodata = {"Black","Gray","Light gray",};
		final JComboBox<String> combo = new JComboBox<String>(combodata);
		combo.setPreferredSize(new Dimension(100, 20));
		final JTextField field3 = new JTextField("");
		field3.setHorizontalAlignment(SwingConstants.CENTER);
		panel2.add(label3);
		panel2.add(label6);
		panel2.add(combo);
		frame.add(panel2);
		//パネル3
		JPanel panel3 = new JPanel();
		panel3.setPreferredSize(new Dimension(370, 100));
		panel3.setLayout(new FlowLayout());
		JLabel label7 = new JLabel("");
		label7.setPreferredSize(new Dimension(370, 3));
		panel3.add(label7);
		//ボタン1(OK)
		JButton ok = new JButton("OK");
		ok.setPreferredSize(new Dimension(70, 25));
		//ボタン2(取消し)
		JButton cancel = new JButton("取消");
		cancel.setPreferredSize(new Dimension(70, 25));
		panel3.add(ok);
		panel3.add(cancel);
		frame.add(panel3);
		ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// checkStringNumber runs first in the && chain, so only all-digit text reaches
				// parseInt; "", "-5" or "3.5" are rejected without a parse error. The frame is
				// only hidden before list_menu2_sub runs.
				Color color = Color.BLACK;
				//数字以外の文字や0～1000と100以外の数字が入力された場合もエラーを出す
				if(checkStringNumber(field1.getText()) && checkStringNumber(field2.getText()) && Integer.parseInt(field1.getText())<=1000 && Integer.parseInt(field2.getText())<=100){
					int margin = Integer.parseInt(field1.getText());
					int line = Integer.parseInt(field2.getText());
					int comboIndex = combo.getSelectedIndex();
					if(comboIndex == 0) color = Color.BLACK;
					else if(comboIndex == 1) color = Color.GRAY;
					else if(comboIndex == 2) color = Color.LIGHT_GRAY;
					frame.setVisible(false);
					list_menu2_sub(index,mag,margin,line,color);
				}else{
					// Marks each invalid field on its own; the || again keeps parseInt away from
					// text that is not all digits.
					if(checkStringNumber(field1.getText()) == false || Integer.parseInt(field1.getText())>1000){
						field1.setText("Error");
					}
					if(checkStringNumber(field2.getText()) == false || Integer.parseInt(field2.getText())>100){
						field2.setText("Error");
					}
				}
			}
		});
		ok.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					Color color = Color.BLACK;
					//数字以外の文字や0～1000と100以外の数字が入力された場合もエラーを出す
					if(checkStringNumber(field1.getText()) && checkStringNumber(field2.getText()) && Integer.parseInt(field1.getText())<=1000 && Integer.parseInt(field2.getText())<=100){
						int margin = Integer.parseInt(field1.getText());
						int line = Integer.parseInt(field2.getText());
						frame.setVisible(false);
						int comboIndex = combo.getSelectedIndex();
						if(comboIndex == 0) color = Color.BLACK;
						else if(comboIndex == 1) color = Color.GRAY;
						else if(comboIndex == 2) color = Color.LIGHT_GRAY;
						frame.setVisible(false);
						list_menu2_sub(index,mag,margin,line,color);
					}else{
						// The Enter-key path marks both fields, whichever one was invalid.
						field1.setText("エラー");
						field2.setText("エラー");
					}
				}
			}
		});
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				frame.dispose();
			}
		});
	}
	static void list_menu2_sub(int[] index, int mag,int margin,int line,Color color){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を指定して保存");
		File file = null;
		String str = "";
		for(int k = 0; k < index.length; k++){
			if(fileType != 4 && fileType != 5&& fileType != 6 && fileType != 7){
				// The suggested name joins all selected labels, e.g. rows "AA" and "CC" give
				// <input path>_freqMap_AA_CC.png; types 4 to 7 add "dim" before each label.
				str += "_" + list_dim.getModel().getElementAt(index[k]).trim();
			}else{
				str += "_dim" + list_dim.getModel().getElementAt(index[k]).trim();
			}
		}
		// inputFile is used whole here, not only its name, so the suggestion includes the input
		// file's folder.
		filechooser.setSelectedFile(new File(inputFile + "_" + "freqMap"  + str + ".png"));
		int selected = filechooser.showSaveDialog(frame_map);
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();

			// Height is one map plus the top and bottom border band; all maps share the same row.
			BufferedImage image8 = new BufferedImage(array_x * mag*index.length+line*2*index.length+margin*(index.length-1), array_y * mag+line*2, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = (Graphics2D)image8.getGraphics();
			for(int k = 0; k < index.length; k++){
				//色取得
				if(fileType==0){
					processDosu(index[k]);	//連続塩基出現度数学習データ
				}else if(fileType==1){
					processHindo(index[k]);	//連続塩基出現頻度数学習データ
				}else if(fileType==2){
					processAmino(index[k]);	//コドン使用頻度数学習データ(アミノ酸別)
				}else if(fileType==3){
					processCodon(index[k]);	//コドン使用頻度数学習データ(コドン別)
				}else if(fileType == 4 || fileType == 6){
					processDosu(index[k]);	//上記以外の出現度数学習データ
				}else if(fileType == 5 || fileType == 7){
					processHindo(index[k]);	//上記以外の出現頻度学習データ
				}

				//余白を着色
				if(k != 0){
					// The white gap before map k starts margin pixels before its border: with the
					// example values the gap before map 1 covers x = 22 to 51.
					g.setColor(Color.WHITE);
					g.fillRect(array_x*mag*k + line*2*k + margin*(k-1),0, margin, array_y*mag+line*2);
				}
				//マップピクチャに着色
				for(int j = 0; j < array_y; j++){
					for(int i = 0; i < array_x; i++){
						g.setColor(defaultColor[j][i]);
						// Map k starts at x = k*(array_x*mag + 2*line + margin), and each cell is
						// shifted by line to leave the border band free: in the example map 1's
						// cells begin at 20 + 2 + 30 + 1 = 53.
						g.fillRect(i*mag + array_x * mag * k + line + line*2*k + margin * k, j*mag + line, mag, mag);
					}
				}
				//枠線を着色
				//line = 0 ならば，draw = 0(少なくとも枠線の幅が1ないと枠線が着色されないから)
				int draw = 0;
				if(line != 0) draw = 1;
				BasicStroke wideStroke = new BasicStroke(line);
				g.setStroke(wideStroke);
				g.setColor(color);
				g.drawRect((int) (line/2.0) + array_x*mag *k + line*2*k + margin*k, (int)(line/2.0), array_x*mag*draw + line , array_y*mag*draw+line);
			}
			try {
				// ImageIO.write returns false when no writer handles the format; that case is
				// turned into an IOException so it is printed like other write failures.
				if(!ImageIO.write(image8, "png", file)){
					throw new IOException("フォーマットが対象外");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//コドン表をクリック(色変更)
	static void clickTable(int num){

		// Starts as the raw button number; for amino cells it is replaced below by the amino
		// index, and indexOver64 records which numbering index now holds.
		index = num;

		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				defaultColor[j][i] = Color.WHITE;
			}
		}
		menuItem2.setForeground(Color.BLACK);
		menuItem3.setForeground(Color.BLACK);
		menuItem4.setForeground(Color.BLACK);
		// Codon cells enable the frequency-legend writers, amino cells the amino-legend writers,
		// matching the legend window each branch opens.
		if(index<64){
			menuItem5.setForeground(Color.BLACK);
			menuItem7.setForeground(Color.BLACK);
			menuItem6.setForeground(Color.LIGHT_GRAY);
			menuItem8.setForeground(Color.LIGHT_GRAY);
		}else{
			menuItem6.setForeground(Color.BLACK);
			menuItem8.setForeground(Color.BLACK);
			menuItem5.setForeground(Color.LIGHT_GRAY);
			menuItem7.setForeground(Color.LIGHT_GRAY);
		}

		String str;
		// The cached file takes the codon or amino label, e.g. freqMap_<codon>.png, so a table
		// click and a list click for the same codon write the same name.
		if(index<64){
			indexOver64 = false;
			processCodon(index);
			legendOfFreq();
			str = ColorAndPatternData.codon[index].trim();
		}else{
			indexOver64 = true;
			index = convertTable_indexToAmino_index(index);
			processAmino(index);
			legendOfAmino();
			str = ColorAndPatternData.amino[index].trim();
			selectedAmino = str;
		}

		File newdir = new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic/");
		newdir.mkdirs();
		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				g.setColor(defaultColor[j][i]);
				g.drawLine(i, j, i, j);
			}
		}
		panel_map.removeAll();
		createPanel_map(image8);
		try {
			ImageIO.write(
					image8,
					"png",
					new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic" + "/freqMap"
							+ '_' + str + ".png"));
		}catch (Exception e1){
			e1.printStackTrace();
		}
	}

	//コドン表のセルインデックスとアミノ酸インデックスの変換
	static int convertTable_indexToAmino_index(int tableIndex){
		// Maps the 24 amino cells of the codon table (64 to 87) onto the amino numbering of
		// processAmino; amino indices 15, 20 and 1 each have two cells. Any other number,
		// including codon cells below 64, returns 0.
		int aminoIndex = 0;

		if(tableIndex == 64)			aminoIndex = 13;
		else if(tableIndex == 65)	aminoIndex = 10;
		else if(tableIndex == 66||tableIndex == 81)	aminoIndex = 15;	//2つのセルが同じアミノ酸インデックスを指す
		else if(tableIndex == 67)	aminoIndex = 18;
		else if(tableIndex == 68||tableIndex == 70)	aminoIndex = 20;	//2つのセルが同じアミノ酸インデックスを指す
		else if(tableIndex == 69)	aminoIndex = 4;
		else if(tableIndex == 71)	aminoIndex = 17;
		else if(tableIndex == 72)	aminoIndex = 14;
		else if(tableIndex == 73)	aminoIndex = 8;
		else if(tableIndex == 74)	aminoIndex = 5;
		else if(tableIndex == 75||tableIndex == 82)	aminoIndex = 1;		//2つのセルが同じアミノ酸インデックスを指す
		else if(tableIndex == 76)	aminoIndex = 9;
		else if(tableIndex == 77)	aminoIndex = 12;
		else if(tableIndex == 78)	aminoIndex = 16;
		else if(tableIndex == 79)	aminoIndex = 2;
		else if(tableIndex == 80)	aminoIndex = 11;
		else if(tableIndex == 83)	aminoIndex = 19;
		else if(tableIndex == 84)	aminoIndex = 0;
		else if(tableIndex == 85)	aminoIndex = 3;
		else if(tableIndex == 86)	aminoIndex = 6;
		else if(tableIndex == 87)	aminoIndex = 7;

		return aminoIndex;
	}

	//入力ファイルを分割しフォルダに格納
	static void divideFile(){
		progressWindow.setState("ファイル分割中");
		progressWindow.show();
		// Holds one dimension at a time, array_x*array_y entries, and is refilled for every
		// dimension; the input has to supply exactly one vector line per grid point.
		FreqData[] frequencyData = new FreqData[array_y * array_x];

		//次元ごとの出力ファイルの作成
		File newdir = new File("./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData");
		newdir.mkdir();
		// Earlier split files for the same input name are deleted and recreated empty before
		// splitting starts.
		for(int i = 0; i < array_z; i++){
			File newfile = new File(
					"./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData"
							+ "/temp_" + inputFile.getName() + "_dim" + (i+1) + ".txt");
			if (newfile.exists()){
				newfile.delete();
			}
			try {
				newfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		int temp_numOfDim = 0;
		int temp_x = 0, temp_y = 0;	//次元ごとのxy座標
		try{
			// The whole weight file is read once per dimension, so splitting takes array_z passes,
			// each keeping only column k.
			for(int k = 0; k < array_z ; k++){
				temp_numOfDim ++;
				FileReader fr = new FileReader(inputFile);
				BufferedReader br = new BufferedReader(fr);
				String line;
				int temp = -1;

				while((line = br.readLine())!=null){
					String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
					// A two-token line is a coordinate line that sets the grid point for the
					// following vector, except the header, recognised because its first token
					// equals array_x; every other line is a vector and contributes its k-th value.
					if(result.length == 2 && !result[0].equals(String.valueOf(array_x))){
						temp_x = Integer.parseInt(result[0]);
						temp_y = Integer.parseInt(result[1]);
					}else if(result.length !=2){
						temp++;
						// temp starts at -1, so the first vector goes to slot 0, tagged with the
						// coordinates of the most recent coordinate line.
						frequencyData[temp] = new FreqData(Double.parseDouble(result[k]),temp_x ,temp_y);
					}
				}
				// Sorted with FreqData's own ordering before writing, so each split file lists the
				// grid points in that order; processDosu uses the line position as a rank.
				Arrays.sort(frequencyData);

				//ファイル出力
				temp = -1;
				String tempFrequencyData =
						"./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData"
						+ "/temp_" + inputFile.getName() + "_dim" + (k+1) + ".txt";
				File file2 = new File(tempFrequencyData);
				FileWriter filewriter = new FileWriter(file2);
				for(int j = 0; j < array_y; j++){
					for(int i = 0; i < array_x; i++){
						temp++;
						// Each output line is value, x and y separated by tabs; the process
						// methods read result[0] as the value, result[1] as the column and
						// result[2] as the row.
						filewriter.write(frequencyData[temp].freq + "\t" + frequencyData[temp].x + "\t" + frequencyData[temp].y + "\n");
					}
				}

				filewriter.close();
				br.close();
				//文字進捗更新(次元数ベース)
				progressWindow.setPercent(temp_numOfDim,array_z,1);
				//バー進捗更新(次元数ベース)
				progressWindow.setBar(temp_numOfDim,array_z);
			}
		}catch(NumberFormatException |IOException e){
			// A parse or I/O failure ends splitting for all remaining dimensions; files already
			// written stay, the later ones stay empty.
			e.printStackTrace();
		}
		progressWindow.close();
		displayTime("ファイルの分割完了");
	}

	//アミノ酸別マップ描画
	static void processAmino(int index){
		// Each amino index 0 to 20 names the 0-based split-file numbers of its codons; setCodon
		// hands them to getMaxCodon, which colours the map. An index outside 0 to 20 changes
		// nothing.
		if     (index== 0){setCodon(52,53,54,55);}
		else if(index== 1){setCodon(28,29,30,31,46,47);}
		else if(index== 2){setCodon(40,41);}
		else if(index== 3){setCodon(56,57);}
		else if(index== 4){setCodon(12,13);}
		else if(index== 5){setCodon(26,27);}
		else if(index== 6){setCodon(58,59);}
		else if(index== 7){setCodon(60,61,62,63);}
		else if(index== 8){setCodon(24,25);}
		else if(index== 9){setCodon(32,33,34);}
		else if(index==10){setCodon(2,3,16,17,18,19);}
		else if(index==11){setCodon(42,43);}
		else if(index==12){setCodon(35);}
		else if(index==13){setCodon(0,1);}
		else if(index==14){setCodon(20,21,22,23);}
		else if(index==15){setCodon(4,5,6,7,44,45);}
		else if(index==16){setCodon(36,37,38,39);}
		else if(index==17){setCodon(15);}
		else if(index==18){setCodon(8,9);}
		else if(index==19){setCodon(48,49,50,51);}
		else if(index==20){setCodon(10,11,14);}
	}
	//コドン別の最大値を配列に格納
	static void setCodon(int codon1){
		// The overloads only pack one to six codon numbers into an array for getMaxCodon; no amino
		// index lists five codons, so there is no five-argument form.
		int[] codonNum = {codon1};
		getMaxCodon(codonNum);
	}
	static void setCodon(int codon1,int codon2){
		int[] codonNum = {codon1,codon2};
		getMaxCodon(codonNum);
	}
	static void setCodon(int codon1,int codon2,int codon3){
		int[] codonNum = {codon1,codon2,codon3};
		getMaxCodon(codonNum);
	}
	static void setCodon(int codon1,int codon2,int codon3,int codon4){
		int[] codonNum = {codon1,codon2,codon3,codon4};
		getMaxCodon(codonNum);
	}
	static void setCodon(int codon1,int codon2,int codon3,int codon4,int codon5,int codon6){
		int[] codonNum = {codon1,codon2,codon3,codon4,codon5,codon6};
		getMaxCodon(codonNum);
	}

	static void getMaxCodon(int[] codonNum){
		// Replaced on every call, so AminoData describes the amino acid processed last; -1 marks a
		// point no value has reached yet, 64 is its codon number until one does.
		AminoData.maxValue = new double[array_y][array_x];	//格子点ごとのアミノ酸別最大値格納配列(あとで配色に使う)
		AminoData.maxCodonNum = new int[array_y][array_x];	//格子点ごとのアミノ酸別最大値のインデックス格納配列(あとで配色に使う)
		int[][] CodonNum = new int[array_y][array_x];		//格子点ごとのアミノ酸別コドン番号

		//初期化
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				AminoData.maxValue[j][i] = -1;
				AminoData.maxCodonNum[j][i] = 64;
			}
		}

		//格子点ごとのアミノ酸別最大値を格納する
		Color[][] color_gra = AminoData.aminoColor;
		int temp_numOfLines = 0;
		// Progress steps are 1% of all lines of all codon files: 1200 points and 4 codons give n =
		// 48, so the text updates every 48 lines and the bar every 144.
		int n = (int)((double)numOfLines * codonNum.length *0.01); //1%
		int temp1 = 0;
		int temp2 = 0;
		progressWindow.setState("ファイルを読み込み中");
		progressWindow.show();
		for(int k = 0; k < codonNum.length;k++){
			File file = null;
			// Uses the same default-or-chosen folder rule as the other process methods, with codon
			// number + 1 as the file number.
			if(dirContainingDividedFile.equals("")){
				file = new File("./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData" + "/temp_" + inputFile.getName() + "_dim" + (codonNum[k] + 1) + ".txt");
			}else{
				file = new File(dirContainingDividedFile + "/temp_" + inputFile.getName() + "_dim" + (codonNum[k] + 1) + ".txt");
			}
			String line;
			try {
				FileReader filereader = new FileReader(file);
				BufferedReader br = new BufferedReader(filereader);
				while((line = br.readLine())!=null){
					// Each value is divided by the number of codons in the group before comparing,
					// and the largest quotient wins; ties keep the earlier codon because the test
					// is strict. CodonNum stores the winner's position in the group, which picks
					// its colour row, while maxCodonNum stores its codon number.
					String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
					//同義コドン数で割る
					if(Double.parseDouble(result[0])/codonNum.length > AminoData.maxValue[Integer.parseInt(result[2])][Integer.parseInt(result[1])]){
						AminoData.maxValue[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0])/codonNum.length;
						CodonNum[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = k;
						AminoData.maxCodonNum[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = codonNum[k];
					}
					if(temp_numOfLines == temp1){
						//文字進捗更新
						progressWindow.setPercent(temp_numOfLines,numOfLines*codonNum.length,0);
						temp1+=n;
					}
					if(temp_numOfLines == temp2){
						//バー進捗更新
						progressWindow.setBar(temp_numOfLines,numOfLines*codonNum.length);
						temp2+= n*3;
					}
					temp_numOfLines ++;
				}
				br.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		//文字進捗更新
		progressWindow.setPercent100(numOfLines,numOfLines);
		progressWindow.setBar100();

		//格子点ごとの着色
		for(int j = 0; j < array_y; j++){
			// Three constant bands on the quotient: up to 0.36364 gives level 1 and colour [k][2],
			// up to 0.54545 level 2 and [k][1], above that level 3 and [k][0]; a bound value goes
			// to the lower band because the first matching branch wins. A value 0.9 over 2 codons
			// gives 0.45, level 2. Points still at -1 get no colour here.
			for(int i = 0; i < array_x; i++){
				if((0 <= AminoData.maxValue[j][i]) && (AminoData.maxValue[j][i] <= 0.36364)){
					defaultColor[j][i] = color_gra[CodonNum[j][i]][2];
					graLevel[j][i]= 1;
				}else if((0.36364 <= AminoData.maxValue[j][i]) && (AminoData.maxValue[j][i] <= 0.54545)){
					defaultColor[j][i] = color_gra[CodonNum[j][i]][1];
					graLevel[j][i]= 2;
				}else if((0.54545 <= AminoData.maxValue[j][i])){
					defaultColor[j][i] = color_gra[CodonNum[j][i]][0];
					graLevel[j][i]= 3;
				}
			}
		}
		progressWindow.close();
	}

	//出現度数マップ描画
	static void processDosu(int index){
		progressWindow.setState("マップ作成中");
		progressWindow.show();
		int temp_numOfLines = 0;
		int n = (int)(numOfLines * 0.03); //3%
		int temp1 = 1;
		int temp2 = 1;
		int mapSizeDivGra = (int)Math.floor(((double)array_x*array_y)/numOfGradation);
		File file = null;
		// An empty folder setting selects the default folder written by divideFile; otherwise the
		// chosen folder is searched for the same file name.
		if(dirContainingDividedFile.equals("")){
			file = new File("./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData" + "/temp_" + inputFile.getName() + "_dim" + (index + 1) + ".txt");
		}else{
			file = new File(dirContainingDividedFile + "/temp_" + inputFile.getName() + "_dim" + (index + 1) + ".txt");	//分割ファイルのフォルダ内のファイルを指定
		}
		try {
			FileReader filereader = new FileReader(file);
			BufferedReader br = new BufferedReader(filereader);
			String line;
			while((line = br.readLine())!=null){
				String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				// Every line is tested against every level, but the rank ranges do not overlap, so
				// at most one level matches.
				for(int gra = 0; gra < numOfGradation; gra++){
					//最上段階
					if(gra == (numOfGradation-1)){
						//格子点数よりグラデーションの段階が少ない場合はlow＞upになるから，下限が領域範囲内のプロットは塗りつぶしのみ
						if(mapSizeDivGra*gra <= temp_numOfLines){
							defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
							graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
							// The first rank of the top group closes the level below: its value
							// becomes that level's upper bound and the top level's lower bound.
							// The last rank, array_x*array_y - 1, gives the top level's upper
							// bound.
							if(temp_numOfLines == mapSizeDivGra*gra){
								threshold_up[index][gra-1] = String.format("%10.5f", Double.parseDouble(result[0]));
								threshold_low[index][gra] = String.format("%10.5f", Double.parseDouble(result[0]));
							}
							if(temp_numOfLines  == array_x*array_y - 1){
								threshold_up[index][gra] = String.format("%10.5f", Double.parseDouble(result[0]));
							}
						}
					//最上段階以外
					}else{
						if(gra == 0){
							if(temp_numOfLines < mapSizeDivGra*(gra+1)){
								defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
								graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
								// The first line holds the smallest value in the sorted file, so it
								// fixes the lower threshold of level 1.
								if(temp_numOfLines == 0){
									threshold_low[index][gra] = String.format("%10.5f", Double.parseDouble(result[0]));
								}
							}
						}else{
							// For middle levels the first rank of each group sets both the
							// previous level's upper bound and this level's lower bound, so
							// neighbouring legend rows share one boundary value, e.g. the value at
							// rank 9 in the 10 x 10 example.
							if(mapSizeDivGra*gra <= temp_numOfLines && temp_numOfLines<mapSizeDivGra*(gra+1)){
								defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
								graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
								if(temp_numOfLines == mapSizeDivGra*gra){
									threshold_up[index][gra-1] = String.format("%10.5f", Double.parseDouble(result[0]));
									threshold_low[index][gra] = String.format("%10.5f", Double.parseDouble(result[0]));
								}
							}
						}
					}
				}
				// The counter is advanced before the checks, so the first line triggers both
				// updates; text updates come every 3% of the lines and bar updates every 9%. With
				// fewer than 34 lines n is 0 and only that first update happens before the final
				// 100%.
				temp_numOfLines++;
				//文字進捗更新
				if(temp_numOfLines == temp1){
					progressWindow.setPercent(temp_numOfLines,numOfLines,0);
					temp1+=n;
				}
				//バー進捗更新
				if(temp_numOfLines == temp2){
					progressWindow.setBar(temp_numOfLines,numOfLines);
					temp2+= n*3;
				}
			}
			br.close();
			//文字進捗更新
			progressWindow.setPercent100(numOfLines,numOfLines);
			progressWindow.setBar100();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing split file means the folder does not match this input; the user is asked
			// for a folder, the map stays as initialised, and the next selection reads from the
			// newly chosen folder.
			JOptionPane.showMessageDialog(VelroLor.mainFrame,"分割ファイルの参照先を確認して下さい．","エラー",JOptionPane.ERROR_MESSAGE);
			menuItem9();	//分割ファイルがあるフォルダの選択
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		progressWindow.close();
	}

	//頻度マップ描画
	static void processHindo(int index){
		progressWindow.setState("マップ作成中");
		progressWindow.show();
		int temp_numOfLines = 0;
		int n = (int)(numOfLines * 0.03); //3%
		int temp1 = 1;
		int temp2 = 1;
		File file = null;
		if(dirContainingDividedFile.equals("")){
			file = new File("./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData" + "/temp_" + inputFile.getName() + "_dim" + (index + 1) + ".txt");
		}else{
			file = new File(dirContainingDividedFile + "/temp_" + inputFile.getName() + "_dim" + (index + 1) + ".txt");	//分割ファイルのフォルダ内のファイルを指定
		}
		/*********************************************************************
		* 全ての最大出現頻度は１，最小出現頻度は０で固定
		*********************************************************************/
		//グラデーションの下限と上限を設定(1を段階数で割った値を基準とする)
		for(int gra = 0; gra < numOfGradation; gra++){
			//最上段階
			if(gra == (numOfGradation-1)){
				threshold_up[index][gra-1] = String.format("%10.5f", ((double)1/numOfGradation*gra));
				threshold_low[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*gra));
				// The top level's upper bound is n/n, so it always reads 1.00000.
				threshold_up[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*(gra+1)));
			//最上段階以外
			}else{
				if(gra == 0){
					threshold_low[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*gra));
				}else{
					// Level g (1-based) covers (g-1)/n to g/n independent of the data: with 11
					// levels level 6 runs from 0.45455 to 0.54545, and each boundary is shared by
					// two neighbouring rows.
					threshold_up[index][gra-1] = String.format("%10.5f", ((double)1/numOfGradation*gra));
					threshold_low[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*gra));
				}
			}
		}
		double threshold = ((double)1/numOfGradation);
		try {
			FileReader filereader = new FileReader(file);
			BufferedReader br = new BufferedReader(filereader);
			String line;
			while((line = br.readLine())!=null){
				temp_numOfLines++;
				String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				// A value is tested against every level and the last match wins: the bottom level
				// includes its upper bound and middle levels their lower bound, so a value equal
				// to 1/11 with 11 levels ends in level 2. Values below 0 land in level 1, values
				// above 1 in the top level.
				for(int gra = 0; gra < numOfGradation; gra++){
					if(gra == (numOfGradation-1)){
						if(threshold*gra <= Double.parseDouble(result[0])){
							// Stores the graded value only for the matching level, so
							// frequencyByCodon holds exactly the value used for the colour.
							frequencyByCodon[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0]);
							defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
							graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
						}
					}else if(gra == 0){
						if(Double.parseDouble(result[0]) <= threshold*(gra+1)){
							frequencyByCodon[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0]);
							defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
							graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
						}
					}else{
						if(threshold*gra <= Double.parseDouble(result[0]) && Double.parseDouble(result[0]) < threshold*(gra+1)){
							frequencyByCodon[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0]);
							defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
							graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
						}
					}
				}
				//文字進捗更新
				if(temp_numOfLines == temp1){
					progressWindow.setPercent(temp_numOfLines,numOfLines,0);
					temp1+=n;
				}
				//バー進捗更新
				if(temp_numOfLines == temp2){
					progressWindow.setBar(temp_numOfLines,numOfLines);
					temp2+= n*3;
				}
			}
			br.close();
			//文字進捗更新
			progressWindow.setPercent100(numOfLines,numOfLines);
			progressWindow.setBar100();
			legendOfFreq();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(VelroLor.mainFrame,"分割ファイルの参照先を確認して下さい．","エラー",JOptionPane.ERROR_MESSAGE);
			menuItem9();	//分割ファイルがあるフォルダの選択
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		progressWindow.close();
	}

	//コドン別マップ描画
	static void processCodon(int index){
		progressWindow.setState("マップ作成中");
		progressWindow.show();
		File file = null;
		if(dirContainingDividedFile.equals("")){
			file = new File("./temp_velroLor/temp_" + inputFile.getName() + "_frequencyData" + "/temp_" + inputFile.getName() + "_dim" + (index + 1) + ".txt");
		}else{
			file = new File(dirContainingDividedFile + "/temp_" + inputFile.getName() + "_dim" + (index + 1) + ".txt");	//分割ファイルのフォルダ内のファイルを指定
		}
		try {
			int temp_numOfLines = 0;
			// Progress steps here are 1% of the lines for the text and 3% for the bar.
			int n = (int)(numOfLines * 0.01); //1%
			int temp1 = 1;
			int temp2 = 1;
			FileReader filereader = new FileReader(file);
			BufferedReader br = new BufferedReader(filereader);
			String line;
			while((line = br.readLine())!=null){
				temp_numOfLines++;
				String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
				// The divisor is looked up from the codon index, so index must be a codon number 0
				// to 63; a value of 0.5 with a divisor of 2 becomes 0.25, which with 11 levels
				// (step 1/11) lands in level 3.
				double div = AminoData.getNumOfSynCodonFromCodon(index);	//同義コドン数
				for(int gra = 0; gra < numOfGradation; gra++){
					//最上段階
					if(gra == (numOfGradation-1)){
						if((double)1/numOfGradation*gra <= Double.parseDouble(result[0])/div){
							frequencyByCodon[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0])/div;
							defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
							graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
						}
						// These bounds are the same constant fractions g/n that processHindo uses,
						// independent of the file's values.
						threshold_up[index][gra-1] = String.format("%10.5f", ((double)1/numOfGradation*gra));
						threshold_low[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*gra));
						threshold_up[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*(gra+1)));
					//最上段階以外
					}else{
						if(gra == 0){
							if(Double.parseDouble(result[0])/div <= (double)1/numOfGradation*(gra+1)){
								frequencyByCodon[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0])/div;
								defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
								graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
							}
							threshold_low[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*gra));
						}else{
							if((double)1/numOfGradation*gra <= Double.parseDouble(result[0])/div && Double.parseDouble(result[0])/div < (double)1/numOfGradation*(gra+1)){
								frequencyByCodon[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = Double.parseDouble(result[0])/div;
								defaultColor[Integer.parseInt(result[2])][Integer.parseInt(result[1])] = createGradationColor()[gra];
								graLevel[Integer.parseInt(result[2])][Integer.parseInt(result[1])]= gra+1;
							}
							threshold_up[index][gra-1] = String.format("%10.5f", ((double)1/numOfGradation*gra));
							threshold_low[index][gra] = String.format("%10.5f", ((double)1/numOfGradation*gra));
						}
					}
				}
				//文字進捗更新
				if(temp_numOfLines == temp1){
					progressWindow.setPercent(temp_numOfLines,numOfLines,0);
					temp1+=n;
				}
				//バー進捗更新
				if(temp_numOfLines == temp2){
					progressWindow.setBar(temp_numOfLines,numOfLines);
					temp2+= n*3;
				}
			}
			br.close();
			//文字進捗更新
			progressWindow.setPercent100(numOfLines,numOfLines);
			progressWindow.setBar100();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(VelroLor.mainFrame,"分割ファイルの参照先を確認して下さい．","エラー",JOptionPane.ERROR_MESSAGE);
			menuItem9();	//分割ファイルがあるフォルダの選択
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		progressWindow.close();
	}

	//アミノ酸別の凡例表示
	static void legendOfAmino(){
		// Reads the amino index from index, so it only matches the map right after processAmino
		// for the same index; the window and both panels are reused and emptied on each call.
		int numOfCodon = AminoData.getSynCodon(index).length;
		String[] codonName2 = AminoData.getSynCodon(index);

		int width = 100 ;
		int width2 = 30	;

		WinL wl = new WinL();
		frame_legA.setTitle("配色の凡例(" + ColorAndPatternData.amino[index] + ")");
		frame_legA.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame_legA.setLayout(layout_center);
		frame_legA.addWindowListener(wl);
		// Width is 100 pixels plus 30 per codon, at least 280: two codons give 160 and so 280, six
		// codons give exactly 280 and so 280 + 50 = 330.
		if(width+numOfCodon*width2 < 280){
			frame_legA.setSize(new Dimension(280, 220));
		}else{
			frame_legA.setSize(new Dimension(width+ numOfCodon*width2+50, 220));
		}
		frame_legA.setLocationRelativeTo(null);
		frame_legA.setResizable(false);
		panel_legA1.removeAll();
		panel_legA1.setPreferredSize(new Dimension(width+numOfCodon*width2, 90));
		// Four rows by one label column plus one column per codon: a header row of codon names,
		// then one row per level from 3 down to 1.
		panel_legA1.setLayout(new GridLayout(4,numOfCodon+1));
		JLabel[][] label_legA = new JLabel[4][numOfCodon+1];
		LineBorder border = new LineBorder(Color.GRAY, 1, false);
		for(int j = 0; j < 4; j++){
			for(int i = 0; i < numOfCodon+1; i++){
				label_legA[j][i] = new JLabel("");
				label_legA[j][i].setHorizontalAlignment(SwingConstants.CENTER);
				label_legA[j][i].setBorder(border);
			}
		}
		// Grid row r (1 to 3) uses colour column r - 1 for every codon, so row 1, labelled level
		// 3, shows aminoColor[..][0], the colour getMaxCodon gives level 3.
		for(int j = 1; j < 4; j++){
			for(int i = 1; i < numOfCodon+1; i++){
				label_legA[j][i].setForeground(AminoData.aminoColor[i-1][j-1]);
			}
		}
		// Column 0 is labelled 4, 3, 2, 1 from the top; the 4 in the header row is cleared right
		// after, leaving the codon-name header over level rows 3, 2, 1.
		for (int j = 3; j >= 0; j--){
			label_legA[3-j][0].setText(Integer.toString(j+1));
		}
		for(int j = 1; j < 4; j++){
			for(int i = 1; i < numOfCodon+1; i++){
				label_legA[j][i].setText("■");
			}
		}
		label_legA[0][0].setText("");
		for(int i = 1; i < numOfCodon+1; i++){
			label_legA[0][i].setText(codonName2[i-1]);
		}

		for(int j = 0; j < 4; j++){
			for(int i = 0; i < numOfCodon+1; i++){
				panel_legA1.add(label_legA[j][i]);
			}
		}

		panel_legA2.removeAll();
		panel_legA2.setPreferredSize(new Dimension(250, 80));
		panel_legA2.setLayout(layout_center);
		String[] numOfLegend2 = new String[3];
		String valOfLegend[] = new String[4];
		valOfLegend[0] =String.format("%.5f",(double)0);
		valOfLegend[1] =String.format("%.5f",0.36364);
		valOfLegend[2] =String.format("%.5f",0.54545);
		valOfLegend[3] =String.format("%.5f",(double)1);
		JLabel[] txtOfLegend3 = new JLabel[3];
		JLabel[] txtOfLegend4 = new JLabel[3];
		// Range lines are listed from level 3 down; only level 3 closes its interval with <=,
		// matching getMaxCodon, where the top band has no upper limit below 1.
		for(int j = 2; j >= 0; j--){
			numOfLegend2[j] = String.format("%2d",j+1);
			txtOfLegend3[j] = new JLabel("\n");
			txtOfLegend4[j] = new JLabel("\n");
			txtOfLegend3[j].setPreferredSize(new Dimension(20, 19));
			txtOfLegend4[j].setPreferredSize(new Dimension(200, 19));
			txtOfLegend3[j].setText(numOfLegend2[j] + " : ");
			if(j==2){
				txtOfLegend4[j].setText(" " + valOfLegend[j] + " <= Frequency <=" + valOfLegend[j+1]);
			}else{
				txtOfLegend4[j].setText(" " + valOfLegend[j] + " <= Frequency < " + valOfLegend[j+1]);
			}
			panel_legA2.add(txtOfLegend3[j]);
			panel_legA2.add(txtOfLegend4[j]);
		}
		frame_legA.add(panel_legA1);
		frame_legA.add(panel_legA2);
		frame_legA.update(frame_legA.getGraphics());
		frame_legA.setVisible(true);
	}

	//頻度別の凡例の表示
	static void legendOfFreq(){
		WinL wl2 = new WinL();
		// List-driven types take the title from the selected row; codon data indexes
		// ColorAndPatternData.codon with index, which names the codon when index holds a codon
		// number.
		if(fileType == 0 || fileType == 4 || fileType == 6){
			frame_legF.setTitle("度数と配色の対応" + "(" + list_dim.getSelectedValue().trim() + ")");
		}else if(fileType == 1 || fileType == 5|| fileType == 7){
			frame_legF.setTitle("頻度と配色の対応" + "(" + list_dim.getSelectedValue().trim() + ")");
		}else if(fileType == 2 || fileType == 3){
			frame_legF.setTitle("頻度と配色の対応" + "(" + ColorAndPatternData.codon[index].trim() + ")");
		}
		frame_legF.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame_legF.setLayout(new BorderLayout());
		frame_legF.setSize(new Dimension(340, numOfGradation*28));
		frame_legF.setResizable(false);
		frame_legF.setLocationRelativeTo(null);
		frame_legF.addWindowListener(wl2);
		frame_legF.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e) {
				int keycode = e.getKeyCode();
				// SHIFTキーが押された時
				if (keycode == KeyEvent.VK_SHIFT) {
					pressShift = true;
					System.out.println("SHIFT");
				}
				// CTRLキーが押された時
				if (keycode == KeyEvent.VK_CONTROL) {
					pressCtrl = true;
					System.out.println("CTRL");
				}
			}
			public void keyTyped(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {
				int keycode = e.getKeyCode();
				// SHIFTキーが離された時
				if (keycode == KeyEvent.VK_SHIFT) {
					pressShift = false;
				}
				// CTRLキーが離された時
				if (keycode == KeyEvent.VK_CONTROL) {
					pressCtrl = false;
				}
			}
		});
		// The panel is emptied before the rows are added from the top level down; each row reads
		// threshold_low and threshold_up for the current index, which the process method must have
		// filled.
		panel_legF.removeAll();
		panel_legF.setLayout(layout_left);
		panel_legF.setPreferredSize(new Dimension(340, numOfGradation*28));
		//凡例表示エリア
		JLabel[] legend_num = new JLabel[numOfGradation];
		JLabel[] legend_col = new JLabel[numOfGradation];
		JLabel[] legend_txt_low = new JLabel[numOfGradation];
		JLabel[] legend_txt_up = new JLabel[numOfGradation];
		for(int i = 0; i < numOfGradation; i++){
			legend_num[i] = new JLabel(String.format("%2d", (i+1)));
			legend_col[i] = new JLabel("■");
			legend_txt_low[i] = new JLabel("\n");
			legend_txt_up[i] = new JLabel("\n");
			legend_num[i].setPreferredSize(new Dimension(16, 19));
			legend_col[i].setPreferredSize(new Dimension(13, 19));
			legend_txt_low[i].setPreferredSize(new Dimension(200, 19));
			legend_txt_up[i].setPreferredSize(new Dimension(80, 19));
			legend_col[i].setForeground(createGradationColor()[i]);
		}
		for(int gra = numOfGradation-1; gra >=0; gra--){
			panel_legF.add(legend_num[gra]);
			panel_legF.add(legend_num[gra]);
			panel_legF.add(legend_col[gra]);
			panel_legF.add(legend_txt_low[gra]);
			panel_legF.add(legend_txt_up[gra]);
			legend_txt_low[gra].setText(" : " + threshold_low[index][gra] + "   <= Frequency <");
			legend_txt_up[gra].setText(threshold_up[index][gra]);
		}
		// The top row's interval is closed (<=) because its upper bound is the largest rank value
		// for counts or 1 for frequencies, and that value belongs to the top level.
		legend_txt_low[numOfGradation-1].setText(" : " + threshold_low[index][numOfGradation-1] + "   <= Frequency <="	);

		frame_legF.add(panel_legF);
		frame_legF.setVisible(true);
	}

	//グラデーションの色を作成
	static Color[] createGradationColor(){
		// Blue to white to red in integer steps of 255/(n/2): the lower half goes from (0,0,255)
		// towards white, an odd n has a white middle level, and the upper half runs from light red
		// towards (255,0,0). A new array is built on every call.
		Color[] graColor = new Color[numOfGradation];

		//初期化
		for(int i = 0; i < numOfGradation; i++){
			graColor[i] = Color.WHITE;
		}

		for(int i = 0; i < numOfGradation; i++){
			//グラデーションの段階が奇数ならば
			if(numOfGradation%2==1){
				// Odd example n = 11: step 51, level 1 (0,0,255), level 5 (204,204,255), level 6
				// white, level 7 (255,204,204) and level 11 (255,0,0).
				if(0<=i && i< numOfGradation/2){
					graColor[i] = new Color(255/(numOfGradation/2)*i, 255/(numOfGradation/2)*i,255);
				}else if(numOfGradation/2<=i && i< numOfGradation/2+1){
					graColor[i] = Color.WHITE;
				}else if(numOfGradation/2+1<=i && i<numOfGradation){
					graColor[i] = new Color(255, 255-255/(numOfGradation/2)*(i-numOfGradation/2), 255-255/(numOfGradation/2)*(i-numOfGradation/2));
				}
			//グラデーションが偶数段階ならば
			}else{
				// Even n has no white level: n = 4 gives step 127 and the colours (0,0,255),
				// (127,127,255), (255,128,128), (255,1,1).
				if(0<=i && i< numOfGradation/2){
					graColor[i] = new Color(255/(numOfGradation/2)*i, 255/(numOfGradation/2)*i,255);
				}else if(numOfGradation/2<=i && i< numOfGradation){
					graColor[i] = new Color(255, 255-255/(numOfGradation/2)*(i+1-numOfGradation/2), 255-255/(numOfGradation/2)*(i+1-numOfGradation/2));
				}
			}
		}
		return graColor;
	}

	//一時ファイル作成フォルダの作成(tempMap.png)
	static void createTempPic(){
		// Creates ./temp_velroLor/temp_<input>_pic with any missing parents and writes an all
		// light-grey image, one pixel per cell, as tempMap.png for createMapWindow to show first.
		File newdir = new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic/");
		newdir.mkdirs();

		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();

		//地図ピクチャの空白(スペースに着色)
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				g.setColor(Color.LIGHT_GRAY);
				g.drawLine(i, j, i, j);
			}
		}
		//ピクチャの保存
		try {
			ImageIO.write(image8, "png",
					new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic" + "/" + "tempMap.png"));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	//一時ファイル作成(gradationPic.png)
	static void createGraPic(){
		// One 50 x 50 swatch per level from left to right, so 11 levels give a 550 x 50 image; it
		// goes into the pic folder, which createTempPic must have created before this runs.
		BufferedImage image8 = new BufferedImage(50*numOfGradation, 50, BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();

		for(int i = 0; i < numOfGradation; i++){
			g.setColor(createGradationColor()[i]);
			g.fillRect(50*i, 0, 50, 50);
		}
		try {
			ImageIO.write(image8, "png",new File("./temp_velroLor/temp_" + inputFile.getName() + '_' + "pic" + "/" + "gradationPic.png"));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	//分割ファイルがあるフォルダを選択
	static void selectDividedFile(){
		// Picks the folder with existing split files during setup; approving stores its path,
		// cancelling goes back to selectDivideOption. The files are not checked here: a mismatch
		// appears later as a missing file in a process method.
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("分割ファイルがあるフォルダを指定");
		filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);	// フォルダのみ選択可

		int selected = filechooser.showOpenDialog(menuItem9);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();
			dirContainingDividedFile = file.toString();
		}else if(selected == JFileChooser.CANCEL_OPTION){
			selectDivideOption();
		}
	}
	//分割ファイルがあるフォルダを指定(メニューバーより参照)
	static void menuItem9(){
		// The same folder choice, reached from the menu or after a missing split file; cancelling
		// keeps the current folder setting.
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("分割ファイルがあるフォルダを指定");
		filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);	// フォルダのみ選択可

		int selected = filechooser.showOpenDialog(menuItem9);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();
			dirContainingDividedFile = file.toString();
		}else if(selected == JFileChooser.CANCEL_OPTION){
			return;
		}
	}
	//パターン一覧ファイルの保存
	static void menuItem2(){
		// Writes the trimmed list labels one per line, the layout readPatternFile accepts, so a
		// saved list can be loaded again as a pattern file.
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けてパターンの凡例を保存");
		filechooser.setSelectedFile(new File(inputFile.getName() + "_" + "dimensionData" + ".txt"));
		ListModel<String> model = list_dim.getModel();

		int selected = filechooser.showSaveDialog(menuItem4);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			try {
				file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				for(int i = 0; i < model.getSize(); i++){
					filewriter.write(model.getElementAt(i).trim() + "\n");
				}
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//マップ画像の保存
	static void menuItem3(){
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて保存");
		// Redraws defaultColor at one pixel per cell instead of copying the screen, so the saved
		// image is the map processed last, which after a batch export is the last exported one.
		BufferedImage image8 = new BufferedImage(array_x,array_y,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				g.setColor(defaultColor[j][i]);
				g.drawLine(i, j, i, j);
			}
		}
		String str;
		// The suggested name follows where the current map came from: "dim" plus the label for
		// types 4 and 5, the codon or amino label after a table click, otherwise the list label.
		if(fileType == 4 || fileType == 5){
			str = "dim" + list_dim.getSelectedValue().trim();
		}else if(clickTable){	//コドン表から描いたマップ
			str = (indexOver64 ? ColorAndPatternData.amino[index] : ColorAndPatternData.codon[index]).trim();
		}else{
			str = list_dim.getSelectedValue().trim();
		}
		filechooser.setSelectedFile(new File(inputFile.getName() + "_" + "freqMap" + "_" + str + ".png"));

		int selected = filechooser.showSaveDialog(menuItem3);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();
			try {
				if(!ImageIO.write(image8, "png", file)){
					throw new IOException("フォーマットが対象外");
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//マップ画像の保存(現在の拡大倍率,画像サイズ)
	static void menuItem4(){
		int mag = (int)FreqMapPanel.magnification;
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて保存");
		// The image has mag pixels per cell: a 40 x 30 map at magnification 3 gives 120 x 90
		// pixels, and the suggested name ends in _mag.
		BufferedImage image8 = new BufferedImage(array_x*mag,array_y*mag,BufferedImage.TYPE_INT_RGB);
		Graphics g = image8.getGraphics();
		for(int j = 0; j < array_y; j++){
			for(int i = 0; i < array_x; i++){
				g.setColor(defaultColor[j][i]);
				g.fillRect(i*mag, j*mag, mag, mag);
			}
		}
		String str;
		if(fileType == 4 || fileType == 5){
			str = "dim" + list_dim.getSelectedValue().trim();
		}else if(clickTable){	//コドン表から描いたマップ
			str = (indexOver64 ? ColorAndPatternData.amino[index] : ColorAndPatternData.codon[index]).trim();
		}else{
			str = list_dim.getSelectedValue().trim();
		}
		filechooser.setSelectedFile(new File(inputFile.getName() + "_" + "freqMap" + "_" + str + "_mag" + ".png"));

		int selected = filechooser.showSaveDialog(menuItem3);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();
			try {
				if(!ImageIO.write(image8, "png", file)){
					throw new IOException("フォーマットが対象外");
				}
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//すべてのマップ画像を(選択された)ディレクトリに保存
	static void menuItem11(int dim, double magnification){
		// Exports dimensions 0 to dim - 1 in list order into one folder, running the full process
		// method for each, so it takes as long as viewing every dimension; the shared arrays hold
		// the last one afterwards.
		int mag = (int)magnification;
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("ディレクトリを指定して保存");
		filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);	// フォルダのみ選択可
		int selected = filechooser.showSaveDialog(frame_map);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			file = filechooser.getSelectedFile();
			//ピクチャの取得
			BufferedImage image8 = new BufferedImage(array_x * mag, array_y * mag, BufferedImage.TYPE_INT_RGB);
			Graphics g = image8.getGraphics();
			for(int k = 0; k < dim; k++){
				//色取得
				if(fileType==0){
					processDosu(k);	//連続塩基出現度数学習データ
				}else if(fileType==1){
					processHindo(k);	//連続塩基出現頻度数学習データ
				}else if(fileType==2){
					processAmino(k);	//コドン使用頻度数学習データ(アミノ酸別)
				}else if(fileType==3){
					processCodon(k);	//コドン使用頻度数学習データ(コドン別)
				}else if(fileType == 4 || fileType == 6){
					processDosu(k);	//上記以外の出現度数学習データ
				}else if(fileType == 5 || fileType == 7){
					processHindo(k);	//上記以外の出現頻度学習データ
				}
				//マップピクチャに着色
				for(int j = 0; j < array_y; j++){
					for(int i = 0; i < array_x; i++){
						g.setColor(defaultColor[j][i]);
						g.fillRect(i*mag, j*mag, mag, mag);
					}
				}
				//マップ保存
				String str = "";
				// The file name uses the list label at position k, with "dim" before it for types
				// 4 and 5, matching list_menu1.
				if(fileType != 4 && fileType != 5){
					str = list_dim.getModel().getElementAt(k).trim();
				}else{
					str = "dim" + list_dim.getModel().getElementAt(k).trim();
				}

				try {
					ImageIO.write(image8, "png",new File(file.getAbsolutePath() + File.separator + inputFile.getName() + "_" + "freqMap" + "_" + str + ".png"));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	//頻度の凡例をtxtファイル形式で保存(menubarより参照される)
	static void menuItem5(){
		// For codon data the suggested name uses the codon label when the current map came from a
		// codon, i.e. a list row for fileType 3 or a codon cell of the table; in the other cases
		// the name ends in null.
		String codonName = "";

		if(fileType == 2){
			//リストを選択して
			if(clickList){
				codonName = null;
				//テーブルを選択して
			}else if(clickTable){
				if(!indexOver64){
					codonName = ColorAndPatternData.codon[index].trim();
				}else{
					codonName = "null";
				}
			}
		}else if(fileType == 3){
			//リストを選択して
			if(clickList){
				codonName = list_dim.getSelectedValue().trim();
				//テーブルを選択して
			}else if(clickTable){
				if(!indexOver64){
					codonName = ColorAndPatternData.codon[index].trim();
				}else{
					codonName = "null";
				}
			}
		}

		String type = "";
		String str = "";
		if(fileType == 0){
			type = "名前を付けて出現度数の凡例をtxt形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + list_dim.getSelectedValue().trim() + ".txt";
		}else if(fileType == 1){
			type = "名前を付けて出現頻度の凡例をtxt形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + list_dim.getSelectedValue().trim() + ".txt";
		}else if(fileType == 2 || fileType == 3){
			type = "名前を付けて出現頻度の凡例をtxt形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + codonName + ".txt";
		}else if(fileType == 4){
			type = "名前を付けて出現度数の凡例をtxt形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + "dim(" + (index+1) +")" + ".txt";
		}else if(fileType == 5){
			type = "名前を付けて出現頻度の凡例をtxt形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + "dim(" + (index+1) +")" + ".txt";
		}
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle(type);
		filechooser.setSelectedFile(new File(str));
		int selected = filechooser.showSaveDialog(menuItem4);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			try {
				file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				// One tab-separated line per level from the top: level, "RGB", red, green, blue,
				// 0xRRGGBB and the two thresholds; with 11 levels the first line starts "11 RGB
				// 255 0 0 0xFF0000".
				for(int i = numOfGradation-1; i >= 0; i--){
					filewriter.write((i+1) + "\t"+ "RGB" +"\t" + createGradationColor()[i].getRed() + "\t" + createGradationColor()[i].getGreen() + "\t" + createGradationColor()[i].getBlue() + "\t"
							+ "0x" + String.format("%02X", (createGradationColor()[i].getRed() & 0xff)) + String.format("%02X", (createGradationColor()[i].getGreen() & 0xff)) + String.format("%02X", (createGradationColor()[i].getBlue() & 0xff)) + "\t" + threshold_low[index][i] + "\t" + threshold_up[index][i] + "\n");
				}
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	//頻度の凡例をhtmlファイル形式で保存(menubarより参照される)
	static void menuItem7(){
		String codonName = "";

		if(fileType == 2){
			//リストを選択して
			if(clickList){
				codonName = null;
				//テーブルを選択して
			}else if(clickTable){
				if(!indexOver64){
					codonName = ColorAndPatternData.codon[index].trim();
				}else{
					codonName = "null";
				}
			}
		}else if(fileType == 3){
			//リストを選択して
			if(clickList){
				codonName = list_dim.getSelectedValue().trim();
				//テーブルを選択して
			}else if(clickTable){
				if(!indexOver64){
					codonName = ColorAndPatternData.codon[index].trim();
				}else{
					codonName = "null";
				}
			}
		}

		String type = "";
		String str = "";
		if(fileType == 0){
			type = "名前を付けて出現度数の凡例をhtml形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + list_dim.getSelectedValue().trim() + ".html";
		}else if(fileType == 1){
			type = "名前を付けて出現頻度の凡例をhtml形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + list_dim.getSelectedValue().trim() + ".html";
		}else if(fileType == 2 || fileType == 3){
			type = "名前を付けて出現頻度の凡例をhtml形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + codonName + ".html";
		}else if(fileType == 4 || fileType == 6){
			type = "名前を付けて出現度数の凡例をhtml形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + "dim(" + (index+1) +")" + ".html";
		}else if(fileType == 5 || fileType == 7){
			type = "名前を付けて出現頻度の凡例をhtml形式で保存";
			str = inputFile.getName() + "_freqData" + "_" + "dim(" + (index+1) +")" + ".html";
		}
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle(type);
		filechooser.setSelectedFile(new File(str));
		int selected = filechooser.showSaveDialog(menuItem7);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			try {
				file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				// Same levels as menuItem5 written as HTML: each row holds the level, a ■
				// (&#x25a0;) in the level's #RRGGBB colour and both thresholds, separated by tab
				// entities.
				filewriter.write("<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=Unicode\" /></head><HTML>");
				for(int i = numOfGradation-1; i >= 0; i--){
					filewriter.write((i+1) + "&#009;" + "<font color = " + "\"#" + String.format("%02X", (createGradationColor()[i].getRed() & 0xff)) + String.format("%02X", (createGradationColor()[i].getGreen() & 0xff)) + String.format("%02X", (createGradationColor()[i].getBlue() & 0xff)) + "\">&#x25a0;</font>" +  "&#009;" + threshold_low[index][i] + "&#009;" + threshold_up[index][i] + "<BR>");
				}
				filewriter.write("</HTML>");
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//アミノ酸別の同義コドンの使用頻度と配色の凡例をtxtファイル形式で保存(menubarより参照される)
	static void menuItem6(){
		String aminoName = "";
		int aminoIndex = index;	//凡例を書き出すアミノ酸の番号

		// aminoIndex is already an amino number after a list click on fileType 2 or an amino-cell
		// click; for a fileType 3 list click it is converted from the codon number with
		// AminoData.getAminoIndexFromCodon.
		if(fileType == 2){
			//リストを選択して
			if(clickList){
				aminoName = list_dim.getSelectedValue().trim();
				//テーブルを選択して
			}else if(clickTable){
				if(!indexOver64){
					aminoName = "null";
				}else{
					aminoName = ColorAndPatternData.amino[index].trim();
				}
			}
		}else if(fileType == 3){
			//リストを選択して
			if(clickList){
				aminoName = "null";
				aminoIndex = AminoData.getAminoIndexFromCodon(index);	//選択したコドンのアミノ酸
				//テーブルを選択して
			}else if(clickTable){
				if(!indexOver64){
					aminoName = "null";
				}else{
					aminoName = ColorAndPatternData.amino[index].trim();
				}
			}
		}

		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて出現頻度の凡例を保存");
		String str = inputFile.getName() + "_freqData" + "_" + aminoName + ".txt";
		filechooser.setSelectedFile(new File(str));

		int selected = filechooser.showSaveDialog(menuItem4);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			// The band limits are the constants getMaxCodon grades by; level i+1 spans
			// threshold[i] to threshold[i+1], so level 2 runs from 0.36364 to 0.54545.
			String threshold[] = new String[4];
			threshold[0] =String.format("%.5f",(double)0);
			threshold[1] =String.format("%.5f",0.36364);
			threshold[2] =String.format("%.5f",0.54545);
			threshold[3] =String.format("%.5f",(double)1);

			try {
				file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				// For each synonymous codon j the codon name is followed by levels 3, 2, 1, where
				// level i+1 uses aminoColor[j][2 - i], the same column getMaxCodon assigns to that
				// level.
				for(int j = 0; j < AminoData.getNumOfSynCodonFromAmino(aminoIndex); j++){
					filewriter.write(AminoData.getSynCodon(aminoIndex)[j] + "\n");
					for(int i = 2; i >= 0; i--){
						filewriter.write((i+1) + "\t"+ "RGB" +"\t" + AminoData.aminoColor[j][2 - i].getRed() + "\t" + AminoData.aminoColor[j][2 - i].getGreen() + "\t" + AminoData.aminoColor[j][2 - i].getBlue() + "\t"
								+ "0x" + String.format("%02X", (AminoData.aminoColor[j][2 - i].getRed() & 0xff)) + String.format("%02X", (AminoData.aminoColor[j][2 - i].getGreen() & 0xff))
								+ String.format("%02X", (AminoData.aminoColor[j][2 - i].getBlue() & 0xff)) + "\t" + threshold[i] + " " + "\t" + threshold[i + 1] + "\n");
					}
				}
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	//アミノ酸別の同義コドンの使用頻度と配色の凡例をhtmlファイル形式で保存(menubarより参照される)
	static void menuItem8(){
		String aminoName = "";
		int aminoIndex = index;	//凡例を書き出すアミノ酸の番号
		if(fileType == 2){
			if(clickList){
				aminoName = list_dim.getSelectedValue().trim();
			}else if(clickTable){
				if(!indexOver64){
					aminoName = "null";
				}else{
					aminoName = ColorAndPatternData.amino[index].trim();
				}
			}
		}else if(fileType == 3){
			if(clickList){
				aminoName = "null";
				aminoIndex = AminoData.getAminoIndexFromCodon(index);	//選択したコドンのアミノ酸
			}else if(clickTable){
				if(!indexOver64){
					aminoName = "null";
				}else{
					aminoName = ColorAndPatternData.amino[index].trim();
				}
			}
		}

		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle("名前を付けて出現頻度の凡例を保存");
		String str = inputFile.getName() + "_freqData" + "_" + aminoName + ".html";
		filechooser.setSelectedFile(new File(str));

		int selected = filechooser.showSaveDialog(menuItem4);
		File file = null;
		if(selected == JFileChooser.APPROVE_OPTION){
			String threshold[] = new String[4];
			threshold[0] =String.format("%.5f",(double)0);
			threshold[1] =String.format("%.5f",0.36364);
			threshold[2] =String.format("%.5f",0.54545);
			threshold[3] =String.format("%.5f",(double)1);

			try {
				file = filechooser.getSelectedFile();
				FileWriter filewriter = new FileWriter(file);
				//html出力用初期化
				filewriter.write("<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=Unicode\" /></head><HTML>");
				// Writes a small tab-separated grid: a header of "-", the codon names and two "-"
				// cells, then one row per level from 3 down with a coloured ■ per codon and the
				// band limits.
				filewriter.write("-&#009;");
				for(int j = 0; j < AminoData.getNumOfSynCodonFromAmino(aminoIndex); j++){
					filewriter.write(AminoData.getSynCodon(aminoIndex)[j] + "&#009;");
				}
				filewriter.write("-&#009;-<BR>");

				for(int i = 2; i >= 0; i--){
					filewriter.write((i+1) + "&#009;");
					for(int j = 0; j < AminoData.getNumOfSynCodonFromAmino(aminoIndex); j++){
						filewriter.write("<font color = " + "\"#"
								+ String.format("%02X", (AminoData.aminoColor[j][2 - i].getRed() & 0xff)) + String.format("%02X", (AminoData.aminoColor[j][2 - i].getGreen() & 0xff))
								+ String.format("%02X", (AminoData.aminoColor[j][2 - i].getBlue() & 0xff)) + "\">&#x25a0;</font>" +  "&#009;");
					}
					filewriter.write(threshold[i] + " " + "&#009;" + threshold[i + 1]+ "<BR>");
				}
				filewriter.write("</HTML>");
				filewriter.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	static boolean checkStringNumber(String number) {
		// True only for a non-empty string of ASCII digits: "30" passes, while "", " 30", "-5" and
		// "3.5" fail.
		Pattern pattern1 = Pattern.compile("^[0-9]+$");
		Matcher matcher1 = pattern1.matcher(number);
		return matcher1.find();
	}

	/**
	 * Shared by all windows of this class: closing one through the window's close control sets
	 * flag_cancel, while dispose() from a button does not fire windowClosing. During setup this
	 * turns closing a dialog into a cancel; afterwards the next FreqMap constructor clears the
	 * flag.
	 */
	static class WinL implements WindowListener{
		public void windowOpened(WindowEvent e) {}	//はじめて表示されるときに呼び出される
		public void windowClosing(WindowEvent e) {
			flag_cancel = true;
		}
		public void windowClosed(WindowEvent e) {}
		public void windowIconified(WindowEvent e) {}	//最小化
		public void windowDeiconified(WindowEvent e) {}	//最小化解除
		public void windowActivated(WindowEvent e) {}
		public void windowDeactivated(WindowEvent e) {}
	}
}
