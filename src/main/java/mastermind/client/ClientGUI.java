package mastermind.client;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import mastermind.engine.MastermindEngine;
import mastermind.logic.GuessHandler;
import mastermind.logic.RandomGuess;
import mastermind.logic.SettingsHandler;
import mastermind.model.Guess;
import mastermind.model.Result;
import mastermind.solver.SolverLogik;

/**
 * GUI Implementation<br>
 * <br>
 * Only 1 Hidden Pattern available!
 */

public class ClientGUI extends JFrame implements IClient
{

        /** MastermindEngine */
        private MastermindEngine mEngine;

        /** Main GUI Panel */
        private JPanel gui_panel;

        /** Array of JPanels - Panels for each row */
        private JPanel[] arrJPan;

        /** Startup Status Information - Vom Typ JLabel */
        private JLabel gui_status;

        /** Progress Information for Solver Starting */
        private JLabel gui_solver_status;

        /** Main Menu Bar */
        private JMenuBar gui_menubar;

        /** Main Menu - Game */
        private JMenu gui_menu_game;
        /** Main Menu - Help */
        private JMenu gui_menu_help;
        /** Main Menu - Cheat */
        private JMenu gui_menu_cheat;

        /** MenuElement New Game */
        private JMenuItem gui_mi_new;
        /** MenuElement New Solver */
        private JMenuItem gui_mi_newSolver;
        /** MenuElement Open Game */
        private JMenuItem gui_mi_open;
        /** MenuElement Save Game */
        private JMenuItem gui_mi_save;
        /** MenuElement Settings */
        private JMenuItem gui_mi_settings;
        /** MenuElement Exit */
        private JMenuItem gui_mi_exit;
        /** MenuElement Help */
        private JMenuItem gui_mi_help;
        /** MenuElement About */
        private JMenuItem gui_mi_about;
        /** MenuElement Show Hidden Pattern */
        private JMenuItem gui_mi_showHidden;
        /** MenuElement Show Hidden Peg */
        private JMenuItem gui_mi_showHiddenPeg;

        /** Array of Icons on different GFX Color */
        private ImageIcon[] arrGFXColor = new ImageIcon[11];
        /** ID of arrGFXColor - empty Peg */
        private static final int ID_GFX_EMPTY = 0;
        /** ID of arrGFXColor - empty disabled Peg */
        private static final int ID_GFX_EMPTY_DISABLED = 10;
        /** ID of arrGFXColor - '?' Peg */
        private static final int ID_GFX_QUESTION = 9;
        /** Array of Icons on different GFX Result */
        private ImageIcon[] arrGFXResult = new ImageIcon[3];
        /** ID of arrGFXResult - black Peg */
        private static final int ID_GFX_RESULT_BLACK = 1;
        /** ID of arrGFXResult - white Peg */
        private static final int ID_GFX_RESULT_WHITE = 2;

        /** ImageIcon for the Check Buttons */
        private ImageIcon icon_check;
        /** ImageIcon for Warnings */
        private ImageIcon icon_warning;
        /** ImageIcon for a won Game */
        private ImageIcon icon_ok;
        /** ImageIcon Button disabled */
        private ImageIcon icon_disabled;
        /** ImageIcon Info / Tipp */
        private ImageIcon icon_info;

        /** Array of Icons in Guess Array */
        private JLabel[][] arrIcon_guess;
        /** Array of Icons in Result Array */
        private JLabel[][] arrIcon_result;
        /** Array of Icons in Hidden Pattern */
        private JLabel[] arrIcon_pattern;
        /** Array of Buttons */
        private JButton[] arrJButton;

        /** Number of different Icons */
        private int nbrOfIcons;
        /** Number of Rows */
        private int nbrOfRows;
        /** Number of Pegs in a Row */
        private int nbrOfPegs;

        /** Array of current placed Pegs in Guess */
        private int[][] arrVal_guess;
        /** Array of current Pegs in Result */
        private int[][] arrVal_result;
        /** Array of current Pegs in Hidden Pattern */
        private int[] arrVal_pattern;
        /** Number of rows which are already played */
        private int nbrOfFilledRows;
        /** Enable Hidden Peg Modifications */
        private boolean chg_hidden;

        // GUI Dimension parameters
        /** Gap from left border to Peg in Hidden Pattern */
        private static final int gapx_pattern_b = 15;
        /** Gap from top border to Peg in Hidden Pattern */
        private static final int gapy_pattern_b = 10;
        /** Peg Size x Position in Hidden Pattern */
        private static final int sizex_pattern = 40;
        /** Peg Size y Position in Hidden Pattern */
        private static final int sizey_pattern = 40;
        /** Peg Gabp x Position in Hidden Pattern */
        private static final int gapx_pattern = 45;

        /** Gap from left border to Peg in Guess */
        private static final int gapx_guess_b = 10;
        /** Gap from top border to Peg in Guess */
        private static final int gapy_guess_b = 5;
        /** Peg Size x Position in Guess */
        private static final int sizex_guess = 40;
        /** Peg Size y Position in Guess */
        private static final int sizey_guess = 40;
        /** Peg Gabp x Position in Guess */
        private static final int gapx_guess = 45;
        /** Peg Gabp y Position in Guess */
        private static final int gapy_guess = 50;

        /** Gap from left border to first button */
        private int gapx_button_b;
        /** Peg Size x Position in button */
        private static final int sizex_button = 40;
        /** Peg Size y Position in button */
        private static final int sizey_button = 40;
        /** Peg Gabp x Position in button */
        private static final int gapx_button = 50;
        /** Gap from top border to button */
        private static final int gapy_button_b = 5;

        /** Gap from left border to first result Pegs */
        private int gapx_result_b;
        /** Gap from top border to result Pegs */
        private static final int gapy_result_b = 5;
        /** Result Peg Size x Position */
        private static final int sizex_result = 20;
        /** Result Peg Size y Position */
        private static final int sizey_result = 20;
        /** Result Peg Gap x Position */
        private static final int gapx_result = 25;
        /** Result Peg Gap y Position */
        private static final int gapy_result = 25;
        /** Result Peg Offset y Position Line 1 */
        private static final int gapy_result_o1 = -2;
        /** Result Peg Offset y Position Line 2 */
        private static final int gapy_result_o2 = -4;

