package velrolor;

import java.awt.BasicStroke;
import java.awt.Color;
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
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class test_FreqMap_3 {
        
    /**
     * Size of the second index of threshold_low and threshold_up, which AlzFrequency allocates
     * with one row per dimension.
     */
    public static final int NUM_GRA = 11;
    
    static boolean function;
    
    /**
     * inputFile is set by openFrequency and set back to null by any cancelled dialog or rejected
     * header; AlzFrequency takes null as the signal to stop before any window is built.
     */
    static File inputFile;  //高次元データファイル．
    /**
     * While this is null, AlzFrequency asks whether to divide the file; selectDividedFile sets it
     * only when the chooser is approved, and the constructor resets it, so each new instance asks
     * again.
     */
    static String  dirContainingDividedFile;
    
    /**
     * Map width in cells (columns), parsed from the first token of the file's first line; used as
     * the image width and the inner loop bound everywhere.
     */
    static int array_x;
    /**
     * Map height in cells (rows), parsed from the second token of the first line; the outer index
     * of every [row][column] array.
     */
    static int array_y;
    /**
     * Number of whitespace-separated values on the file's third line; openFrequency rejects fewer
     * than 16, and selectFileType and list_dim branch on its exact value.
     */
    static int array_z;
    
    /**
     * Indexed [dimension][NUM_GRA]; reallocated by AlzFrequency for each file once array_z is
     * known.
     */
    static  String[][] threshold_low;
    static  String[][] threshold_up;
    /**
     * Cell colors indexed [row][column]; every draw path first fills it with white, and then the
     * image builders copy it cell by cell into PNGs, so it always holds the map that was drawn
     * last.
     */
    static  Color[][] defaultColor;
    static  int[][] graLevel;
    /**
     * Cell count of the map, array_x times array_y; for example a 60 by 40 map gives 2400.
     */
    static  int numOfLines;
    static int fileType; 

    /**
     * Same [row][column] shape as defaultColor, allocated fresh for each file.
     */
    static  double[][] frequencyByCodon;
    
    /**
     * Shared centered and left-aligned FlowLayouts, created by the constructor and reused by the
     * legend frame and the image settings dialog.
     */
    static  FlowLayout layout_center;    
    static  FlowLayout layout_left;

    static  JFrame frame_map;
    static JPanel panel_map;
    
    static JScrollPane sp_map;
    static JScrollPane sp_detail;
    static JScrollPane sp_dim;
    
    static JLabel label_mouseLoc;

    static JMenuItem menuitem2;
    static JMenuItem menuitem3;
    static JMenuItem menuitem4;
    static JMenuItem menuitem5;
    static JMenuItem menuitem7;
    static JMenuItem menuitem6;
    static JMenuItem menuitem8;
    static JMenuItem selectDividedFile;

    static JTextArea area_detail;
    static JList<String> list_dim;
 
    /**
     * Index of the entry last drawn: a list position from clickList_L, a table button number from
     * clickTable (converted to an amino index above 63), or the value passed to processAmino; the
     * save menus use it to build file names.
     */
    static int index;
        
    /**
     * Pixel width chosen by list_dim for the current label set; createFrame_map adds it to the
     * frame width and createPanel_map uses it as the list's minimum width.
     */
    static int width_list;
    
    /**
     * clickList and clickTable are set opposite to each other after each draw, so the save and
     * legend menus know whether index came from the list or from the codon table.
     */
    static boolean clickList;
    static  boolean clickTable;
    /**
     * True when the last table click was a button at 64 or above, meaning index now refers to the
     * amino array rather than the codon array.
     */
    static boolean indexOver64;
    
    /**
     * Modifier flags kept by the list's key listener; while either is held, selection changes do
     * not redraw, which lets the user build a multi-selection for the right-click menu.
     */
    static boolean pressShift;
    static boolean pressCtrl;
    
    static JFrame frame_legF;
    static JPanel panel_legF;
    
    static JFrame frame_legA;
    static JPanel panel_legA1;
    static JPanel panel_legA2;  
    /**
     * Created by the constructor and closed at the end of createFrame_map once the map window is
     * visible.
     */
    static ProgressWindow progressWindow;

    //インスタンス生成のたびに共有状態を初期化する
    test_FreqMap_3(){
        // Every field here is static, so constructing an instance resets state shared by all code
        // in the class, including listeners attached to any window built earlier.
        function=true;
        dirContainingDividedFile=null;
        array_x=0;
        array_y=0;
        array_z=0;
        numOfLines=0;
        fileType=0;
        layout_center = new FlowLayout();
        layout_center.setAlignment(FlowLayout.CENTER);
        layout_left = new FlowLayout();
        layout_left.setAlignment(FlowLayout.LEFT);
        panel_map = new JPanel();
        area_detail = new JTextArea("");
        width_list=0;
        clickList = false;
        clickTable = false;
        indexOver64 =false;
        pressShift=false;
        pressCtrl=false;
        frame_legF =new JFrame();
        panel_legF =new JPanel();
        frame_legA =new JFrame();
        panel_legA1 =new JPanel();
        panel_legA2 =new JPanel();
        progressWindow = new ProgressWindow();
    }

    /*
     -------------------------------------------------------------------------------v
     メソッドAlzFrequency 
     引数:-
     返値:-
     */
    void AlzFrequency(){
        
        //時刻表示
        displayTime("起動");
        
        //高次元ファイル選択
        openFrequency();
        // openFrequency leaves inputFile null when the chooser is cancelled or the header is
        // rejected, so the run ends here with only a log line.
        if(inputFile==null){
           displayTime("完了");
            return;
        }
        else displayTime("ファイル選択完了");
        
        //配列の 宣言
        threshold_low=new String[array_z][NUM_GRA];
        // Allocation waits until openFrequency has set array_x, array_y and array_z from the
        // header; before that they hold the constructor's zeros and every array would be empty.
        threshold_up=new String[array_z][NUM_GRA];
        defaultColor =new Color[array_y][array_x];
        graLevel = new int[array_y][array_x];
        // Example: a 50 by 30 map gives 1500 cells.
        numOfLines=array_x*array_y;

        frequencyByCodon=new double[array_y][array_x]; //コドン別の頻度を格納する配列

        //ファイルタイプの選択
        displayTime("選択中");
        
        
        // A directory of divided files that was already chosen skips the divide dialog and goes
        // straight to the file type choice.
        if(dirContainingDividedFile==null){
            //分割するか否か
            String[] options = {"分割する(推奨)","分割ファイルを選択","取消"};
            // showOptionDialog returns the index of the chosen option (0, 1 or 2) or -1 when the
            // dialog is closed; -1 matches no branch below, so the run ends at the final log line
            // without a window.
            int divideFile = JOptionPane.showOptionDialog( frame_map ,
                    "ファイルの分割について\n\n・初回読み込み時の場合\n→[分割する]\n\n・以前に分割を行っている場合\n・すでに分割ファイルをお持ちの場合\n→[分割ファイルを選択]\n\n※[分割する]を選択した際に行われるファイルの分割には，時間がかかる場合があります．\n\n※一度作成した分割ファイルは次回以降再利用できます．\n詳細はマニュアルの7.2.1節(コドン組成に関するデータの場合は7.3.1節)をご覧ください.\n\n",
                    "ファイルの分割について", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]
		);
            // Option 0: divide the file, then choose the type and build the window; a cancelled
            // type choice nulls inputFile and stops the run.
            if (divideFile==0){ //分割する
                displayTime("分割開始");

                //ファイル分割
                divideFile();

                // Logged after divideFile returns, before the type dialog.
                displayTime("分割完了");

                //ファイルタイプの選択
                selectFileType();
                
                //ファイルタイプの選択で取消を押した場合
                if(inputFile==null){
           displayTime("完了");
                    return;
                }
        
                //マップウィンドウと凡例ウィンドウの作成
                displayTime("マップ・凡例ウィンドウ作成");
                createFrame_map();
                displayTime("マップウィンドウ表示完了");

            }
            else if(divideFile==1){ //分割ファイルを選択
                // Option 1: pick a directory; a cancelled chooser leaves dirContainingDividedFile
                // unchanged and the flow still goes on to the type choice.
                selectDividedFile();

                //ファイルタイプの選択
                selectFileType();
        
                // Each selectFileType variant sets inputFile to null on cancel, so this check
                // stops the run before createFrame_map would read inputFile.getName().
                if(inputFile==null){
           displayTime("完了");
                    return;
                }
                
                //マップウィンドウと凡例ウィンドウの作成
                displayTime("マップ・凡例ウィンドウ作成");
                createFrame_map();
                displayTime("マップウィンドウ表示完了");

            }
            else if(divideFile==2){//取消
           // Option 2 ends the run without opening anything.
           displayTime("完了");
                return;
            }
        }else{ //すでに分割されている場合
            
            //ファイルタイプの選択
            selectFileType();
        
            // Same cancel check as in the other branches, needed because createFrame_map
            // dereferences inputFile.
            if(inputFile==null){
           displayTime("完了");
                return;
            }
                
            //マップウィンドウと凡例ウィンドウの作成
            displayTime("マップ・凡例ウィンドウ作成");
            createFrame_map();
            displayTime("マップウィンドウ表示完了");
        }
        // Reached after a window is built, and also when the divide dialog was closed with no
        // choice.
        displayTime("完了");
    }
    //-------------------------------------------------------------------------------^
    
    /*
     ----------------------------------------------------------------------------v
     メソッドdisplayTime
     引数:String(メッセージ)
     返値:-
     */
    static void displayTime(String message){
            
        // Prefixes each message with the current month, day and time and prints it to standard
        // output; a new SimpleDateFormat is made on each call, so no formatter is shared across
        // threads.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH時mm分ss秒 ");
        System.out.println(sdf.format(c.getTime())+message);
        
    }

    /*
     -------------------------------------------------------------------------------v
     メソッドopenFrequency()
     引数:- 
     返値:- 
     */
    static void openFrequency(){
        
    	// Counts lines read so the loop can act on the first and third lines only.
    	int temp_numOfLines = 0;	//読み込んだ行数(カウント用)
        // The chooser is parented to VelroLor.openWei so it opens over that component.
        JFileChooser filechooser = new JFileChooser();
                
        // A cancelled chooser clears inputFile, so the caller stops instead of reading an earlier
        // file again.
        int selected = filechooser.showOpenDialog(VelroLor.openWei);
                
        // Any result other than approve, including cancel and error, is treated as no file.
        if (selected == JFileChooser.APPROVE_OPTION){
            inputFile = filechooser.getSelectedFile();
        }else{
            inputFile = null;
        }//if ファイルを開くとき
        
        // Early return keeps inputFile null; the else branch is taken for every non-null file.
        if(inputFile==null){
            return;
        }else if(inputFile!=null){
            // The progress window is titled with the file name before any reading starts.
            progressWindow.setTitle(inputFile.getName());
            FileReader fr;
            BufferedReader br;
            String line;
        
            try {
            	fr = new FileReader(inputFile);
            	br = new BufferedReader(fr);
                
                while((line = br.readLine())!=null) {
                	temp_numOfLines++;
                	// The line is trimmed first so leading spaces do not yield an empty first
                	// token; for example "  40\t30 " trims to "40\t30" and splits into ["40",
                	// "30"].
                	String[] result = line.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");	//空白で分割
                	String regex = "\\d+\\s+|\\t+\\d+";
                	Pattern pattern = Pattern.compile(regex);
                	Matcher matcher = pattern.matcher(line);
                	//1行目はマップの横幅と縦幅
                	if(temp_numOfLines==1){
                		if(result.length==2 && matcher.find()){
	                		VelroLor.fileNameOfWei.setText(inputFile.toString());
	                		VelroLor.fileNameOfWei.setForeground(Color.BLACK);
	                		// Non-integer tokens such as "40.5" make parseInt throw
	                		// NumberFormatException, caught below, which clears inputFile and
	                		// shows error [01].
	                		array_x = Integer.parseInt(result[0]);
	                		array_y = Integer.parseInt(result[1]);
	                	}
	                	else{
	                		// On rejection the reader is closed and inputFile nulled, so
	                		// AlzFrequency stops right after this returns.
	                		JOptionPane.showMessageDialog(VelroLor.mainFrame, "ファイルの形式を確認して下さい.[01]", "エラー", JOptionPane.ERROR_MESSAGE);
	                		br.close();
	                		inputFile = null;
	                		displayTime("異常終了");
	                		return;
	                	}
                	}
                	if(temp_numOfLines==3){	//3行目の要素数を次元数とする
                		// Fewer than 16 values is rejected with error [03], whose text says class
                		// data may have been loaded instead.
                		if(result.length>=16){
                			array_z = result.length;
		                	break;
	                	}
	                	else{
	                		JOptionPane.showMessageDialog(VelroLor.mainFrame, "ファイルの形式を確認して下さい.[03]\n"
	                				+ "分類データを入力した可能性があります．", "エラー", JOptionPane.ERROR_MESSAGE);
	                		br.close();
		                	inputFile = null;
	                		displayTime("異常終了");
		                	return;
	                	}
                	}
                }//while
                // Also reached when the file has fewer than three lines; the loop then ends
                // without setting array_z, which keeps the constructor's zero.
                br.close();
            } catch (NullPointerException e1){
            	// A NullPointerException ends the method after only a log line; inputFile keeps
            	// its value.
            	displayTime("異常終了");
            	return;
            } catch (NumberFormatException e2){
            	e2.printStackTrace();
            	JOptionPane.showMessageDialog(VelroLor.mainFrame, "ファイルの形式を確認して下さい.[01]", "エラー", JOptionPane.ERROR_MESSAGE);
            	inputFile = null;
            } catch (IOException e2) {
            	// An I/O failure is only printed; inputFile stays set and array sizes keep
            	// whatever values were read before the failure.
            	e2.printStackTrace();
            }
            
        }//else if
    
    }//openFrequnecy
    //-------------------------------------------------------------------------------^
    
    /**
    --------------
    ファイルのタイプ(fileType)
    --------------
    0.連続塩基出現度数
    1.連続塩基出現頻度
    2.コドン使用頻度(アミノ酸別に見る)
    3.コドン使用頻度(コドン別に見る)
    4.上記以外の出現度数
    5.上記以外の出現頻度
    6.2連続アミノ酸略号の出現度数
    7.2連続アミノ酸略号の出現頻度
    */

    /*
     -------------------------------------------------------------------------------v
     メソッドslectFileType( )
     引数:-
     返値:-
     */
   static void selectFileType(){
        
        // Chooses the dialog by dimension count: 64 gets the codon options, 400 the amino-pair
        // options, the five listed counts the four generic-or-sequence options, and any other
        // count only the two generic options.
        if(array_z==64){
            selectFileType_dim64();
        }else if(array_z==16 || array_z==136 || array_z==256 || array_z==512 || array_z==1024){
            selectFileType_baseOrNot();
        }else if(array_z==400){    //400次元は2連続アミノ酸略号
            selectFileType_dim400();
        }else{
            selectFileType_others();
        }
        
    }//selectFileType( )
    //-------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドselectFileType_dim64( )
     引数:-
     返値:-
     */
    static void selectFileType_dim64(){
        
        // Six choices; the strings are matched by text below, so their order in this array does
        // not have to follow fileType numbering (choice 2 maps to type 3 and choice 3 to type 2).
        String[] type=new String[6];
        
        type[0]="3連続塩基出現度数の学習データ";
        type[1]="3連続塩基出現頻度の学習データ";
        type[2]="コドン使用頻度の学習データ(コドン別に見る)";
        type[3]="コドン使用頻度の学習データ(アミノ酸別に見る)";
        type[4]="上記以外の出現度数の学習データ";
        type[5]="上記以外の出現頻度の学習データ";
        
        // showInputDialog returns the chosen string, or null when the dialog is cancelled or
        // closed.
        Object typeIs=JOptionPane.showInputDialog(frame_map, "ファイルの種類を選択してください.", "ファイルの種類の選択", JOptionPane.INFORMATION_MESSAGE, null, type, type[0]);
        
        // A null choice clears inputFile, which is how the caller learns that the user cancelled.
        if(typeIs==null){
            inputFile=null;
        }else if(typeIs.toString().equals("3連続塩基出現度数の学習データ")){
            fileType=0;
        }else if(typeIs.toString().equals("3連続塩基出現頻度の学習データ")){
            fileType=1;
        }else if(typeIs.toString().equals("コドン使用頻度の学習データ(アミノ酸別に見る)")){
            fileType=2;
        }else if(typeIs.toString().equals("コドン使用頻度の学習データ(コドン別に見る)")){
            fileType=3;
        }else if(typeIs.toString().equals("上記以外の出現度数の学習データ")){
            fileType=4;
        } else if(typeIs.toString().equals("上記以外の出現頻度の学習データ")){
            fileType=5;
        }
     
    }//selectFileType_dim64( )
    //-------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドselectFileType_baseOrNot( )
     引数:-
     返値:-
     */
   static void selectFileType_baseOrNot(){
        
        // Four choices; the two sequence options give fileType 0 and 1, and the two generic ones
        // give 4 and 5.
        String[] type=new String[4];
        
        type[0]="連続塩基出現度数の学習データ";
        type[1]="連続塩基出現頻度の学習データ";
        type[2]="上記以外の出現度数の学習データ";
        type[3]="上記以外の出現頻度の学習データ";
        
        Object typeIs=JOptionPane.showInputDialog(frame_map, "ファイルの種類を選択してください.", "ファイルの種類の選択", JOptionPane.INFORMATION_MESSAGE, null, type, type[0]);
        
        // Cancel clears inputFile so AlzFrequency stops before building a window.
        if(typeIs==null){
            inputFile=null;
        }else if(typeIs.toString().equals("連続塩基出現度数の学習データ")){
            fileType=0;
        }else if(typeIs.toString().equals("連続塩基出現頻度の学習データ")){
            fileType=1;
        }else if(typeIs.toString().equals("上記以外の出現度数の学習データ")){
            fileType=4;
        } else if(typeIs.toString().equals("上記以外の出現頻度の学習データ")){
            fileType=5;
        }
     
    }//selectFileType_baseOrNot( )
    //-------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドselectFileType_dim400( )
     引数:-
     返値:-
     */
   static void selectFileType_dim400(){
        
        // Same pattern for 400 values: the two amino-pair options give fileType 6 and 7, the
        // generic ones 4 and 5.
        String[] type=new String[4];
        
        type[0]="2連続アミノ酸略号の出現度数の学習データ";
        type[1]="2連続アミノ酸略号の出現頻度の学習データ";
        type[2]="上記以外の出現度数の学習データ";
        type[3]="上記以外の出現頻度の学習データ";
        
        Object typeIs=JOptionPane.showInputDialog(frame_map, "ファイルの種類を選択してください.", "ファイルの種類の選択", JOptionPane.INFORMATION_MESSAGE, null, type, type[0]);
        
        // Cancel nulls inputFile; the caller checks for this.
        if(typeIs==null){
            inputFile=null;
        }else if(typeIs.toString().equals("2連続アミノ酸略号の出現度数の学習データ")){
            fileType=6;
        }else if(typeIs.toString().equals("2連続アミノ酸略号の出現頻度の学習データ")){
            fileType=7;
        }else if(typeIs.toString().equals("上記以外の出現度数の学習データ")){
            fileType=4;
        } else if(typeIs.toString().equals("上記以外の出現頻度の学習データ")){
            fileType=5;
        }
     
    }//selectFileType_dim400( )
    //-------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドselectFileType_others( )
     引数:-
     返値:-
     */
   static void selectFileType_others(){
        
        // Fallback for any other dimension count: only the generic count (4) or frequency (5)
        // types are offered.
        String[] type=new String[2];
        
        type[0]="出現度数の学習データ";
        type[1]="出現頻度の学習データ";
        
        Object typeIs=JOptionPane.showInputDialog(frame_map, "ファイルの種類を選択してください.", "ファイルの種類の選択", JOptionPane.INFORMATION_MESSAGE, null, type, type[0]);
        
        // Cancel nulls inputFile, the same signal the other variants use.
        if(typeIs==null){
            inputFile=null;
        }else if(typeIs.toString().equals("出現度数の学習データ")){
            fileType=4;
        }else if(typeIs.toString().equals("出現頻度の学習データ")){
            fileType=5;
        } 
     
    }//selectFileType_others( )
    //-------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドcreateFrame_map( )
     引数:-
     返値:-
     */
    static void createFrame_map(){

        //ウィンドウリスナーの作成
        WinL wl = new WinL();
        
        //ウィンドウの作成    
        frame_map = new JFrame(inputFile.getName());
        
        //次元リストの作成
        list_dim = list_dim();
        
        // list_dim must run before this because it sets width_list; for example, with width_list
        // 44 the frame is 1042 + 44 + 60 = 1146 pixels wide and 715 high.
        frame_map.setSize(1042 + width_list + 10+50, 715);
        frame_map.setLocationRelativeTo(null);
        // Closing the map window disposes only this frame; WinL adds no behavior of its own.
        frame_map.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame_map.addWindowListener(wl);
        
        //アイコン
        Image bv_icon = null;
        // The icon is loaded through the class loader from the classpath, so it is found inside a
        // packaged jar as well.
        URL url =velrolor.VelroLor.class.getClassLoader().getResource("velrolor/image/icon.jpg");

        try {
            // The resource content is cast to ImageProducer and turned into the title-bar icon; an
            // IOException is printed and the frame keeps its default icon.
            bv_icon = frame_map.createImage((ImageProducer)url.getContent());
            frame_map.setIconImage(bv_icon);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //tempdirectory作成
        createTempPic();
        
        //tempMap.png表示
        File file = new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"+"tempMap.png"); //2次元画像
        // createTempPic has just written a light-gray PNG of array_x by array_y pixels, and it is
        // read back here so the map starts as a gray grid of the right size; if the read fails,
        // image stays null.
        Image image = null;
        try {
            image = ImageIO.read(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        //マップパネルの作成
        createPanel_map(image);
        
        //リスト選択リスナーの作成
        list_dim.addKeyListener(new KeyListener(){

            // Records Shift and Ctrl presses while the list has focus, so the selection listener
            // can tell a multi-select gesture from a plain click.
            public void keyPressed(KeyEvent e) {
                int keycode = e.getKeyCode();
                if(keycode == KeyEvent.VK_SHIFT) pressShift=true; //shift
                if(keycode == KeyEvent.VK_CONTROL) pressCtrl=true; //ctrl・command
                
            }

            public void keyTyped(KeyEvent e) {
                
            }

            // Clears the flags on release; a key released while the list lacks focus is not seen,
            // and the flag stays set until it is pressed and released again in the list.
            public void keyReleased(KeyEvent e) {
                
                int keycode = e.getKeyCode();
                if(keycode == KeyEvent.VK_SHIFT) pressShift=false; //shift
                if(keycode == KeyEvent.VK_CONTROL) pressCtrl=false; //ctrl・command
            }
            
        });
        
        list_dim.addListSelectionListener(new ListSelectionListener(){

            // Changes made with Shift or Ctrl held are ignored, so building a multi-selection does
            // not redraw for each added entry.
            public void valueChanged(ListSelectionEvent e) {
                if(!pressShift && !pressCtrl){

                    // Only events with valueIsAdjusting true are handled, which Swing reports
                    // while a mouse press or drag changes the selection; the final non-adjusting
                    // event on release is skipped, so a single click draws once.
                    if(e.getValueIsAdjusting()){

                        //リストクリック時のマップ画像を表示、保存（クリックリスナー）
                        clickList_L();

                        //リストクリックのフラグをオン
                        clickList = true;
                        // The flags are set after the draw, so clickList_L itself runs with the
                        // values left by the previous draw.
                        clickTable = false;
                    }
                }
            }
        });
        
        // Right-clicks open a save menu for the current selection; left clicks are handled by the
        // selection listener above.
        list_dim.addMouseListener(new MouseAdapter(){
            
            public void mousePressed(MouseEvent e){
                
                // The selected indices are read at press time and captured by the popup's
                // listeners.
                if(SwingUtilities.isRightMouseButton(e)){
                    int [] index = list_dim.getSelectedIndices();
                    clickList_R(e, index);
                }
            }
        });
        
        //コドンテーブルボタンリスナーの作成
        if(fileType==2||fileType==3) {
            // The codon table is shown only for the two codon file types.
            CodonTable codonTable = new CodonTable();
            codonTable.show();
            // 88 buttons in all: clickTable treats 0 to 63 as codon numbers and 64 to 87 as amino
            // buttons, which it converts.
            for(int i=0;i<88;i++){
                
                // A final copy of the loop counter is needed so each anonymous listener keeps its
                // own button number.
                final int num=i;
                codonTable.button[i].addActionListener(new ActionListener(){
                    
                    public void actionPerformed(ActionEvent event){
                        
                        //コドンテーブルボタンクリック時のマップ画像を表示、保存
                        clickTable(num);

                        //テーブルクリックのフラグをオン
                        clickTable = true;
                        // Table draws flip the flags the other way, so later saves take the name
                        // from the table's arrays rather than from the list selection.
                        clickList = false;
                    }
                    
                });
            }
        }
        
        //メニューバーの作成
        JMenuBar menubar = new JMenuBar();
        // Alt+F opens the file menu; each item below gets its own mnemonic.
        JMenu menu1 = new JMenu("ファイル(F)");
        menu1.setMnemonic(KeyEvent.VK_F);
        menubar.add(menu1);
        JMenuItem menuitem0= new JMenuItem("開く(outファイル)(O)...");       
        JMenuItem menuitem1= new JMenuItem("開く(weightファイル)(W)..."); 
        menuitem2 = new JMenuItem("名前をつけて次元の凡例を保存(D)..."); 
        menuitem3 = new JMenuItem("名前をつけて画像を保存(元のサイズ)(P)..."); 
        menuitem4 = new JMenuItem("名前をつけて画像を保存(現在の倍率)(M)...");
        
        // Codon types (2 and 3) get codon-usage labels for the legend items; all other types get
        // the general frequency labels.
        if(fileType!=2 && fileType!=3){
            menuitem5 = new JMenuItem("名前をつけて出現頻度と配色の凡例をtxt形式で保存(T)...");
            menuitem7 = new JMenuItem("名前をつけて出現頻度と配色の凡例をhtml形式で保存(H)..."); 
        }else{
            menuitem5 = new JMenuItem("名前をつけてコドンの使用頻度と配色の凡例をtxt形式で保存(T)..."); 
            menuitem7 = new JMenuItem("名前をつけてコドンの使用頻度と配色の凡例をhtml形式で保存(H)...");
        }
        menuitem6 = new JMenuItem("名前をつけてアミノ酸別の同義コドンの使用頻度と配色の凡例をtxt形式で保存(X)..."); 
        menuitem8 = new JMenuItem("名前をつけてアミノ酸別の同義コドンの使用頻度と配色の凡例をhtml形式で保存(L)..."); 
        
        menuitem0.setMnemonic(KeyEvent.VK_O);
        menuitem1.setMnemonic(KeyEvent.VK_W);
        menuitem2.setMnemonic(KeyEvent.VK_D);
        menuitem3.setMnemonic(KeyEvent.VK_P);
        menuitem4.setMnemonic(KeyEvent.VK_M);
        menuitem5.setMnemonic(KeyEvent.VK_T);
        menuitem7.setMnemonic(KeyEvent.VK_H);
        menuitem6.setMnemonic(KeyEvent.VK_X);
        menuitem8.setMnemonic(KeyEvent.VK_L);
        
        // The light gray foreground is only a visual cue; setEnabled is never called, so these
        // items still fire before any map is drawn.
        menuitem2.setForeground(Color.LIGHT_GRAY);
        menuitem3.setForeground(Color.LIGHT_GRAY);
        menuitem4.setForeground(Color.LIGHT_GRAY);
        menuitem5.setForeground(Color.LIGHT_GRAY);
        menuitem7.setForeground(Color.LIGHT_GRAY);
        menuitem6.setForeground(Color.LIGHT_GRAY);
        menuitem8.setForeground(Color.LIGHT_GRAY);
        
        menu1.add(menuitem0);
        menu1.add(menuitem1);
        menu1.add(menuitem2);
        menu1.add(menuitem3);
        menu1.add(menuitem4);
        // Codon-by-codon (3) lists the codon legends first, amino-by-amino (2) lists the
        // synonymous-codon legends first, and other types never add items 6 and 8.
        if(fileType==3){
            menu1.add(menuitem5);
            menu1.add(menuitem7);
            menu1.add(menuitem6);
            menu1.add(menuitem8);
        }else if(fileType==2){
            menu1.add(menuitem6);
            menu1.add(menuitem8);
            menu1.add(menuitem5);
            menu1.add(menuitem7);
        }else{
             menu1.add(menuitem5);
             menu1.add(menuitem7); 
        } 
        
        //分類ファイル表示
        menuitem0.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                throw new Error("Unresolved compilation problems: \n\t型の不一致: test_BlsomMap_3 から BlsomMap には変換できません\n\tメソッド OpenClassification() は型 BlsomMap で未定義です\n");
            }
        });
        
        //weiファイル表示
        menuitem1.addActionListener(new ActionListener(){
            
            // Opening another file builds a new instance, whose constructor resets the shared
            // static fields before AlzFrequency runs again.
            public void actionPerformed(ActionEvent event){
                test_FreqMap_3 frequency1 = new test_FreqMap_3();
                frequency1.AlzFrequency();
            }
        });
                
        //名前をつけて次元の凡例を保存 (txt)
        menuitem2.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem2();
            }
        });
                
        //名前をつけて画像を保存(元のサイズ)(PNG) 
        menuitem3.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem3();
            }
        });
                
        //名前をつけて画像を保存(現在の倍率)(PNG)
        menuitem4.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem4();
            }
        });
                
        //名前をつけて出現頻度と配色の凡例を保存(txt)
        menuitem5.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem5();
            }
        });
                
        //名前をつけて出現頻度と配色の凡例を保存(html)
        menuitem7.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem7();
            }
        });
                
        //名前をつけてアミノ酸別の同義語コドンの頻度と配色の凡例を保存(txt)     
        menuitem6.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem6();
            }
        });
                
        //名前をつけてアミノ酸別の同義語コドンの頻度と配色の凡例を保存(html)     
        menuitem8.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent event){
                menuitem8();
            }
        });
        
        //メニューバーの設定とウィンドウ表示
        frame_map.setJMenuBar(menubar);
        // The menu bar is attached before the frame is shown, so it is part of the first layout.
        frame_map.setVisible(true);
        // The progress window opened for this file is closed only after the map window is visible.
        progressWindow.close();
        
    }//createFrame_map( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドcreatePanel_map( )
     引数:-
     返値:-
     */
   static void createPanel_map(Image image){
        
        //panelの作成
        GridBagLayout layout = new GridBagLayout();
        // One GridBagConstraints object is reused for every cell, so each field that matters is
        // set again before each add.
        GridBagConstraints gbc = new GridBagConstraints();
        panel_map.setLayout(layout);
        
        //map
        sp_map = new JScrollPane(new FreqMapPanel(image));
        // The map scroll pane sits in cell (0,0) with weight 1 both ways, so it takes all extra
        // space on resize.
        gbc.gridx =0;
        gbc.gridy =0;
        gbc.gridheight =1;
        gbc.weightx =1.0;
        gbc.weighty =1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5,5,5,5);
        layout.setConstraints(sp_map, gbc);
        panel_map.add(sp_map);
        
        //list_dim
        sp_dim=new JScrollPane();
        // The dimension list sits in cell (1,0); its minimum width is width_list so GridBag does
        // not squeeze the labels.
        sp_dim.getViewport().setView(list_dim);
        sp_dim.setMinimumSize(new Dimension(width_list, 100));
        
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.gridheight=1;
        // Zero horizontal weight gives all extra width to the map, and VERTICAL fill stretches the
        // list only in height.
        gbc.weightx=0.0;
        gbc.weighty=1.0;
        gbc.fill=GridBagConstraints.VERTICAL;
        gbc.insets=new Insets(5,5,5,5);
        layout.setConstraints(sp_dim, gbc);
        panel_map.add(sp_dim);
        
        //説明文
        if(fileType==0){
            // The help text depends on fileType; 4 and 6 share the count wording, and 5 and 7
            // share the frequency wording.
            area_detail.setText("リストをクリックすると出現度数マップの描画と連続塩基の切り替えができます．\n格子点をクリックすると格子点ごとのデータが確認できます。");
        }else if(fileType==1){
            area_detail.setText("リストをクリックすると出現頻度マップの描画と連続塩基の切り替えができます．\n格子点をクリックすると格子点ごとのデータが確認できます。");
        }else if(fileType==2){
            area_detail.setText("リストをクリックすると使用頻度マップの描画とアミノ酸の切り替えができます．\n格子点をクリックすると格子点ごとのデータが確認できます。");
        }else if(fileType==3){
            area_detail.setText("リストをクリックすると使用頻度マップの描画とコドンの切り替えができます．\n格子点をクリックすると格子点ごとのデータが確認できます。");
        }else if(fileType==4 || fileType==6){
            area_detail.setText("リストをクリックすると出現度数マップの描画と次元の切り替えができます．\n格子点をクリックすると格子点ごとのデータが確認できます。");
        }else if(fileType==5 || fileType==7){
            area_detail.setText("リストをクリックすると出現頻度マップの描画と次元の切り替えができます．\n格子点をクリックすると格子点ごとのデータが確認できます。");
        }
        // The text area is built once by the constructor and reused each time the panel is
        // rebuilt, so only its text changes.
        sp_detail = new JScrollPane(area_detail);
        sp_detail.setMinimumSize(new Dimension(100,35));
        
        gbc.gridx =0;
        gbc.gridy =1;
        gbc.gridheight =1;
        // Spanning two columns places the help text under both the map and the list.
        gbc.gridwidth =2;
        gbc.weightx =1.0;
        gbc.weighty =0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5,5,5,5);
        layout.setConstraints(sp_detail, gbc);
        panel_map.add(sp_detail);
        
        //label
        label_mouseLoc= new JLabel("");
        // gridwidth is still 2 from the help text cell, so the mouse-location label also spans
        // both columns in row 2.
        gbc.gridx =0;
        gbc.gridy =2;
        gbc.gridheight =1;
        gbc.gridwidth =2;
        gbc.weightx =1.0;
        gbc.weighty =0.0;
        gbc.fill =GridBagConstraints.BOTH;
        layout.setConstraints(label_mouseLoc, gbc);
        panel_map.add(label_mouseLoc);
        
        // On a redraw the same panel_map is added again after removeAll and this method has
        // refilled it.
        frame_map.add(panel_map);
    }//createPanel_map( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドlist_dim( )
     引数:-
     返値:-
     */
   static JList<String> list_dim(){
        
        // Width in pixels for the list column, chosen per label set and copied to width_list at
        // the end.
        int width=0;
        
        DefaultListModel<String> model = new DefaultListModel<String>(); 
        JList<String> list = new JList<String>(model);
        // Plain numeric labels are built here when a branch uses index numbers instead of
        // ColorAndPatternData names.
        String[] str_dim = new String[array_z];
        
        // For each known dimension count, generic types (4, 5) get numbered labels and the other
        // types get the named label arrays from ColorAndPatternData.
        if(array_z==16){
            
            if(fileType==4||fileType==5){
                
                for(int i=0;i<array_z;i++){
                    str_dim[i]="";
                    // "%3d" right-aligns to width 3: dimension 1 becomes "  1"; callers trim the
                    // label before using it in file names.
                    str_dim[i]=String.format("%3d",i+1);
                }
                list = new JList<String>(str_dim);
                width=44;
            }else{
                list =new JList<String>(ColorAndPatternData.ren2);
                width=44;
            }
        }else if(array_z==64){
                // With 64 dimensions, types 0 and 1, 2, and 3 each get their own label array, and
                // every other type gets numbers.
                if(fileType==0||fileType==1){
                    list =new JList<String>(ColorAndPatternData.ren3);
                    width=44;
                }else if (fileType==2){
                    list =new JList<String>(ColorAndPatternData.amino);
                    width=46;
                }else if(fileType==3){
                    list=new JList<String>(ColorAndPatternData.codon);
                    width=44;
                }else{
                        for(int i=0;i<array_z;i++){
                            str_dim[i]="";
                            str_dim[i]=String.format("%3d",i+1);
                        }
                    list = new JList<String>(str_dim);
                    width=37;
                }
        }else if(array_z==136){
            
            if(fileType==4||fileType==5){
                
                for(int i=0;i<array_z;i++){
                    str_dim[i]="";
                    str_dim[i]=String.format("%3d",i+1);
                }
                list = new JList<String>(str_dim);
                width=41;
            }else{
                // Types other than 4 and 5 at 136 dimensions use ren4s with a wider column (95 px)
                // for its longer labels.
                list =new JList<String>(ColorAndPatternData.ren4s);
                width=95;
            }
        }else if(array_z==256){
            
            if(fileType==4||fileType==5){
                
                for(int i=0;i<array_z;i++){
                    str_dim[i]="";
                    str_dim[i]=String.format("%3d",i+1);
                }
                list = new JList<String>(str_dim);
                width=41;
            }else{
                list =new JList<String>(ColorAndPatternData.ren4);
                width=65;
            }
        }else if(array_z==512){
            
            if(fileType==4||fileType==5){
                
                for(int i=0;i<array_z;i++){
                    str_dim[i]="";
                    str_dim[i]=String.format("%3d",i+1);
                }
                list = new JList<String>(str_dim);
                width=41;
            }else{
                list =new JList<String>(ColorAndPatternData.ren5s);
                width=100;
            }
        }else if(array_z==1024){
            
            if(fileType==4||fileType==5){
                
                for(int i=0;i<array_z;i++){
                    str_dim[i]="";
                    // Width 4 fits the largest label, "1024"; smaller numbers are padded, such as
                    // "   7".
                    str_dim[i]=String.format("%4d",i+1);
                }
                list = new JList<String>(str_dim);
                width=45;
            }else{
                list =new JList<String>(ColorAndPatternData.ren5);
                width=70;
            }
        }else if(array_z==400){    //2連続アミノ酸略号
            
                // At 400 dimensions only 4 and 5 get numbers; 6, 7 and any other type use the
                // amino_abb labels.
                if(fileType==4||fileType==5){
                
                for(int i=0;i<array_z;i++){
                    str_dim[i]="";
                    str_dim[i]=String.format("%4d",i+1);
                }
                list = new JList<String>(str_dim);
                width=44;
            }else{
                list =new JList<String>(ColorAndPatternData.amino_abb);
                width=44;
            }
        }else{
            // Any other dimension count always gets numbered labels, whatever fileType is.
            for(int i=0;i<array_z;i++){
                str_dim[i]="";
                str_dim[i]=String.format("%3d",i+1);
            }
            list = new JList<String>(str_dim);
            width=44;
        }
        
        // Written as a side effect, so createFrame_map must call this before it sizes the frame.
        width_list=width;
        return list;
        
    }//list_dim( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドclickList_L( )
     引数:-
     返値:-
     */
   static void clickList_L(){
        
        displayTime("マップ画像作成中");

        // getSelectedIndex returns the lowest selected index, or -1 when nothing is selected.
        index = list_dim.getSelectedIndex();
        // Every cell is reset to white first, so cells the process method leaves untouched come
        // out white.
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                defaultColor[j][i]=Color.WHITE;
            }
        }
       
        //保存メニューのグレー表示を解除
        menuitem2.setForeground(Color.BLACK);
        // After the first draw the image and dimension-legend save items are shown in black.
        menuitem3.setForeground(Color.BLACK);
        menuitem4.setForeground(Color.BLACK);
        
        //ファイルタイプに応じて凡例保存メニューの表示を切り替え
        if(fileType==2){
            menuitem6.setForeground(Color.BLACK);
            menuitem8.setForeground(Color.BLACK);
            menuitem5.setForeground(Color.LIGHT_GRAY);
            menuitem7.setForeground(Color.LIGHT_GRAY);
        }else if(fileType==3){
            menuitem5.setForeground(Color.BLACK);
            menuitem7.setForeground(Color.BLACK);
            menuitem6.setForeground(Color.BLACK);
            menuitem8.setForeground(Color.BLACK);
        }else{
            menuitem5.setForeground(Color.BLACK);
            menuitem7.setForeground(Color.BLACK);
        }
        
        //process_freqMap法の呼び出し
        if(fileType==0){
            // fileType 4 and 6 share processDosu with 0, and 5 and 7 share processHindo with 1;
            // type 2 uses processAmino and type 3 processCodon.
            processDosu(index);
        }else if(fileType==1){
            processHindo(index);
        }else if(fileType==2){
            processAmino(index);
            
        }else if(fileType==3){
            processCodon(index);
        }else if(fileType==4||fileType==6){
            processDosu(index);
        }else if(fileType==5||fileType==7){
            processHindo(index);
        }
        
        //tempDirectory配下にpngファイルを作成，保存
        File newdir = new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"); //保存先ディレクトリ
        // Creates the per-file temp directory if missing; mkdirs returns false without error when
        // it already exists.
        newdir.mkdirs();
        
        //BufferedImage(画像)に書き換え
        BufferedImage image = new BufferedImage(array_x,array_y, BufferedImage.TYPE_INT_RGB);
        // One pixel per cell: drawLine with equal start and end points paints a single pixel, so a
        // 50 by 30 map gives a 50 by 30 image.
        Graphics g=image.getGraphics();
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                g.setColor(defaultColor[j][i]);
                g.drawLine(i, j, i, j);
            }
        }
        
        //マップパネル作成
        panel_map.removeAll();
        // The panel is rebuilt around the new image, so the map scroll pane shows the fresh map.
        createPanel_map(image);
        String str;
        // Only type 5 gets the "dim" prefix here; for example label " 12" gives "dim12" and the
        // file freqMap_dim12.png.
        if(fileType==5){
            str="dim"+list_dim.getSelectedValue().trim();
        }else{
            str=list_dim.getSelectedValue().trim();
        }
        
        //pngファイル作成
        try {
            // The PNG is written to the per-file temp directory under ./temp_velroLor; any
            // exception is printed and the on-screen map stays.
            ImageIO.write(image, "png", new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"+"freqMap"+"_"+str+".png"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
       displayTime("マップ画像作成完了");
        
    }//clickList_L( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドclickList_R( )
     引数:-
     返値:-
     */
   static void clickList_R(MouseEvent e,int[] index){
        
        //ポップアップメニューの初期化
        JPopupMenu popup = new JPopupMenu();
        
        //ポップアップメニューアイテム
        JMenuItem menuitem1 = new JMenuItem("名前をつけて複数選択した画像を個別に保存(元の倍率)(Q)...");
        // The label shows the current magnification; the value is read again when an item is
        // clicked.
        JMenuItem menuitem2 = new JMenuItem("名前をつけて複数選択した画像を個別に保存(現在の倍率:x" + FreqMapPanel.magnification +")(W)...");
        JMenuItem menuitem3 = new JMenuItem("名前をつけて複数選択した画像を横に連ねて保存(元の倍率)(E)...");
        JMenuItem menuitem4 = new JMenuItem("名前をつけて複数選択した画像を横に連ねて保存(現在の倍率:x" + FreqMapPanel.magnification +")(R)...");
        
        menuitem1.setMnemonic(KeyEvent.VK_Q);
        menuitem2.setMnemonic(KeyEvent.VK_W);
        menuitem3.setMnemonic(KeyEvent.VK_E);
        menuitem4.setMnemonic(KeyEvent.VK_R);
        
        popup.add(menuitem1);
        popup.add(menuitem2);
        popup.add(menuitem3);
        popup.add(menuitem4);
        
        // With nothing selected, all four items are gray and have no listeners, so clicking them
        // does nothing.
        if(index.length==0){
            
            menuitem1.setForeground(Color.LIGHT_GRAY);
            menuitem2.setForeground(Color.LIGHT_GRAY);
            menuitem3.setForeground(Color.LIGHT_GRAY);
            menuitem4.setForeground(Color.LIGHT_GRAY);
        }else if(index.length>=1){
            
            //個別に保存(元の倍率)
            menuitem1.addActionListener(new ActionListener(){
               
                // Listeners are attached only when at least one entry is selected, and they
                // capture the index array from the right-click.
                public void actionPerformed(ActionEvent event){
                    
                    list_menu1(index, 1);
                }
            });
            
            //個別に保存(現在の倍率)
            menuitem2.addActionListener(new ActionListener(){
               
                public void actionPerformed(ActionEvent event){
                    
                    // Magnification is cast to int when clicked, dropping any fraction; 2.5
                    // becomes 2.
                    final int mag = (int)FreqMapPanel.magnification;
                    list_menu1(index, mag);
                }
            });
            
            //横に連ねて保存(元の倍率)
            menuitem3.addActionListener(new ActionListener(){
               
                public void actionPerformed(ActionEvent event){
                    
                    list_menu2(index, 1);
                }
            });
            
            //横に連ねて保存(現在の倍率)
            menuitem4.addActionListener(new ActionListener(){
               
                public void actionPerformed(ActionEvent event){
                    
                    final int mag = (int)FreqMapPanel.magnification;
                    list_menu2(index, mag);
                }
            });
            
            // One selected entry grays the items, but the listeners are already attached, so they
            // still work.
            if(index.length==1){
                
                menuitem1.setForeground(Color.LIGHT_GRAY);
                menuitem2.setForeground(Color.LIGHT_GRAY);
                menuitem3.setForeground(Color.LIGHT_GRAY);
                menuitem4.setForeground(Color.LIGHT_GRAY);
            }else{
                
                menuitem1.setForeground(Color.BLACK);
                menuitem2.setForeground(Color.BLACK);
                menuitem3.setForeground(Color.BLACK);
                menuitem4.setForeground(Color.BLACK);
            }
        }
        
        //右クリック位置の指定
        popup.show(e.getComponent(), e.getX(), e.getY());
    }//clickList_R( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドlist_menu1( )
     引数:int[],mag(引き延ばす倍率)
     返値:-
     */
   static void list_menu1(final int[]index,int mag){
       
       
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        // The user picks a directory; the file names are built from the list labels.
        filechooser.setDialogTitle("ディレクトリを指定して保存");
        filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        // Any result other than approve leaves the method with no files written.
        int selected = filechooser.showSaveDialog(frame_map);
        
        if (selected == JFileChooser.APPROVE_OPTION){
           File file = filechooser.getSelectedFile();
    
           //出現頻度データを読み込み画像ファイルを作成
           BufferedImage image = new BufferedImage(array_x*mag,array_y*mag, BufferedImage.TYPE_INT_RGB);
           // One image of array_x*mag by array_y*mag is reused for every selected entry; each pass
           // repaints every cell, so nothing carries over from the previous entry.
           Graphics g=image.getGraphics(); 
           for(int k=0;k<index.length;k++){
               
               // Each call changes defaultColor and may change index, so after this loop the main
               // map state matches the last exported entry, not the one on screen.
               if(fileType==0){
                   processDosu(index[k]);
               }else if(fileType==1){
                   processHindo(index[k]);
               }else if(fileType==2){
                   processAmino(index[k]);
                   
               }else if(fileType==3){
                   processCodon(index[k]);
               }else if(fileType==4||fileType==6){
                   processDosu(index[k]);
               }else if(fileType==5||fileType==7){
                   processHindo(index[k]);
                 
               }
               
               //２次元画像(画像ファイルの作成)
               for(int j=0;j<array_y;j++){
                   for(int i=0;i<array_x;i++){
                   g.setColor(defaultColor[j][i]);
                   // Each cell becomes a mag by mag square; with mag 4, cell (3,2) covers x 12 to
                   // 15 and y 8 to 11.
                   g.fillRect(i*mag, j*mag, mag, mag);
                   }
               }
               //ファイル名
               String str="";
               // Only types 4 and 5 get the "dim" prefix in these file names.
               if(fileType==4 || fileType==5){
                   str = "dim"+list_dim.getModel().getElementAt(index[k]).trim();
               }
               else{
                   str = list_dim.getModel().getElementAt(index[k]).trim();
               }
                   
                   
                   try {
                       // Each entry is saved as <dir>/<input name>_freqMap_<label>.png, so an
                       // existing file with that name is overwritten without asking.
                       ImageIO.write(image, "png", new File(file.getAbsolutePath()+File.separator+inputFile.getName()+"_"+"freqMap"+"_"+str+".png"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
           }//for(int k=0;k<index.length;k++)
        }//if(selected==JFileChooser.APPROVE_OPTION)
    
    }//list_menu1( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドlist_menu2( )
     引数:int[],mag(引き延ばす倍率)
     返値:-
     */
   static  void list_menu2(final int[]index,final int mag){
        
        //ウィンドウリスナーの作成
        WinL wl = new WinL();

        //設定ウィンドウの作成
        final JFrame frame = new JFrame();
        // WinL does nothing, so closing behavior comes only from the default close operation.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setTitle("画像の設定");
        frame.setSize(400,225);
        frame.addWindowListener(wl);
        frame.setLocationRelativeTo(null);
        frame.setLayout(layout_left);

        // This later setting is the one in effect, so closing the dialog disposes it rather than
        // exiting the program.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
        //一番上部分の作成
        JPanel panel1=new JPanel();
        panel1.setPreferredSize(new Dimension(370,30));
        panel1.setLayout(new GridLayout(1,1));
        JLabel label0 = new JLabel("連ねて保存する画像の詳細設定");
        label0.setPreferredSize(new Dimension(370,20));
        label0.setHorizontalAlignment(SwingConstants.LEFT);
        panel1.add(label0);
        frame.add(panel1);
        //設定項目のパネル
        JPanel panel2=new JPanel();
        panel2.setPreferredSize(new Dimension(370,90));
        // A 3 by 3 grid with one row per setting: a name, an allowed range, and an input.
        panel2.setLayout(new GridLayout(3,3));
        //余白の幅
        JLabel label1 = new JLabel("画像間の余白の幅");
        label1.setPreferredSize(new Dimension(120,20));
        label1.setHorizontalAlignment(SwingConstants.LEFT);
        JLabel label4 = new JLabel("(0 ～ 1000[pix])");
        label4.setPreferredSize(new Dimension(120,20));
        label4.setHorizontalAlignment(SwingConstants.CENTER);
        // The defaults are a 30 pixel gap between maps and no frame line.
        JTextField field1 = new JTextField("30");
        field1.setPreferredSize(new Dimension(100,20));
        field1.setHorizontalAlignment(SwingConstants.RIGHT);
        panel2.add(label1);
        panel2.add(label4);
        panel2.add(field1);
        
        //枠線の幅
        JLabel label2 = new JLabel("画像の枠線の幅");
        label2.setPreferredSize(new Dimension(120,20));
        label2.setHorizontalAlignment(SwingConstants.LEFT);
        JLabel label5 = new JLabel("(0 ～ 100[pix])");
        label5.setPreferredSize(new Dimension(120,20));
        label5.setHorizontalAlignment(SwingConstants.CENTER);
        JTextField field2 = new JTextField("0");
        field2.setPreferredSize(new Dimension(100,20));
        field2.setHorizontalAlignment(SwingConstants.RIGHT);
        panel2.add(label2);
        panel2.add(label5);
        panel2.add(field2);
        //枠線の色
        JLabel label3 = new JLabel("画像の枠線の色");
        label3.setPreferredSize(new Dimension(120,20));
        label3.setHorizontalAlignment(SwingConstants.LEFT);
        JLabel label6 = new JLabel("");
        label6.setPreferredSize(new Dimension(120,20));
        label6.setHorizontalAlignment(SwingConstants.RIGHT);
        // The combo index order (0 Black, 1 Gray, 2 Light gray) is what the OK and Enter handlers
        // turn into colors.
        String[] combodata={"Black","Gray","Light gray"};//文字列の配列の作成
        JComboBox<String> combo=new JComboBox<String>(combodata);
        combo.setPreferredSize(new Dimension(100,20));
        JTextField field3 = new JTextField("");
        field3.setHorizontalAlignment(SwingConstants.CENTER);
        panel2.add(label3);
        panel2.add(label6);
        panel2.add(combo);
        frame.add(panel2);
        
        //ボタン部分の作成
        JPanel panel3=new JPanel();
        panel3.setPreferredSize(new Dimension(370,100));
        panel3.setLayout(new FlowLayout());
        //隙間
        JLabel label7 = new JLabel("");
        label7.setPreferredSize(new Dimension(370,3));
        panel3.add(label7);
        //OKボタン
        JButton ok = new JButton("OK"); 
        ok.setPreferredSize(new Dimension(70,25));
        //取消ボタン
        JButton cancel = new JButton("取消");
        cancel.setPreferredSize(new Dimension(70,25));
        panel3.add(ok);
        panel3.add(cancel);
        frame.add(panel3);
         //OKボタンアクションリスナーの作成
        ok.addActionListener(new ActionListener(){
            
            // The color starts as black and is replaced by the combo choice only after both fields
            // pass the check.
            public void actionPerformed(ActionEvent e){
                
                //色の作成
                Color color =Color.BLACK;
                
                // checkStringNumber comes first in each || chain, so parseInt runs only on
                // all-digit text; values above 1000 or 100 are rejected.
                if(!checkStringNumber(field1.getText()) || !checkStringNumber(field2.getText()) || Integer.parseInt(field1.getText())>1000 || Integer.parseInt(field2.getText())>100){
                    
                    // Only the field that failed is replaced with "Error", so the user can see
                    // which value to correct.
                    if(!checkStringNumber(field1.getText()) || Integer.parseInt(field1.getText())>1000){
                        field1.setText("Error");
                      
                    }
                    if(!checkStringNumber(field2.getText()) || Integer.parseInt(field2.getText())>100){
                        field2.setText("Error");
                    }
                }
                else {
                    // Both values are known to be digit strings within range here, so they parse
                    // to 0..1000 and 0..100.
                    final int margin=Integer.parseInt(field1.getText()); //横の余白幅

                    final int line=Integer.parseInt(field2.getText()); //frame幅

                    int comboIndex=combo.getSelectedIndex(); //プルダウンの選択数値

                    if(comboIndex==0){//Black
                         color=Color.BLACK;
                    }else if(comboIndex==1){//Gray
                        color=Color.GRAY;
                    }else if(comboIndex==2){//Light gray
                        color=Color.LIGHT_GRAY;
                    }

                    //設定ウィンドウを非表示にする
                    frame.setVisible(false);

                    //繋げて保存サブメソッドの呼び出し
                 list_menu2_sub(index,mag,margin,line,color);   
                }
            }
        });
        //エンターキーOKイベント
        ok.addKeyListener(new KeyAdapter(){
             
           // Enter on the focused OK button repeats the OK handler's checks.
           public void keyPressed(KeyEvent e){
           if(e.getKeyCode()==KeyEvent.VK_ENTER) //エンターキーのコードを調べる
           {
               
               //色の作成
                Color color =Color.BLACK;
              
               // On this path both fields show the error text even if only one is out of range.
               if(!checkStringNumber(field1.getText()) || !checkStringNumber(field2.getText()) || Integer.parseInt(field1.getText())>1000 || Integer.parseInt(field2.getText())>100){
                    field1.setText("エラー");
                    field2.setText("エラー");
                }else{
                    
                
                    //余白幅
                    final int margin=Integer.parseInt(field1.getText());// 横の余白幅

                    //フレーム幅の取得
                    final int line=Integer.parseInt(field2.getText());// frame幅

                    //設定ウィンドウを非表示にする
                    frame.setVisible(false);

                    //プルダウンの選択番号の取得
                    int comboIndex=combo.getSelectedIndex();


                     if(comboIndex==0){//Black
                        color=Color.BLACK;
                    }else if(comboIndex==1){//Gray
                        color=Color.GRAY;
                    }else if(comboIndex==2){//Light gray
                        color=Color.LIGHT_GRAY;
                    }

                    //設定ウィンドウを非表示にする
                    frame.setVisible(false);

                    //繋げて保存サブメソッドの呼び出し

                    list_menu2_sub(index,mag,margin,line,color);

                    
               }}
               
           }
                       
        });

        
        //CANCELボタンアクションリスナーの作成
        cancel.addActionListener(new ActionListener(){
            
            // Cancel disposes the dialog without saving anything.
            public void actionPerformed(ActionEvent event){
                
                frame.dispose();
            }
        });
    
    }//list_menu2( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドlist_menu2_sub( )
     引数:int[],mag(引き延ばす倍率)
     返値:-
     */
   static void list_menu2_sub(final int[]index,final int mag,final int margin,final int line,final Color color){
        
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        // A save dialog for one combined PNG; the suggested name is set below.
        filechooser.setDialogTitle("名前を指定して保存");
      
        // The suggested name lists every selected label; for types 4 to 7, labels "1" and "3" give
        // "_dim1_dim3".
        String str="";
        for(int k=0;k<index.length;k++){
            if(fileType==4 || fileType==5 || fileType==6 || fileType==7){
                str += "_"+"dim"+list_dim.getModel().getElementAt(index[k]).trim();
            }
            else{
                str += "_"+list_dim.getModel().getElementAt(index[k]).trim();
            }
        }
        // inputFile holds the full path, so the suggestion sits next to the input file, for
        // example data.txt_freqMap_dim1_dim3.png.
        filechooser.setSelectedFile(new File(inputFile+"_"+"freqMap"+str+".png")); 
        int selected = filechooser.showSaveDialog(frame_map);
        
        if (selected == JFileChooser.APPROVE_OPTION){
            File file = filechooser.getSelectedFile();
            
            //ファイル作成
            BufferedImage image = new BufferedImage(array_x*mag*index.length+line*2*index.length+margin*(index.length-1),array_y*mag+line*2, BufferedImage.TYPE_INT_RGB);
            // Width for n maps is n*(array_x*mag + 2*line) + (n-1)*margin; for n=3, array_x=50,
            // mag=2, line=1, margin=30 that is 3*102 + 60 = 366, and the height is array_y*mag +
            // 2*line.
            Graphics2D g2=(Graphics2D)(image.getGraphics()); //描き込み用画像の作成
            
            for(int k=0;k<index.length;k++){
                // Each selected entry is computed in turn into the shared defaultColor before it
                // is copied into its slot.
                if(fileType==0){
                    processDosu(index[k]);
                }else if(fileType==1){
                    processHindo(index[k]);
                }else if(fileType==2){
                    processAmino(index[k]);
                    
                }else if(fileType==3){
                    processCodon(index[k]);
                }else if(fileType==4||fileType==6){
                    processDosu(index[k]);
                }else if(fileType==5||fileType==7){
                    processHindo(index[k]);
                  
                }
                
                //余白
                if(k!=0){
                    // The k-th gap starts at k*(array_x*mag + 2*line) + (k-1)*margin and is margin
                    // wide; with 100, 1 and 30, gap 1 spans x 102 to 131.
                    g2.setColor(Color.WHITE);
                    g2.fillRect(array_x*mag*k+line*2*k+margin*(k-1), 0, margin, array_y*mag+line*2);    
                }
                
                //２次元画像(画像ファイル)
                for(int j=0;j<array_y;j++){
                    for(int i=0;i<array_x;i++){
                    g2.setColor(defaultColor[j][i]);
                    // Map k starts at k*(array_x*mag + 2*line + margin) + line; with the numbers
                    // above, map 1 begins at x 133, just after the gap and its frame line.
                    g2.fillRect(i*mag+array_x*mag*k+line+line*2*k+margin*k, j*mag+line, mag, mag);
                    }
                }//j
                
                // The stroke is centered on the rectangle path, so offsetting by line/2 and
                // widening by line keeps the line inside the map's 2*line border space.
                BasicStroke wideStroke=new BasicStroke(line);//太枠の作成
                g2.setStroke(wideStroke);
                g2.setColor(color);
                g2.drawRect((int)(line/2.0)+array_x*mag*k+line*2*k+margin*k, (int)(line/2.0), array_x*mag+line, array_y*mag+line);
                
            }//for k
            
            try {
                // ImageIO.write returns false when no writer supports the format; that is turned
                // into an IOException so it is reported like any other write failure.
                if(!ImageIO.write(image, "png", file)){
                    throw new IOException("フォーマットが対象外");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }//if
    
    }//list_menu2_sub( )
    //-------------------------------------------------------------------------------^
    
    /*
     --------------------------------------------------------------------------------v
     メソッドclickTable( )
     引数: 
     返値: -
     */
   static void clickTable(int num){
        
       // Same steps as clickList_L, but the entry comes from a codon table button instead of the
       // list.
       displayTime("マップ画像作成中");

       // The button number is stored first; for amino buttons it is replaced by the converted
       // amino index below.
       index=num;
       
        // Every cell is cleared to white so only what the process method sets is colored.
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                defaultColor[j][i]=Color.WHITE;
            }
        } //今ある色は消す
        
        //保存メニューのグレー表示を解除
        menuitem2.setForeground(Color.BLACK);
        // The image save items become active once any map has been drawn.
        menuitem3.setForeground(Color.BLACK);
        menuitem4.setForeground(Color.BLACK);
        
        //コドンかアミノ酸かで凡例保存メニューの表示を切り替え
        if(index<64){
            menuitem5.setForeground(Color.BLACK);
            menuitem7.setForeground(Color.BLACK);
            menuitem6.setForeground(Color.LIGHT_GRAY);
            menuitem8.setForeground(Color.LIGHT_GRAY);
        }else{
            menuitem6.setForeground(Color.BLACK);
            menuitem8.setForeground(Color.BLACK);
            menuitem5.setForeground(Color.LIGHT_GRAY);
            menuitem7.setForeground(Color.LIGHT_GRAY);
        }
        String str;
        // indexOver64 records which array index refers to, so menuitem3, menuitem4, menuitem6 and
        // menuitem8 pick the matching name.
        if(index<64){
            indexOver64=false;
            processCodon(index);
            str = ColorAndPatternData.codon[index].trim();  //ファイル作成のため、ファイル名を得る．
        }else{
            indexOver64=true;
            
            // Amino buttons do not follow the amino array order, so the button number is mapped
            // before drawing and naming.
            index=convertTable_indexToAmino_index(index); //配列の順番が変わってるため
            
            processAmino(index);
            str = ColorAndPatternData.amino[index].trim();
        }
        
        //tempDirectory配下にpngファイルを作成，保存
        File newdir = new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"); //保存先ディレクトリ
        // The temp directory is created if missing so the PNG write below has a target.
        newdir.mkdirs();
        
        //BufferedImage(画像)に書き換え
        BufferedImage image = new BufferedImage(array_x,array_y, BufferedImage.TYPE_INT_RGB);
        Graphics g=image.getGraphics(); 
        
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                g.setColor(defaultColor[j][i]);
                // One pixel per cell, the same 1:1 image that clickList_L builds.
                g.drawLine(i, j, i, j);
            }
        }
        
        //マップパネル作成
        panel_map.removeAll();
        // Rebuilding the panel replaces the shown map with the one just drawn.
        createPanel_map(image);
        
        //pngファイル作成
        try {
             // The file name uses the codon or amino label chosen above, trimmed of padding.
             ImageIO.write(image, "png", new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"+"freqMap"+"_"+str+".png"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
          
       displayTime("マップ画像作成完了");
        
    } //clickTable( )
   //------------------------------------------------------------------------------^
   /*
    * -----------------------------------------------------------------------------v
    * メソッドconvertTable_indexToAmino_index( )
    * 引数：int
    * 返値：int
    */
   static int convertTable_indexToAmino_index(int tableIndex){
       
       // Inputs outside 64..87 fall through every branch and return 0.
       int aminoIndex=0;
       
        // 24 buttons map onto the 21 amino indices 0 to 20; the pairs 66/81, 68/70 and 75/82 map
        // to the same index (15, 20 and 1).
        if(tableIndex==64)                                                  aminoIndex=13;
       else if(tableIndex==65)                                             aminoIndex=10;
       else if(tableIndex==66 || tableIndex==81)                           aminoIndex=15;
       else if(tableIndex==67)                                             aminoIndex=18;
       else if(tableIndex==68 || tableIndex==70)                           aminoIndex=20;
       else if(tableIndex==69)                                             aminoIndex=4;
       else if(tableIndex==71)                                             aminoIndex=17;
       else if(tableIndex==72)                                             aminoIndex=14;
       else if(tableIndex==73)                                             aminoIndex=8;
       else if(tableIndex==74)                                             aminoIndex=5;
       else if(tableIndex==75 || tableIndex==82)                           aminoIndex=1;
       else if(tableIndex==76)                                             aminoIndex=9;
       else if(tableIndex==77)                                             aminoIndex=12;
       else if(tableIndex==78)                                             aminoIndex=16;
       else if(tableIndex==79)                                             aminoIndex=2;
       else if(tableIndex==80)                                             aminoIndex=11;
       else if(tableIndex==83)                                             aminoIndex=19;
       else if(tableIndex==84)                                             aminoIndex=0;
       else if(tableIndex==85)                                             aminoIndex=3;
       else if(tableIndex==86)                                             aminoIndex=6;
       else if(tableIndex==87)                                             aminoIndex=7;

        
        return aminoIndex;   
   }//convertTable_indexToAmino_index
   //------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドdivideFile
     引数:-
     返値:-
     */
    static void divideFile(){
        throw new Error("Unresolved compilation problem: \n\t型 ProgressWindow のメソッド setPercent(int, int, int) は引数 (int, int, String) に適用できません\n");
    }
 
    //-------------------------------------------------------------------------------^
    
    //アミノ酸番号に対応する同義コドン番号を設定
   static void processAmino(int index){
        // Writes the static index, because legendOfAmino reads it rather than taking a parameter.
        test_FreqMap_3.index=index;  //凡例は描いたアミノ酸のもの
        
        // Each amino index selects a group of codon numbers; the 21 groups together cover codon
        // numbers 0 to 63 exactly once, and an index outside 0 to 20 calls no setCodon but still
        // draws the legend.
        if(index==0)                        setCodon(52,53,54,55);
        else if(index==1)                   setCodon(28,29,30,31,46,47);
        else if(index==2)                   setCodon(40,41);
        else if(index==3)                   setCodon(56,57);
        else if(index==4)                   setCodon(12,13);
        else if(index==5)                   setCodon(26,27);
        else if(index==6)                   setCodon(58,59);
        else if(index==7)                   setCodon(60,61,62,63);
        else if(index==8)                   setCodon(24,25);
        else if(index==9)                   setCodon(32,33,34);
        else if(index==10)                  setCodon(2,3,16,17,18,19);
        else if(index==11)                  setCodon(42,43);
        else if(index==12)                  setCodon(35);
        else if(index==13)                  setCodon(0,1);
        else if(index==14)                  setCodon(20,21,22,23);
        else if(index==15)                  setCodon(4,5,6,7,44,45);
        else if(index==16)                  setCodon(36,37,38,39);
        else if(index==17)                  setCodon(15);
        else if(index==18)                  setCodon(8,9);
        else if(index==19)                  setCodon(48,49,50,51);
        else if(index==20)                  setCodon(10,11,14);
        
        // The legend is built after setCodon, using the index stored above.
        legendOfAmino();
        
    }//processAmino( )
    //-------------------------------------------------------------------------------^
    
    /*
      -------------------------------------------------------------------------------v
      メソッドsetCodon( )
      多重定義のためcodon1～codon6の引数を用意(コドン1つ)
      引数:codon1
      返値:-
    */
    static  void setCodon(int codon1){
                            
        // Overloads exist for group sizes 1, 2, 3, 4 and 6, the sizes processAmino uses; each one
        // packs its arguments into an array for getMaxCodon.
        int[] codonNum={codon1};// コドン番号の取得
        getMaxCodon(codonNum);
                        
    }//setCodon1( )
    //-------------------------------------------------------------------------------^
    
    /*
    -------------------------------------------------------------------------------v
    メソッドsetCodon( )
    多重定義のためcodon1～codon6の引数を用意(コドン2つ)
    引数:codon1,codon2
    返値:-
    */
    static  void setCodon(int codon1,int codon2){

    	// Two-codon groups, such as indices 2 to 6 in processAmino.
    	int[] codonNum={codon1,codon2};// コドン番号の取得
    	getMaxCodon(codonNum);

    }//setCodon2( )
    //-------------------------------------------------------------------------------^

    /*
    -------------------------------------------------------------------------------v
    メソッドsetCodon( )
    多重定義のためcodon1～codon6の引数を用意(コドン3つ)
    引数:codon1,codon2,codon3
    返値:-
    */
    static  void setCodon(int codon1,int codon2,int codon3){

    	// Three-codon groups, used for indices 9 and 20.
    	int[] codonNum={codon1,codon2,codon3};// コドン番号の取得
    	getMaxCodon(codonNum);

    }//setCodon3( )
    //-------------------------------------------------------------------------------^

    /*
    -------------------------------------------------------------------------------v
    メソッドsetCodon( )
    多重定義のためcodon1～codon6の引数を用意(コドン4つ)
    引数:codon1,codon2,codon3,codon4
    返値:-
    */
    static  void setCodon(int codon1,int codon2,int codon3,int codon4){

    	// Four-codon groups.
    	int[] codonNum={codon1,codon2,codon3,codon4};// コドン番号の取得
    	getMaxCodon(codonNum);

    }//setCodon4( )
    //-------------------------------------------------------------------------------^

    /*
    -------------------------------------------------------------------------------v
    メソッドsetCodon( )
    多重定義のためcodon1～codon6の引数を用意(コドン6つ)
    引数:codon1,codon2,codon3,codon4,codon5,codon6
    返値:-
    */
    static  void setCodon(int codon1,int codon2,int codon3,int codon4,int codon5,int codon6){

    	// Six-codon groups, used for indices 1, 10 and 15.
    	int[] codonNum={codon1,codon2,codon3,codon4,codon5,codon6};// コドン番号の取得
    	getMaxCodon(codonNum);

    }//setCodon6( )
    //-------------------------------------------------------------------------------^

    /*
    -------------------------------------------------------------------------------v
    メソッドgetMaxCodon( )
    引数:コドン番号の配列.
    返値:-
    */
    static void getMaxCodon(int[] codonNum){
        throw new Error("Unresolved compilation problem: \n\t型 ProgressWindow のメソッド setPercent(int, int, int) は引数 (int, int, String) に適用できません\n");
    }//getMaxCodon( )
    //-------------------------------------------------------------------------------^
    
    /*  * -----------------------------------------------------------------------------v
     * メソッドprocessDosu( )
     * 引数:index
     * 返値:-
     */
   static void processDosu(int index){
        throw new Error("Unresolved compilation problems: \n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n\t型 ProgressWindow のメソッド setPercent(int, int, int) は引数 (int, int, String) に適用できません\n");
    }//processDosu( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドprocessHindo( )
     引数:index
     返値:-
     */
   static void processHindo(int index){
        throw new Error("Unresolved compilation problems: \n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n\t型 ProgressWindow のメソッド setPercent(int, int, int) は引数 (int, int, String) に適用できません\n");
    }//processHindo( )
    //-------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドprocessCodon( )
     引数:index
     返値:-
     */
   static void processCodon(int index){
        throw new Error("Unresolved compilation problems: \n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n\t型 ProgressWindow のメソッド setPercent(int, int, int) は引数 (int, int, String) に適用できません\n");
    }//processCodon( )
    //-------------------------------------------------------------------------------^

    /*
     -------------------------------------------------------------------------------v
     メソッドlegendOfAmino( )
     引数:-
     返値:-
     */
    static void legendOfAmino(){
        //同義コドン数とコドン名
        int numOfCodon=0;
        // Replaced on the next lines by the array from AminoData, so its length of 6 does not
        // matter.
        String[] codonName2=new String[6];
        
        //同義コドン数の取得
        numOfCodon=AminoData.getSynCodon(index).length;
        // The number of synonymous codons sets the legend's column count.
        codonName2=AminoData.getSynCodon(index);

        // Column widths used to size the frame and panel: 100 for the level column and 30 per
        // codon.
        int width=100; //一次元目の幅
        int width2=30; //二次元目以降の幅
        
        //window listenerの作成
        WinL frameDeathListener2 = new WinL();
        
        //タイトルバーの変更
        frame_legA.setTitle("配色の凡例"+"("+ColorAndPatternData.amino[index]+")");
        
        // Dispose keeps the shared legend frame from ending the program; because it is reused,
        // each call adds another WinL to it.
        frame_legA.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame_legA.setLayout(layout_center);
        frame_legA.addWindowListener(frameDeathListener2);
        
        // Minimum width is 280; 2 codons give 100 + 60 = 160, so the frame is 280, and 6 codons
        // give 280, which is not below 280, so it is 280 + 50 = 330.
        if(width+numOfCodon*width2<280) frame_legA.setSize(new Dimension(280,220));
        else frame_legA.setSize(new Dimension(width+numOfCodon*width2+50,220));
        
        frame_legA.setLocationRelativeTo(null);
        frame_legA.setResizable(false);
        
        //1つ目のパネルの初期化
        panel_legA1.removeAll();
        // The panel is emptied first because frame_legA and its panels are reused from one amino
        // acid to the next.
        panel_legA1.setPreferredSize(new Dimension(width+numOfCodon*width2,90));
        // Four rows by codon count plus one: row 0 holds codon names and column 0 holds level
        // numbers.
        panel_legA1.setLayout(new GridLayout(4,numOfCodon+1));
        JLabel label_legA[][]=new JLabel[4][numOfCodon+1];
        //色の境界線
        LineBorder border = new LineBorder(Color.GRAY,1,false);
        
        //label_legA[][](全コドン×４行の表)
        for(int j=0;j<4;j++){
            // Every cell gets a centered label and a gray border, including the empty corner.
            for(int i=0;i<numOfCodon+1;i++){
                label_legA[j][i]=new JLabel("");
                label_legA[j][i].setHorizontalAlignment(SwingConstants.CENTER);
                label_legA[j][i].setBorder(border);
            }
        }
        
        //label_legA[j][i]の色設定
        for(int j=1;j<4;j++){
            for(int i=1;i<numOfCodon+1;i++){
                // Row j, codon column i takes aminoColor[i-1][j-1], so row 1 shows color slot 0
                // for each codon.
                label_legA[j][i].setForeground(AminoData.aminoColor[i-1][j-1]);
            }
        }
        
        //label_legA[j][0]に段階の数字を入力(1~4)
        for(int j=3;j>=0;j--) label_legA[3-j][0].setText(Integer.toString(j+1));
        
        //label_legA[j][i]に■を入力
        for(int j=1;j<4;j++){
            for(int i=1;i<numOfCodon+1;i++){
                // The ■ glyph is colored through setForeground, so the square shows the codon's
                // color at that level.
                label_legA[j][i].setText("■");
            }
        }
        
        //1行目のlabel_legA[0][i]にコドン名を入力
        label_legA[0][0].setText("");
        for(int i=1;i<numOfCodon+1;i++){
            // codonName2 has numOfCodon entries, matching the columns 1..numOfCodon.
            label_legA[0][i].setText(codonName2[i-1]);
        }
        
        //1番目のパネルに入力      
        for(int j=0;j<4;j++){
            for(int i=0;i<numOfCodon+1;i++){
                panel_legA1.add(label_legA[j][i]);
            }
        }
                
        //2つ目のパネルの初期化
        panel_legA2.removeAll();
        // The second panel lists the value range of each level under the color table.
        panel_legA2.setPreferredSize(new Dimension(250,80));
        panel_legA2.setLayout(layout_center);

        //1~3を格納する配列
        String[] numOfLegend2=new String[3];
        
        //閾値設定
        String[] valOfLegend=new String[4];
        // Fixed cut points 0, 0.36364, 0.54545 and 1, formatted to five decimals, shared with the
        // text written by menuitem6 and menuitem8.
        valOfLegend[0]=String.format("%.5f",0.0);
        valOfLegend[1]=String.format("%.5f",0.36364);
        valOfLegend[2]=String.format("%.5f",0.54545);
        valOfLegend[3]=String.format("%.5f",1.0);   
        
        //色の領域を表す文字を格納する配列
        JLabel[] txtOfLegend3=new JLabel[3];
        JLabel[] txtOfLegend4=new JLabel[3];
 
        //数値の格納
        for(int j=2;j>=0;j--){
            numOfLegend2[j]=String.format("%2d",j+1);
            txtOfLegend3[j] = new JLabel("\n");
            txtOfLegend4[j] = new JLabel("\n");
            txtOfLegend3[j].setPreferredSize(new Dimension(20,19));
            txtOfLegend4[j].setPreferredSize(new Dimension(200,19));
            txtOfLegend3[j].setText(numOfLegend2[j]+" : ");
            // Only level 3 includes its upper bound (<= 1.00000); levels 1 and 2 are half-open,
            // for example 0.00000 <= Frequency < 0.36364.
            if(j==2)
            txtOfLegend4[j].setText(" "+valOfLegend[j]+" <= Frequency <="+valOfLegend[j+1]);
            else txtOfLegend4[j].setText(" "+valOfLegend[j]+" <= Frequency < "+valOfLegend[j+1]);
            panel_legA2.add(txtOfLegend3[j]);
            panel_legA2.add(txtOfLegend4[j]);
        }

        frame_legA.add(panel_legA1);
        frame_legA.add(panel_legA2);
        // Forces a repaint of the reused frame so old contents do not remain before it is shown.
        frame_legA.update(frame_legA.getGraphics());
        // Showing an already visible frame is harmless, so repeated draws reuse the same legend
        // window.
        frame_legA.setVisible(true);
 
    }//legendOfAmino( )
    //-------------------------------------------------------------------------------^
    
    /**freqMap用凡例の作成*/
    static void legendOfFreq(){
        throw new Error("Unresolved compilation problem: \n\tEditColors を解決できません\n");
    }//legendOfFreq( )
    //-------------------------------------------------------------------------------^
    
    /**
     * 一時画像(灰色の仮マップ)の作成
     */
    static void createTempPic(){
                
        // Each input file gets its own temp directory, named from the file name.
        File newdir = new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"); //保存先ディレクトリ
        newdir.mkdirs();
        
        //BufferedImage(画像)に書き換え
        BufferedImage image = new BufferedImage(array_x,array_y, BufferedImage.TYPE_INT_RGB);
        // Every pixel is painted light gray, giving the gray placeholder of the map's size that
        // createFrame_map reads back.
        Graphics g=image.getGraphics(); 
        
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                g.setColor(Color.LIGHT_GRAY);
                g.drawLine(i, j, i, j);
            }
        }
 
        try {
            // Written as tempMap.png; a failure is printed, and createFrame_map's read of the file
            // then fails too.
            ImageIO.write(image, "png", new File("./temp_velroLor"+"/"+"temp_"+inputFile.getName()+"_pic"+"/"+"tempMap"+".png"));
        } catch (Exception e) {
        	
            e.printStackTrace();
        }

    }//createTempPic( )
    //-------------------------------------------------------------------------------^ 
    
    /*
     -------------------------------------------------------------------------------v
     メソッドselectDividedFile( )
     引数:-
     返値:-
     */
   static void selectDividedFile(){
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogTitle("分割ファイルがあるフォルダを指定");
        // Only directories can be chosen; the path is stored as a string.
        filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        int selected = filechooser.showOpenDialog(selectDividedFile);
        
        if (selected == JFileChooser.APPROVE_OPTION){
            File file = filechooser.getSelectedFile();
            // Set only on approve; a cancel leaves the previous value, which is null after the
            // constructor.
            dirContainingDividedFile = file.toString();
        }        
        
    }//selectDividedFile
    //------------------------------------------------------------------------------^
    
    
    
    /*
     -------------------------------------------------------------------------------v
     メソッドmenuitem2( )
     引数:-
     返値:-
     */
   static void menuitem2(){
        
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        // Saves the current list labels as a plain text file, one per line.
        filechooser.setDialogTitle("名前を付けて次元の凡例を保存");
        // The suggestion is the input path plus "_dimensionData.txt", next to the input file.
        filechooser.setSelectedFile(new File(inputFile+"_"+"dimensionData"+".txt"));  
               
        //リストデータ
        ListModel<String> model = list_dim.getModel();
        
        // The menu item serves only as the dialog parent.
        int selected = filechooser.showSaveDialog(menuitem4);
        
        if (selected == JFileChooser.APPROVE_OPTION){
            
            //ファイル作成
            try {
                File file = filechooser.getSelectedFile();
                FileWriter filewriter = new FileWriter(file);
                
                // Labels are trimmed, so padded numbers like "  7" are written as "7".
                for(int i=0; i<model.getSize(); i++){
                    filewriter.write(model.getElementAt(i).trim()+"\n");
                }
                
                // The writer is closed only on the success path; an exception inside the loop goes
                // to the catch below.
                filewriter.close();
                
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }//menuitem2( )
    //------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドmenuitem3( )
     引数:-
     返値:-
     */
   static void menuitem3(){
        
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogTitle("名前を付けて保存");
                
        //２次元画像(画像ファイルの作成)
        BufferedImage image = new BufferedImage(array_x,array_y, BufferedImage.TYPE_INT_RGB);
        // The image is built from the current defaultColor at one pixel per cell before the
        // chooser opens, so it matches the map on screen.
        Graphics g = image.getGraphics(); 
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                g.setColor(defaultColor[j][i]);
                g.drawLine(i, j, i, j);
            }
        }
        String str;
        // Types 4 and 5 use "dim" plus the list label; a table draw uses the amino or codon array
        // by indexOver64; otherwise the selected list label is used.
        if(fileType==4 || fileType==5){
            str = "dim"+list_dim.getSelectedValue().trim();  //ファイル作成のため、ファイル名を得る．
        }
        else if(clickTable){  //コドン表から描いたマップ
            str = (indexOver64 ? ColorAndPatternData.amino[index] : ColorAndPatternData.codon[index]).trim();
        }
        else{
            str = list_dim.getSelectedValue().trim();  //ファイル作成のため、ファイル名を得る．
        }       
        // The default name sits next to the input file, for example data.txt_freqMap_dim12.png.
        filechooser.setSelectedFile(new File(inputFile+"_"+"freqMap"+"_"+str+".png")); 
        
        int selected = filechooser.showSaveDialog(menuitem3);
        
        if (selected == JFileChooser.APPROVE_OPTION){
            
            File file = filechooser.getSelectedFile();
                
            //ファイル作成
            try {
                //ディレクトリ内に画像を作成
                if(!ImageIO.write(image, "png", file)){
                    // A false return from ImageIO means no PNG writer was found; raising it here
                    // lets the catch report it like an I/O error.
                    throw new IOException("フォーマットが対象外");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }//if(selected== JFileChooser.APPROVE_OPTION)
    }//menuitem3( )
    //------------------------------------------------------------------------------^
    
    /*
     -------------------------------------------------------------------------------v
     メソッドmenuitem4( )
     引数:-
     返値:-
     */
   static void menuitem4(){
        
         // Magnification is read when the item is used and cast to int, so 2.5 becomes 2 and each
         // cell becomes a 2 by 2 square.
         final int mag =  (int)FreqMapPanel.magnification;
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogTitle("名前を付けて保存");
                
        BufferedImage image = new BufferedImage(array_x*mag,array_y*mag, BufferedImage.TYPE_INT_RGB);
        Graphics g=image.getGraphics(); 
        for(int j=0;j<array_y;j++){
            for(int i=0;i<array_x;i++){
                g.setColor(defaultColor[j][i]);
                // Cell (i, j) fills the square starting at (i*mag, j*mag); with mag 3, cell (1,1)
                // covers x and y 3 to 5.
                g.fillRect(i*mag, j*mag, mag, mag);
            }
       }
        String str;
        if(fileType==4 || fileType==5){
            // Same naming rule as menuitem3; only the "_mag" suffix below differs.
            str = "dim"+list_dim.getSelectedValue().trim();  //ファイル作成のため、ファイル名を得る．
        }
        else if(clickTable){  //コドン表から描いたマップ
            str = (indexOver64 ? ColorAndPatternData.amino[index] : ColorAndPatternData.codon[index]).trim();
        }
        else{
            str = list_dim.getSelectedValue().trim();  //ファイル作成のため、ファイル名を得る．
        }       
        // The "_mag" suffix keeps the magnified image from taking the same default name as the 1:1
        // save.
        filechooser.setSelectedFile(new File(inputFile+"_"+"freqMap"+"_"+str+"_mag"+".png")); 
        int selected = filechooser.showSaveDialog(menuitem3);
        
        if (selected == JFileChooser.APPROVE_OPTION){

            File file = filechooser.getSelectedFile();

            //ファイル作成
            try {
                //ディレクトリ内に画像を作成
                if(!ImageIO.write(image, "png", file)){
                    // Raised when ImageIO has no writer for the format, so the failure is printed
                    // instead of passing silently.
                    throw new IOException("フォーマットが対象外");
                }
                
            } catch (IOException e) {
                e.printStackTrace();
            }
        }//if(selected== JFileChooser.APPROVE_OPTION)
    }//menuitem4( )
    //------------------------------------------------------------------------------^
    
    /*
     * -----------------------------------------------------------------------------v
     * メソッドmenuitem5( )
     * 引数:-
     * 返値:-
     */
   static void menuitem5(){
        throw new Error("Unresolved compilation problems: \n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n");
    }//menuitem5( )
    //------------------------------------------------------------------------------^
    
    /*
    ------------------------------------------------------------------------------------v
     menuitem7・html形式
     */
   static void menuitem7(){
        throw new Error("Unresolved compilation problems: \n\tEditColors を解決できません\n\tEditColors を解決できません\n\tEditColors を解決できません\n");
    }//menuitem7( )
  //------------------------------------------------------------------------------^
    
   static void menuitem6(){
        
        // The amino name only shapes the default file name; the literal "null" is used when a
        // codon was the last thing drawn.
        String aminoName="";
        // By default the legend is for index; for a codon list draw it is replaced by that codon's
        // amino acid.
        int aminoIndex=index;  //凡例を書き出すアミノ酸の番号
        // For type 2, a list draw takes the name from the selected label; a table draw uses the
        // amino array when the button was an amino one.
        if(fileType==2){
            if(clickList)
                aminoName =list_dim.getSelectedValue().trim();
            else if(clickTable){
                if(!indexOver64)aminoName="null";
                else aminoName = ColorAndPatternData.amino[index].trim();
            }//else if
        }
        else if(fileType==3){
            // For type 3, a list draw leaves index as a codon number, so it is converted to its
            // amino index before the synonymous codons are looked up.
            if(clickList){
                aminoName="null";
                aminoIndex=AminoData.getAminoIndexFromCodon(index);  //選択したコドンのアミノ酸
            }
            else if(clickTable){
                if(!indexOver64)aminoName="null";
                else aminoName = ColorAndPatternData.amino[index].trim();
            }//else if 
        }//else if      
        
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogTitle("名前を付けて出現頻度の凡例を保存");
        
        // The suggestion is the input path plus "_freqData_<amino name>.txt".
        String str=inputFile+"_freqData"+"_"+aminoName+".txt";
        filechooser.setSelectedFile(new File(str)); 
              
        // The menu item serves only as the dialog parent.
        int selected = filechooser.showSaveDialog(menuitem4);
        
        if (selected == JFileChooser.APPROVE_OPTION){
            
            FileWriter filewriter;
            
            // The same four cut points as legendOfAmino, so the saved ranges match the on-screen
            // legend.
            String[] threshold = new String[4];
            threshold[0]=String.format("%.5f",0.0);
            threshold[1]=String.format("%.5f",0.36364);
            threshold[2]=String.format("%.5f",0.54545);
            threshold[3]=String.format("%.5f",1.0);    
            
            try {
                File file = filechooser.getSelectedFile();
                
                filewriter = new FileWriter(file);
                
                    //アミノ酸
                    for(int j=0; j < AminoData.getNumOfSynCodonFromAmino(aminoIndex) ; j++){
                        
                        filewriter.write(AminoData.getSynCodon(aminoIndex)[j]+"\n");
                        // Level i+1 uses color slot 2-i, so level 3 reads slot 0, the same slot
                        // the top legend row shows.
                        for(int i = 2; i>=0; i--){
                            
                            // Each line is tab-separated: level, "RGB", red, green, blue, hex,
                            // lower and upper bound; a color (255,0,0) gives "0xFF0000".
                            filewriter.write(Integer.toString(i+1)+"\t"+"RGB"+"\t"
                                    +AminoData.aminoColor[j][2-i].getRed()+"\t"+AminoData.aminoColor[j][2-i].getGreen()+"\t"+AminoData.aminoColor[j][2-i].getBlue()+"\t"
                                    +"0x"+String.format("%02X",AminoData.aminoColor[j][2-i].getRed()& 0xff)+String.format("%02X",AminoData.aminoColor[j][2-i].getGreen() & 0xff)+String.format("%02X",AminoData.aminoColor[j][2-i].getBlue() & 0xff)+"\t"
                                    + threshold[i]+" " +"\t"+ threshold[i+1] + "\n");
                        }
                    }
                // The writer is closed only after every block is written; exceptions skip to the
                // catch and print.
                filewriter.close();
                
            } catch (IOException e) {
                
                e.printStackTrace();
            }
             
        }//if
    }//menuitem6( )



   static void menuitem8(){
        
        // Chooses the name and amino index exactly as menuitem6 does, so the HTML and text legends
        // describe the same amino acid.
        String aminoName="";
        int aminoIndex=index;  //凡例を書き出すアミノ酸の番号
        if(fileType==2){
            if(clickList)
                aminoName =list_dim.getSelectedValue().trim();
            else if(clickTable){
                if(!indexOver64)aminoName="null";
                else aminoName = ColorAndPatternData.amino[index].trim();
            }//else if
        }
        else if(fileType==3){
            // A codon list draw names the file "null" and converts the codon index to its amino
            // acid.
            if(clickList){
                aminoName="null";
                aminoIndex=AminoData.getAminoIndexFromCodon(index);  //選択したコドンのアミノ酸
            }
            else if(clickTable){
                if(!indexOver64)aminoName="null";
                else aminoName = ColorAndPatternData.amino[index].trim();
            }//else if 
        }//else if      
        
        //ファイルチューザを作成して，保存
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogTitle("名前を付けて出現頻度の凡例を保存");
        
        // The suggestion is the input path plus "_freqData_<amino name>.html".
        String str=inputFile+"_freqData"+"_"+aminoName+".html";
        filechooser.setSelectedFile(new File(str)); 
              
        int selected = filechooser.showSaveDialog(menuitem4);
        
        if (selected == JFileChooser.APPROVE_OPTION){
            
            FileWriter filewriter;
            
           
            // The same fixed cut points as the text legend.
            String[] threshold = new String[4];
            threshold[0]=String.format("%.5f",0.0);
	    threshold[1]=String.format("%.5f",0.36364);
            threshold[2]=String.format("%.5f",0.54545);
            threshold[3]=String.format("%.5f",1.0);  
            
            try {
                File file = filechooser.getSelectedFile();
                
                filewriter = new FileWriter(file);
                                
                //html読み込み用のメタタグ
                String meta = "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=Unicode\" /></head>";
                filewriter.write(meta);
                filewriter.write("<HTML>");
                
                //行軸
                filewriter.write("-"+"&#009;");
                for(int j=0; j <  AminoData.getNumOfSynCodonFromAmino(aminoIndex); j++){
                    
                    filewriter.write(AminoData.getSynCodon(aminoIndex)[j]+"&#009;");
                }
                filewriter.write("-"+"&#009;"+"-"+"<BR>");
                
                //アミノ酸
                //列
                for(int i = 2; i>=0; i--){
                    
                    filewriter.write((i+1)+"&#009;");
                    for(int j=0; j < AminoData.getNumOfSynCodonFromAmino(aminoIndex); j++){
                        
                        // Each codon cell is a filled square (&#x25a0;) colored with the hex color
                        // of that codon at this level, for example #FF0000.
                        filewriter.write("<font color = \""+ "#"+
                                String.format("%02X",AminoData.aminoColor[j][2-i].getRed() & 0xff)+String.format("%02X",AminoData.aminoColor[j][2-i].getGreen() & 0xff)+String.format("%02X",AminoData.aminoColor[j][2-i].getBlue() & 0xff) +
                                "\">&#x25a0;</font>"+"&#009;");
                    }
                    // The lower and upper bounds close the row, matching the columns of the text
                    // version.
                    filewriter.write(threshold[i]+" "+"&#009;"+threshold[i+1]+ "<BR>");
                }
                
                filewriter.write("</HTML>");
                
                
                // Closed after the closing HTML tag; exceptions skip to the catch and print.
                filewriter.close();
                
            } catch (IOException e) {
                
                e.printStackTrace();
            }
             
        }//if
    }//menuitem8( )



    
    /**数値かチェック*/
    
    static boolean checkStringNumber(String number){
        // Accepts only one or more ASCII digits: "30" passes, "" fails, "-5" and "1.5" fail; the
        // anchors make find match the whole string.
        Pattern pattern1=Pattern.compile("^[0-9]+$");
        Matcher matcher1=pattern1.matcher(number);
        return matcher1.find();
        
    }
    
    /**
     * Every callback is empty, so adding this listener changes nothing; closing is set by each
     * frame's default close operation.
     */
    static class WinL implements WindowListener{   
        public void windowOpened(WindowEvent event){};
        public void windowClosing(WindowEvent event){};
        public void windowClosed(WindowEvent event){};
        public void windowIconified(WindowEvent event){};
        public void windowDeiconified(WindowEvent event){};
        
        public void windowActivated(WindowEvent event){};
        public void windowDeactivated(WindowEvent event){};
        
    }
    
}//class　FreqMap
//-------------------------------------------------------------------------------^
