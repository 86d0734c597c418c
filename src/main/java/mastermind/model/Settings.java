package mastermind.model;

import java.io.Serializable;

/**
 * Einstellungen
 * 
 * zb. AnzahlFarben, ÜbereinstimmungUnionÜberfarben, AnzahlPegs, MaxRounds
 * 
 */
public class Settings implements Serializable
{
    // Fixe Settings Werte
    public final static int ANZ_COLOR_MIN = 4;
    public final static int ANZ_COLOR_MAX = 8;
    public final static int ANZ_PEG_MIN = 4;
    /**
     * This is above ANZ_COLOR_MAX, so 9 or 10 pegs only work with duplicate colors allowed.
     */
    public final static int ANZ_PEG_MAX = 10;
    public final static int ANZ_GUESS_MIN = 6;
    public final static int ANZ_GUESS_MAX = 12;
    /**
     * setDesign checks only this upper bound.
     */
    public final static int ANZ_DESIGN_MAX = 7;

    // Default Settings Werte
    private int numberOfColors = 4;
    /**
     * Defaults lie inside every range and satisfy the colors-versus-pegs rule even without
     * duplicates.
     */
    private int numberOfPegs = 4;
    private boolean allowDuplicateColor = true;
    private int numberOfRows = 6;
    private int idDesignUsed = 2;

	/**
	 * Settings setzen.
	 * 
	 * @param numberOfColors
	 *            Anzahl verschiedener Farben
	 * @param allowDuplicateColor
	 *            erlaubt Duplikat Farben in Guesses
	 * @param numberOfPegs
	 *            Anzahl Felder pro Guess
	 * @param numberOfRows
	 *            Anzahl gesamt möglicher Guesses pro Spiel
	 * @throws Exception
	 *             Ungueltiger Settings Wert
	 */
	public void setSettings(int numberOfColors, boolean allowDuplicateColor,
			int numberOfPegs, int numberOfRows) throws Exception
	{
		// Each setter throws on its own, so a bad value stops the later ones while earlier values
		// stay set. The colors-versus-pegs rule is not checked here but in
		// SettingsHandler.validSettings.
		setNumberOfColors(numberOfColors);
		setAllowDuplicateColor(allowDuplicateColor);
		setNumberOfPegs(numberOfPegs);
		setNumberOfRows(numberOfRows);
	}

	/**
	 * Number Of Colors
	 * 
	 * @return Anzahl verschiedener Farben
	 */
	public int getNumberOfColors()
	{
		return numberOfColors;
	}

	/**
	 * Anzahl verschiedener Farben setzen
	 * 
	 * @param numberOfColors
	 *            Anzahl verschiedener Farben
	 * @throws Exception
	 *             wenn Anzahl Farben nicht in a der Range liegt
	 */
	public void setNumberOfColors(int numberOfColors) throws Exception
	{
		// An out-of-range value still changes the field: it falls back to ANZ_COLOR_MIN before the
		// exception is thrown. Declaring throws Exception makes callers handle it, though only
		// IllegalArgumentException is thrown.
		if (numberOfColors < ANZ_COLOR_MIN || numberOfColors > ANZ_COLOR_MAX)
		{
			this.numberOfColors = ANZ_COLOR_MIN;
			throw new IllegalArgumentException(
					"NumberOfColor: out of range: [" + ANZ_COLOR_MIN + ".."
							+ ANZ_COLOR_MAX + "]");
		}
		this.numberOfColors = numberOfColors;
	}

	/**
	 * Anzahl Pegs( und somit Anzahl Felder in einem Guess )
	 * 
	 * @return Anzahl Pegs
	 */
	public int getNumberOfPegs()
	{
		return numberOfPegs;
	}

	/**
	 * Anzahl der Pegs ändern
	 * 
	 * @param numberOfPegs
	 *            neue Anzahl der Pegs
	 * @throws Exception
	 *             Anzahl in ungültiger Range
	 */
	public void setNumberOfPegs(int numberOfPegs) throws Exception
	{
		// As with colors, an out-of-range value resets the field to ANZ_PEG_MIN and then throws.
		if (numberOfPegs < ANZ_PEG_MIN || numberOfPegs > ANZ_PEG_MAX)
		{
			this.numberOfPegs = ANZ_PEG_MIN;
			throw new IllegalArgumentException("NumberOfPeg: out of range: ["
					+ ANZ_PEG_MIN + ".." + ANZ_PEG_MAX + "]");
		}
		this.numberOfPegs = numberOfPegs;

	}

	/**
	 * True wenn Duplikat Farben erlaubt
	 *
	 * @return true = Duplikat ist erlaubt
	 */
	public boolean getAllowDuplicateColor()
	{
		return allowDuplicateColor;
	}

	/**
	 * Ändert die 'Duplikat Farben Erlaubt' Einstellung
	 *
	 * @param allowDuplicateColor
	 *            true/false = ja/nein
	 */
	public void setAllowDuplicateColor(boolean allowDuplicateColor)
	{
		this.allowDuplicateColor = allowDuplicateColor;
	}

	/**
	 * Maximale Anzahl Raten bis Loose
	 * 
	 * @return maximale Anzahl Raten bis zur Niederlage.
	 */
	public int getNumberOfRows()
	{
		return numberOfRows;
	}

	/**
	 * Maximale Anzahl Raten setzen
	 * 
	 * @param numberOfRows
	 *            neue maximale Anzahl Raten
	 * @throws Exception
	 *             Anzahl in ungueltiger Range
	 */
	public void setNumberOfRows(int numberOfRows) throws Exception
	{
		// As with colors, an out-of-range value resets the field to ANZ_GUESS_MIN and then throws.
		if (numberOfRows < ANZ_GUESS_MIN || numberOfRows > ANZ_GUESS_MAX)
		{
			this.numberOfRows = ANZ_GUESS_MIN;
			throw new IllegalArgumentException("NumberOfRow: out of range: ["
					+ ANZ_GUESS_MIN + ".." + ANZ_GUESS_MAX + "]");
		}
		this.numberOfRows = numberOfRows;
	}

	/**
	 * Nummer des Design
	 * 
	 * @return Nummer des Design
	 */
	public int getDesign()
    {
        return idDesignUsed;
    }
	
	/**
	 * Design setzen
	 * 
	 * @param idDesign
	 *            Design das verwendet werden soll
	 */

    public void setDesign(int idDesign)
    {
        // Validate
        if(idDesign > Settings.ANZ_DESIGN_MAX) {
            // Values above ANZ_DESIGN_MAX become 1 and all others are stored as given, without an
            // exception.
            idDesignUsed = 1;
        }
        else {
            idDesignUsed = idDesign;
        }
    }
}