        /** Panel Gap from left border in Guess */
        private static final int gapx_panel_b = 5;
        /** Panel Gap from top border in Guess */
        private static final int gapy_panel_b = 60;
        /** Panel Gap from top border in Guess */
        private static final int gapy_panel = 50;

        /** Panel Size x Position in Guess */
        private int sizex_panel;
        /** Panel Size y Position in Guess */
        private static final int sizey_panel = 50;

        /** Status Panel Size y Position */
        private static final int sizey_status = 50;

        /** Status Panel Size x Position */
        private int sizex_status;
        /** Status Gap from left border in */
        private static final int gapx_status_b = 15;
        /** Status Gap from top border */
        private int gapy_status_b;

        /** Size of Main Window x */
        private int sizex_gui;
        /** Size of Main Window y */
        private int sizey_gui;

        /** Mouse Listener for Shots / hidden Pattern */
        private MouseListener ml;
        /** Action Listener for GUI */
        private ActionListener al;

        /** Mouse Listener for Mousewheel Changes */
        private MouseWheelListener mwl;

        /** Variable for further JDialog */
        JDialog myDialog;

        /*
         * Main function to start the GUI (non-Javadoc)
         * 
         * @see mastermind.client.IClient#runClient(mastermind.engine.MastermindEngine, java.lang.String[])
         */
        @Override
        public void runClient(MastermindEngine mEngine, String[] args)
        {
                // Set MastermindEngine
                this.mEngine = mEngine;

                System.out.println("Secret Code wird erzeugt...");

                mEngine.setHiddenPattern(RandomGuess.genRandomGuess(), true);
                // doPlayMastermind reads the settings first, because loadDesign sizes the window
                // from nbrOfPegs and nbrOfRows. It also loads the icons before initGUI builds
                // labels from them.
                doPlayMastermind();
                // Centring happens after doPlayMastermind has packed the window, so the final size
                // is used.
                setLocationRelativeTo(null);
        }

        /*
         * Function to start Game
         */
        private void doPlayMastermind()
        {
                // Load Settings
                initSettings();

                // init Design
                loadDesign(SettingsHandler.getInstance().getSettings().getDesign());

                // init GUI
                initGUI();

                // set visible
                setVisible(true);
        }

        /*
         * Init some Game Settings
         */
        private void initSettings()
        {
                // Load Settings
                this.nbrOfRows = SettingsHandler.getInstance().getSettings().getNumberOfRows();
                this.nbrOfPegs = SettingsHandler.getInstance().getSettings().getNumberOfPegs();
                this.nbrOfIcons = SettingsHandler.getInstance().getSettings().getNumberOfColors();
                // The editable row comes from the engine's guess count, so a loaded, reset or
                // solver-played engine decides where play resumes; 0 means the first row.
                this.nbrOfFilledRows = mEngine.getNumberOfGuesses();
        }

        /*
         * Function to load GFX Design
         */
        private void loadDesign(int design)
        {
                // init Dimensions
                this.gapx_button_b = this.nbrOfPegs * gapx_guess + gapx_guess_b + gapx_guess_b;
                // Layout sizes follow from the peg and row counts. With 4 pegs and 10 rows:
                // gapx_button_b = 4*45+10+10 = 200, gapx_result_b = 200+50+10 = 260, sizex_panel =
                // 260 + (5/2)*25 + 5 = 315, gapy_status_b = 10*50+60-5 = 555, sizex_gui = 330 and
                // sizey_gui = 60+50*11+50-5 = 655.
                this.gapx_result_b = gapx_button_b + gapx_button + gapx_guess_b;
                // Result pegs sit in two lines, so (nbrOfPegs + 1) / 2 columns are needed; an odd
                // count such as 5 still gets 3 columns.
                this.sizex_panel = gapx_result_b + (this.nbrOfPegs + 1) / 2 * gapx_result + gapx_panel_b;
                this.gapy_status_b = this.nbrOfRows * gapy_panel + gapy_panel_b - gapx_panel_b;
                this.sizex_status = this.sizex_panel;
                this.sizex_gui = this.sizex_panel + gapx_status_b;
                this.sizey_gui = gapy_panel_b + gapy_panel * (this.nbrOfRows + 1) + sizey_status - gapx_panel_b;

                // Load GFX
                switch (design)
                {
                // Smileys
                case 2:
                        // Every design fills the same slots: 0 empty, 1 to 8 colours, 9 '?', 10
                        // disabled, and result icons 0 empty, 1 black, 2 white. These match the
                        // ID_GFX_ constants. Peg values are used directly as indexes into these
                        // arrays, so colours 1 to 8 are the ones with their own icons.
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_yellow.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_orange.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_red.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_violett.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_blue.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_pink.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_green.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_brown.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/smiley_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_2/white.png"));
                        break;
                // Cubes
                case 3:
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_yellow.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_orange.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_red.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_violett.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_blue.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_pink.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_green.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_brown.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_3/cube_white.png"));
                        break;
                // Owl / Eule
                case 4:
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_books.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_bike.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_ebook.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_grill.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_drunk.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_notebook.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_punk.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/owl_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_4/white.png"));
                        break;
                // Cars
                case 5:
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_yellow.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_orange.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_red.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_violett.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_blue.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_lightblue.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_green.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_grey.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/car_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_5/white.png"));
                        break;
                // World
                case 6:
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_yellow.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_orange.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_red.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_violett.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_blue.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_turkis.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_green.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_brown.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_6/world_white.png"));
                        break;
                // Tux / Pinguin / Penguin
                case 7:
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_mario.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_xray.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_space.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_miraculix.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_devil.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_punk.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_angry.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/tux_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_7/white.png"));
                        break;
                // Normal Pegs
                default:
                        // Any design number other than 2 to 7 falls back to the plain peg set. A
                        // missing resource makes getResource return null, and the ImageIcon
                        // constructor then fails, so every file named here must be on the class
                        // path.
                        arrGFXColor[ID_GFX_EMPTY] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/empty.png"));
                        arrGFXColor[1] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/yellow.png"));
                        arrGFXColor[2] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/orange.png"));
                        arrGFXColor[3] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/red.png"));
                        arrGFXColor[4] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/violett.png"));
                        arrGFXColor[5] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/blue.png"));
                        arrGFXColor[6] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/turkis.png"));
                        arrGFXColor[7] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/green.png"));
                        arrGFXColor[8] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/brown.png"));
                        arrGFXColor[ID_GFX_QUESTION] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/question.png"));
                        arrGFXColor[ID_GFX_EMPTY_DISABLED] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/empty_disabled.png"));
                        arrGFXResult[0] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/empty_klein.png"));
                        arrGFXResult[ID_GFX_RESULT_BLACK] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/black.png"));
                        arrGFXResult[ID_GFX_RESULT_WHITE] = new ImageIcon(getClass().getResource(
                                        "/mastermind/graphix/design_1/white.png"));
                        break;
                }

                // Load some last Graphics...
                icon_check = new ImageIcon(getClass().getResource("/mastermind/graphix/check.png"));
                icon_warning = new ImageIcon(getClass().getResource("/mastermind/graphix/warning.png"));
                icon_ok = new ImageIcon(getClass().getResource("/mastermind/graphix/ok.png"));
                icon_disabled = new ImageIcon(getClass().getResource("/mastermind/graphix/button_disabled.png"));
                icon_info = new ImageIcon(getClass().getResource("/mastermind/graphix/info.png"));

        }

