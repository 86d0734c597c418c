/*
 * Keeps the set of codes that match every feedback received so far and proposes one of them as the
 * next guess. The constructor reads the color, peg and duplicate settings, enumerates all codes,
 * and keeps those that the first guess scores exactly as the first result. Each getNextGuess call
 * filters the kept codes against the last guess and the new result in worker threads, which append
 * their survivors through synchronized methods. It then picks one survivor. possibleGuess holds
 * the current candidates, and possibleGuessResult collects one round's survivors before they
 * replace them.
 */
package mastermind.solver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.uncommons.maths.combinatorics.CombinationGenerator;
import org.uncommons.maths.combinatorics.PermutationGenerator;

import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Result;

public class SolverLogik implements ISolver {

    /**
     * Candidate codes that still match all feedback; the chosen guess is removed from it each
     * round.
     */
    private List<Guess> possibleGuess;
    /**
     * Survivors of the current filtering round, appended by workers and then moved into
     * possibleGuess.
     */
    private List<Guess> possibleGuessResult;
    private int numberOfColors = 4;
    private boolean allowDuplicateColor = false;
    private int numberOfPegs = 4;
    private Guess lastGuess;
    private Result lastResult;
    /**
     * Worker count, taken from the available processors; getAsyncNextGuess may lower it to 1.
     */
    private int nbrOfThreads;

    public SolverLogik(Guess firstGuess, Result firstResult) {
        Runtime runtime = Runtime.getRuntime();
        this.nbrOfThreads = runtime.availableProcessors();
        this.lastGuess = firstGuess;
        this.lastResult = firstResult;
        this.numberOfColors = SettingsHandler.getInstance().getSettings().getNumberOfColors();
        this.allowDuplicateColor = SettingsHandler.getInstance().getSettings().getAllowDuplicateColor();
        this.numberOfPegs = SettingsHandler.getInstance().getSettings().getNumberOfPegs();
        // The settings must be read before this call, because both the count and the enumeration
        // depend on them.
        computeAllPossibleGuess(firstGuess, firstResult);
    }

