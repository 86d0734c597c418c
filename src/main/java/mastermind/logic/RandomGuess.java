package mastermind.logic;

import java.util.Random;

import mastermind.model.Guess;
import mastermind.model.Settings;

public class RandomGuess
{
	/**
	 * Generiert einen zufaelligen Guess
	 * 
	 * @return generierter Guess
	 */
	public static Guess genRandomGuess()
	{
		// Settings besorgen
		Settings settings = SettingsHandler.getInstance().getSettings();
		
		//check
		if (((!settings.getAllowDuplicateColor()) && (settings.getNumberOfColors() < settings.getNumberOfPegs()))
			|| settings.getNumberOfColors() < 0 
			|| settings.getNumberOfPegs() < 0 
			|| settings.getNumberOfRows() < 0) {
			// Without this check, disallowed duplicates with fewer colors than pegs would make the
			// redraw loop below run forever.
			throw new IllegalArgumentException("NOT allowDuplicateColor & (NumberOfColors < NumberOfPegs)");
		}
		
		// Random generator
		Random rnd = new Random();
		
 		// eindimensionales Array erzeugen, um evtl wiederholte Farben zu protokollieren
		int[] usedAllowedColor = new int[settings.getNumberOfColors()];		

		int[] rndPeg = new int[settings.getNumberOfPegs()];

		// Anzahl PegCount verteilen
		for(int i = 0; i < settings.getNumberOfPegs(); i++){ //i = 0 .. 3 bei CodeLength = 4;
			int tmpInt = -1;
			// With duplicates off, an already drawn color is redrawn; usedAllowedColor tracks
			// colors 1..n at index 0..n-1.
			do {
				tmpInt = rnd.nextInt(settings.getNumberOfColors()) + 1; // 0..7 + 1 => 1..8
				if(settings.getAllowDuplicateColor() == false) {
					if(usedAllowedColor[tmpInt-1] == 1) { // -1 weil Array[0] ist Farbe 1, Array[1] ist Farbe 2
						// Farbe schon benutzt
						tmpInt = -1;
					} else {
						usedAllowedColor[tmpInt-1] = 1;
					}
				}
			} while (tmpInt == -1);
			
		    // Farbcode in der Pos speichern
			rndPeg[i] = tmpInt;
		}
		
		// erzeuge neuen Guess
		return new Guess(rndPeg);
	}
}
