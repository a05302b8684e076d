/*
 * Records one word placed on a grid: the string written, its starting coordinate, an integer
 * direction code and a separate original string, all set once by the constructor and read through
 * getters.
 */
package it.words.search.wordsearch.generator;

import it.words.search.wordsearch.grid.GridCoordinate;

public class PlacedWord
{
	public String getWord() {
		return word;
	}

	public String getOriginal() {
		return original;
	}

	public GridCoordinate getStart() {
		return start;
	}

	public int getDirection() {
		return direction;
	}

	String word;

	GridCoordinate start;

	int direction;
	
	private String original;

	public PlacedWord(String word, GridCoordinate start, int direction, String original)
	{
		this.word = word;
		this.start = start;
		this.direction = direction;
		this.original = original;
	}

}
