package mastermind.client;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Mastermind file filter for Save and Open: directories and saved games (*.dat)
 */
public class MMFileFilter extends FileFilter
{
	@Override
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".dat");
	}

	@Override
	public String getDescription()
	{
		return "Mastermind Games (*.dat)";
	}
}
