/*
 * Tests both solvers on the shared SettingsHandler settings: brute force must never repeat a
 * guess, the logic solver must win every 6-colour, 4-peg code within 8 rows and report the
 * no-repeat code count, and solvableSettings must accept or refuse four sizes. Solver console
 * output is swallowed.
 */
package mastermind.solver;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import mastermind.engine.MastermindEngine;
import mastermind.logic.GuessHandler;
import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Result;
import mastermind.model.Settings;

class SolverTest
{
    private final Settings settings = SettingsHandler.getInstance().getSettings();

    @Test
    void bruteforceNeverRepeatsAGuess() throws Exception
    {
        // 4 colours on 4 pegs with repeats give 4^4 = 256 codes, so 256 distinct guesses cover
        // them all.
        settings.setSettings(4, true, 4, 6);
        SolverBruteforce solver = new SolverBruteforce();
        Set<Guess> seen = new HashSet<>();
        for (int i = 1; i <= 256; i++) {
            Guess guess = solver.getNextGuess(null, i);
            assertTrue(GuessHandler.validateGuess(guess));
            assertTrue(seen.add(guess), "repeated " + guess);
        }
    }

    /** Plays every code with the first guess and the solver as the New Solver window does. */
    private void solveEveryCode(int[] firstGuess) throws Exception
    {
        PrintStream out = System.out;
        // Swallows the solver's printing; the finally block restores the real stream even if an
        // assertion fails.
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            for (int code = 0; code < 1296; code++) {
                // Base-6 digits mapped to colours 1..6, for example 9 gives 1,1,2,4; without
                // repeats only 6·5·4·3 = 360 of the 1296 codes pass validation.
                int[] pegs = { code / 216 + 1, code / 36 % 6 + 1, code / 6 % 6 + 1, code % 6 + 1 };
                if (!GuessHandler.validateGuess(pegs)) {
                    continue;
                }
                MastermindEngine engine = new MastermindEngine();
                engine.setHiddenPattern(new Guess(pegs), false);
                Guess guess = new Guess(firstGuess);
                Result result = engine.getResult(guess);
                if (!engine.hasWon(guess)) {
                    SolverLogik solver = new SolverLogik(guess, result);
                    // Each later guess uses the previous result; with 8 rows the solver gets at
                    // most 7 tries after the first guess.
                    for (int row = 2; row <= settings.getNumberOfRows() && !engine.hasWon(guess); row++) {
                        guess = solver.getNextGuess(result, row);
                        result = engine.getResult(guess);
                    }
                }
                assertTrue(engine.hasWon(guess), "not found: " + engine.getHiddenPattern());
            }
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void logikFindsEveryCodeWithinTheRows() throws Exception
    {
        settings.setSettings(6, false, 4, 8);
        solveEveryCode(new int[] { 1, 2, 3, 4 });
        settings.setAllowDuplicateColor(true);
        // A first guess with repeats is used only once repeats are allowed, when all 1296 codes
        // are played.
        solveEveryCode(new int[] { 1, 1, 2, 2 });
    }

    @Test
    void logikCountsCodesWithoutDuplicateColours() throws Exception
    {
        settings.setSettings(6, false, 4, 6);
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            new SolverLogik(new Guess(new int[] { 1, 2, 3, 4 }), new Result(0, 0));
        } finally {
            System.setOut(out);
        }
        // 360 is 6·5·4·3, every no-repeat code, so the printed count is of the whole no-repeat
        // space, not narrowed by the (0, 0) result passed in.
        assertTrue(buffer.toString().contains("Possible Solutions: 360"), buffer.toString());
    }

    @Test
    void solvableSettingsRejectsWhatIsTooLarge() throws Exception
    {
        settings.setSettings(8, false, 8, 6);
        // Accepted sizes: 8! = 40,320 codes here and 6^9 = 10,077,696 next; refused: 6^10 =
        // 60,466,176 and 7^9 = 40,353,607.
        assertTrue(SolverLogik.solvableSettings());
        settings.setSettings(6, true, 9, 6);
        assertTrue(SolverLogik.solvableSettings());
        settings.setNumberOfPegs(10);
        assertFalse(SolverLogik.solvableSettings());
        settings.setSettings(7, true, 9, 6);
        assertFalse(SolverLogik.solvableSettings());
    }
}
