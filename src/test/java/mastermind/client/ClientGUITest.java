/*
 * Drives the Swing client as a user would, always touching components on the event dispatch
 * thread. Before each test, the settings are reset to 6 colours, no duplicates, 4 pegs and 6 rows,
 * a new window is built, and the code is fixed to 1 2 3 4. Helpers walk the container tree and
 * find pegs by name and pixel width. They read colours from icon file names and dispatch synthetic
 * mouse events straight to components. Commands that open modal dialogs are queued with
 * invokeLater, so the test thread stays free to poll for the dialog and press its buttons. Every
 * window is disposed after each test.
 */
package mastermind.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mastermind.Mastermind;
import mastermind.engine.MastermindEngine;
import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Settings;

/**
 * The window as a user drives it: menu commands, check buttons, mouse events on the named pegs,
 * and modal dialogs answered through their own components. Needs a display (Xvfb).
 */
class ClientGUITest
{
    /**
     * Icon names indexed by peg value, 0 for empty and 1 to 6 for the colours, so COLOURS[3] is
     * "red"; playRow and the expected icons of a code use it.
     */
    private static final String[] COLOURS = { "empty", "yellow", "orange", "red", "violett", "blue", "turkis" };

    private final Settings settings = SettingsHandler.getInstance().getSettings();
    private MastermindEngine engine;
    private ClientGUI gui;

    @BeforeEach
    void start() throws Exception
    {
        // The settings live in a shared singleton that earlier tests and the Settings dialog
        // change, so they are reset before the window is built from them.
        settings.setSettings(6, false, 4, 6);
        settings.setDesign(1);
        engine = new MastermindEngine();
        gui = onEdt(() -> {
            ClientGUI g = new ClientGUI();
            g.runClient(engine, new String[0]);
            return g;
        });
        // Set once the window exists, so every test plays against the known code yellow, orange,
        // red, violett.
        engine.setHiddenPattern(new Guess(new int[] { 1, 2, 3, 4 }), false);
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        // Closes frames and dialogs alike, including a second window started by main, so a later
        // title search cannot find a stale one.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    static <T> T onEdt(Callable<T> call) throws Exception
    {
        // invokeAndWait blocks until the callable has run on the EDT. Checked exceptions are
        // wrapped because a Runnable cannot throw them. The result passes through an
        // AtomicReference because the lambda cannot assign a local.
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    static List<Component> components(Container root)
    {
        // Depth-first and parents before children. Every JComponent is a Container, so the
        // recursion reaches all Swing descendants.
        List<Component> list = new ArrayList<>();
        for (Component c : root.getComponents()) {
            list.add(c);
            if (c instanceof Container) {
                list.addAll(components((Container) c));
            }
        }
        return list;
    }

    static <T extends Component> List<T> find(Container root, Class<T> type)
    {
        List<T> list = new ArrayList<>();
        for (Component c : components(root)) {
            if (type.isInstance(c)) {
                list.add(type.cast(c));
            }
        }
        return list;
    }

    /** A peg label by its name; board and pattern pegs are 40 wide, result pegs 20. */
    static JLabel label(Container root, String name, int width)
    {
        // Returns the first match or null. A width is 0 until layout, so only pegs of a laid-out
        // window are found.
        for (JLabel l : find(root, JLabel.class)) {
            if (name.equals(l.getName()) && l.getWidth() == width) {
                return l;
            }
        }
        return null;
    }

    JLabel peg(String name)
    {
        // Searches only the main content pane; pegs inside dialogs are looked up with label on the
        // dialog.
        return label(gui.getContentPane(), name, 40);
    }

    /** The file name of the icon a label shows, e.g. "yellow". */
    static String icon(JLabel label)
    {
        // Assumes the description ends in the image path with a four-character extension such as
        // ".png". The folder and the extension are cut off, leaving names like "yellow".
        String path = ((ImageIcon) label.getIcon()).getDescription();
        return path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
    }

    /** The icons of a row's pegs (width 40) or result pegs (width 20), or of the pattern (row -1). */
    String[] icons(int row, int width) throws Exception
    {
        return onEdt(() -> {
            String[] names = new String[settings.getNumberOfPegs()];
            for (int i = 0; i < names.length; i++) {
                // Builds names the same way the mouse listener reads them: "h"+i for the pattern
                // and row*100+i for rows, so row 2, peg 3 is "203".
                names[i] = icon(label(gui.getContentPane(), row < 0 ? "h" + i : String.valueOf(row * 100 + i), width));
            }
            return names;
        });
    }

    String status() throws Exception
    {
        return onEdt(() -> {
            // Pegs all carry names, so the first unnamed label in tree order is the status line;
            // its text may be null, which one test asserts.
            for (JLabel l : find(gui.getContentPane(), JLabel.class)) {
                if (l.getName() == null) {
                    return l.getText();
                }
            }
            return null;
        });
    }

    static void press(Component c, boolean left) throws Exception
    {
        onEdt(() -> {
            // The button mask lets SwingUtilities.isLeftMouseButton and isRightMouseButton
            // recognise the press. Dispatching to the component runs its listeners without a real
            // pointer.
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0,
                    left ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, false,
                    left ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3));
            return null;
        });
    }

