/*
 * One slice of the black lattice point analysis: a group index and its share, ordered by share so
 * collections sort ascending.
 */
package velrolor;

class PieChartData implements Comparable<PieChartData>{

	int num;		//系統のインデックス
	double ratio;	//割合

	PieChartData(int num, double ratio){

		this.num = num;
		this.ratio = ratio;
	}

	@Override
	public int compareTo(PieChartData p){
		return Double.compare(ratio,p.ratio);
	}
}
