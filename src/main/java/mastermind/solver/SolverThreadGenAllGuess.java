/*
 * Worker that enumerates one slice of all codes with repeated colors allowed and keeps those that
 * the first guess scores exactly as the first result. Each index in [startPos, endPos) is read as
 * a number in base numberOfColors, and its digits, each plus one, are the peg colors. Matches are
 * gathered in a local list and handed to SolverLogik in one synchronized call at the end.
 */
package mastermind.solver;

import java.util.ArrayList;
import java.util.List;

import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Result;

public class SolverThreadGenAllGuess implements Runnable {

    private int threadNum;
    private SolverLogik logik;
    private int startPos;
    private int endPos;
    private int numberOfColors;
    private int numberOfPegs;
    private Guess firstGuess;
    private Result firstResult;

    public SolverThreadGenAllGuess(SolverLogik logik, int startPos, int endPos, Guess firstGuess, Result firstResult, int id) {
        this.threadNum = id;
        this.logik = logik;
        this.startPos = startPos;
        this.endPos = endPos;
        this.firstGuess = firstGuess;
        this.firstResult = firstResult;
        this.numberOfColors = SettingsHandler.getInstance().getSettings().getNumberOfColors();
        this.numberOfPegs = SettingsHandler.getInstance().getSettings().getNumberOfPegs();
    }

    public void run() {
        List<Guess> moves = new ArrayList<>(endPos - startPos);
        int intTmp = 0;

        for (int moveIndex = this.startPos; moveIndex < this.endPos; moveIndex++) {
            int[] arrColor = new int[numberOfPegs];

            intTmp = moveIndex;
            // Fills the pegs from the last one backwards: with 4 colors and 4 pegs, index 27 gives
            // digits 0,1,2,3 and the code 1,2,3,4.
            for (int i = numberOfPegs - 1; i >= 0; i--) {
                arrColor[i] = ((intTmp % this.numberOfColors) + 1);
                intTmp = intTmp / this.numberOfColors;
            }

            Guess newGuess = new Guess(arrColor);
            Result result = firstGuess.compareGuess(newGuess);
            if (result.equals(firstResult)) {
                moves.add(newGuess);
            }
        }
        this.logik.setListGuess(moves);
    }

}
