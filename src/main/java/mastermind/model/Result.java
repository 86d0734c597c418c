/*
 * Score for one guess: black counts pegs with right color and position, white counts right color
 * in the wrong position. The setters clamp negative values to 0, while the increment methods add
 * one without a bound. Equality compares the string form, which holds both counts.
 */
package mastermind.model;

import java.io.Serializable;

/**
 * Antwort auf einen Guess
 *
 */
public class Result implements Serializable
{
	private int anzPegColorPosRight = 0; //0 bis Anzahl Pegs
	private int anzPegColorRight = 0; //0 bis Anzahl Pegs

	public Result()
	{
		// leeres Ergebnis zurückgeben
	}

	public Result(int anzPegColorPosRight, int anzPegColorRight)
	{
		setAnzPegColorPosRight(anzPegColorPosRight);
		setAnzPegColorRight(anzPegColorRight);
	}
	
	public int getAnzPegColorPosRight()
	{
		return anzPegColorPosRight;
	}

	public void setAnzPegColorPosRight(int anzPegColorPosRight)
	{
		// Negative input is stored as 0.
		if(anzPegColorPosRight < 0) anzPegColorPosRight = 0;
		this.anzPegColorPosRight = anzPegColorPosRight;
	}

	public int getAnzPegColorRight()
	{
		return anzPegColorRight;
	}

	public void setAnzPegColorRight(int anzPegColorRight)
	{
		if(anzPegColorRight < 0) anzPegColorRight = 0;
		this.anzPegColorRight = anzPegColorRight;
	}
	
	public void incAnzPegColorPosRight() {
		anzPegColorPosRight++;
	}
	
	public void incAnzPegColorRight() {
		anzPegColorRight++;
	}
	
	public int[] getResult()
	{
		int[] result = new int[2];
		
		// Index 0 holds black, index 1 holds white.
		result[0] = anzPegColorPosRight;
		result[1] = anzPegColorRight;
		
		return result;
	}
	
	public String getResultAsString(){
		return "Schwarz: " + anzPegColorPosRight + ", Weiss: " + anzPegColorRight;
	}
	
	@Override
	public String toString() {
		return getResultAsString();
	}

	@Override
	public boolean equals(Object otherResult){
		if(this == otherResult){
			return true;
		} else if(otherResult == null){
			return false;
		} else if(otherResult.getClass() != getClass()){
			return false;
		} else if(!toString().equals(((Result)otherResult).toString())){
			// The strings differ exactly when a count differs, e.g. "Schwarz: 2, Weiss: 1" against
			// "Schwarz: 2, Weiss: 0".
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public int hashCode() {
		int hash = 3;
		// Combines both counts in order, e.g. black 2, white 1: (3*53+2)*53+1 = 8534.
		hash = 53 * hash + this.anzPegColorPosRight;
		hash = 53 * hash + this.anzPegColorRight;
		return hash;

	}
}