        /*
         * Generate the GUI
         */
        private void initGUI()
        {
                // Set Title of GUI
                setTitle("Mastermind");

                // Set Title Icon of GUI
                setIconImage(new ImageIcon(getClass().getResource("/mastermind/graphix/mastermind.png")).getImage());

                // Set Default Closing Operation (end program)
                setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

                // Initialize Mouse Listener
                ml = new ClientGUIMouseListener(this);
                // Initialize Action Listener
                al = new ClientGUIActionListener(this);
                // Initialize Mouse Wheel Listener
                mwl = new ClientGUIMouseListener(this);
                // Initalize Main Panel
                gui_panel = new JPanel();

                // Initalize JMenu
                gui_menubar = new JMenuBar();
                // Add JMenu
                setJMenuBar(gui_menubar);

                // Initialize different Menu Items
                gui_menu_game = new JMenu("Game");
                gui_menu_cheat = new JMenu("Cheat");
                gui_menu_help = new JMenu("Help");

                // init Menu Items
                gui_mi_new = new JMenuItem("New");
                // All menu items share the one listener al, as do the check buttons built below.
                gui_mi_new.addActionListener(al);
                gui_mi_newSolver = new JMenuItem("New Solver");
                gui_mi_newSolver.addActionListener(al);
                gui_mi_open = new JMenuItem("Open");
                gui_mi_open.addActionListener(al);
                gui_mi_save = new JMenuItem("Save");
                gui_mi_save.addActionListener(al);
                gui_mi_settings = new JMenuItem("Settings");
                gui_mi_settings.addActionListener(al);
                gui_mi_exit = new JMenuItem("Exit");
                gui_mi_exit.addActionListener(al);
                gui_mi_showHiddenPeg = new JMenuItem("Show one hidden Peg");
                gui_mi_showHiddenPeg.addActionListener(al);
                gui_mi_showHidden = new JMenuItem("Show all hidden Pegs");
                gui_mi_showHidden.addActionListener(al);
                gui_mi_help = new JMenuItem("Help");
                gui_mi_help.addActionListener(al);
                gui_mi_about = new JMenuItem("About");
                gui_mi_about.addActionListener(al);

                // add Menu Items to JMenuBar
                gui_menubar.add(gui_menu_game);
                gui_menubar.add(gui_menu_cheat);
                gui_menubar.add(gui_menu_help);
                // add Submenu Items to
                gui_menu_game.add(gui_mi_new);
                gui_menu_game.add(gui_mi_newSolver);
                gui_menu_game.add(new JSeparator());
                gui_menu_game.add(gui_mi_open);
                gui_menu_game.add(gui_mi_save);
                gui_menu_game.add(new JSeparator());
                gui_menu_game.add(gui_mi_settings);
                gui_menu_game.add(new JSeparator());
                gui_menu_game.add(gui_mi_exit);
                gui_menu_cheat.add(gui_mi_showHiddenPeg);
                gui_menu_cheat.add(gui_mi_showHidden);
                gui_menu_help.add(gui_mi_help);
                gui_menu_help.add(gui_mi_about);

                // Initialize Pegpositiondata
                arrVal_guess = new int[nbrOfRows][nbrOfPegs];
                // A result has at most one peg per position, so each row holds nbrOfPegs result
                // slots. New int arrays start at 0, the empty result icon.
                arrVal_result = new int[nbrOfRows][nbrOfPegs];
                arrVal_pattern = new int[nbrOfPegs];
                arrIcon_guess = new JLabel[nbrOfRows][nbrOfPegs];
                arrIcon_result = new JLabel[nbrOfRows][nbrOfPegs];
                arrIcon_pattern = new JLabel[nbrOfPegs];
                arrJPan = new JPanel[nbrOfRows];
                arrJButton = new JButton[nbrOfRows];
                gui_status = new JLabel();

                // Add Status Label inkl. Bounds
                gui_status.setBounds(gapx_status_b, gapy_status_b, sizex_status, sizey_status);

                // Show some tipps
                showTipp();

                // New Panel
                for (int guessID = 0; guessID < this.nbrOfRows; guessID++)
                {
                        arrJPan[guessID] = new JPanel();
                        arrJPan[guessID].setBorder(BorderFactory.createEtchedBorder());
                        // Row panels stack 50 px apart from y 60, so row 2 sits at y 160; the area
                        // above holds the hidden pattern.
                        arrJPan[guessID].setBounds(gapx_panel_b, guessID * gapy_panel + gapy_panel_b, sizex_panel,
                                        sizey_panel);
                        // A null layout keeps the setBounds positions of pegs, results and button.
                        arrJPan[guessID].setLayout(null);

                        // Check Button
                        arrJButton[guessID] = new JButton(icon_check);
                        arrJButton[guessID].setDisabledIcon(icon_disabled);
                        arrJButton[guessID].setBounds(gapx_button_b, gapy_button_b, sizex_button, sizey_button);
                        // Only the row being played shows its check button. Later rows stay hidden
                        // until chg_button reveals them, and played rows are shown again, greyed,
                        // by disableButton below.
                        if (guessID == this.nbrOfFilledRows)
                        {
                                arrJButton[guessID].setVisible(true);
                        }
                        else
                        {
                                arrJButton[guessID].setVisible(false);
                        }
                        arrJButton[guessID].addActionListener(al);
                        arrJPan[guessID].add(arrJButton[guessID]);
                }

                // Generate and Place Pegs at Hidden Pattern
                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                {
                        // The pattern starts as all '?' (value 9). showHiddenPeg() treats a value
                        // of ID_GFX_QUESTION as still hidden, so this start state is what lets
                        // pegs be revealed one by one.
                        arrVal_pattern[pegID] = ID_GFX_QUESTION;
                        arrIcon_pattern[pegID] = new JLabel(this.arrGFXColor[arrVal_pattern[pegID]]);
                        // The "h" prefix keeps pattern labels apart from the row labels, whose
                        // names are plain numbers.
                        arrIcon_pattern[pegID].setName("h" + pegID);
                        arrIcon_pattern[pegID].addMouseListener(ml);
                        arrIcon_pattern[pegID].addMouseWheelListener(mwl);
                        // Pattern labels are placed on gui_panel itself, above the first row panel
                        // at y 60; pegID 2 sits at x = 2*45+15 = 105.
                        arrIcon_pattern[pegID].setBounds((pegID * gapx_pattern + gapx_pattern_b), gapy_pattern_b,
                                        sizex_pattern, sizey_pattern);
                        arrIcon_pattern[pegID].setOpaque(true);
                }

                // Generate and Place Pegs at Rows
                for (int guessID = 0; guessID < this.nbrOfRows; guessID++)
                {
                        // Fill in existing Data
                        if (guessID < this.nbrOfFilledRows)
                        {
                                // Fill in existing Guesses and Position of Color
                                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                                {
                                        // Set Guess then
                                        this.arrVal_guess[guessID][pegID] = this.mEngine.getHistoryGuess(guessID)
                                                        .getPeg(pegID);
                                }
                                // Disable Button of that Row
                                disableButton(guessID);

                                // Iterator used for black Pegs and after that for
                                // white Pegs
                                int resultCount = 0;
                                // Set black Pegs at result
                                for (int peg = 0; peg < this.mEngine.getHistoryResult(guessID).getAnzPegColorPosRight(); peg++)
                                {
                                        // Black pegs take slots from 0 on, and white pegs follow
                                        // from resultCount. For example, 2 black and 1 white with
                                        // 4 pegs gives [1,1,2,0]. Black plus white must not exceed
                                        // nbrOfPegs, the width of arrVal_result.
                                        this.arrVal_result[guessID][peg] = ID_GFX_RESULT_BLACK;
                                        resultCount++;
                                }
                                // Set white Pegs at result
                                for (int peg = 0; peg < this.mEngine.getHistoryResult(guessID).getAnzPegColorRight(); peg++)
                                {
                                        this.arrVal_result[guessID][resultCount] = ID_GFX_RESULT_WHITE;
                                        resultCount++;
                                }

                        }
                        // Fill in non existing Data, set "empty" Peg
                        else
                        {
                                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                                {
                                        this.arrVal_guess[guessID][pegID] = ID_GFX_EMPTY;
                                }
                        }
                }

                // Now add them to GUI
                for (int guessID = 0; guessID < this.nbrOfRows; guessID++)
                {
                        for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                        {
                                // Guess Field
                                arrIcon_guess[guessID][pegID] = new JLabel(this.arrGFXColor[arrVal_guess[guessID][pegID]]);
                                // The name encodes row and peg as guessID*100+pegID, so row 3 peg
                                // 2 gives "302". This stays unambiguous only while nbrOfPegs is
                                // below 100.
                                arrIcon_guess[guessID][pegID].setName(Integer.toString(guessID * 100 + pegID));
                                // A disabled label shows the disabled icon whatever its value,
                                // which is how rows not yet reached appear greyed out.
                                arrIcon_guess[guessID][pegID].setDisabledIcon(arrGFXColor[ID_GFX_EMPTY_DISABLED]);
                                arrIcon_guess[guessID][pegID].setBounds((pegID * gapx_guess + gapx_guess_b),
                                                gapy_guess_b, sizex_guess, sizey_guess);
                                arrIcon_guess[guessID][pegID].setOpaque(true);
                                // disable Pegs of rows which are not playable yet
                                if (guessID > this.nbrOfFilledRows)
                                {
                                        // Only rows after nbrOfFilledRows are disabled. Played
                                        // rows stay enabled, but incValue and decValue leave them
                                        // unchanged.
                                        arrIcon_guess[guessID][pegID].setEnabled(false);
                                }
                                arrIcon_guess[guessID][pegID].addMouseListener(ml);
                                arrIcon_guess[guessID][pegID].addMouseWheelListener(mwl);

                                // Setting Guess Result for each Row

                                // Get GUI Icon
                                arrIcon_result[guessID][pegID] = new JLabel(this.arrGFXResult[arrVal_result[guessID][pegID]]);

                                // Set positions in top or bottom line
                                if (pegID % 2 == 0)
                                {
                                        // Insert in the top line
                                        arrIcon_result[guessID][pegID].setName(Integer.toString(guessID * 100 + pegID));
                                        // Even pegIDs go in the top line at column pegID/2 and odd
                                        // ones in the bottom line at column (pegID+1)/2-1. Pegs 0
                                        // and 1 share column 0, and 2 and 3 share column 1, so
                                        // results fill column by column.
                                        arrIcon_result[guessID][pegID].setBounds(pegID / 2 * gapx_result + gapx_result_b,
                                                        gapy_result_b + gapy_result_o1, sizex_result, sizey_result);
                                        arrIcon_result[guessID][pegID].setOpaque(true);
                                }
                                else
                                {
                                        // Insert in the bottom line
                                        arrIcon_result[guessID][pegID].setName(Integer.toString(guessID * 100 + pegID));
                                        arrIcon_result[guessID][pegID].setBounds(((pegID + 1) / 2 - 1) * gapx_result
                                                        + gapx_result_b, gapy_result_b + gapy_result + gapy_result_o2,
                                                        sizex_result, sizey_result);
                                        arrIcon_result[guessID][pegID].setOpaque(true);
                                }
                        }
                }

                // Check Game State
                if (nbrOfFilledRows >= 1)
                {
                        // Rebuilding from an engine that already has guesses, as after loading or
                        // a solver run, must restore the end state. The last played row decides
                        // won or lost.
                        if (mEngine.hasWon(getGuess(nbrOfFilledRows - 1)))
                        {
                                showHasWon();
                                // When won with rows left, the loop above left the next row
                                // enabled and its button visible, so both are switched off here to
                                // stop further guesses. If every row was used, there is no next
                                // row to touch.
                                if (this.nbrOfFilledRows < this.nbrOfRows)
                                {
                                        // Game won, but not all rows at this time, disable button on guess
                                        for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                                        {
                                                arrIcon_guess[this.nbrOfFilledRows][pegID].setEnabled(false);
                                        }
                                        hideButton(this.nbrOfFilledRows);
                                }
                        }
                        else if (this.nbrOfFilledRows >= this.nbrOfRows)
                        {
                                // No more rows left, but wrong Guess!
                                showYouLoose();
                        }
                }

                // Add Components to Layout

                // layout null is important, because of overlapping
                // Elements...

                // Add Panels
                gui_panel.setLayout(null);
                for (int guessID = 0; guessID < this.nbrOfRows; guessID++)
                {
                        gui_panel.add(arrJPan[guessID]);
                        for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                        {
                                arrJPan[guessID].add(arrIcon_guess[guessID][pegID]);
                                arrJPan[guessID].add(arrIcon_result[guessID][pegID]);
                        }
                }

                // Add Status Label
                gui_panel.add(gui_status);

                // Add Pattern
                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                {
                        gui_panel.add(this.arrIcon_pattern[pegID]);
                }

                // Set Min Size of Main Window
                setMinimumSize(new Dimension(this.sizex_gui, this.sizey_gui));
                // Disable Window Resize
                setResizable(false);

                // Add GUI Panel
                add(gui_panel);

                // pack() runs after the minimum size is set, so the window ends up at least
                // sizex_gui by sizey_gui.
                pack();
        }

