package mastermind.client;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mastermind.logic.SettingsHandler;
import mastermind.model.Settings;

/**
 * Mastermind ClientGUISettings Implementation
 * 
 * The panel of the Settings dialog. OK writes the chosen values into the settings and saves
 * them when they are valid; Cancel leaves them unchanged.
 */
public class ClientGUISettings extends JPanel implements ActionListener
{
	/** Names of the designs 1 to 7 */
	private static final String[] DESIGNS = { "Color", "Smiley", "Cube", "Owl", "Car", "World", "Tux" };

	private JDialog dialog; // The dialog this panel is shown in

	private JComboBox<Integer> cb_colors = new JComboBox<Integer>();
	private JCheckBox chk_duplicates = new JCheckBox();
	private JComboBox<Integer> cb_pegs = new JComboBox<Integer>();
	private JComboBox<Integer> cb_attempts = new JComboBox<Integer>();
	private JComboBox<String> cb_design = new JComboBox<String>(DESIGNS);

	/**
	 * Constructor
	 * 
	 * @param dialog The dialog that OK and Cancel close
	 */
	public ClientGUISettings(JDialog dialog)
	{
		super(new GridLayout(0, 2, 10, 5));
		this.dialog = dialog;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Start with the current settings
		Settings settings = SettingsHandler.getInstance().getSettings();
		for (int i = Settings.ANZ_COLOR_MIN; i <= Settings.ANZ_COLOR_MAX; i++) {
			cb_colors.addItem(i);
		}
		cb_colors.setSelectedItem(settings.getNumberOfColors());
		chk_duplicates.setSelected(settings.getAllowDuplicateColor());
		for (int i = Settings.ANZ_PEG_MIN; i <= Settings.ANZ_PEG_MAX; i++) {
			cb_pegs.addItem(i);
		}
		cb_pegs.setSelectedItem(settings.getNumberOfPegs());
		for (int i = Settings.ANZ_GUESS_MIN; i <= Settings.ANZ_GUESS_MAX; i++) {
			cb_attempts.addItem(i);
		}
		cb_attempts.setSelectedItem(settings.getNumberOfRows());
		cb_design.setSelectedIndex(settings.getDesign() - 1);

		add(new JLabel("Number of colors:"));
		add(cb_colors);
		add(new JLabel("Allow duplicate colors:"));
		add(chk_duplicates);
		add(new JLabel("Number of pegs:"));
		add(cb_pegs);
		add(new JLabel("Number of attempts:"));
		add(cb_attempts);
		add(new JLabel("Icon style:"));
		add(cb_design);

		JButton button_ok = new JButton("OK");
		button_ok.addActionListener(this);
		add(button_ok);
		JButton button_cancel = new JButton("Cancel");
		button_cancel.addActionListener(this);
		add(button_cancel);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("OK")) {
			Settings settings = SettingsHandler.getInstance().getSettings();
			try {
				settings.setSettings((Integer) cb_colors.getSelectedItem(), chk_duplicates.isSelected(),
						(Integer) cb_pegs.getSelectedItem(), (Integer) cb_attempts.getSelectedItem());
			} catch (Exception ex) {
				// The boxes only offer values inside the ranges
			}
			settings.setDesign(cb_design.getSelectedIndex() + 1);
			// An invalid combination is put back by the caller and must not reach config.dat
			if (SettingsHandler.getInstance().validSettings()) {
				SettingsHandler.getInstance().saveSettings();
			}
		}
		dialog.dispose();
	}
}
