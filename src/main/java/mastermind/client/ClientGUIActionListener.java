package mastermind.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mastermind.logic.SettingsHandler;
import mastermind.model.Settings;
import mastermind.solver.SolverLogik;

/**
 * Mastermind ClientGUI Action Listener Implementation
 * 
 *
 */
public class ClientGUIActionListener implements ActionListener
{
	private ClientGUI gui; // The corresponding GUI instance

	
	 /**
	 * Constructor
	 * 
	 * @param gui The corresponding Client GUI where the listener belongs to
	 */
	public ClientGUIActionListener(ClientGUI gui) 
	{
		super();
		this.gui = gui;
	}
	
	 /**
	 * actionPerformed
	 * 
	 * Main Action Listener handling function. Performs all GUI dependent actions and processes.
	 * It's the primary connection between the GUI and the ClientGUI to perform an action.
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// get action
	  String command = e.getActionCommand();

	  // Commands are matched by their exact label text, so renaming a menu entry needs the same
	  // change here. Any unmatched command falls through to chg_button and is treated as a board
	  // button.
	  if (command.equals("New")) // Start New Game
	  {
			gui.startNewGame(true);
	  }
	  else if (command.equals("New Solver")) 
	  {
	  	if(SolverLogik.solvableSettings())
	  	{
	  		gui.startNewSolver();
	  	}
	  	else
	  	{
	  		JOptionPane.showMessageDialog(gui, "I could solve this, but not on this hardware... ;-)\nPlease choose other settings.", "Solver", JOptionPane.ERROR_MESSAGE);
	  	}
	  }
	  else if (command.equals("Open")) // Start open dialog
	  {
			showLoadDialog();
	  }
	  else if (command.equals("Save")) // Start save dialog
	  {
			showSaveDialog();
	  }
	  else if (command.equals("Settings")) // Start Settings window
	  {
			showSettings();
	  }
	  else if (command.equals("Exit")) // Close program
	  {
			// This ends the whole JVM, not just the window.
			System.exit(0);
	  }
	  else if (command.equals("Show one hidden Peg")) // show one random hidden peg
	  {
	  	gui.showHiddenPeg();
	  }
	  else if (command.equals("Show all hidden Pegs")) // show all pegs
	  {
	  	gui.showHiddenPattern();
	  }
	  else if (command.equals("Help")) // show help dialog
	  {
			showHelpDialog();
	  }
	  else if (command.equals("About")) // show about dialog
	  {
			showAboutDialog();
	  }
	  else if (command.equals("Random")) // generate random Pattern
	  {
	  	gui.generateRandom();
	  	gui.validateNewHiddenGuess();
	  }
	  else											// Button clicked
	  {
	  	gui.chg_button();
	  }
	}

	/**
	 * showSettings
	 * 
	 * Display the settings dialog
	 * 
	 */
	private void showSettings()
	{
		// save old settings
		Settings oldSettings = SettingsHandler.getInstance().getSettings();
		// These values are copied into primitives before the dialog opens, so they keep the old
		// values even if the dialog changes the settings.
		int anzahlFarben = oldSettings.getNumberOfColors();
		boolean doppelteFarben = oldSettings.getAllowDuplicateColor();
		int anzahlSteckplaetze = oldSettings.getNumberOfPegs();
		int anzahlVersuche = oldSettings.getNumberOfRows();
		int design = oldSettings.getDesign();
		
		// display settings
		JDialog myDialog = new JDialog(gui, "Settings", true);
		myDialog.add(new ClientGUISettings(myDialog));
		myDialog.setSize(480, 210);
		myDialog.setResizable(false);
		myDialog.setLocationRelativeTo(gui);
		// The dialog is modal, so setVisible blocks until it is closed and the checks below see
		// the final values.
		myDialog.setVisible(true);
		myDialog.dispose();
		
		Settings newSettings = SettingsHandler.getInstance().getSettings();
		if (! SettingsHandler.getInstance().validSettings()) {
			// restore old values
			System.out.println("no valid settings => restore old config...");
			// If one setter throws, the remaining fields are not restored.
			try {
				newSettings.setNumberOfColors(anzahlFarben);
				newSettings.setAllowDuplicateColor(doppelteFarben);
				newSettings.setNumberOfPegs(anzahlSteckplaetze);
				newSettings.setNumberOfRows(anzahlVersuche);
				newSettings.setDesign(design);
			} catch (Exception e) {
				
			}
		}
		
		// A change to colors, duplicates, pegs or rows calls startNewGame(true). A design-only
		// change calls startNewGame(false).
		if(anzahlFarben != newSettings.getNumberOfColors() ||
				doppelteFarben != newSettings.getAllowDuplicateColor() ||
				anzahlSteckplaetze != newSettings.getNumberOfPegs() ||
				anzahlVersuche != newSettings.getNumberOfRows())
		{
			gui.startNewGame(true);
		}
		else
		{
			if (design != newSettings.getDesign()) {
				System.out.println("new Design...");
				gui.startNewGame(false);
			} else {
				System.out.println("nothing has been changed => do nothing");
			}
		}
	}		
	
	/**
	 * showSaveDialog
	 * 
	 * Display the save dialog
	 * 
	 */
	private void showSaveDialog()
	{
		JFileChooser fc = new JFileChooser();
		fc.addChoosableFileFilter(new MMFileFilter());
		fc.setSelectedFile(new File("mygame.dat"));
		int returnVal = fc.showSaveDialog(gui);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
    	if (gui.saveGame(fc.getSelectedFile())) {
    		JOptionPane.showMessageDialog(gui, "Game has been saved.", "Save", JOptionPane.INFORMATION_MESSAGE);       
    	} else {
    		JOptionPane.showMessageDialog(gui, "Game could not be saved.", "Save", JOptionPane.ERROR_MESSAGE);
    	}
    }
	}
	
	/**
	 * showLoadDialog
	 * 
	 * Display the Load dialog
	 * 
	 */
	private void showLoadDialog()
	{
		JFileChooser fc = new JFileChooser();
		fc.addChoosableFileFilter(new MMFileFilter());
		fc.setSelectedFile(new File("mygame.dat"));
		int returnVal = fc.showOpenDialog(gui);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
    	gui.loadGame(fc.getSelectedFile());
    }
	}
	
	/**
	 * showHelpDialog
	 * 
	 * Display the help dialog
	 * 
	 */
	private void showHelpDialog()
	{
		new ClientGUIHelp().setVisible(true);
	}
	
	/**
	 * showAboutDialog
	 * 
	 * Display the about dialog
	 * 
	 */
	private void showAboutDialog()
	{
		JOptionPane.showMessageDialog(gui, "Mastermind v1.5 \n\n© 2012  Anna Muster, Jonas Beispiel, \nLena Probe, Noah Tester", "About", JOptionPane.INFORMATION_MESSAGE);
	}

}
