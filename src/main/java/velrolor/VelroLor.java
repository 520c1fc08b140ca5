/*
 * The start: the main window, with a button that opens an out file (classification map) and one
 * that opens a weight file (frequency maps), the name of the file last read beside each, and a
 * status line. The map code writes the file it read into fileNameOfOut and fileNameOfWei.
 */
package velrolor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class VelroLor {

	static JFrame mainFrame;		//メインウィンドウ
	static JButton openOut;			//outファイルを開くボタン
	static JButton openWei;			//weightファイルを開くボタン
	static JLabel fileNameOfOut;	//最後に読み込んだoutファイル
	static JLabel fileNameOfWei;	//最後に読み込んだweightファイル
	static JLabel statusBar;		//状態表示欄

	public static void main(String[] args){
		// The map code creates its folders inside this one with mkdir, so it must exist first.
		new File("./temp_velroLor").mkdir();	//作業フォルダの作成
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				createMainWindow();
			}
		});
	}

	//メインウィンドウの作成
	static void createMainWindow(){
		mainFrame = new JFrame("VelroLor");
		mainFrame.setSize(640, 170);
		mainFrame.setLocationRelativeTo(null);
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.setIconImage(new ImageIcon(VelroLor.class.getClassLoader().getResource("velrolor/image/icon.png")).getImage());
		mainFrame.setLayout(new BorderLayout());

		openOut = new JButton("outファイルを開く");
		openWei = new JButton("weightファイルを開く");
		fileNameOfOut = new JLabel("ファイルが選択されていません");
		fileNameOfWei = new JLabel("ファイルが選択されていません");
		JPanel panel = new JPanel(new GridLayout(2, 1));
		JButton[] button = {openOut, openWei};
		JLabel[] label = {fileNameOfOut, fileNameOfWei};
		for(int i = 0; i < 2; i++){
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			button[i].setPreferredSize(new Dimension(180, 25));
			label[i].setForeground(Color.GRAY);	//読み込むまでは灰色
			row.add(button[i]);
			row.add(label[i]);
			panel.add(row);
		}
		mainFrame.add(panel, BorderLayout.CENTER);

		statusBar = new JLabel(" ファイルを入力してください");
		statusBar.setOpaque(true);
		statusBar.setBackground(new Color(220, 233, 245));
		mainFrame.add(statusBar, BorderLayout.SOUTH);

		//outファイルのオープン
		openOut.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				BlsomMap blsomMap = new BlsomMap();
				blsomMap.createBlsomMap();
			}
		});
		//weightファイルのオープン
		openWei.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				FreqMap freqMap = new FreqMap();
				freqMap.createFreqMap();
			}
		});
		mainFrame.setVisible(true);
	}
}
