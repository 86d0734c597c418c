/*
 * Builds a help window with three read-only text areas for the game rules, the settings ranges and
 * the menu functions, each under a label, plus an OK button. The constructor calls initComponents,
 * which creates every component, fills and configures the text areas, arranges them with a
 * GroupLayout and packs the frame, and then centres it. Closing the window or pressing OK disposes
 * only this frame, so each request for help needs a fresh instance.
 */
package mastermind.client;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Mastermind ClientGUIHelp Implementation
 * 
 *
 */
public class ClientGUIHelp extends JFrame
{
	/**
	 * The texts of these three constants are repeated as literals in initComponents, so editing a
	 * constant does not change what the window shows; both places have to be kept in step.
	 */
	private static final String RULES = "The goal of Mastermind is to discover a combination of coloured pegs selected by the code maker at random.\n\nAt each turn, the code breaker chooses a combination of coloured pegs and the code maker returns a black dot for each peg on the right position and a white dot for each peg with the right colour at the wrong position. Then the code breaker chooses a different combination, adding pegs of other colours and switching the order of the coloured pegs, or both.\n\nThe game ends until the combination is found or the maximum number of attempts is reached.";
	
	private static final String SETTINGS = "- Number of colors: 4-8\n- Allow duplicate colors: Yes/No\n- Number of pegs 4-10\n- Number of attempts: 6-12\n- Icon style: Color, Smiley, Cube, Owl, Car, World or Tux";
	
	private static final String FUNCTIONS = "# Game:\n  - New: Start new Game\n  - New Solver: Act as code maker by setting your own pattern or generate it by random.\n  - Open: Open a saved game\n  - Save: Save the current game\n  - Settings: define settings\n  - Exit: Close the Game\n#Cheat:\n  - Show one hidden peg: Displays one Peg by random\n  - Show all hidden pegs: Display all Pegs";
	
	/**
	 * Constructor
	 */
	public ClientGUIHelp() 
	{
		// initComponents has to run first because its pack call sets the frame size that centring
		// depends on; passing null centres the window on the screen rather than over a parent.
		initComponents();
		setLocationRelativeTo(null);
	}

	/**
	 * initComponents
	 * 
	 * Initialize all components.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every field is created before any is configured, because the layout code below refers to
        // all of them together.
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jTextArea3 = new JTextArea();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane2 = new JScrollPane();
        jTextArea2 = new JTextArea();

        // DISPOSE_ON_CLOSE releases only this window, so closing help leaves the game running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Help");
        // The size is fixed at whatever pack computes from the layout below.
        setResizable(false);

        jButton1.setText("OK");
        // The anonymous listener only forwards the click to jButton1ActionPerformed.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Rules");

        jLabel2.setText("Settings");

        // Each text area gets the same light grey background and is made non-editable, so users
        // can read and scroll the text but not change it.
        jTextArea3.setBackground(new Color(240, 240, 240));
        jTextArea3.setColumns(20);
        jTextArea3.setEditable(false);
        // Line wrap together with word wrap breaks the long sentences at word boundaries inside
        // the area's width, so no horizontal scrolling is needed.
        jTextArea3.setLineWrap(true);
        jTextArea3.setRows(5);
        // Same text as the FUNCTIONS constant.
        jTextArea3.setText("# Game:\n  - New: Start new Game\n  - New Solver: Act as code maker by setting your own pattern or generate it by random.\n  - Open: Open a saved game\n  - Save: Save the current game\n  - Settings: define settings\n  - Exit: Close the Game\n#Cheat:\n  - Show one hidden peg: Displays one Peg by random\n  - Show all hidden pegs: Display all Pegs");
        jTextArea3.setWrapStyleWord(true);
        jScrollPane3.setViewportView(jTextArea3);

        jLabel3.setText("Functions");

        jTextArea1.setBackground(new Color(240, 240, 240));
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        // Same text as the RULES constant.
        jTextArea1.setText("The goal of Mastermind is to discover a combination of coloured pegs selected by the code maker at random.\n\nAt each turn, the code breaker chooses a combination of coloured pegs and the code maker returns a black dot for each peg on the right position and a white dot for each peg with the right colour at the wrong position. Then the code breaker chooses a different combination, adding pegs of other colours and switching the order of the coloured pegs, or both.\n\nThe game ends until the combination is found or the maximum number of attempts is reached.");
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextArea1);

        jTextArea2.setBackground(new Color(240, 240, 240));
        jTextArea2.setColumns(20);
        jTextArea2.setEditable(false);
        // This area does not wrap lines; each settings line is short and ends with a newline, so
        // one setting shows per row.
        jTextArea2.setRows(5);
        // Same text as the SETTINGS constant.
        jTextArea2.setText("- Number of colors: 4-8\n- Allow duplicate colors: Yes/No\n- Number of pegs 4-10\n- Number of attempts: 6-12\n- Icon style: Color, Smiley, Cube, Owl, Car, World or Tux");
        jScrollPane2.setViewportView(jTextArea2);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the OK button sits after a fixed 295 pixel gap, while the three scroll
        // panes start at 629 pixels wide and may grow up to Short.MAX_VALUE; the 603 and 583 gaps
        // after the Rules and Functions labels give those rows a similar width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(295, 295, 295)
                        .addComponent(jButton1))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 603, Short.MAX_VALUE))))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE)
                            .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 583, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        // Vertically, the stack runs Rules label, rules pane fixed at 131 pixels, Settings label,
        // settings pane at its preferred height of five rows, Functions label, functions pane
        // fixed at 165 pixels, a 13 pixel gap and then the OK button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(jButton1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack applies the preferred sizes from both groups, and since the frame is not resizable
        // this stays its final size.
        pack();
    }// </editor-fold>

    /**
     * Disposing frees the window's resources, so the help frame cannot be reopened and a new
     * ClientGUIHelp has to be built the next time.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
    	dispose();
    }

    // Variables declaration. Do not modify
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextArea jTextArea3;
    // End of variables declaration
}
