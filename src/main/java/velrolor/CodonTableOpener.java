/*
 * Opens a new codon table window on each action and wires its 88 buttons so that a click passes
 * the button index to FreqMap.clickTable and marks the click as coming from the table.
 */
package velrolor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CodonTableOpener implements ActionListener{
	@Override public void actionPerformed(ActionEvent event) {

		CodonTable codonTable = new CodonTable();
		codonTable.show();

		for(int i=0; i<88;i++){
			final int num = i;
			codonTable.button[i].addActionListener(new ActionListener(){
				@Override public void actionPerformed(ActionEvent event){

					FreqMap.clickTable(num);
					FreqMap.clickTable = true;
					FreqMap.clickList = false;

				}
			});
		}
	}
}
