/*
 * Guesses by drawing random codes from RandomGuess until it gets one that is not in this solver's
 * history, then records that code and returns it.
 */
package mastermind.solver;

import java.util.ArrayList;

import mastermind.logic.RandomGuess;
import mastermind.model.Guess;
import mastermind.model.Result;

public class SolverBruteforce implements ISolver {

    private ArrayList<Guess> historyGuess = new ArrayList<>();

    @Override
    public Guess getNextGuess(Result lastResult, int guessID) {
        Guess myGuess;
        do {
            myGuess = RandomGuess.genRandomGuess();
            // Whether a code counts as a repeat depends on Guess equality, since List.contains
            // uses equals.
            if (historyGuess.contains(myGuess)) {
                myGuess = null;
            }
        } while (myGuess == null);
        historyGuess.add(myGuess);
        return myGuess;
    }
}
