/*
 * Holds one Mastermind game: a hidden code and two parallel lists of every scored guess and its
 * result. A new engine takes the settings object from the singleton and generates a random code;
 * reset() re-reads both and empties the lists. getResult scores a guess and appends to both lists,
 * so the same index in getHistoryGuess and getHistoryResult refers to the same turn. saveEngine
 * writes the whole engine through Serializer; loadEngine reads one back, adopts its fields and
 * copies its settings into the singleton's settings object.
 */
package mastermind.engine;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import mastermind.logic.RandomGuess;
import mastermind.logic.Serializer;
import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Result;
import mastermind.model.Settings;

public class MastermindEngine implements IMastermindEngine, Serializable
{
    /**
     * The peg count used in getResult is read from this reference; after loadEngine it points to
     * the loaded copy instead of the singleton's object.
     */
    private Settings settings = SettingsHandler.getInstance().getSettings();
	/**
	 * Generated from the current settings when the engine is built; RandomGuess throws
	 * IllegalArgumentException if duplicates are off and there are fewer colors than pegs.
	 */
	private Guess hiddenPattern = RandomGuess.genRandomGuess();
	/**
	 * historyGuess and historyResult grow together in getResult and are cleared together in reset,
	 * keeping their indices aligned.
	 */
	private ArrayList<Guess> historyGuess = new ArrayList<Guess>();
	private ArrayList<Result> historyResult = new ArrayList<Result>();
	
	@Override
	public boolean hasWon(Guess guess)
	{
		// Guess.equals compares the peg arrays element by element.
		return hiddenPattern.equals(guess);
	}

	@Override
	public Result getResult(Guess guess)
	{
		// Guess in historie speichern
		historyGuess.add(guess);	
		
		// result berechnen
		Result guessResult = new Result();
			
		// wenn gewonnen -> alle treffer
		if(hasWon(guess)) {
			// A win means every position matches, so black equals the peg count and white stays 0.
			guessResult.setAnzPegColorPosRight(settings.getNumberOfPegs());
		}
		else {
			// ansonsten ermittle anz und analog auch "fehl"
			int codePegs[] = hiddenPattern.getPegs();
			// Both peg arrays must hold at least numberOfPegs entries, or the loops below index
			// past their end.
			int guessPegs[] = guess.getPegs();
			// Each code peg and each guess peg may be counted at most once across both passes;
			// these flags record which are taken.
			boolean codePegUsed[] = new boolean[settings.getNumberOfPegs()] ;
			boolean guessPegUsed[] = new boolean[settings.getNumberOfPegs()] ;
	
			// ermittle Anzahl AnzPegColorPosRight
			for(int i = 0; i < settings.getNumberOfPegs(); i++) {
				// Exact matches are taken first so they cannot be reused as color-only matches.
				// Example: code [1,1,2,3], guess [1,2,1,1] gives 1 black here.
				if(!codePegUsed[i] && guessPegs[i] == codePegs[i]) { // Farbe ebenfalls gleich
					guessResult.incAnzPegColorPosRight();
					// stelle Wiederverwendung in Guess/Result sicher 
					codePegUsed[i] = true;
					guessPegUsed[i] = true;
				}
			}
			
			// ermittle Anzahl AnzPegColorRight
			for(int i = 0; i < settings.getNumberOfPegs(); i++) {
				for(int j = 0; j < settings.getNumberOfPegs(); j++) {
					// Continuing that example: guess 2 matches code position 2 and the first free
					// 1 matches code position 1, giving 2 white; the last guess 1 finds no free 1,
					// so the result is 1 black, 2 white.
					if(!guessPegUsed[i] && !codePegUsed[j] && guessPegs[i] == codePegs[j]) {
						guessResult.incAnzPegColorRight();
						guessPegUsed[i] = true;
						codePegUsed[j] = true;
					}
				}
			}
		}
		
		// result in History speichern
		historyResult.add(guessResult);
		
		// The same object that was stored in historyResult is returned.
		return guessResult;
	}

	//---------------------------------------------------------------------------------------------------------------
    /**
     * @return the hiddenPattern
     */
    public Guess getHiddenPattern()
    {
        return hiddenPattern;
    }

	/**
	 * @param hiddenPattern the hiddenPattern to set
	 */
	public void setHiddenPattern(Guess hiddenPattern, boolean showCode)
	{
		// The histories are kept, so earlier results were scored against the previous code.
		this.hiddenPattern = hiddenPattern;
		if(showCode) {
		    System.out.println("Code: " + hiddenPattern);
		}
	}
	
