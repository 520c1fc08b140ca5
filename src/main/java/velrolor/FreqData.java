/*
 * Holds a frequency at lattice point (x, y), ordered by frequency so collections sort ascending.
 */
package velrolor;

class FreqData implements Comparable<FreqData>{

	double freq;
	int x, y;

	FreqData(double freq, int x, int y){

		this.freq = freq;
		this.x = x;
		this.y = y;
	}

	@Override
	public int compareTo(FreqData f){
		return Double.compare(freq,f.freq);
	}
}
