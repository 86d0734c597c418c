/*
 * Runs the console client end to end through Mastermind.main with "console" as first argument,
 * feeding one scripted keyboard session through a swapped System.in and capturing all printed text
 * from a swapped System.out. Each test passes its options and the whole typed session as one
 * string. It then checks the captured text for prompts, scores and messages. Some tests also read
 * the handler's settings to see the values the session left there.
 */
package mastermind.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import mastermind.Mastermind;
import mastermind.logic.SettingsHandler;
import mastermind.model.Settings;

/**
 * The console game as "java -jar mastermind.jar console [options]" starts it, with typed input.
 * Every input is complete: at its end the console would exit the JVM.
 */
class ClientConsoleTest
{
    /**
     * Read after a run to see what the console stored for colours, duplicates, pegs and rows.
     */
    private final Settings settings = SettingsHandler.getInstance().getSettings();

    /**
     * Prepends "console" so main takes the console branch and hands it only the options after it;
     * console("", "-?") calls main with {"console", "-?"}.
     */
    static String console(String input, String... options)
    {
        String[] args = new String[options.length + 1];
        args[0] = "console";
        System.arraycopy(options, 0, args, 1, options.length);
        // The real streams are kept and put back in finally, so a failing run does not leave later
        // tests reading this input or printing into this buffer.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            // Autoflush makes every println reach the buffer before it is read.
            System.setOut(new PrintStream(buffer, true));
            Mastermind.main(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return buffer.toString();
    }

    static int count(String text, String part)
    {
        // A limit of -1 keeps trailing empty parts, so parts minus one equals the number of
        // occurrences: "a-b-" split on "-" gives 3 parts, so 2 hits. quote makes "?" and "(" match
        // literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void usagePrintedAndNothingAsked()
    {
        // Empty input is enough because -? prints the usage and asks nothing; the missing colour
        // prompt shows that no setting was read.
        String out = console("", "-?");
        assertTrue(out.contains("Usage: mastermind"));
        assertTrue(out.contains("-n   Do not ask for play again"));
        assertFalse(out.contains("Anzahl Farben"));
    }

    @Test
    void settingsFromOptionsAndPromptWithRejectedValueAskedAgain()
    {
        // -c=9 is rejected and asked, -a is missing and asked; duplicates are not asked
        String out = console("3\n6\n\n12345\n", "-c=9", "-p=5", "-s=12345", "-n");
        assertEquals(1, count(out, "Bitte gueltige anzahl Farben eingeben!"));
        assertTrue(out.contains("Anzahl Versuche (6-12) [6]:"));
        assertFalse(out.contains("Doppelte Farben (j/n)"));
        assertTrue(out.contains("Doppelte Farben:               Nein"));
        assertEquals(6, settings.getNumberOfColors());
        assertFalse(settings.getAllowDuplicateColor());
        assertEquals(5, settings.getNumberOfPegs());
        assertEquals(6, settings.getNumberOfRows());
    }

    @Test
    void withoutOptionsEverySettingIsAskedWithItsDefault()
    {
        // a random code: six guesses end the game, or feed the play-again question until "n"
        String out = console("\nj\n\n7\n1111\n1111\n1111\n1111\n1111\n1111\n1111\nn\n");
        assertTrue(out.contains("Doppelte Farben (j/n) [n]:"));
        assertEquals(4, settings.getNumberOfColors());
        assertTrue(settings.getAllowDuplicateColor());
        assertEquals(4, settings.getNumberOfPegs());
        assertEquals(7, settings.getNumberOfRows());
    }

    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void invalidCombinationIsAskedAgain()
    {
        // Five pegs with no duplicates cannot be filled from four colours, so the options are
        // refused once. The input then answers 6 colours, n, 5 pegs and Enter for attempts, and
        // 12345 wins.
        String out = console("6\nn\n5\n\n12345\n", "-c=4", "-d=n", "-p=5", "-a=6", "-s=12345", "-n");
        assertEquals(1, count(out, "Diese Optionen sind nicht gueltig!"));
        assertEquals(6, settings.getNumberOfColors());
        assertEquals(5, settings.getNumberOfPegs());
        assertTrue(out.contains("Gratulation! Du hast gewonnen!"));
    }

    @Test
    void secretCodeFromOptionShownAndInvalidOneReplacedByRandom()
    {
        // -* prints the code. 4321 misses, 1234 wins, and -n suppresses the play-again question.
        String out = console("4321\n1234\n", "-c=6", "-d", "-p=4", "-a=8", "-s=1234", "-*", "-n");
        assertTrue(out.contains("Code: [1, 2, 3, 4]"));
        assertFalse(out.contains("Secret Code wird erzeugt"));
        assertTrue(out.contains("Gratulation! Du hast gewonnen!"));
        assertFalse(out.contains("nochmals"));

        // The digit 9 lies outside six colours, so the -s code is replaced by a random one and
        // never printed.
        out = console("1111\n1111\n1111\n1111\n1111\n1111\n", "-c=6", "-d", "-p=4", "-a=6", "-s=1299", "-*", "-n");
        assertTrue(out.contains("Secret Code wird erzeugt"));
        assertFalse(out.contains("Code: [1, 2, 9, 9]"));
    }

    @Test
    void guessesValidatedScoredAndLostGameNamesTheCode()
    {
        // "12" is too short and is rejected without using an attempt. 4321 against 1234 has every
        // colour misplaced, so it scores 0 black and 4 white. Each 1111 scores one black for the
        // first peg and no white.
        String out = console("12\n4321\n1111\n1111\n1111\n1111\n1111\n", "-c=6", "-d", "-p=4", "-a=6", "-s=1234", "-n");
        assertTrue(out.contains(" > Bitte eine gueltige Kombination eingeben!"));
        assertTrue(out.contains(" > Schwarz: 0, Weiss: 4"));
        assertEquals(4, count(out, " > Schwarz: 1, Weiss: 0"));
        assertTrue(out.contains("Versuch 6/6"));
        assertTrue(out.contains("Du hast leider nicht gewonnen. Die gesuchte Kombination war: [1, 2, 3, 4]"));
    }

    @Test
    void duplicatesOptionWithValueNo()
    {
        // With -d=n, 1123 is rejected for its repeated 1; 1234 then wins.
        String out = console("1123\n1234\n", "-d=n", "-c=6", "-p=4", "-a=6", "-s=1234", "-n");
        assertTrue(out.contains("Doppelte Farben:               Nein"));
        assertFalse(settings.getAllowDuplicateColor());
        assertTrue(out.contains(" > Bitte eine gueltige Kombination eingeben!"));
        assertTrue(out.contains("Gratulation! Du hast gewonnen!"));
    }

    @Test
    void playAgainWithEnterThenNo()
    {
        // the second game has a random code
        String out = console("1234\n\n1111\n1111\n1111\n1111\n1111\n1111\nn\n", "-c=4", "-d", "-p=4", "-a=6", "-s=1234");
        assertTrue(count(out, "Willst Du nochmals spielen? (j/n) [j]:") >= 2);
        assertEquals(2, count(out, "Versuch 1/6"));
    }

    @Test
    void noPlayAgainOptionWithValueNoStillAsks()
    {
        // With a value attached, -n does not suppress the question, and the single "n" answers it.
        String out = console("1234\nn\n", "-c=4", "-d", "-p=4", "-a=6", "-s=1234", "-n=n");
        assertEquals(1, count(out, "Willst Du nochmals spielen?"));
    }
}
