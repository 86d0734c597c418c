/*
 * Worker that keeps only the candidates in its slice that the last guess scores exactly as the
 * last result, then appends them to SolverLogik's collector. setGuessList must be called before
 * run, since run reads the list it sets.
 */
package mastermind.solver;

import java.util.List;

import mastermind.model.Guess;
import mastermind.model.Result;

public class SolverThreadGetNextGuess implements Runnable {

    private int threadNum;
    private List<Guess> partPossibleGuess;
    private Guess lastGuess;
    private Result lastResult;
    private SolverLogik logik;

    public SolverThreadGetNextGuess(SolverLogik logik, Guess lastGuess, Result lastResult, int id)
    {
        this.logik = logik;
        this.lastGuess = lastGuess;
        this.lastResult = lastResult;
        this.threadNum = id;
    }

    public void run() {
        // Walks backwards so that each removal leaves the unvisited indices unchanged.
        for (int i = partPossibleGuess.size() - 1; i >= 0; i--) {
            Result result = lastGuess.compareGuess(this.partPossibleGuess.get(i));
            if (!result.equals(this.lastResult)) {
                this.partPossibleGuess.remove(i);
            }
        }
        if (this.partPossibleGuess.size() > 0) {
            logik.setListGuessResult(this.partPossibleGuess);
        }
    }

    public void setGuessList(List<Guess> myList) {
        this.partPossibleGuess = myList;
    }

}