    public void computeAllPossibleGuess(Guess firstGuess, Result firstResult) {
        long startTime = System.currentTimeMillis();

        int maxGuess;
        // With duplicates the count is colors^pegs, e.g. 6 colors and 4 pegs give 1296; without
        // duplicates it is colors!/(colors-pegs)!, e.g. 6!/2! = 360.
        if (allowDuplicateColor) {
            maxGuess = (int) Math.pow(this.numberOfColors, this.numberOfPegs);
        } else {
            maxGuess = factorial(this.numberOfColors) / factorial((this.numberOfColors - this.numberOfPegs));
        }

        // Above one billion candidates the process exits instead of allocating the list.
        if (maxGuess > 1000000000) {
            System.out.println("too many permutations - sorry...");
            System.exit(-1);
        }

        System.out.println("Possible Solutions: " + NumberFormat.getInstance().format(maxGuess));
        this.possibleGuess = new ArrayList<>(maxGuess);

        // The index range 0..maxGuess is split evenly over the workers, and the last worker also
        // takes the remainder; e.g. 1296 codes on 8 threads gives 162 per thread.
        if (allowDuplicateColor) {
            int nbrOfElementsPerSubList = maxGuess / nbrOfThreads;
            Thread[] threads = new Thread[nbrOfThreads];
            for (int i = 0; i < nbrOfThreads; i++) {
                int startPos = i * nbrOfElementsPerSubList;
                int endPos;
                if (i < nbrOfThreads - 1) {
                    endPos = (i + 1) * nbrOfElementsPerSubList;
                } else {
                    endPos = maxGuess;
                }
                SolverThreadGenAllGuess myThread = new SolverThreadGenAllGuess(this, startPos, endPos, firstGuess, firstResult, i);
                threads[i] = new Thread(myThread);
                threads[i].start();
            }
            // All workers are joined before timing ends, so possibleGuess is complete on return;
            // its order follows the order in which the workers finish.
            try {
                for (int i = 0; i < nbrOfThreads; i++) {
                    threads[i].join();
                }
            } catch (InterruptedException ex) {
                System.out.println("Error: " + ex.getLocalizedMessage());
            }
        } else {
            // Each choice of numberOfPegs distinct colors from 1..numberOfColors is permuted, so
            // every code without a repeated color is produced exactly once.
            List<Integer> elements = new ArrayList<>();
            for (int i = 1; i <= this.numberOfColors; i++) {
                elements.add(i);
            }
            /* ---------------------------------------------------------------------
            * iterate the possible Guesses (possible solutions)
     		* ---------------------------------------------------------------------
             */
            int moveIndex = 0;
            CombinationGenerator<Integer> combinations = new CombinationGenerator<>(elements, this.numberOfPegs);
            for (List<Integer> c : combinations) {
                PermutationGenerator<Integer> permutations = new PermutationGenerator<>(c);
                for (List<Integer> p : permutations) {
                    moveIndex++;
                    int[] tmpGuess = new int[this.numberOfPegs];
                    for (int i = 0; i < this.numberOfPegs; i++) {
                        tmpGuess[i] = p.get(i);
                    }
                    Guess newGuess = new Guess(tmpGuess);
                    // Only codes that would have drawn the same feedback from the first guess can
                    // still be the secret.
                    Result result = firstGuess.compareGuess(newGuess);
                    if (result.equals(firstResult)) {
                        this.possibleGuess.add(newGuess);
                    }
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long lngExecTime = endTime - startTime;

        // Splits the elapsed milliseconds into whole minutes and leftover seconds, e.g. 125000 ms
        // gives 2 min, 5 sec.
        String strExecTime = String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(lngExecTime),
                TimeUnit.MILLISECONDS.toSeconds(lngExecTime)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(lngExecTime)));

        System.out.println("computeAllPossibleGuess done... (" + strExecTime + ")");
    }

    /**
     * Plain int product n*(n-1)*...*1; returns 1 for n of zero or below.
     */
    private static int factorial(int n) {
        int res = 1;
        for (int i = n; i >= 1; i--) {
            res = res * i;
        }
        return res;
    }

    @Override
    public Guess getNextGuess(Result lastResult, int guessID) {
        // Filters against this.lastGuess, the guess that the caller's result refers to, then swaps
        // the survivors into possibleGuess and empties the collector for the next round.
        this.getAsyncNextGuess(this.lastGuess, lastResult);
        this.possibleGuess.clear();
        this.possibleGuess.addAll(this.possibleGuessResult);
        this.possibleGuessResult.clear();
        // With several candidates the pick sits at 47% of the list, e.g. 10 candidates give
        // floor(4.7) = 4. With one candidate the index is 0; with none it is -1, which get rejects
        // with an exception.
        int posNextGuess = possibleGuess.size() - 1;
        if (possibleGuess.size() > 1) {
            posNextGuess = (int) Math.floor(possibleGuess.size() * 0.47);
        }
        this.lastGuess = possibleGuess.get(posNextGuess);
        // Removing the pick keeps it out of later filtering rounds.
        possibleGuess.remove(possibleGuess.indexOf(lastGuess));
        return this.lastGuess;
    }

    /**
     * Gives each worker a contiguous slice of the candidates and blocks until every worker has
     * appended its survivors.
     */
    private void getAsyncNextGuess(Guess lastGuess, Result lastResult) {
        this.possibleGuessResult = new ArrayList<>(possibleGuess.size());
        int nbrOfElementsPerSubList = possibleGuess.size() / nbrOfThreads;
        Thread[] threads = new Thread[nbrOfThreads];
        // Below 1000 candidates a single worker handles everything, and the field keeps this value
        // for later rounds.
        if (possibleGuess.size() < 1000) {
            nbrOfThreads = 1;
        }
        for (int i = 0; i < nbrOfThreads; i++) {
            int startPos = i * nbrOfElementsPerSubList;
            int endPos;
            // The last worker's slice runs to the end of the list, absorbing the remainder of the
            // division.
            if (i < nbrOfThreads - 1) {
                endPos = (i + 1) * nbrOfElementsPerSubList;
            } else {
                endPos = possibleGuess.size();
            }
            synchronized (this) {
                SolverThreadGetNextGuess myThread = new SolverThreadGetNextGuess(this, lastGuess, lastResult, i);
                List<Guess> tmpList = new ArrayList<>();
                // Each worker gets its own copy of its slice, so its removals do not touch
                // possibleGuess.
                tmpList.addAll(possibleGuess.subList(startPos, endPos));
                myThread.setGuessList(tmpList);
                threads[i] = new Thread(myThread);
                threads[i].start();
            }
        }
        try {
            for (int i = 0; i < nbrOfThreads; i++) {
                threads[i].join();
            }
        } catch (InterruptedException ex) {
            System.out.println("Error: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Synchronized because several workers append their survivors at the same time.
     */
    public synchronized void setListGuessResult(List<Guess> possibleGuess) {
        this.possibleGuessResult.addAll(possibleGuess);
    }

    /**
     * Synchronized because the generation workers append at the same time during construction.
     */
    public synchronized void setListGuess(List<Guess> newGuess) {
        this.possibleGuess.addAll(newGuess);
    }

    /**
     * Checks the current settings against the same one-billion limit used during enumeration, plus
     * extra peg limits when duplicates are allowed.
     */
    public static boolean solvableSettings() {
        int numberOfColors = SettingsHandler.getInstance().getSettings().getNumberOfColors();
        boolean allowDuplicateColor = SettingsHandler.getInstance().getSettings().getAllowDuplicateColor();
        int numberOfPegs = SettingsHandler.getInstance().getSettings().getNumberOfPegs();
        boolean res = true;
        int maxGuess = 0;
        if (allowDuplicateColor) {
            maxGuess = (int) Math.pow(numberOfColors, numberOfPegs);
        } else {
            maxGuess = (factorial(numberOfColors) / factorial((numberOfColors - numberOfPegs)));
        }
        if (maxGuess > 1000000000) {
            res = false;
        }
        // further limits on colors and pegs when duplicate colors are allowed
        if (allowDuplicateColor) {
            // With duplicates, 7 or more colors reject 9 or more pegs, and exactly 6 colors reject
            // 10 or more pegs; e.g. 6 colors and 10 pegs give about 60 million codes yet are
            // rejected.
            if ((numberOfColors >= 7)) {
                if (numberOfPegs >= 9) {
                    res = false;
                }
            } else if (numberOfColors >= 6) {
                if (numberOfPegs >= 10) {
                    res = false;
                }
            }
        }
        return res;
    }
}
