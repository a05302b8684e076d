/*
 * Tests and writes a word along a straight path in a Grid, stepping one cell at a time by one of
 * eight direction codes. willWordPrint walks the path twice, first for bounds and then for letter
 * clashes. printWord walks the same path and overwrites each cell. All three walks step with move,
 * so they visit the same cells.
 */
package it.words.search.wordsearch.grid;

public class GridUtils
{
	/**
	 * @return true if it's possible to write in the grid, false otherwise
	 */
	public static boolean willWordPrint(GridCoordinate start, int direction, String word, Grid grid)
	{
		// The bounds check runs first, so checkCollisions only reads coordinates already known to
		// lie inside the grid.
		if (checkLength(start, direction, word.length(), grid))
		{
			if (checkCollisions(start, direction, word, grid))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Any code outside 0 to 6, negatives included, falls through to the last branch, which steps
	 * x-1, y+1.
	 */
	private static GridCoordinate move(GridCoordinate gc, int direction)
	{
		// direction: 0 is left to right, 1 is top to bottom, 2 is bottom-left to top-right, 3 is top-left to bottom-right and so on
		return 
				direction == 0 ? new GridCoordinate(gc.getX() + 1, gc.getY())
				: direction == 1 ? new GridCoordinate(gc.getX(), gc.getY() + 1)
						: direction == 2 ? new GridCoordinate(gc.getX() + 1, gc.getY() - 1) // -> /
								: direction == 3 ? new GridCoordinate(gc.getX() + 1, gc.getY() + 1) // -> \
										: direction == 4 ? new GridCoordinate(gc.getX() - 1, gc.getY())
												: direction == 5 ? new GridCoordinate(gc.getX(), gc.getY() - 1)
														: direction == 6 ? new GridCoordinate(gc.getX() - 1, gc.getY() - 1) // <- \
																: new GridCoordinate(gc.getX() - 1, gc.getY() + 1); // <- /
	}

	private static boolean checkLength(GridCoordinate currentPos, int direction, int length, Grid grid)
	{
		for (int i = 0; i < length; i++)
		{
			int x = currentPos.getX(), y = currentPos.getY();
			
			// Each position is tested before the next move, so exactly length cells are checked.
			// For example, start (3,0), direction 0, length 3 on a grid 5 wide visits x=3, 4, 5,
			// and 5 fails.
			if (x >= grid.getXSize() || y >= grid.getYSize() || x < 0 || y < 0)
			{
				return false;
			}

			currentPos = move(currentPos, direction);
		}

		return true;
	}

	private static boolean checkCollisions(GridCoordinate currentPos, int direction, String word, Grid grid)
	{
		for (int i = 0; i < word.length(); i++)
		{
			char wordChar = word.charAt(i);
			char gridChar = grid.getCharAt(currentPos);
			
			// '0' marks an empty cell; a filled cell passes only if it already holds the same
			// letter, so crossing words can share it.
			if (gridChar != '0')
			{
				if (gridChar != wordChar)
				{
					return false;
				}
			}
			
			currentPos = move(currentPos, direction);
		}

		return true;
	}

	/**
	 * No bounds or collision check here; callers are expected to confirm willWordPrint first. The
	 * same grid object is changed and returned.
	 */
	public static Grid printWord(GridCoordinate currentPos, int direction, String word, Grid grid)
	{
		for (int i = 0; i < word.length(); i++)
		{
			char c = word.charAt(i);
			grid.setCharAt(currentPos, c);
			
			currentPos = move(currentPos, direction);
		}

		return grid;
	}
}
