/*
 * Compares the engine's scoring with Guess.compareGuess across every pair of 4-colour, 4-peg codes
 * with repeats, and checks that a save file holding another serialized class is refused without
 * disturbing a game in progress. Each test first sets the shared SettingsHandler settings, which
 * outlive any single test.
 */
package mastermind.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mastermind.logic.Serializer;
import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Result;

class MastermindEngineTest
{
    @Test
    void scoringWithRepeatedColoursAndCompareGuessAgree() throws Exception
    {
        SettingsHandler.getInstance().getSettings().setSettings(4, true, 4, 6);
        MastermindEngine engine = new MastermindEngine();
        engine.setHiddenPattern(new Guess(new int[] { 1, 1, 2, 3 }), false);
        // Position 0 matches; of the leftovers 1,2,3 and 2,1,1 only one 1 and the 2 pair up, so
        // the extra 1s earn nothing and the result is (1, 2).
        assertEquals(new Result(1, 2), engine.getResult(new Guess(new int[] { 1, 2, 1, 1 })));
        assertEquals(new Result(0, 2), engine.getResult(new Guess(new int[] { 2, 4, 4, 1 })));
        assertEquals(new Result(4, 0), engine.getResult(new Guess(new int[] { 1, 1, 2, 3 })));

        // every pair of codes with 4 colours and 4 pegs
        for (int code = 0; code < 256; code++) {
            Guess hidden = new Guess(pegs(code));
            engine.setHiddenPattern(hidden, false);
            for (int guess = 0; guess < 256; guess++) {
                Guess g = new Guess(pegs(guess));
                assertEquals(engine.getResult(g), g.compareGuess(hidden), hidden + " / " + g);
            }
        }
    }

    /**
     * Reads index 0..255 as four base-4 digits, most significant first, mapped to colours 1..4;
     * for example 27 gives 1,2,3,4.
     */
    private static int[] pegs(int index)
    {
        return new int[] { index / 64 % 4 + 1, index / 16 % 4 + 1, index / 4 % 4 + 1, index % 4 + 1 };
    }

    @Test
    void saveFileWithForeignClassIsRefusedAndGameStaysUnchanged(@TempDir File dir) throws Exception
    {
        File file = new File(dir, "evil.dat");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new Date());
        }
        // A serialized Date is not a saved game, so deserializing it must give null.
        assertNull(Serializer.DeSerialize(file));

        SettingsHandler.getInstance().getSettings().setSettings(6, false, 4, 8);
        MastermindEngine engine = new MastermindEngine();
        engine.setHiddenPattern(new Guess(new int[] { 1, 2, 3, 4 }), false);
        // No peg in place but all four colours present gives (0, 4), the one history entry the
        // refused load must keep.
        engine.getResult(new Guess(new int[] { 4, 3, 2, 1 }));
        engine.loadEngine(file);
        assertEquals(new Guess(new int[] { 1, 2, 3, 4 }), engine.getHiddenPattern());
        assertEquals(1, engine.getNumberOfGuesses());
        assertEquals(new Result(0, 4), engine.getHistoryResult(0));
        // Rows are still 8, so the shared settings were not replaced either.
        assertEquals(8, SettingsHandler.getInstance().getSettings().getNumberOfRows());
    }
}