        /*
         * Start a new (or reloaded) game
         */
        public void startNewGame(boolean resetEngine)
        {
                // With false, the engine is kept as it is and only the GUI is rebuilt from it.
                if (resetEngine)
                {
                        System.out.println("startNewGame...");
                        this.mEngine.reset();
                }
                else
                {
                        System.out.println("reloadGame...");
                }

                // Remove old GUI Panel
                remove(gui_panel);
                // Start with new GUI Panel
                doPlayMastermind();
        }

        /*
         * Start Solver-Mode
         */
        public void startNewSolver()
        {
                // New GUI for Solver
                JButton button_random = new JButton("Random");
                button_random.setBounds(20, 75, 85, 30);
                // Listen for Action
                button_random.addActionListener(al);

                JButton button_ok = new JButton("OK");
                button_ok.setBounds(125, 75, 55, 30);

                // reset engine
                this.mEngine.reset();

                // hide the Hidden Pattern
                this.hideHiddenPattern();
                // Repaint
                repaint();

                // Build new Layer
                myDialog = new JDialog(this, "Set Hidden Pattern", true);
                // Adding the pattern labels to this dialog takes them out of gui_panel, since a
                // Swing component has only one parent. doPlayMastermind later builds fresh labels
                // for the main window.
                myDialog.setLayout(null);

                // Init Array
                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                {
                        // -1 is an invalid color!
                        arrVal_pattern[pegID] = -1;
                        // Add Hidden Pattern to Layer
                        myDialog.add(arrIcon_pattern[pegID]);
                }

                // Enable Changes of Hidden Pattern
                this.chg_hidden = true;

                // Show Status line
                gui_solver_status = new JLabel("Please set a valid combination.");
                gui_solver_status.setBounds(20, 55, 250, 15);
                myDialog.add(gui_solver_status);

                myDialog.add(button_ok);
                myDialog.add(button_random);
                // OK closes the dialog only when arrVal_pattern passes validation; otherwise
                // nothing happens and editing continues.
                button_ok.addActionListener(new ActionListener()
                {
                        @Override
                        public void actionPerformed(ActionEvent evt)
                        {
                                // Close the Dialog only if the Hidden Pattern is valid
                                if (GuessHandler.validateGuess(new Guess(arrVal_pattern)))
                                {
                                        myDialog.dispose();
                                }
                        }
                });
                // Closing the window does nothing, so the modal dialog can only be left through OK
                // with a valid pattern.
                myDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

                // Set Size of Dialog
                myDialog.setSize((this.nbrOfPegs * gapx_pattern) + 30, 150);
                // Disable Resizing the Dialog
                myDialog.setResizable(false);
                // Set Location relative to ClientGUI, parameter must be ClientGUI!
                myDialog.setLocationRelativeTo(this);
                // Start Dialog
                myDialog.setVisible(true);

                // Start Solver

                // show status information
                showSolving();

                // repaint GUI
                repaint();

                // Reached only once the modal dialog has been disposed, so arrVal_pattern holds
                // the pattern set by mouse or by Random.
                System.out.println("Solver, try to find this code:");
                this.mEngine.setHiddenPattern(new Guess(arrVal_pattern), true);

                // Store Execution Time
                long startTime = System.currentTimeMillis();

                // Get new Guess, 1st Guess
                Guess guess = new Guess();
                Result result = null;
                int numberOfPegs = SettingsHandler.getInstance().getSettings().getNumberOfPegs();

                // A first guess is built only for an empty history; after the reset above this is
                // the normal case.
                if (this.mEngine.getNumberOfGuesses() == 0)
                {
                        if (SettingsHandler.getInstance().getSettings().getAllowDuplicateColor())
                        {
                                // Duplicate Colors allowed
                                int[] arrColor = new int[numberOfPegs];
                                for (int i = 0; i < numberOfPegs; i++)
                                {
                                        // With duplicates allowed, the first guess is half colour
                                        // 1 and half colour 2, rounding at the middle. 4 pegs give
                                        // 1122 and 5 pegs give 11122.
                                        arrColor[i] = (int) Math.round((double) i / numberOfPegs) + 1;
                                }
                                guess = new Guess(arrColor);
                        }
                        else
                        {
                                // No Duplicate Colors allowed
                                // Standard: 1234 i.e. + 1 for every Color starting from 0!
                                int[] arrColor = new int[numberOfPegs];
                                for (int i = 0; i < numberOfPegs; i++)
                                {
                                        // Without duplicates, the first guess is 1, 2, ... n, such
                                        // as 1234, which needs at least as many colours as pegs.
                                        arrColor[i] = i + 1;
                                }
                                guess = new Guess(arrColor);
                        }
                        System.out.println("1: " + guess);
                        result = this.mEngine.getResult(guess);
                }

                // Start Solver Loop if we didn't won with 1st Try
                if (!this.mEngine.hasWon(guess))
                {
                        // init Solver
                        SolverLogik solver = new SolverLogik(guess, result);

                        // Solve from 2nd guess on, until end reached or hasWon
                        for (int i = 2; i <= SettingsHandler.getInstance().getSettings().getNumberOfRows(); i++)
                        {
                                // Get next guess
                                guess = solver.getNextGuess(result, i);

                                // Check if Solver has a result
                                if (guess == null)
                                {
                                        // Stop when the solver returns no next guess; the rows
                                        // used so far stay as played.
                                        break;
                                }

                                // Test guess
                                System.out.println(i + ": " + guess);

                                // Get result for guess
                                result = this.mEngine.getResult(guess);

                                // End loop if we have won
                                if (this.mEngine.hasWon(guess))
                                {
                                        // The loop counter never passes the row count, so with 10
                                        // rows the solver plays guesses 2 to 10 after the first.
                                        break;
                                }
                        }

                }

                // store end timer
                long endTime = System.currentTimeMillis();
                // Calculate the execution time
                long lngExecTime = endTime - startTime;

                // Print the execution time
                String strExecTime = String.format(
                                "%d min, %d sec",
                                TimeUnit.MILLISECONDS.toMinutes(lngExecTime),
                                TimeUnit.MILLISECONDS.toSeconds(lngExecTime)
                                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                                                .toMinutes(lngExecTime)));

