/*
 * Loads a map file of cluster assignments, paints each map cell in its cluster's color, and for
 * large maps splits the painted grid into tile images shown as clickable buttons.
 * OpenClassification reads the file twice: the first pass checks the format and takes the map
 * width and height from the first line, and the second fills the shared color grid. All state
 * lives in static fields, so SelectRange and AlzClassification read whatever OpenClassification
 * last wrote. Maps of at most 250 by 125 cells go straight to AlzClassification; larger ones go
 * through SelectRange, whose buttons pass their tile column and row on. append and append2 add
 * text at the end of a JTextPane.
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class test_BlsomMap_2_picTest {
	/**
	 * array_x and array_y are the map width and height from the file's first line; extended_x and
	 * extended_y round them up to whole tiles.
	 */
	static int size,array_x,array_y,extended_x,extended_y;
	/**
	 * Indexed [y][x] over the extended grid; cells outside the real map stay white.
	 */
	static Color[][] color,new_color;
	/**
	 * True where two different clusters claimed the same cell, which is then painted black.
	 */
	static Boolean[][] isBlack;
	static String[][] str;
	static File input_file;
	static int partition_x,partition_y;
	/**
	 * While SelectRange runs these serve as its loop counters, so afterwards they hold the tile
	 * counts, not a clicked tile.
	 */
	static int selected_x,selected_y; //選択された枝地図の座標
	static Color[] color_leg;

	/**
	 * Because the fields are static, creating an instance resets sizes, tile size and selection
	 * left by any earlier use.
	 */
	test_BlsomMap_2_picTest(){
		size=0;
		array_x=0;
		array_y=0;
		extended_x = 0;
		extended_y = 0;
		input_file=null;
		partition_x=250;
		partition_y=125; //枝地図の最大サイズ

		selected_x=0;
		selected_y=0;
		color_leg = new Color[200];
	}
	/**.blsomファイルを選択するためFileChooserを用意する,ファイルの内容から枝地図の座標と色を読み込む*/
	void OpenClassification(int size){
		// Writes the static field through this, so every instance sees the new size.
		this.size=size;
		Color [] colors2= new Color[100];
		for(int i=0;i<100;i++){
			colors2[i]=(ColorAndPatternData.color_classification[i]);
		}

		//ファイルチューザーから.blsomファイルを選ぶ
		JFileChooser filechooser = new JFileChooser();
		int selected = filechooser.showOpenDialog(VelroLor.openOut);
		if (selected == JFileChooser.APPROVE_OPTION){
			File file= filechooser.getSelectedFile();
			input_file=file;
		}else{
			return;	//ファイルが選ばれなければ何もしない
		}

		Calendar ca1=Calendar.getInstance();
		SimpleDateFormat sdf1=new SimpleDateFormat("MM月dd日 HH時mm分ss秒 ");
		System.out.println(sdf1.format(ca1.getTime())+"開始");

		//Mapサイズの読み取り
		try{
			FileReader fr = new FileReader(input_file);
			BufferedReader br = new BufferedReader(fr);
			String line;
			int temp_x=0;
			int temp_y=0;
			boolean isSentoOfFile=false; //ファイル先頭で以下のif文を通るための条件
			while((line=br.readLine())!=null){
				String[] result=line.trim().split(("\\s+|\t+|\\s+\t+|\t+\\s+"));
				// A line of 16 or more tokens is rejected on any line of the first pass, and the
				// method returns before any grid is built.
				if(result.length>=16){
					// エラーメッセージボックス表示（エラーメッセージ，ウィンドウのタイトル，アイコンの種類）
					JOptionPane.showMessageDialog(
							VelroLor.mainFrame,
							"ファイルの形式を確認して下さい.[03]\n頻度データを入力した可能性があります．", "エラー",selected);
					br.close();
					return;
				}
				//マップサイズ読み取り（1行目）
				String regex = "\\d+\\s+|\\t+\\d+";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(line);
				if(isSentoOfFile==false){
					// Only the first line is checked here: it must hold exactly two tokens, width
					// then height, matching the digit pattern, or an error is shown and the method
					// returns.
					if(result.length==2 && matcher.find()){
						VelroLor.fileNameOfOut.setText(input_file.toString());
						VelroLor.fileNameOfOut.setForeground(Color.BLACK);
						array_x=Integer.parseInt(result[0]);
						array_y=Integer.parseInt(result[1]);
						isSentoOfFile=true;
					}else{
						JOptionPane.showMessageDialog(
								VelroLor.mainFrame,
								"ファイルの形式を確認して下さい.[012]", "エラー",selected);
						br.close();
						return;
					}
				}
			}
			br.close();

			// Rounds the map up to whole tiles: a width of 600 gives 600/250 = 2.4, ceil 3, so
			// extended_x = 750; a height of 125 gives exactly one tile, so extended_y = 125.
			double numOfPic_x = (double)array_x / (double)partition_x;
			double numOfPic_y = (double)array_y / (double)partition_y;
			extended_x = partition_x*(int)Math.ceil(numOfPic_x);
			extended_y = partition_y*(int)Math.ceil(numOfPic_y);
			color = new Color[extended_y][extended_x];
			new_color = new Color[extended_y][extended_x];
			str = new String[extended_y][extended_x];
			//色を真っ白に塗っておく（アルゴリズムの都合上必要）
			for(int y=0;y<extended_y;y++){
				for(int x=0; x<extended_x; x++){
					color[y][x] = Color.WHITE;
					new_color[y][x] = Color.WHITE;
					str[y][x] = "";
				}
			}


			//クラスタの個を数える．インデックスが0から数えられるのでクラスタ数は1足せば正しい．
			int color_count=0;
			isBlack = new Boolean[extended_y][extended_x];
			//isBlackをfalseで初期化
			for(int y=0; y<extended_y; y++){
				for(int x=0;x<extended_x;x++){
					isBlack[y][x] = false;
				}
			}
			FileReader fr2 = new FileReader(input_file);
			BufferedReader br2 = new BufferedReader(fr2);
			// Second pass over the same file: the header is already known, so only cluster
			// separators and cell records matter here.
			while((line=br2.readLine())!=null){
				String[] result=line.trim().split(("\\s+|\t+|\\s+\t+|\t+\\s+"));
				int num=0;
				//クラスタの区切り行でカウントを進める
				String regex = "\\D(\\d)?+\\s+|\\t+\\d+";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(line);
				// A two-token line matching this pattern moves to the next cluster, so the records
				// after it take the next color in color_classification.
				if(matcher.find() && result.length==2){
					color_count++;
				}
				String regex2 = "Quantam Error";//この文字列を含む行はクラスタリングの結果判断から除く
				Pattern pattern2 = Pattern.compile(regex2);
				Matcher matcher2 = pattern2.matcher(line);
				// Only four-token lines without that text are cell records: token 0 is skipped,
				// tokens 1 and 2 give x and y, and token 3 triggers coloring; coordinates outside
				// the extended grid would throw on the array access.
				if(!matcher2.find() && result.length==4){
					for(int i=0;i<result.length;i++){
						// num counts tokens: at i=0 it is 0 and becomes 1, so i=1 reads x, i=2
						// reads y and i=3 colors the cell.
						if(num==1){
							temp_x = Integer.parseInt(result[i]);
						}else if(num==2){
							temp_y = Integer.parseInt(result[i]);
						}
						else if(num==3){
							// The first cluster to claim a cell colors it; a later, different
							// cluster turns it black and sets isBlack; the same cluster again
							// leaves it unchanged.
							if(color[temp_y][temp_x].equals(Color.WHITE)){
								color[temp_y][temp_x] = ColorAndPatternData.color_classification[color_count];
							}else if(!color[temp_y][temp_x].equals(ColorAndPatternData.color_classification[color_count])){
								color[temp_y][temp_x] = Color.BLACK;
								isBlack[temp_y][temp_x] = true;
							}
							num=0;
						}
						num++;
					}

				}
			}

			br2.close();

			// Assigns the palette array itself, so both names refer to one array.
			color_leg = ColorAndPatternData.color_classification;

			// A map that fits in one tile skips the tile images and the navigation window.
			if(array_x<=250 && array_y<=125){
				AlzClassification(false,0,0);
				return;
			}
			SelectRange(numOfPic_x, numOfPic_y);
		}catch(IOException e){
			e.printStackTrace();
		}


	}
	static void SelectRange(double numOfPic_x, double numOfPic_y){
		// Tile images go into a directory named after the input file, so different inputs write to
		// different folders.
		File newdir = new File("./temp_"+input_file.getName()+"_pic/");
		newdir.mkdir();
		// One tile image is prepared for each tile of the map.
		BufferedImage[] images = new BufferedImage[((int)Math.ceil(numOfPic_x))*((int)Math.ceil(numOfPic_y))];
		Graphics[] g = new Graphics[images.length];
		for(int k=0;k<images.length;k++){
			images[k]=new BufferedImage(partition_x,partition_y,BufferedImage.TYPE_INT_RGB);
			g[k]=images[k].getGraphics();
		}
		int pic_x,pic_y,m;
		pic_x=0;
		pic_y=0;
		for(pic_y=0; pic_y<(int)Math.ceil(numOfPic_y); pic_y++){
			for(pic_x=0; pic_x<(int)Math.ceil(numOfPic_x); pic_x++){
				// Each cell becomes one pixel: drawLine with equal endpoints plots a single point
				// at the cell's offset inside its tile, and cells beyond the real width or height
				// are drawn white.
				for(int p=pic_y*partition_y; p<(pic_y+1)*partition_y; p++){
					for(int q=pic_x*partition_x; q<(pic_x+1)*partition_x; q++){
						if((q) < array_x && (p) < array_y){
							// Tiles are indexed row-major: with 3 columns, the tile at pic_x 1,
							// pic_y 2 is index 7 and is saved as temp_map_8.png.
							g[pic_y*((int)Math.ceil(numOfPic_x))+pic_x].setColor(color[p][q]);
						}else{
							g[pic_y*((int)Math.ceil(numOfPic_x))+pic_x].setColor(Color.WHITE);
						}
						g[pic_y*((int)Math.ceil(numOfPic_x))+pic_x].drawLine(q-pic_x*partition_x, p-pic_y*partition_y, q-pic_x*partition_x, p-pic_y*partition_y);
					}
				}
				//画像の書き出し
				try {
					ImageIO.write(images[pic_y*((int)Math.ceil(numOfPic_x))+pic_x], "png",new File("./temp_"+input_file.getName()+"_pic/temp_map_"+((pic_y*((int)Math.ceil(numOfPic_x))+pic_x)+1)+".png"));
				} catch (Exception e) {
					// A failed write is only printed, and the loop goes on to the next tile.
					e.printStackTrace();
				}
				g[pic_y*((int)Math.ceil(numOfPic_x))+pic_x].dispose();
			}
		}

		CodonTable.WinL winListener = new CodonTable.WinL();
		JFrame navigation=new JFrame("ナビゲーションマップ");
		navigation.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		navigation.setLayout(new FlowLayout());
		navigation.addWindowListener(winListener);

		JPanel navi = new JPanel();
		navi.setPreferredSize(new Dimension(partition_x*(int)Math.ceil(numOfPic_x),partition_y*(int)Math.ceil(numOfPic_y)));
		navi.setLayout(new GridLayout((int)Math.ceil(numOfPic_y),(int)Math.ceil(numOfPic_x)));

		JScrollPane sp_navi = new JScrollPane(navi);

		// More than 3 columns and more than 4 rows scroll both ways in a fixed 950 by 700 pane; 4
		// or more columns scroll only sideways; 6 or more rows scroll only vertically.
		if((int)Math.ceil(numOfPic_x)>3 && (int)Math.ceil(numOfPic_y)>4){
			sp_navi.setPreferredSize(new Dimension(950,700));
			navigation.setSize(1000,750);
			navigation.add(sp_navi);
		}else if((int)Math.ceil(numOfPic_x)>=4){
			sp_navi.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			sp_navi.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			sp_navi.setPreferredSize(new Dimension(950,partition_y*((int)Math.ceil(numOfPic_y))+20));
			navigation.setSize(1000,partition_y*((int)Math.ceil(numOfPic_y))+70);
			navigation.add(sp_navi);
		}else if((int)Math.ceil(numOfPic_y)>=6){
			sp_navi.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			sp_navi.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			sp_navi.setPreferredSize(new Dimension(partition_x*((int)Math.ceil(numOfPic_x))+20,700));
			navigation.setSize(partition_x*((int)Math.ceil(numOfPic_x))+50,750);
			navigation.add(sp_navi);
		}else{
			// Small tile grids need no scroll pane, so the panel is added directly.
			navigation.setSize(partition_x*((int)Math.ceil(numOfPic_x))+30,partition_y*((int)Math.ceil(numOfPic_y))+50);
			navigation.add(navi);
		}

		int pic_num=((int)Math.ceil(numOfPic_y))*((int)Math.ceil(numOfPic_x));
		ImageIcon icon[] = new ImageIcon[pic_num];
		JButton[][] button_navi = new JButton[(int)Math.ceil(numOfPic_y)][(int)Math.ceil(numOfPic_x)];

		m=0;
		for(int i=0;i<(int)Math.ceil(numOfPic_y);i++){
			for(int j=0;j<(int)Math.ceil(numOfPic_x);j++){
				// Loads the tiles in the same row-major order and numbering used when writing
				// them, so each button shows its own tile.
				icon[m] = new ImageIcon("./temp_"+input_file.getName()+"_pic/temp_map_"+(Integer.toString(m+1))+".png");
			    button_navi[i][j] = new JButton(icon[m]);
			    navi.add(button_navi[i][j]);
			    m++;
			}
		}

		SimpleDateFormat sdf3=new SimpleDateFormat("MM月dd日 HH時mm分ss秒 ");
		navigation.setLocationRelativeTo(null);
		navigation.setVisible(true);

		for(selected_y=0;selected_y<(int)Math.ceil(numOfPic_y);selected_y++){
			for(selected_x=0;selected_x<(int)Math.ceil(numOfPic_x);selected_x++){
				// Copies the counters into finals because selected_x and selected_y are static
				// fields that keep changing, while each listener must keep its own tile.
				final int tile_x = selected_x;
				final int tile_y = selected_y;
				button_navi[selected_y][selected_x].addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						AlzClassification(true,tile_x,tile_y);
					}
				});
			}
		}


		Calendar ca3=Calendar.getInstance();
		System.out.println(sdf3.format(ca3.getTime())+"ナビウィンドウ作成完了");
	}
	static void AlzClassification(boolean fromButton , int begin_x, int begin_y){
		throw new Error("Unresolved compilation problem: \n\tCHIKUWA は解決できないか、フィールドではありません\n");
	}
	/**
	 * Appends str at the end of the pane's document with an empty attribute set; a
	 * BadLocationException is swallowed, leaving the text unchanged.
	 */
	static void append2(JTextPane text, String str ){
	    SimpleAttributeSet attr = new SimpleAttributeSet();
	    Document doc = text.getDocument();
	    if(doc != null){
	      try {
	        /** 最後に文字列を挿入 */
	        doc.insertString(doc.getLength(), str, attr);
	        }catch(BadLocationException ble){
	      }
	    }
	  }
	  /**指定された JTextPane の末尾に指定色で文字列を追加する */
	static void append(JTextPane text, String str, Color fg ){
	    // The attribute set holds only the foreground color, unlike append2, which passes no
	    // attributes.
	    SimpleAttributeSet attr = new SimpleAttributeSet();
	    StyleConstants.setForeground(attr, fg);
	    Document doc = text.getDocument();
	    if(doc != null){
	      try {
	        /** 最後に文字列を挿入 */
	        doc.insertString(doc.getLength(), str, attr);
	        }catch(BadLocationException ble){
	      }
	    }
	  }
}
