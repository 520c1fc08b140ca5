/*
 * Synonymous codons of each amino acid, and what FreqMap.getMaxCodon leaves of an amino-acid map:
 * per lattice point the largest share among the synonymous codons and the codon that has it.
 */
package velrolor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

class AminoData {

	static double[][] maxValue;		//格子点ごとの同義コドンの最大値
	static int[][] maxCodonNum;		//その最大値をとるコドンのインデックス

	/**
	 * Row: place among the synonymous codons; column: band from dark (share above 0.54545) to
	 * light (0.36364 or less).
	 */
	static Color[][] aminoColor = {
			{new Color(0xDF0101),new Color(0xFA5858),new Color(0xF5A9A9)},
			{new Color(0x0101DF),new Color(0x5858FA),new Color(0x819FF7)},
			{new Color(0x00AA00),new Color(0x3ADF00),new Color(0xA9F5A9)},
			{new Color(0xDF7401),new Color(0xFAAC58),new Color(0xF5D0A9)},
			{new Color(0xA901DB),new Color(0xD358F7),new Color(0xE2A9F3)},
			{new Color(0x868A08),new Color(0xD7DF01),new Color(0xF3F781)}
	};

	//標準遺伝暗号 ColorAndPatternData.codonの順に1文字略号
	static final String geneticCode = "FFLLSSSSYY**CC*WLLLLPPPPHHQQRRRRIIIMTTTTNNKKSSRRVVVVAAAADDEEGGGG";

	//アミノ酸の同義コドン名(コドン番号順)
	static String[] getSynCodon(int aminoIndex){
		List<String> codonName = new ArrayList<String>();
		for(int i = 0; i < 64; i++){
			if(geneticCode.charAt(i) == ColorAndPatternData.aminoLetter.charAt(aminoIndex)){
				codonName.add(ColorAndPatternData.codon[i]);
			}
		}
		return codonName.toArray(new String[0]);
	}

	//アミノ酸の同義コドン数
	static int getNumOfSynCodonFromAmino(int aminoIndex){
		return getSynCodon(aminoIndex).length;
	}

	//コドンがコードするアミノ酸の番号
	static int getAminoIndexFromCodon(int codonIndex){
		return ColorAndPatternData.aminoLetter.indexOf(geneticCode.charAt(codonIndex));
	}

	//コドンがコードするアミノ酸の同義コドン数
	static int getNumOfSynCodonFromCodon(int codonIndex){
		return getNumOfSynCodonFromAmino(getAminoIndexFromCodon(codonIndex));
	}
}
