package mastermind.model;

import java.io.Serializable;
import java.util.Arrays;

public class Guess implements Serializable
{
	private int pegs[]; // AnzahlPegs auf Pegs verteilt. (Spalten)
	private long score; // Pegs als Dezimalzahl gelesen

	public Guess() {
		// Placeholder of a single peg with value 0.
		this(new int[1]); // int[] == int pegs[]
	}
	
	public Guess(int pegs[])
	{
		this.pegs = pegs;
		// Score berechnen
		long tmpScore = 0;
		long faktor = 1;
		// Pegs are read as decimal digits, e.g. [1,2,3,4] gives 1234; a long holds all ten pegs.
		for (int i = pegs.length - 1; i >= 0; i--) {
			tmpScore += pegs[i] * faktor;
			faktor *= 10;
		}
		this.score = tmpScore;
	}

	/**
	 * Score is taken as given and not checked against the pegs.
	 */
	public Guess(int pegs[], int score)
	{
		this.score = score;
		this.pegs = pegs;
	}

	/**
	 * Score is computed only in the constructor; setPegs and setPeg leave it unchanged.
	 */
	public void setPegs(int pegs[])
	{
		this.pegs = pegs;
	}

	public int[] getPegs()
	{
		return pegs;
	}

	public void setPeg(int pos, int color)
	{
		// Out-of-range positions are ignored here, while getPeg throws for them.
		if (pos >= 0 && pos < pegs.length)
			pegs[pos] = color;
	}

	public int getPeg(int pos)
	{
		return pegs[pos];
	}

	public long getScore()
	{
		return score;
	}

	@Override
	public String toString() {
		return Arrays.toString(pegs);
	}

	@Override
	public boolean equals(Object otherGuess)
	{
		// Only the peg arrays count and score is ignored, matching hashCode.
		if (this == otherGuess)
		{
			return true;
		} else if (otherGuess == null)
		{
			return false;
		} else if (otherGuess.getClass() != this.getClass())
		{
			return false;
		} else if(!Arrays.equals(this.pegs, ((Guess)otherGuess).pegs))
		{
			return false;
		} 
		
		return true;
	}

	public Result compareGuess(Guess otherGuess)
	{
		Result guessResult = new Result();
		boolean won = true; // Annahme

		int[] otherPegs = otherGuess.getPegs();
		boolean[] pegUsed = new boolean[this.pegs.length];

		// anzahl korrekt gefundene positionen mit farbe
		for (int i = 0; i < this.pegs.length; i++)
		{
			if (this.pegs[i] == otherPegs[i])
			{
				guessResult.incAnzPegColorPosRight();
				pegUsed[i] = true;
			} else {
			    won = false;
			}
		}

		// anzahl korrekt gefundene Farben
		if(!won) {
    		for (int i = 0; i < this.pegs.length; i++) {
    			//Farbe an der korrekten Pos => bereits gezählt
    			if (this.pegs[i] != otherPegs[i]) {
    				for (int j = 0; j < this.pegs.length; j++) {
    					//Farbe findet Übereinstimmung ?
    					if (i != j && pegUsed[j] == false && this.pegs[i] == otherPegs[j]) {
    						guessResult.incAnzPegColorRight();
    						pegUsed[j] = true;
    						break;
    					}
    				}
    			}
    		}
		}
		return guessResult;
	}

	@Override
	public int hashCode() {	
		return Arrays.hashCode(this.pegs);

	}
}
