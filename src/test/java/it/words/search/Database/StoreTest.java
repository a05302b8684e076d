/*
 * Checks, under Robolectric with the application context, that ResultDataSource finds, inserts and
 * updates rows by level and category and lists them all, and that GameManager adds up pending
 * scores and increments until reset and remembers achievements.
 */
package it.words.search.Database;

import static org.junit.Assert.*;

import android.content.Context;

import it.words.search.Game.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the game keeps: results in RISULTATI, pending scores and achievements in GameManager.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void resultsAreFoundUpdatedAndListedByLevelAndCategory() {
		ResultDataSource dataSource = new ResultDataSource(context);
		dataSource.open();
		// No row is expected yet for level 1 of animali.
		assertNull(dataSource.GetResult("1", "animali"));
		Result result = new Result();
		result.setLevel("1");
		result.setCategoria("animali");
		result.setStar(1);
		result.setTime(90);
		result.setPoints(40);
		// No row matches yet, so the update reports 0 changed rows.
		assertEquals(0, dataSource.UpdateResult(result));
		dataSource.InserisciResult(result);
		// The same object is inserted again under level 2, so the two rows differ only in level.
		result.setLevel("2");
		dataSource.InserisciResult(result);

		result.setStar(3);
		result.setTime(10);
		result.setPoints(400);
		// Only the level-2 row matches, so exactly one row changes and level 1 keeps its 40
		// points.
		assertEquals(1, dataSource.UpdateResult(result));
		Result stored = dataSource.GetResult("2", "animali");
		assertEquals("animali", stored.getCategoria());
		assertEquals(3, stored.getStar());
		assertEquals(10, stored.getTime());
		assertEquals(400, stored.getPoints());
		assertEquals(40, dataSource.GetResult("1", "animali").getPoints());
		assertEquals(2, dataSource.getAllResults().size());
		dataSource.close();
	}

	@Test
	public void pendingValuesAddUpUntilResetAndAchievementsOnceSet() {
		// Clears the static instance so that getInstance builds a new manager.
		GameManager.GameManager = null;
		GameManager manager = GameManager.getInstance(context);
		manager.UpdateLeaderboardPendingScore("punti", 30);
		manager.UpdateLeaderboardPendingScore("punti", 20);
		manager.UpdatePendingIncrement("parole", 2);
		manager.UpdatePendingIncrement("parole", 3);
		// 30 and 20 add up to 50; 2 and 3 add up to 5.
		assertEquals(50, manager.GetLeaderboardPendingScore("punti"));
		assertEquals(5, manager.getPendingIncrement("parole"));
		manager.ResetLeaderboardPendingScore("punti");
		manager.ResetPendingincrement("parole");
		assertEquals(0, manager.GetLeaderboardPendingScore("punti"));
		assertEquals(0, manager.getPendingIncrement("parole"));

		assertFalse(manager.isAchivementDone("primo"));
		manager.SetAchivementDone("primo");
		assertTrue(manager.isAchivementDone("primo"));
	}
}
