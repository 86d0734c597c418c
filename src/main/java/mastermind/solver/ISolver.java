/*
 * Contract for solvers that produce the next code guess from a result.
 */
package mastermind.solver;

import mastermind.model.Guess;
import mastermind.model.Result;

public interface ISolver {
    public Guess getNextGuess(Result result, int guessID);

}
