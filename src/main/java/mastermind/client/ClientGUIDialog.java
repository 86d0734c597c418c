package mastermind.client;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Mastermind ClientGUIDialog Implementation
 * 
 *
 */
public class ClientGUIDialog
{
	
	 /**
	 * showAboutDialog
	 * 
	 * Show the simple About Dialog
	 */
	 public static void showAboutDialog(JFrame frame)
	 {
		 JOptionPane.showMessageDialog(frame, "Mastermind v1 \n\n(c)2012  Anna Muster, Jonas Beispiel, \nLena Probe, Noah Tester", "About", JOptionPane.INFORMATION_MESSAGE);
	 }
	 
	 /**
	 * showHelpDialog
	 * 
	 * Display the help dialog
	 * 
	 */
	 public static void showHelpDialog(JFrame frame)
	 {
		 // Each call opens a new help window. The frame argument is not used.
		 ClientGUIHelp helpDialog = new ClientGUIHelp();
		 helpDialog.setVisible(true);
	 }
}
