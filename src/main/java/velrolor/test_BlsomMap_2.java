/*
 * Keeps all map state in static fields and turns a large colour grid into a navigable mosaic.
 * SelectRange first shows a notice with two buttons, then cuts the grid into fixed-size tiles and
 * pads the tiles past the map's edge with white. It writes each tile as a numbered PNG into a
 * temporary folder and reads the files back as icons on a grid of buttons. Clicking a button
 * passes that tile's column and row to AlzClassification. AlzClassification, like
 * OpenClassification, always throws an Error. Two helpers append plain or coloured text to a
 * JTextPane.
 */
package velrolor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class test_BlsomMap_2 {//BlsomMap


	static int size;

	//BlsomClassification用

	static Color color[][];
	static Boolean isBlack[][];
	static Color new_color[][];
	static String str[][];

	//入力マップのサイズ(extended含まず)
	static int array_x;
	/**
	 * array_x and array_y bound the real map; color is indexed [y][x], so it needs at least
	 * array_y rows of array_x entries.
	 */
	static int array_y;

	static int extended_x;
	static int extended_y;


	/**
	 * Its name builds the temporary folder and tile file names, so it must be set before
	 * SelectRange runs.
	 */
	static File input_file;

	//画像ファイル分割
	static int partition_x;
	/**
	 * Tile size in pixels, width partition_x and height partition_y; the constructor sets them to
	 * 250×125.
	 */
	static int partition_y;
	/**
	 * SelectRange reuses these as loop counters, so after it runs they hold the column and row
	 * counts rather than a chosen tile.
	 */
	static int selected_x;
	static int selected_y;

	//凡例用
	static Color color_leg[];

	/**
	 * Resets every static field, so a new instance discards the map size, input file, tile size
	 * and legend of any earlier one.
	 */
	test_BlsomMap_2() {
		size=0;

		//入力マップのサイズ(extended含まず)
		array_x=0;
		array_y=0;

		extended_x=0;
		extended_y=0;

		input_file=null;

		//画像ファイル分割
		partition_x=250;
		partition_y=125;
		selected_x=0;
		selected_y=0;

		//凡例用
		color_leg=new Color[200];

	}

	/**
	 * Always throws an Error.
	 */
	void OpenClassification(int block2){
		throw new Error("Unresolved compilation problems: \n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n");
	}

	//画像マップの分割および表示
    static void SelectRange(final double numOfPic_x,final double numOfPic_y) {//引数は分割したい縦横枚数
        //フレーム作成
        CodonTable.WinL splitListener = new CodonTable.WinL();
        // The notice and its two buttons are shown, but no listeners are added and the method goes
        // on to tiling without waiting for a choice.
        JFrame splitFrame = new JFrame("ファイルの分割");
        splitFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        splitFrame.setLayout(new FlowLayout());
        splitFrame.setLocationRelativeTo(null);
        splitFrame.addWindowListener(splitListener);
        splitFrame.setSize(350, 180);
        splitFrame.setVisible(true);

        //パネル作成
        //テキスト
        JPanel textPanel = new JPanel();
        textPanel.setPreferredSize(new Dimension(330, 60));

        //ラベル
        JLabel label = new JLabel("<HTML>サイズが大きいマップが入力されました．<BR>ファイルを分割して表示します．</HTML>");
        textPanel.add(label);
        splitFrame.add(textPanel);

        //ボタン
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(330,50));
        JButton button1 = new JButton("はい(推奨)");
        JButton button2 = new JButton("いいえ");
        buttonPanel.add(button1);
        buttonPanel.add(button2);
        splitFrame.add(buttonPanel);


        //画像分割
    	Calendar startTime = Calendar.getInstance();
		// Start and end times are printed to standard output around the tile writing.
		SimpleDateFormat startFormat = new SimpleDateFormat("MM月dd日 HH時mm分ss秒 ");
		System.out.println(startFormat.format(startTime.getTime()) + "画像作成開始");


		//フォルダを新規作成
		File newdir = new File("./temp_" +input_file.getName()+"_pic/");
		// The result of mkdir is ignored; files left from an earlier run with the same number are
		// overwritten by ImageIO.write.
		newdir.mkdir();

		//画像用配列(分割する枚数分)
		BufferedImage[] images = new BufferedImage[(int)Math.ceil(numOfPic_x) * (int)Math.ceil(numOfPic_y)];
		// Tile count is the product of the rounded-up counts; for example 2.4 by 1.6 gives 3×2 = 6
		// images, each one with its own Graphics.
		Graphics[] g = new Graphics[images.length];

		//入力用変数
		int m = 0;

        for( int i = 0; i < images.length; i++){
            images[i] = new BufferedImage(partition_x, partition_y, BufferedImage.TYPE_INT_RGB);
            g[i] = images[i].getGraphics() ;
        }//変数の初期化

        // Declared outside the loops because their final values are reused later as the grid's
        // column and row counts.
        int pic_y = 0;
        int pic_x = 0;

        for( pic_y = 0; pic_y < (int)Math.ceil(numOfPic_y); pic_y++){//行数の最大
            for( pic_x = 0; pic_x < (int)Math.ceil(numOfPic_x); pic_x++){//列数の最大

                // Tile (pic_x, pic_y) covers map pixels from pic_x*partition_x and
                // pic_y*partition_y; with 250×125 tiles, tile (2,1) spans x 500–749 and y 125–249.
                for( int py = pic_y*partition_y; py < (pic_y+1)*partition_y; py++){
                    for( int px = 0+pic_x*partition_x; px < (pic_x+1)*partition_x; px++){
                        // Pixels past array_x or array_y are padded with white, so a 600×200 map
                        // leaves x 600–749 and y 200–249 blank in that tile.
                        if(px < array_x && py < array_y)g[m].setColor(color[py][px]);
                        else g[m].setColor( Color.WHITE) ;
                        // Equal start and end points paint one pixel at the tile-local position.
                        g[m].drawLine(px-pic_x*partition_x, py-pic_y*partition_y, px-pic_x*partition_x, py-pic_y*partition_y);
                        //drawLine(始点x,始点y,終点x,終点y)始点も含まれる 横300縦150の画像の場合，0~299,0~149の300*150の領域にはなる
                    }
                }
                //画像ファイルを作る
                try {
                    // Files are numbered from 1 in row-major order, matching m; a failed write is
                    // only printed, and the loop goes on to the next tile.
                    ImageIO.write(images[m], "png", new File("./temp_" +input_file.getName()+"_pic/temp_map_"+(m+1)+".png"));
                }catch(Exception e) {
                    e.printStackTrace();
                }
                // Only the Graphics is released; the image stays in the array.
                g[m].dispose();
                //行が小さい順かつ列が小さい順
                m++;

            }
        }

        //終了時間を表示
		Calendar endTime = Calendar.getInstance();
		SimpleDateFormat endFormat = new SimpleDateFormat("MM月dd日 HH時mm分ss秒 ");
		System.out.println(endFormat.format(endTime.getTime()) + "画像作成完了");


        //--navi--

        //フレーム作成
		CodonTable.WinL naviListener = new CodonTable.WinL();
        JFrame naviFrame = new JFrame("ナビゲーションマップ");
        naviFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        naviFrame.setLayout(new FlowLayout());
        naviFrame.addWindowListener(naviListener);

        //メイン
        //全体のパネル
        JPanel naviPanel = new JPanel();

        //全体のグリッドレイアウト
        naviPanel.setPreferredSize(new Dimension(partition_x*pic_x, partition_y*pic_y));
        // The grid has pic_y rows and pic_x columns, one button per tile, and its preferred size
        // equals the full mosaic.
        naviPanel.setLayout(new GridLayout(pic_y,pic_x));

        JScrollPane sp_navi = new JScrollPane(naviPanel);
        //スクロールが必要なときは追加

        if(pic_x>3  && pic_y>4) {
        	// Scrolls both ways when there are more than 3 columns and more than 4 rows, inside a
        	// fixed 1000×750 frame.
        	sp_navi.setPreferredSize(new Dimension(950,700));
        	naviFrame.setSize(1000 , 750);
        	naviFrame.add(sp_navi);
        }else if(pic_x>=4) {//横のみ
        	// At least 4 columns with at most 4 rows: the window is wide with a fixed width and
        	// scrolls only sideways, and its height fits all rows.
        	sp_navi.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);//横スクロールバーを表示
        	sp_navi.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);//縦スクロールバーを非表示
        	sp_navi.setPreferredSize(new Dimension(950,partition_y*pic_y+20));
        	naviFrame.setSize(1000 , partition_y*pic_y+70);
        	naviFrame.add(sp_navi);
        }else if(pic_y>=6) {//縦のみ
        	// Reached only with at most 3 columns; 5 rows still falls through to the unscrolled
        	// case.
        	sp_navi.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);//横スクロールバーを非表示
        	sp_navi.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);//縦スクロールバーを表示
        	sp_navi.setPreferredSize(new Dimension(partition_x*pic_x+20,700));
        	naviFrame.setSize(partition_x*pic_x+50, 750);
        	naviFrame.add(sp_navi);
        }else{//スクロールバーいらず
        	// Unscrolled: 3 columns by 5 rows gives a 780×675 frame.
        	naviFrame.setSize(partition_x*pic_x+30, partition_y*pic_y+50);//そのまま張り付ける
            naviFrame.add(naviPanel);
        }




        //行の列が左から
        int pic_num = pic_x*pic_y;
        // Icons are read back from the files just written, using the same numbering, so button
        // [i][j] shows file i*pic_x+j+1.
        ImageIcon icon[] = new ImageIcon[pic_num];
        JButton button_navi[][] = new JButton[pic_y][pic_x];

        //入力用変数
        m = 0;

        for( int i = 0; i < pic_y; i++){//行数の最大 縦
            for( int j = 0; j < pic_x; j++){//列数の最大 横
                icon[m] = new ImageIcon("./temp_" +input_file.getName()+"_pic/temp_map_"+Integer.toString(m+1)+".png");
                button_navi[i][j] = new JButton(icon[m]);//ボタンに画像を設定する
                naviPanel.add(button_navi[i][j]);//ボタンをウィンドウに追加
                m++;
            }
        }


        //フレームの初期設定
        naviFrame.setLocationRelativeTo(null);
        naviFrame.setVisible(true);


      //ボタンのクリックイベント
        for(selected_y = 0; selected_y < pic_y; selected_y++){//行のmax 縦
            for(selected_x = 0; selected_x < pic_x; selected_x++){//列のmax 横

                // The counters keep changing, so each listener captures its own tile's column and
                // row through these final copies.
                final int tile_x = selected_x;
                final int tile_y = selected_y;

        button_navi[selected_y][selected_x].addActionListener(new ActionListener() //ボタンをクリックした時のイベント
                {
                @Override
                    public void actionPerformed(ActionEvent e)
                {
                    // The call always throws an Error.
                    AlzClassification(true,tile_x,tile_y);
                }
                }); // ボタンのClickListenerを追加
        }
            }

       //終了時間を表示
   		Calendar finishTime = Calendar.getInstance();
   		SimpleDateFormat finishFormat = new SimpleDateFormat("MM月dd日 HH時mm分ss秒 ");
   		System.out.println(finishFormat.format(finishTime.getTime()) + "ナビウィンドウ作成完了");
    }


	/**
	 * Always throws an Error, including when a navigation button is clicked.
	 */
	static void AlzClassification(boolean case_Navi, int selected_x, int selected_y){
		throw new Error("Unresolved compilation problems: \n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tCHIKUWA は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tEditColors を解決できません\n"
				+ "\tEditColors を解決できません\n"
				+ "\tEditColors を解決できません\n"
				+ "\tEditColors を解決できません\n"
				+ "\tEditColors を解決できません\n"
				+ "\tEditColors を解決できません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n"
				+ "\tcolors は解決できないか、フィールドではありません\n");
	}

	/**
	 * Appends at the end with an empty attribute set; getLength() is always a valid offset, so the
	 * empty catch is not expected to run.
	 */
	static void append2(JTextPane text, String str) {
		SimpleAttributeSet attr=new SimpleAttributeSet();
		Document doc=text.getDocument();

        if(doc!=null){
          try{
              doc.insertString(doc.getLength(), str, attr);

          }catch(BadLocationException e){}
      }
	  }

	static void append(JTextPane text, String str, Color fg) {
		SimpleAttributeSet attr=new SimpleAttributeSet();
		// Only the foreground colour is set, and the text is added at the end of the document.
		StyleConstants.setForeground(attr, fg);

		Document doc=text.getDocument();

        if(doc!=null){
          try{
              doc.insertString(doc.getLength(), str, attr);

          }catch(BadLocationException e){}
      }

	  }





}
