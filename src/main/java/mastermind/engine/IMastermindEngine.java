package mastermind.engine;

import mastermind.model.Guess;
import mastermind.model.Result;

/**
 * One hidden pattern per engine; every guess is scored against it.
 */
public interface IMastermindEngine {
    public void setHiddenPattern(Guess hiddenPattern, boolean showCode);
    public boolean hasWon(Guess guess);
    public Result getResult(Guess guess);    // vergleicht ein gespeichertes Pattern mit guess und gibt Result zurück    
}
