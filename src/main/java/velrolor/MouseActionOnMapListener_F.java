/*
 * Mouse listener of the frequency map (FreqMapPanel): drags move the map, and once a pattern has
 * been drawn a click on a lattice point shows in FreqMap.area_detail that point's level and its
 * range, with the value where the drawing kept one; on an amino-acid map, the synonymous codon
 * with the largest share, that share and its band.
 */
package velrolor;

import java.awt.event.MouseEvent;

class MouseActionOnMapListener_F extends MouseActionOnMapListener {

	@Override public void mouseClicked(MouseEvent e){
		int x = (int)Math.floor(e.getX()/FreqMapPanel.magnification);
		int y = (int)Math.floor(e.getY()/FreqMapPanel.magnification);
		if(x < 0 || FreqMap.array_x <= x || y < 0 || FreqMap.array_y <= y) return;	//マップの外
		if(!FreqMap.clickList && !FreqMap.clickTable) return;	//まだ描画されていない

		String str = "格子点 X : " + (x+1) + ", Y : " + (y+1) + "\n";
		int level = FreqMap.graLevel[y][x];
		// processAmino draws a list entry of fileType 2 and an amino acid cell of the codon table.
		if(FreqMap.clickTable ? FreqMap.indexOver64 : FreqMap.fileType == 2){
			str += "使用頻度が最大の同義コドン : " + ColorAndPatternData.codon[AminoData.maxCodonNum[y][x]]
					+ ",  値 : " + String.format("%.5f", AminoData.maxValue[y][x]) + ",  段階 : " + level;
		}else{
			str += "段階 : " + level + ",  範囲 :" + FreqMap.threshold_low[FreqMap.index][level-1]
					+ " -" + FreqMap.threshold_up[FreqMap.index][level-1];
			// processHindo (fileType 1, 5, 7) and processCodon (fileType 3, or a codon cell) keep
			// the value; processDosu does not.
			if(FreqMap.clickTable || FreqMap.fileType == 1 || FreqMap.fileType == 3 || FreqMap.fileType == 5 || FreqMap.fileType == 7){
				str += ",  値 : " + String.format("%.5f", FreqMap.frequencyByCodon[y][x]);
			}
		}
		FreqMap.area_detail.setText(str);
	}
}
