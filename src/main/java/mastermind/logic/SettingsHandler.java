/*
 * A lazily created single instance owns the Settings object the program reads its game parameters
 * from. validSettings checks whether a code without repeated colors can exist. saveSettings and
 * loadSettings store the handler in config.dat in the working directory. Loading copies values
 * into the existing Settings object instead of replacing it, so holders of that reference see the
 * loaded values.
 */
package mastermind.logic;

import java.io.File;
import java.io.Serializable;

import mastermind.model.Settings;

public class SettingsHandler implements Serializable
{
    private static final String SAVE_FILENAME = "config.dat";
    
    // Siehe Singleton Pattern
    private static SettingsHandler instance = null;

    // Globale Settings
	private Settings settings = new Settings();
	
    public static SettingsHandler getInstance()
    {
        // Created on the first call; later calls return the same instance.
        if(instance==null)
        {
            instance = new SettingsHandler();
        }
        return instance;
    }

    public Settings getSettings()
    {
    	return settings;
    }
    
    public boolean validSettings() {
		// E.g. 4 colors with 5 pegs and no duplicates gives false; RandomGuess throws on the same
		// combination.
		if (((!settings.getAllowDuplicateColor()) && (settings.getNumberOfColors() < settings
				.getNumberOfPegs()))) {
			return false;
		}
		
		return true;
    }
    
	//---------------------------------------------------------------------------------------------------------------
	// Serialisierung
	
	public void saveSettings() {
	    System.out.println("Save Settings...");
	    // A relative name, resolved against the current working directory.
	    File file = new File(SAVE_FILENAME);
	    Serializer.Serialize(file, this);	    
	}
	
	public void loadSettings() {
        System.out.println("Load Settings...");
        File file = new File(SAVE_FILENAME);
        if(file.exists() == true) {
            try {
                
                // A null or mistyped result makes the next line or the cast throw, caught below,
                // so the current settings stay.
                SettingsHandler loadedSettings = (SettingsHandler)Serializer.DeSerialize(file);
                
                Settings mySettings = loadedSettings.getSettings();
                // Settings uebernehmen
                getInstance().getSettings().setDesign(mySettings.getDesign());
                // Setters throw on out-of-range values, so copying stops at the first bad field,
                // keeping those copied before it.
                getInstance().getSettings().setNumberOfColors(mySettings.getNumberOfColors());
                getInstance().getSettings().setAllowDuplicateColor(mySettings.getAllowDuplicateColor());
                getInstance().getSettings().setNumberOfPegs(mySettings.getNumberOfPegs());
                getInstance().getSettings().setNumberOfRows(mySettings.getNumberOfRows());                   

            }
            catch(Exception e)
            {
                System.out.println("Error Loading Settigns!");
            }
        } else {
            System.out.println("File not found: " + file);
            System.out.println("Use Default Settings...");
        }  
	}
}