    static void wheel(Component c, int rotation) throws Exception
    {
        onEdt(() -> {
            // A rotation of -1 is wheel up, which the listener treats as an increase; +1
            // decreases.
            c.dispatchEvent(new MouseWheelEvent(c, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
            return null;
        });
    }

    /** Left clicks a peg until it shows the colour. */
    static void setPeg(JLabel peg, String colour) throws Exception
    {
        // Ten presses are more than a full cycle of seven values, so a colour that never appears
        // ends in the assertion instead of a loop.
        for (int i = 0; i < 10 && !icon(peg).equals(colour); i++) {
            press(peg, true);
        }
        assertEquals(colour, icon(peg));
    }

    void check() throws Exception
    {
        onEdt(() -> {
            // The first visible, enabled button in tree order is taken as the active row's check
            // button.
            for (JButton b : find(gui.getContentPane(), JButton.class)) {
                if (b.isVisible() && b.isEnabled()) {
                    b.doClick(0);
                    return null;
                }
            }
            return null;
        });
    }

    void playRow(int row, int... colours) throws Exception
    {
        for (int pegID = 0; pegID < colours.length; pegID++) {
            // Colours are value indices, so playRow(0, 1, 2, 4, 3) sets yellow, orange, violett,
            // red and then checks.
            setPeg(peg(String.valueOf(row * 100 + pegID)), COLOURS[colours[pegID]]);
        }
        check();
    }

    JMenuItem menu(String text)
    {
        for (int m = 0; m < gui.getJMenuBar().getMenuCount(); m++) {
            for (int i = 0; i < gui.getJMenuBar().getMenu(m).getItemCount(); i++) {
                // JMenu.getItem returns null for separators, hence the check. An unknown text
                // returns null, and the caller's doClick then fails.
                JMenuItem item = gui.getJMenuBar().getMenu(m).getItem(i);
                if (item != null && item.getText().equals(text)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Menu commands that open a modal dialog are started without waiting for them. */
    void menuLater(String text)
    {
        // invokeLater returns at once. While the modal dialog is shown, its event loop still runs
        // the onEdt calls that the test thread posts.
        SwingUtilities.invokeLater(() -> menu(text).doClick(0));
    }

    void menuNow(String text) throws Exception
    {
        // Only for commands that do not open a modal dialog; otherwise invokeAndWait would not
        // return until someone closed it.
        onEdt(() -> {
            menu(text).doClick(0);
            return null;
        });
    }

    /** Waits for a showing window with that title that holds a component of that type. */
    static Window waitWindow(String title, Class<? extends Component> holding) throws Exception
    {
        // Polls up to 200 times at 50 ms, about ten seconds. The type check separates windows
        // sharing a title, such as the Save file chooser and the Save message box.
        for (int i = 0; i < 200; i++) {
            Window found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    // Windows other than dialogs and frames get "" and never match a real title.
                    String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : "";
                    if (w.isShowing() && title.equals(t) && !find(w, holding).isEmpty()) {
                        return w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    static void click(Container root, String text) throws Exception
    {
        onEdt(() -> {
            // AbstractButton covers plain buttons, check boxes and menu items; the first one with
            // exactly that text is clicked.
            for (AbstractButton b : find(root, AbstractButton.class)) {
                if (text.equals(b.getText())) {
                    b.doClick(0);
                    return null;
                }
            }
            throw new AssertionError("no button " + text);
        });
        // what a closed modal dialog's caller does next runs before this
        onEdt(() -> null);
    }

    /** Answers a message box and returns its message. */
    static String answerMessage(String title) throws Exception
    {
        Window box = waitWindow(title, JOptionPane.class);
        // getMessage returns Object, hence valueOf.
        String message = String.valueOf(find(box, JOptionPane.class).get(0).getMessage());
        click(box, "OK");
        return message;
    }

    static void chooseFile(String title, File file) throws Exception
    {
        Window dialog = waitWindow(title, JFileChooser.class);
        onEdt(() -> {
            // Setting the file and approving closes the chooser with APPROVE_OPTION without typing
            // a path.
            JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    // ---------------------------------------------------------------------------------------
    // tests

    @Test
    void boardPegsChangeByMouseAndRowsAreScored() throws Exception
    {
        // the hidden pattern on the main board does not change and does not throw
        press(peg("h0"), true);
        // Wheel up is an increase as well; the pattern still shows the question icon afterwards.
        wheel(peg("h0"), -1);
        assertEquals("question", icon(peg("h0")));

        // Left press on an empty peg gives value 1, yellow. A right press on an empty peg wraps
        // round to 6, turkis. Wheel down steps back to blue, and wheel up returns to turkis.
        press(peg("0"), true);
        assertEquals("yellow", icon(peg("0")));
        press(peg("1"), false);
        assertEquals("turkis", icon(peg("1")));
        wheel(peg("1"), 1);
        assertEquals("blue", icon(peg("1")));
        wheel(peg("1"), -1);
        assertEquals("turkis", icon(peg("1")));
        // Row 1 is not active yet: the press leaves it empty and the peg stays disabled.
        press(peg("100"), true);
        assertEquals("empty", icon(peg("100")));
        assertFalse(peg("100").isEnabled());

        // Pegs 2 and 3 of row 0 are still empty, so the check is refused.
        check();
        assertEquals("Please enter a valid combination", status());

        // 1 2 4 3 against 1 2 3 4 gives two black for the first two pegs and two white for the
        // swapped pair. The status text is then null, and row 1 becomes enabled.
        playRow(0, 1, 2, 4, 3);
        assertArrayEquals(new String[] { "black", "black", "white", "white" }, icons(0, 20));
        assertNull(status());
        assertTrue(peg("100").isEnabled());
        assertEquals(1, engine.getNumberOfGuesses());

        // Five more rows of 4 3 2 1 use up all six attempts, so the game is lost and the code is
        // shown.
        for (int row = 1; row < 6; row++) {
            playRow(row, 4, 3, 2, 1);
        }
        assertEquals("Sorry, You loose!", status());
        assertArrayEquals(new String[] { "yellow", "orange", "red", "violett" }, icons(-1, 40));
    }

    @Test
    void newGameGivesEmptyBoardAndNewCode() throws Exception
    {
        playRow(0, 4, 3, 2, 1);
        // New clears the guesses and board, resets the small result pegs and hides the pattern
        // again.
        menuNow("New");
        assertEquals(0, engine.getNumberOfGuesses());
        assertArrayEquals(new String[] { "empty", "empty", "empty", "empty" }, icons(0, 40));
        assertArrayEquals(new String[] { "empty_klein", "empty_klein", "empty_klein", "empty_klein" }, icons(0, 20));
        assertArrayEquals(new String[] { "question", "question", "question", "question" }, icons(-1, 40));

        int[] code = engine.getHiddenPattern().getPegs();
        String[] expected = new String[4];
        for (int i = 0; i < 4; i++) {
            // Values above 6 map to index 0 so the expected array never indexes past COLOURS.
            expected[i] = COLOURS[code[i] > 6 ? 0 : code[i]];
        }
        // Playing the new code itself must win and reveal it.
        playRow(0, code);
        assertEquals("Congratulations!", status());
        assertArrayEquals(expected, icons(-1, 40));
    }

    @Test
    void newSolverSetsPatternAndSolvesIt() throws Exception
    {
        menuLater("New Solver");
        Window dialog = waitWindow("Set Hidden Pattern", JLabel.class);
        // The dialog's status line is its unnamed label, as on the main board.
        JLabel solverStatus = find(dialog, JLabel.class).stream()
                .filter(l -> l.getName() == null).findFirst().get();
        assertEquals("Please set a valid combination.", solverStatus.getText());
        // OK with unset pegs is refused, so the dialog stays open.
        click(dialog, "OK");
        assertTrue(dialog.isShowing());

        // Random fills every pegwith a colour and clears the message.
        click(dialog, "Random");
        assertEquals("", solverStatus.getText());
        for (int i = 0; i < 4; i++) {
            assertFalse(icon(label(dialog, "h" + i, 40)).equals("question"));
        }

        // turkis, orange, yellow, turkis repeats a colour, which is invalid without duplicates.
        // Changing h3 to red gives the valid code 6 2 1 3. Each peg change inside the dialog
        // revalidates it.
        setPeg(label(dialog, "h0", 40), "turkis");
        setPeg(label(dialog, "h1", 40), "orange");
        setPeg(label(dialog, "h2", 40), "yellow");
        setPeg(label(dialog, "h3", 40), "turkis");
        assertEquals("Please set a valid combination.", solverStatus.getText());
        setPeg(label(dialog, "h3", 40), "red");
        assertEquals("", solverStatus.getText());
        click(dialog, "OK");

        // the solver runs once the dialog is closed; the board is rebuilt after it
        assertEquals("Congratulations!", status());
        // The solver's last guess is the pattern, and both the row and the pattern show its
        // colours.
        assertEquals(new Guess(new int[] { 6, 2, 1, 3 }), engine.getHiddenPattern());
        int last = engine.getNumberOfGuesses() - 1;
        assertEquals(engine.getHiddenPattern(), engine.getHistoryGuess(last));
        assertArrayEquals(new String[] { "turkis", "orange", "yellow", "red" }, icons(last, 40));
        assertArrayEquals(new String[] { "turkis", "orange", "yellow", "red" }, icons(-1, 40));

        // Ten pegs from eight colours with duplicates make the solver refuse with a message box
        // titled Solver.
        settings.setSettings(8, true, 10, 6);
        menuLater("New Solver");
        assertTrue(answerMessage("Solver").contains("not on this hardware"));
    }

    @Test
    void savedGameIsOpenedWithBoardResultsAndState(@TempDir File dir) throws Exception
    {
        File file = new File(dir, "game.dat");
        // Row 0 (4 3 2 1) scores four white, and row 1 (1 2 3 4) scores four black and wins the
        // game before saving.
        playRow(0, 4, 3, 2, 1);
        playRow(1, 1, 2, 3, 4);

        menuLater("Save");
        Window chooserDialog = waitWindow("Save", JFileChooser.class);
        // Index 1 because index 0 is the chooser's accept-all filter; the .dat filter accepts
        // directories and .dat files but not .txt.
        FileFilter dat = find(chooserDialog, JFileChooser.class).get(0).getChoosableFileFilters()[1];
        assertTrue(dat.accept(new File("my.dat")) && dat.accept(dir) && !dat.accept(new File("my.txt")));
        chooseFile("Save", file);
        // The confirmation box reuses the title Save and is told apart from the chooser by its
        // JOptionPane.
        assertEquals("Game has been saved.", answerMessage("Save"));
        assertTrue(file.exists());

        // New empties the board, so the rows checked below can only come from the file.
        menuNow("New");
        menuLater("Open");
        chooseFile("Open", file);

        assertEquals("Congratulations!", status());
        assertEquals(2, engine.getNumberOfGuesses());
        assertArrayEquals(new String[] { "violett", "red", "orange", "yellow" }, icons(0, 40));
        assertArrayEquals(new String[] { "white", "white", "white", "white" }, icons(0, 20));
        assertArrayEquals(new String[] { "black", "black", "black", "black" }, icons(1, 20));
        assertArrayEquals(new String[] { "yellow", "orange", "red", "violett" }, icons(-1, 40));
    }

    /** Sets the Settings dialog's boxes and presses OK. */
    void changeSettings(int colours, boolean duplicates, int pegs, int attempts, String design) throws Exception
    {
        menuLater("Settings");
        // The boxes in tree order are colours, pegs, attempts and design, as the panel adds them;
        // the design box holds names, so "Tux" is design 7.
        Window dialog = waitWindow("Settings", ClientGUISettings.class);
        onEdt(() -> {
            List<JComboBox> boxes = find(dialog, JComboBox.class);
            boxes.get(0).setSelectedItem(colours);
            find(dialog, JCheckBox.class).get(0).setSelected(duplicates);
            boxes.get(1).setSelectedItem(pegs);
            boxes.get(2).setSelectedItem(attempts);
            boxes.get(3).setSelectedItem(design);
            return null;
        });
        click(dialog, "OK");
    }

    @Test
    void settingsChangeNewGameAreKeptForTheNextStart() throws Exception
    {
        // Removed first, so the bytes read below are only what this OK wrote.
        File config = new File("config.dat");
        config.delete();
        // Eight attempts rebuild the board with rows 0 to 7, so peg "704" (row 7, peg 4) exists
        // and shows the Tux empty icon.
        changeSettings(5, false, 5, 8, "Tux");
        assertEquals(Arrays.asList(5, false, 5, 8, 7), Arrays.asList(settings.getNumberOfColors(),
                settings.getAllowDuplicateColor(), settings.getNumberOfPegs(), settings.getNumberOfRows(), settings.getDesign()));
        assertNotNull(peg("704"));
        assertEquals("tux_empty", icon(peg("704")));
        byte[] saved = Files.readAllBytes(config.toPath());

        // an invalid combination is put back and not saved
        changeSettings(5, false, 6, 8, "Tux");
        assertEquals(5, settings.getNumberOfPegs());
        assertArrayEquals(saved, Files.readAllBytes(config.toPath()));

        // a design-only change keeps the game
        for (int pegID = 0; pegID < 5; pegID++) {
            for (int i = 0; i <= pegID; i++) {
                press(peg(String.valueOf(pegID)), true);
            }
        }
        check();
        // Only the design changes, so the scored guess and its colours stay.
        changeSettings(5, false, 5, 8, "Color");
        assertEquals(1, engine.getNumberOfGuesses());
        assertArrayEquals(new String[] { "yellow", "orange", "red", "violett", "blue" }, icons(0, 40));

        // Changed in memory only, so the values read after main can only come from config.dat.
        settings.setSettings(4, true, 4, 6);
        settings.setDesign(2);
        onEdt(() -> {
            Mastermind.main(new String[0]);
            return null;
        });
        // The file holds the last valid save, with 5, no duplicates, 5 pegs, 8 rows and the Color
        // design.
        assertEquals(Arrays.asList(5, false, 5, 8, 1), Arrays.asList(settings.getNumberOfColors(),
                settings.getAllowDuplicateColor(), settings.getNumberOfPegs(), settings.getNumberOfRows(), settings.getDesign()));
        // main opens a second ClientGUI; it is the showing one other than gui.
        JFrame next = onEdt(() -> Arrays.stream(Frame.getFrames())
                .filter(f -> f != gui && f.isShowing() && f instanceof ClientGUI).map(f -> (JFrame) f).findFirst().get());
        // Its eight rows include peg "704", drawn in the Color design.
        assertEquals("empty", icon(label(next.getContentPane(), "704", 40)));
    }

    @Test
    void cheatShowsOneThenAllHiddenPegs() throws Exception
    {
        menuNow("Show one hidden Peg");
        String[] shown = icons(-1, 40);
        String[] code = { "yellow", "orange", "red", "violett" };
        int revealed = 0;
        // Exactly one pattern peg is revealed, and it shows the code's colour at that place.
        for (int i = 0; i < 4; i++) {
            if (!shown[i].equals("question")) {
                assertEquals(code[i], shown[i]);
                revealed++;
            }
        }
        assertEquals(1, revealed);
        menuNow("Show all hidden Pegs");
        assertArrayEquals(code, icons(-1, 40));
    }

    @Test
    void helpWindowAndAboutBox() throws Exception
    {
        menuNow("Help");
        // Help opens a window of type ClientGUIHelp that its OK button closes; About shows a
        // message box whose text begins with "Mastermind".
        Window help = waitWindow("Help", JButton.class);
        assertTrue(help instanceof ClientGUIHelp);
        click(help, "OK");
        assertFalse(help.isShowing());

        menuLater("About");
        assertTrue(answerMessage("About").startsWith("Mastermind"));
    }
}
