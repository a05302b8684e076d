package it.words.search.wordsearch.generator;

import it.words.search.wordsearch.grid.Grid;
import it.words.search.wordsearch.grid.GridCoordinate;
import it.words.search.wordsearch.grid.GridUtils;
import it.words.search.wordsearch.util.RandomNumberGeneratorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Places words in a grid at random starts and directions, then fills the empty cells.
 */
public class WordSearchGenerator
{
	private static final int MAX_TRIES = 200;

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * A word that finds no place in MAX_TRIES tries is left out of the grid and of the result.
	 */
	public static List<PlacedWord> generate(Grid grid, List<String> words)
	{
		Random rng = RandomNumberGeneratorFactory.getRNG();
		List<PlacedWord> placed = new ArrayList<PlacedWord>();

		for (String original : words)
		{
			String word = original.toUpperCase();

			for (int i = 0; i < MAX_TRIES; i++)
			{
				GridCoordinate start = new GridCoordinate(rng.nextInt(grid.getXSize()), rng.nextInt(grid.getYSize()));
				int direction = rng.nextInt(8);

				if (GridUtils.willWordPrint(start, direction, word, grid))
				{
					GridUtils.printWord(start, direction, word, grid);
					placed.add(new PlacedWord(word, start, direction, original));
					break;
				}
			}
		}

		for (int x = 0; x < grid.getXSize(); x++)
		{
			for (int y = 0; y < grid.getYSize(); y++)
			{
				GridCoordinate gc = new GridCoordinate(x, y);

				if (grid.getCharAt(gc) == '0')
				{
					grid.setCharAt(gc, LETTERS.charAt(rng.nextInt(LETTERS.length())));
				}
			}
		}

		return placed;
	}
}
