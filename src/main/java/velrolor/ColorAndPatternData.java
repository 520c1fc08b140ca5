/*
 * Pattern names and colours the map windows share: the 64 codons in the codon table's order, the
 * amino acids in the order processAmino and the codon table use, the residue pairs and k-mers of
 * the default pattern lists, and the default colours of the classification map.
 */
package velrolor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

class ColorAndPatternData {

	/**
	 * Index = first*16 + second*4 + third nucleotide, each in the order U, C, A, G, so codon[0] is
	 * UUU, codon[35] AUG and codon[63] GGG.
	 */
	static String[] codon = new String[64];			//コドン
	static String[] amino = {"Ala","Arg","Asn","Asp","Cys","Gln","Glu","Gly","His","Ile",
			"Leu","Lys","Met","Phe","Pro","Ser","Thr","Trp","Tyr","Val","Stop"};	//アミノ酸(20番は終止コドン)
	static final String aminoLetter = "ARNDCQEGHILKMFPSTWYV*";	//aminoと同じ順の1文字略号
	static String[] amino_abb = new String[400];	//2連続アミノ酸略号(AA, AR, AN, ...)
	static String[] ren2 = kmer(2);		//2連続塩基
	static String[] ren3 = kmer(3);		//3連続塩基
	static String[] ren4 = kmer(4);		//4連続塩基
	static String[] ren5 = kmer(5);		//5連続塩基
	static String[] ren4s = pooled(ren4);	//4連続塩基(相補鎖とまとめた136種)
	static String[] ren5s = pooled(ren5);	//5連続塩基(相補鎖とまとめた512種)
	/**
	 * Distinct and never white or black: setLatticeColor reads white as a point no group has
	 * reached yet and black as a point several groups share.
	 */
	static Color[] color_classification = new Color[105];	//分類マップの初期設定の色

	static {
		String nucleotide = "UCAG";
		for(int i = 0; i < 64; i++){
			codon[i] = "" + nucleotide.charAt(i/16) + nucleotide.charAt(i/4%4) + nucleotide.charAt(i%4);
		}
		for(int i = 0; i < 400; i++){
			amino_abb[i] = "" + aminoLetter.charAt(i/20) + aminoLetter.charAt(i%20);
		}
		// 21 hues, each next one 8/21 of the circle further on, in five shades.
		for(int i = 0; i < 105; i++){
			color_classification[i] = Color.getHSBColor((i*8%21)/21f, 1f - (i/21)*0.15f, 1f - (i/21%2)*0.3f);
		}
	}

	//k連続塩基をA,C,G,T順にすべて作成
	static String[] kmer(int k){
		String[] pattern = new String[1 << (2*k)];
		for(int i = 0; i < pattern.length; i++){
			pattern[i] = "";
			for(int j = k-1; j >= 0; j--){
				pattern[i] += "ACGT".charAt((i >> (2*j)) & 3);
			}
		}
		return pattern;
	}

	//相補鎖と組にして，小さい方だけを残す
	static String[] pooled(String[] kmers){
		List<String> pattern = new ArrayList<String>();
		for(String s : kmers){
			String rc = "";
			for(int i = s.length()-1; i >= 0; i--){
				rc += "TGCA".charAt("ACGT".indexOf(s.charAt(i)));
			}
			if(s.compareTo(rc) <= 0) pattern.add(s);
		}
		return pattern.toArray(new String[0]);
	}
}
