/*
 * Checks GridUtils' rules on when a word fits a grid, and that the generator leaves out a word
 * that finds no room.
 */
package it.words.search.wordsearch;

import static org.junit.Assert.*;

import it.words.search.wordsearch.generator.PlacedWord;
import it.words.search.wordsearch.generator.WordSearchGenerator;
import it.words.search.wordsearch.grid.Grid;
import it.words.search.wordsearch.grid.GridCoordinate;
import it.words.search.wordsearch.grid.GridUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GridRulesTest {

	@Test
	public void aWordMustFitAndMayCrossOnlyOnTheSameLetter() {
		Grid grid = new Grid(5, 5);
		// From column 3 going right, CANE would need columns 3 to 6, past the last column, 4.
		assertFalse(GridUtils.willWordPrint(new GridCoordinate(3, 0), 0, "CANE", grid));
		// Direction 5 goes up, so from row 2 CANE would need row -1.
		assertFalse(GridUtils.willWordPrint(new GridCoordinate(0, 2), 5, "CANE", grid));
		GridUtils.printWord(new GridCoordinate(0, 0), 0, "CANE", grid);
		// OCA going down from (1, 0) would put O on the A of CANE, while ALCE starts on that same
		// A.
		assertFalse(GridUtils.willWordPrint(new GridCoordinate(1, 0), 1, "OCA", grid));
		assertTrue(GridUtils.willWordPrint(new GridCoordinate(1, 0), 1, "ALCE", grid));
	}

	@Test
	public void aWordThatFindsNoPlaceIsLeftOut() {
		// On 3 by 3 the seven letters of Cavallo fit no line, so only APE is placed, keeping its
		// original spelling.
		List<PlacedWord> placed = WordSearchGenerator.generate(new Grid(3, 3), Arrays.asList("Cavallo", "Ape"));
		assertEquals(1, placed.size());
		assertEquals("APE", placed.get(0).getWord());
		assertEquals("Ape", placed.get(0).getOriginal());
	}
}
