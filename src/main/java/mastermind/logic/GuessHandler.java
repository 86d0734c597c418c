package mastermind.logic;

import mastermind.model.Guess;
import mastermind.model.Settings;

public class GuessHandler
{

    /**
     * Valid means exactly numberOfPegs values, each in 1..numberOfColors, with no repeats unless
     * duplicates are allowed.
     */
    public static boolean validateGuess(int[] pegs)
    {
        Settings settings = SettingsHandler.getInstance().getSettings();

        if(pegs.length != settings.getNumberOfPegs()) {
            return false;
        }

        int maxColor = settings.getNumberOfColors() ;

        // Indexed by color value directly, so slot 0 stays unused. The range check runs first to
        // keep the index in bounds.
        int[] tmpColor = new int[maxColor+1];
        for(int i = 0; i < pegs.length; i++) {
                // Farbwerte pruefen
                if(pegs[i] < 1 || pegs[i] > maxColor) {
                    return false;
                }
                // Wiederholt
                if(tmpColor[pegs[i]] != 0 && !settings.getAllowDuplicateColor()) {
                    return false;
                } else {
                    // Merken
                    tmpColor[pegs[i]] = 1;
                }
        }

        return true;
    }

    /**
     * Prueft ob ein Guess korrekt ist
     * 
     * @param guess zu pruefender Guess
     * @return true = Guess ok, false = Guess enthaelt invalide Werte
     */
    public static boolean validateGuess(Guess guess)
    {
        return validateGuess(guess.getPegs());
    }
    
}
