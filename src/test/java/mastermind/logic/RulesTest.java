/*
 * Checks guess validation, setter range checks and the colour-versus-peg rule through the one
 * Settings object that SettingsHandler hands out, which GuessHandler, validSettings and
 * RandomGuess then read. Each test resets it with setSettings because its state carries over
 * between tests.
 */
package mastermind.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mastermind.model.Settings;

/**
 * The rules the games rest on: valid guesses, the ranges of the settings and their combination.
 */
class RulesTest
{
    private final Settings settings = SettingsHandler.getInstance().getSettings();

    @Test
    void validateGuessChecksLengthRangeAndRepeats() throws Exception
    {
        settings.setSettings(6, false, 4, 6);
        // Length 4, each colour in 1..6 and none repeated; the order is free.
        assertTrue(GuessHandler.validateGuess(new int[] { 6, 1, 5, 2 }));
        // The length must equal the peg count exactly.
        assertFalse(GuessHandler.validateGuess(new int[] { 1, 2, 3 }));
        assertFalse(GuessHandler.validateGuess(new int[] { 1, 2, 3, 4, 5 }));
        // Colours run from 1 to the colour count, so 0 and 7 both fail.
        assertFalse(GuessHandler.validateGuess(new int[] { 0, 1, 2, 3 }));
        assertFalse(GuessHandler.validateGuess(new int[] { 1, 2, 3, 7 }));
        // The repeat fails only while duplicates are off.
        assertFalse(GuessHandler.validateGuess(new int[] { 1, 2, 3, 1 }));
        settings.setAllowDuplicateColor(true);
        assertTrue(GuessHandler.validateGuess(new int[] { 1, 2, 3, 1 }));
    }

    @Test
    void settersKeepTheirRangesAndFallBackToTheMinimum() throws Exception
    {
        // Starting at the maxima shows that a rejected value leaves the minimum, not the previous
        // value.
        settings.setSettings(Settings.ANZ_COLOR_MAX, true, Settings.ANZ_PEG_MAX, Settings.ANZ_GUESS_MAX);
        assertEquals(Settings.ANZ_COLOR_MAX, settings.getNumberOfColors());
        assertThrows(IllegalArgumentException.class, () -> settings.setNumberOfColors(Settings.ANZ_COLOR_MAX + 1));
        assertEquals(Settings.ANZ_COLOR_MIN, settings.getNumberOfColors());
        assertThrows(IllegalArgumentException.class, () -> settings.setNumberOfPegs(Settings.ANZ_PEG_MIN - 1));
        assertEquals(Settings.ANZ_PEG_MIN, settings.getNumberOfPegs());
        assertThrows(IllegalArgumentException.class, () -> settings.setNumberOfRows(Settings.ANZ_GUESS_MAX + 1));
        assertEquals(Settings.ANZ_GUESS_MIN, settings.getNumberOfRows());
        // Unlike the other setters, an out-of-range design does not throw and is set to 1.
        settings.setDesign(Settings.ANZ_DESIGN_MAX + 1);
        assertEquals(1, settings.getDesign());
    }

    @Test
    void withoutDuplicatesThereMustBeAtLeastAsManyColoursAsPegs() throws Exception
    {
        settings.setSettings(5, false, 5, 6);
        assertTrue(SettingsHandler.getInstance().validSettings());
        // Six pegs is a legal count on its own, but five distinct colours cannot fill them.
        settings.setNumberOfPegs(6);
        assertFalse(SettingsHandler.getInstance().validSettings());
        // The random code generator refuses the same invalid combination by throwing.
        assertThrows(IllegalArgumentException.class, RandomGuess::genRandomGuess);
        settings.setAllowDuplicateColor(true);
        assertTrue(SettingsHandler.getInstance().validSettings());
    }
}
