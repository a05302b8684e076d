package it.words.search.wordsearch.grid;

import java.util.Arrays;

/**
 * The letters of the puzzle; a new grid holds '0', read as empty, in every cell.
 */
public class Grid
{
	private final char[][] cells;

	public Grid(int xSize, int ySize)
	{
		cells = new char[xSize][ySize];
		for (char[] column : cells)
		{
			Arrays.fill(column, '0');
		}
	}

	public int getXSize()
	{
		return cells.length;
	}

	public int getYSize()
	{
		return cells[0].length;
	}

	public char getCharAt(GridCoordinate gc)
	{
		return cells[gc.getX()][gc.getY()];
	}

	public void setCharAt(GridCoordinate gc, char c)
	{
		cells[gc.getX()][gc.getY()] = c;
	}
}
