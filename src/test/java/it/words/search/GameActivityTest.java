/*
 * Runs GameActivity under Robolectric with native graphics and drives it with touches on PaintView
 * cells, accelerometer events and lifecycle steps. It checks the grid, the word list, speech, the
 * hint, saved results and shutdown. Helpers turn a placed word's start, direction and length into
 * a swipe between cell centres, using the same direction steps as GridUtils. Each test starts with
 * a cleared GameManager instance and a sensor manager that holds an accelerometer.
 */
package it.words.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import it.words.search.Database.Result;
import it.words.search.Database.ResultDataSource;
import it.words.search.Game.GameManager;
import it.words.search.wordsearch.generator.PlacedWord;
import it.words.search.wordsearch.grid.Grid;
import it.words.search.wordsearch.grid.GridCoordinate;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

/**
 * The game as a player runs it: GameActivity launched as Android would, touched, shaken and left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

	// Steps of GridUtils' directions 0 to 7.
	private static final int[] DX = {1, 0, 1, 1, -1, 0, -1, -1};
	/**
	 * Together with DX, direction 3 moves one column right and one row down per letter, and a word
	 * ends at its start plus (length - 1) steps.
	 */
	private static final int[] DY = {0, 1, -1, 1, 0, -1, -1, 1};

	private SensorManager sensorManager;
	private GameActivity activity;
	private PaintView paintView;

	/**
	 * Media info for the splat resource lets the shadow player prepare and play it, and the
	 * accelerometer gives GameActivity's onResume a sensor to register with.
	 */
	@Before
	public void setUp() {
		GameManager.GameManager = null;
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://it.words.search/" + R.raw.splat),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/**
	 * setup also makes the window visible and lays it out, so PaintView gets a size; otherwise the
	 * activity is only created, started and resumed.
	 */
	private ActivityController<GameActivity> launch(boolean visible) {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		if (visible)
			controller.setup();
		else
			controller.create().start().resume();
		activity = controller.get();
		paintView = activity.findViewById(R.id.paintView);
		return controller;
	}

	/**
	 * Reads PaintView's private grid by reflection so its cells can be compared with the placed
	 * words.
	 */
	private Grid grid() throws Exception {
		Field field = PaintView.class.getDeclaredField("grid");
		field.setAccessible(true);
		return (Grid) field.get(paintView);
	}

	private String lista() {
		return ((TextView) activity.findViewById(R.id.lista)).getText().toString();
	}

	/**
	 * Touches the centre of cell (x, y): translation plus x cell widths plus half a cell, e.g.
	 * translation 10 and cell width 40 put column 2 at 10 + 80 + 20 = 110.
	 */
	private void touch(int action, int x, int y) {
		paintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				paintView.getTraslX() + x * paintView.getPx() + paintView.getPx() / 2,
				paintView.getTraslY() + y * paintView.getPy() + paintView.getPy() / 2, 0));
	}

	private void swipe(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/**
	 * A 4-letter word at (1, 0) in direction 1 ends at (1, 3); backwards swipes from there to the
	 * start.
	 */
	private void find(PlacedWord pw, boolean backwards) {
		int n = pw.getWord().length() - 1, x = pw.getStart().getX(), y = pw.getStart().getY();
		int endX = x + n * DX[pw.getDirection()], endY = y + n * DY[pw.getDirection()];
		if (backwards)
			swipe(endX, endY, x, y);
		else
			swipe(x, y, endX, endY);
	}

	private void shake() {
		// The vector (18, 3, 9.8) is about 20.7 long, past twice gravity (about 19.6), so it
		// counts as a shake.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {18f, 3f, 9.8f}).setTimestamp(1).build());
	}

	@Test
	public void launchShowsEveryWordInAFullGrid() throws Exception {
		launch(true);
		Grid grid = grid();
		assertFalse(activity.getWords().isEmpty());
		for (PlacedWord pw : activity.getWords()) {
			assertTrue(lista().contains(pw.getOriginal()));
			for (int i = 0; i < pw.getWord().length(); i++)
				assertEquals(pw.getWord().charAt(i), grid.getCharAt(new GridCoordinate(
						pw.getStart().getX() + i * DX[pw.getDirection()], pw.getStart().getY() + i * DY[pw.getDirection()])));
		}
		for (int x = 0; x < grid.getXSize(); x++)
			for (int y = 0; y < grid.getYSize(); y++)
				assertNotEquals('0', grid.getCharAt(new GridCoordinate(x, y)));

		// Draws the whole window into a bitmap and writes it as a PNG to target/screen.png.
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void swipeOverAWordFindsItEitherWay() {
		launch(true);
		List<PlacedWord> words = activity.getWords();
		// The test needs at least two words; level 1, the default, asks for up to four.
		PlacedWord first = words.get(0), second = words.get(1);
		int left = words.size();

		find(first, false);
		find(second, true);

		assertEquals(left - 2, words.size());
		assertFalse(words.contains(first) || words.contains(second));
		assertFalse(lista().contains(first.getOriginal()) || lista().contains(second.getOriginal()));
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The spoken texts must be the upper-case words, in the order they were found.
		assertEquals(List.of(first.getWord(), second.getWord()), shadowOf(tts).getSpokenTextList());
		assertTrue(paintView.player.isPlaying());

		String before = lista();
		PlacedWord next = words.get(0);
		int x = next.getStart().getX(), y = next.getStart().getY();
		// A tap on one cell, then a swipe two columns and one row away, which fits none of the
		// eight directions, must find nothing.
		swipe(x, y, x, y);
		swipe(x, y, x + (x < 2 ? 2 : -2), y + (y < 1 ? 1 : -1));
		assertEquals(left - 2, words.size());
		assertEquals(before, lista());
	}

	@Test
	public void lastWordSavesTheResultOnce() {
		// With no extras the activity plays level 1 of animali.
		launch(true);
		for (PlacedWord pw : new ArrayList<PlacedWord>(activity.getWords()))
			find(pw, false);

		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ResultDataSource dataSource = new ResultDataSource(activity);
		dataSource.open();
		Result result = dataSource.GetResult("1", "animali");
		// Found at once, the time is 0 seconds, so each word took 0 seconds: 3 stars and 100
		// points a word.
		assertEquals(0, result.getTime());
		assertEquals(3, result.getStar());
		String leaderboard = activity.getString(R.string.leaderboard_punti);
		assertEquals(result.getPoints(), GameManager.getInstance(activity).GetLeaderboardPendingScore(leaderboard));
		int first = result.getPoints();

		// The clock moves on 100 seconds, so with up to four words each takes at least 25 seconds
		// and earns at most 75 points; the stored row must stay, while the pending score adds the
		// new points.
		launch(true);
		android.os.SystemClock.sleep(100_000);
		for (PlacedWord pw : new ArrayList<PlacedWord>(activity.getWords()))
			find(pw, false);
		assertEquals(1, dataSource.getAllResults().size());
		assertEquals(first, dataSource.GetResult("1", "animali").getPoints());
		assertTrue(GameManager.getInstance(activity).GetLeaderboardPendingScore(leaderboard) > first);
		dataSource.close();
	}

	@Test
	public void hintShowsUntilItsWordIsFound() {
		launch(true);
		PlacedWord hinted = activity.getWords().get(0);
		activity.findViewById(R.id.aiuto).performClick();
		assertTrue(paintView.isShowHint());

		// Finding another word keeps the hint; finding the hinted word, here backwards, must hide
		// it.
		find(activity.getWords().get(1), false);
		assertTrue(paintView.isShowHint());
		find(hinted, true);
		assertFalse(paintView.isShowHint());
	}

	@Test
	public void shakeBuildsANewPuzzleOnceTheGridIsDrawn() throws Exception {
		// A shake before the activity is shown must leave the same word list.
		ActivityController<GameActivity> controller = launch(false);
		List<PlacedWord> words = activity.getWords();
		shake();
		assertSame(words, activity.getWords());
		paintView.Reset();

		controller.visible();
		Grid grid = grid();
		String before = lista();
		shake();
		assertNotSame(words, activity.getWords());
		assertNotSame(grid, grid());
		assertNotEquals(before, lista());

		// With the bitmaps recycled, a shake must still give a puzzle whose first word can be
		// found.
		paintView.RecycleBitmaps();
		shake();
		int left = activity.getWords().size();
		find(activity.getWords().get(0), false);
		assertEquals(left - 1, activity.getWords().size());
	}

	@Test
	public void leavingShutsDownSpeechAndSensors() {
		ActivityController<GameActivity> controller = launch(true);
		assertTrue(shadowOf(sensorManager).hasListener(activity));
		controller.pause().stop().destroy();
		assertFalse(shadowOf(sensorManager).hasListener(activity));
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
	}
}