                // Print
                System.out.println("Exec: " + strExecTime);

                // disable changes on Hidden Pattern
                this.chg_hidden = false;

                // Remove old GUI Panel
                remove(gui_panel);
                // Restores the cursor switched to waiting by showSolving. The GUI is then rebuilt
                // from the engine's history, so the solver's guesses appear as played rows and
                // initGUI shows won or lost.
                setCursor(Cursor.getDefaultCursor());

                // Start with new GUI Panel
                doPlayMastermind();

                // show Hidden Pattern
                showHiddenPattern();

        }

        /*
         * Increase the value of Peg (called by Mouse Listener)
         */
        public void incValue(int guessID, int pegID)
        {
                // Only increase, if the Field is User-Editable
                if (this.nbrOfFilledRows == guessID)
                {
                        // Only the row at nbrOfFilledRows is editable; for any other row the icon
                        // is just redrawn with its unchanged value. Values cycle through
                        // 1..nbrOfIcons and skip the empty value 0. With 6 colours, 6 becomes 1
                        // and an empty peg becomes 1.
                        if (arrVal_guess[guessID][pegID] == this.nbrOfIcons)
                        {
                                arrVal_guess[guessID][pegID] = 1;
                        }
                        else
                        {
                                arrVal_guess[guessID][pegID] = arrVal_guess[guessID][pegID] + 1;
                        }
                }
                // Update Picture
                arrIcon_guess[guessID][pegID].setIcon(arrGFXColor[arrVal_guess[guessID][pegID]]);
        }

        /*
         * Decrease the value of Peg (called by Mouse Listener)
         */
        public void decValue(int guessID, int pegID)
        {
                // Only decrease, if the Field is User-Editable
                if (this.nbrOfFilledRows == guessID)
                {
                        // Going down, both an empty peg (0) and 1 wrap to nbrOfIcons, which is 6
                        // with 6 colours.
                        if (arrVal_guess[guessID][pegID] <= 1)
                        {
                                arrVal_guess[guessID][pegID] = this.nbrOfIcons;
                        }
                        else
                        {
                                arrVal_guess[guessID][pegID] = arrVal_guess[guessID][pegID] - 1;
                        }
                }
                // Update Picture
                arrIcon_guess[guessID][pegID].setIcon(arrGFXColor[arrVal_guess[guessID][pegID]]);
        }

        /*
         * Increase the hidden value of Peg (called by Mouse Listener)
         */
        public void incHiddenValue(int pegID)
        {
                // Only increase, if the Field is User-Editable
                if (this.chg_hidden)
                {
                        // Anything outside 1..nbrOfIcons-1 becomes 1. That covers the -1 marker
                        // set by startNewSolver, the '?' value 9, and the top colour nbrOfIcons,
                        // which wraps.
                        if (arrVal_pattern[pegID] >= 1 && arrVal_pattern[pegID] < this.nbrOfIcons)
                        {
                                arrVal_pattern[pegID] = arrVal_pattern[pegID] + 1;
                        }
                        else
                        {
                                arrVal_pattern[pegID] = 1;
                        }
                }

                // Pictur update
                arrIcon_pattern[pegID].setIcon(arrGFXColor[arrVal_pattern[pegID]]);
        }

        /*
         * Decrease the hidden value of Peg (called by Mouse Listener)
         */
        public void decHiddenValue(int pegID)
        {
                // Only decrease, if the Field is User-Editable
                if (this.chg_hidden)
                {
                        // The -1 marker and 1 both wrap to nbrOfIcons.
                        if (arrVal_pattern[pegID] <= 1)
                        {
                                arrVal_pattern[pegID] = this.nbrOfIcons;
                        }
                        else
                        {
                                arrVal_pattern[pegID] = arrVal_pattern[pegID] - 1;
                        }
                }

                // Update picture
                arrIcon_pattern[pegID].setIcon(arrGFXColor[arrVal_pattern[pegID]]);
        }

        /*
         * Disable Button in Row
         */
        public void disableButton(int buttonID)
        {
                // Played rows keep their button visible but disabled, so the greyed icon marks
                // them; the null border drops the button frame.
                arrJButton[buttonID].setVisible(true);
                arrJButton[buttonID].setEnabled(false);
                arrJButton[buttonID].setBorder(null);
        }

        /*
         * Hide Button in Row
         */
        public void hideButton(int buttonID)
        {
                // Used when a restored game is already won, so no check button remains in the next
                // row.
                arrJButton[buttonID].setVisible(false);
        }

        /*
         * Check the Row the Button was pressed
         */
        public void chg_button()
        {
                // Get new Guess
                Guess newGuess = getGuess(this.nbrOfFilledRows);

                // The row being checked is always nbrOfFilledRows, the only editable row.
                System.out.println("Check Guess: " + newGuess);

                // Validate Guess
                boolean validSettings = GuessHandler.validateGuess(newGuess);
                // An invalid guess leaves nbrOfFilledRows unchanged, so the same row stays
                // editable and no row is used up.
                if (!validSettings)
                {
                        // Show Error
                        System.out.println("no valid guess...");
                        showInvalidGuess();
                }
                else
                {
                        // Start calculations...
                        // Check Guess
                        Result newGuessResult = this.mEngine.getResult(newGuess);
                        // Check if Game is won
                        boolean won = this.mEngine.hasWon(newGuess);

                        // setResult below must run before nbrOfFilledRows is incremented, since it
                        // writes to the row just played.
                        System.out.println("Valid Guess! Result: " + newGuessResult + ", Winner: " + won);

                        // Set new result now used
                        setResult(newGuessResult, this.nbrOfFilledRows);

                        // Increment filled Rows by 1
                        this.nbrOfFilledRows = this.nbrOfFilledRows + 1;

                        // Check if we have won
                        if (won)
                        {
                                // disable current Button
                                disableButton(this.nbrOfFilledRows - 1);

                                // Show hidden pattern
                                showHiddenPattern();

                                // Show Message YOU HAVE WON!
                                showHasWon();
                        }
                        // or a next guess is possible
                        else if (this.nbrOfFilledRows < this.nbrOfRows)
                        {
                                // disable Button of the played Row
                                disableButton(this.nbrOfFilledRows - 1);

                                // Enable Button
                                arrJButton[this.nbrOfFilledRows].setVisible(true);
                                // nbrOfFilledRows is already incremented, so this is the next row;
                                // focusing its button lets the keyboard press it.
                                arrJButton[this.nbrOfFilledRows].requestFocus();

                                // remove warning message
                                showNothing();

                                // Activate current Row
                                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                                {
                                        // These labels were disabled in initGUI because the row
                                        // lay after nbrOfFilledRows.
                                        arrIcon_guess[this.nbrOfFilledRows][pegID].setEnabled(true);
                                }
                        }
                        else
                        {
                                // disable Button of the played Row
                                disableButton(this.nbrOfFilledRows - 1);

                                // show Hidden Pattern
                                showHiddenPattern();

                                // Show Message YOU HAVE LOOSE!
                                showYouLoose();
                        }
                }
        }

        /*
         * Function to generate "Guess" from set Values (non-Javadoc)
         */
        private Guess getGuess(int row)
        {
                // Generate new Temp Array
                int pegs[] = new int[SettingsHandler.getInstance().getSettings().getNumberOfPegs()];
                // Fill Array
                for (int i = 0; i < SettingsHandler.getInstance().getSettings().getNumberOfPegs(); i++)
                {
                        // The peg count is read from the current settings. It matches the width of
                        // arrVal_guess only while the settings are unchanged since initSettings.
                        pegs[i] = this.arrVal_guess[row][i];
                }
                // Create and return new Guess
                return new Guess(pegs);
        }

        /*
         * Function to set GUI-View correct result
         */
        private void setResult(Result newResult, int guessID)
        {
                // Iterator used for black Pegs and after that for white Pegs
                int resultCount = 0;
                // Set black Pegs at result
                for (int peg = 0; peg < newResult.getAnzPegColorPosRight(); peg++)
                {
                        // Same slot rule as when a row is restored: blacks first from slot 0, then
                        // whites right after them.
                        this.arrVal_result[guessID][peg] = ID_GFX_RESULT_BLACK;
                        resultCount++;
                }
                // Set white Pegs at result
                for (int peg = 0; peg < newResult.getAnzPegColorRight(); peg++)
                {
                        this.arrVal_result[guessID][resultCount] = ID_GFX_RESULT_WHITE;
                        resultCount++;
                }

                // Now update result Pegs
                for (int peg = 0; peg < resultCount; peg++)
                {
                        // Only the slots just set are redrawn. The rest keep the empty result icon
                        // they got when the row was built, since each row receives a result only
                        // once.
                        arrIcon_result[guessID][peg].setIcon(arrGFXResult[arrVal_result[guessID][peg]]);
                }
        }

        /*
         * Show only one hidden Peg
         */
        public void showHiddenPeg()
        {
                // Count Hidden Pegs
                int nbrOfHiddenPegs = 0;
                // Positions of the still hidden Pegs
                int posHiddenPeg[] = new int[this.nbrOfPegs];

                // Check all Pegs
                for (int pegID = 0; pegID < this.nbrOfPegs; pegID++)
                {
                        // A peg counts as hidden while its value is ID_GFX_QUESTION.
                        // showHiddenPeg(int) overwrites it with the real colour, so each call
                        // reveals another peg until none is left, and then does nothing.
                        if (this.arrVal_pattern[pegID] == ID_GFX_QUESTION)
                        {
                                posHiddenPeg[nbrOfHiddenPegs] = pegID;
                                nbrOfHiddenPegs = nbrOfHiddenPegs + 1;
                        }
                }

                // Perform Showing of Hidden Peg
                if (nbrOfHiddenPegs > 0)
                {
                        // If Random Number of Hidden Pegs > 1
                        if (nbrOfHiddenPegs > 1)
                        {
                                Random rnd = new Random();
                                // Choose Random Hidden Peg
                                int pos = rnd.nextInt(nbrOfHiddenPegs);
                                // nextInt returns 0 to nbrOfHiddenPegs-1, so only the filled part
                                // of posHiddenPeg is picked.
                                showHiddenPeg(posHiddenPeg[pos]);
                        }
                        else
                        // Only One Hidden Peg available
                        {
                                showHiddenPeg(posHiddenPeg[0]);
                        }
                }

        }

        /*
         * Show only one hidden Peg function
         */
        public void showHiddenPeg(int pegID)
        {
                // Out-of-range pegIDs are ignored.
                if (pegID >= 0 && pegID < this.nbrOfPegs)
                {
                        // Storing the real colour also marks the peg as revealed for
                        // showHiddenPeg().
                        arrVal_pattern[pegID] = mEngine.getHiddenPattern().getPeg(pegID);
                        arrIcon_pattern[pegID].setIcon(arrGFXColor[arrVal_pattern[pegID]]);
                }
        }

        /*
         * Show Hidden Pattern Loop
         */
        public void showHiddenPattern()
        {
                for (int i = 0; i < this.nbrOfPegs; i++)
                {
                        this.showHiddenPeg(i);
                }
        }

        /*
         * Hide Hidden Pattern (Show only '?')
         */
        private void hideHiddenPattern()
        {
                for (int i = 0; i < this.nbrOfPegs; i++)
                {
                        // The values take the real pegs while only the icons show '?'.
                        // startNewSolver overwrites the values with -1 right after.
                        arrVal_pattern[i] = mEngine.getHiddenPattern().getPeg(i);
                        arrIcon_pattern[i].setIcon(arrGFXColor[ID_GFX_QUESTION]);
                }
        }

        /*
         * Save Game to file
         */
        public boolean saveGame(File file)
        {
                return this.mEngine.saveEngine(file);
        }

        /*
         * Load Game from file
         */
        protected void loadGame(File file)
        {
                this.mEngine.loadEngine(file);
                // The old panel is removed before doPlayMastermind adds a new one; otherwise both
                // would sit in the frame.
                remove(gui_panel);
                // Start with new GUI Panel
                doPlayMastermind();

                // A loaded game with every row used shows the pattern regardless of the result.
                if (this.mEngine.getNumberOfGuesses() >= this.nbrOfRows)
                {
                        showHiddenPattern();
                }
        }

        /*
         * Show We have won
         */
        private void showHasWon()
        {
                System.out.println("Congratulations!");
                gui_status.setText("Congratulations!");
                gui_status.setIcon(icon_ok);
                // Show Hidden Pattern
                showHiddenPattern();
        }

        /*
         * Show We have Looused
         */
        private void showYouLoose()
        {
                System.out.println("Sorry, You loose!");
                gui_status.setText("Sorry, You loose!");
                // Clears the tip or warning icon left from earlier.
                gui_status.setIcon(null);
                // Show Hidden Pattern
                showHiddenPattern();
        }

        /*
         * Show Invalid Shot
         */
        private void showInvalidGuess()
        {
                gui_status.setText("Please enter a valid combination");
                gui_status.setIcon(icon_warning);
        }

        /*
         * Show Status normal
         */
        private void showNothing()
        {
                // Empties the status line, for example the warning after a corrected guess.
                gui_status.setText(null);
                gui_status.setIcon(null);
        }

        /*
         * Show some Tipps
         */
        private void showTipp()
        {
                gui_status.setText("Tipp: Use Mousewheel to change Peg");
                gui_status.setIcon(icon_info);
        }

        /*
         * Validate Color Combination of hidden Pattern
         */
        public void validateNewHiddenGuess()
        {
                // Called while the pattern is edited; pegs not yet set still hold -1 from
                // startNewSolver.
                if (GuessHandler.validateGuess(new Guess(arrVal_pattern)))
                {
                        gui_solver_status.setText("");
                }
                else
                {
                        // Show Error Message
                        gui_solver_status.setText("Please set a valid combination.");
                }
        }

        /*
         * Generate a random Hidden Pattern
         */
        protected void generateRandom()
        {
                // The engine gets the random pattern, and showHiddenPattern copies it into
                // arrVal_pattern, which the OK button validates.
                this.mEngine.setHiddenPattern(RandomGuess.genRandomGuess(), false);
                showHiddenPattern();
        }

        /**
         * Solving in Progress, Set Wait Cursor
         */
        private void showSolving()
        {
                gui_status.setText("Solving in progress... please wait");
                gui_status.setIcon(icon_info);
                // The wait cursor stays until startNewSolver resets it once the solver has
                // finished.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        }
}