    //---------------------------------------------------------------------------------------------------------------
	public static int[] convertStringToIntArr(String guess)
	{
		// Each character becomes one digit, e.g. "1234" gives [1,2,3,4].
		int res[] = new int[guess.length()];
		
		if(guess == null) {
			return res;
		}
		
		for(int i = 0; i < guess.length(); i++) {
			try {
				res[i] = Integer.parseInt(String.valueOf(guess.charAt(i)));
			} catch(Exception e) {
				// At the first non-digit character the array is returned with the remaining slots
				// left at 0, e.g. "12x4" gives [1,2,0,0].
				return res;
			}
		}
		return res;
	}
	
	//---------------------------------------------------------------------------------------------------------------
	
	/**
	 * Hole Anzahl der gesetzten Guesses
	 * 
	 * @return Anzahl der gesetzten Guesses
	 */
	public int getNumberOfGuesses()
	{
		return historyGuess.size();
	}
	
	/**
	 * holt den Guess zur Guess-Nr
	 * 
	 * @param guessNumber welcher gesetzte Guess aus historie
	 * @return gesetzter Guess
	 */
	public Guess getHistoryGuess(int guessNumber)
	{
		// An index outside 0 to size minus 1 yields null instead of an exception.
		if(guessNumber < 0 || guessNumber >= historyGuess.size()) {
			return null;
		} else {
			return historyGuess.get(guessNumber);
		}
	}
	
	/**
	 * holt das Result zum Result-Nr
	 * 
	 * @param resultForGuessNumber zu welchem gesetzten Guess aus historie
	 * @return Result des Guess, oder null bei ungueltiger Nr
	 */
	public Result getHistoryResult(int resultForGuessNumber)
	{
		if(resultForGuessNumber < 0 || resultForGuessNumber >= historyResult.size()) {
			return null;
		} else {
			return historyResult.get(resultForGuessNumber);
		}
	}
	
	/**
	 * The settings are re-read before the code is generated, since RandomGuess reads the
	 * singleton's current settings.
	 */
	public void reset() {
		System.out.println("\n");
		System.out.println("Mastermind Engine: Reset...");
		settings = SettingsHandler.getInstance().getSettings();
		System.out.println("Secret Code wird erzeugt...");
		hiddenPattern = RandomGuess.genRandomGuess();
		System.out.println("Code: " + hiddenPattern);
		historyGuess.clear();
		historyResult.clear();
	}
	
	//---------------------------------------------------------------------------------------------------------------
	// Serialisierung
	
	public boolean saveEngine(File file) {
		System.out.println("Save Engine...");
		// Returns false if the write failed, in which case any earlier file is left in place.
		return Serializer.Serialize(file, this);	
	}
	
	public void loadEngine(File file) {
		System.out.println("Load Engine...");
		// A missing file leaves the engine unchanged.
		if(file.exists() == true) {
			try {
    			// If DeSerialize returns null or another type, the first field access or the cast
    			// throws before any field is replaced, and the catch below reports it.
    			MastermindEngine loadedEngine = (MastermindEngine)Serializer.DeSerialize(file);
    			
    			// Engine uebernehmen
    			settings = loadedEngine.settings;
    			hiddenPattern = loadedEngine.hiddenPattern;
    			historyGuess = loadedEngine.historyGuess;
    			historyResult = loadedEngine.historyResult;
    
    			// Settings uebernehmen
    			Settings mySettings = SettingsHandler.getInstance().getSettings();
    			
    			// Values are copied into the existing settings object; these setters throw on
    			// out-of-range values, stopping the copy partway.
    			mySettings.setDesign(loadedEngine.settings.getDesign());
    			mySettings.setNumberOfColors(loadedEngine.settings.getNumberOfColors());
    			mySettings.setAllowDuplicateColor(loadedEngine.settings.getAllowDuplicateColor());
    			mySettings.setNumberOfPegs(loadedEngine.settings.getNumberOfPegs());
    			mySettings.setNumberOfRows(loadedEngine.settings.getNumberOfRows());
    
            }
		    catch(Exception e)
            {
                System.out.println("Error Loading Enginge!");
            }
			// Printed after both a successful and a failed load.
			System.out.println("Code: " + hiddenPattern);
		} else {
			System.out.println("File not found: " + file);
		}	
	}
}
