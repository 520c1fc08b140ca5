/*
 * Mouse listener of the classification map (BlsomMapPanel): drags move the map, and a click on a
 * lattice point lists in BlsomMap.area_detail the data classified there with their groups, read
 * from the divided row file when there is one and from the out file otherwise.
 */
package velrolor;

import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

class MouseActionOnMapListener_B extends MouseActionOnMapListener {

	@Override public void mouseClicked(MouseEvent e){
		int x = (int)Math.floor(e.getX()/BlsomMapPanel.magnification);
		int y = (int)Math.floor(e.getY()/BlsomMapPanel.magnification);
		if(x < 0 || BlsomMap.array_x <= x || y < 0 || BlsomMap.array_y <= y) return;	//マップの外

		String data = "";	//格子点に分類されたデータ
		int count = 0;
		try {
			BufferedReader br;
			if(BlsomMap.dirContainingDividedFile != null){
				// Row file lines are "x<TAB>name<TAB>group index" (BlsomMap.divideFile).
				br = new BufferedReader(new FileReader(new File(BlsomMap.dirContainingDividedFile
						+ "/temp_" + BlsomMap.inputFile.getName() + "_y" + (y+1) + ".txt")));
				String str;
				while((str = br.readLine()) != null){
					String[] result = str.trim().split("\t");
					if(result[0].equals(String.valueOf(x))){
						data += line(result[1], Integer.parseInt(result[2]));
						count++;
					}
				}
			}else{
				// Groups are counted by their header lines, as BlsomMap.analysBlackLattice does.
				br = new BufferedReader(new FileReader(BlsomMap.inputFile));
				Pattern pattern = Pattern.compile("\\D(\\d)?+\\s+|\\t+\\d+");
				int group = -1;
				String str;
				while((str = br.readLine()) != null){
					String[] result = str.trim().split("\\s+|\t+|\\s+\t+|\t+\\s+");
					if(result.length == 2 && pattern.matcher(str).find()){
						group++;
					}else if(result.length == 4 && !str.contains("Quantam Error")
							&& result[1].equals(String.valueOf(x)) && result[2].equals(String.valueOf(y))){
						data += line(result[0], group);
						count++;
					}
				}
			}
			br.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		String point = "格子点 X : " + (x+1) + ", Y : " + (y+1);
		if(count == 0){
			BlsomMap.area_detail.setText(point + " に分類されたデータはありません．");
		}else{
			BlsomMap.area_detail.setText(point + " に分類されたデータ (" + count + "件)\n" + data);
			BlsomMap.area_detail.setCaretPosition(0);
		}
	}

	//データ名と系統の1行
	static String line(String name, int group){
		return name + "\t" + String.format("系統%2d", group+1) + " : " + BlsomMap.groupName[group] + "\n";
	}
}
