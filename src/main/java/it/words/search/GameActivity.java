package it.words.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.Chronometer;
import android.widget.TextView;

import it.words.search.Database.Result;
import it.words.search.Database.ResultDataSource;
import it.words.search.Game.GameManager;
import it.words.search.wordsearch.generator.PlacedWord;
import it.words.search.wordsearch.generator.WordSearchGenerator;
import it.words.search.wordsearch.grid.Grid;
import it.words.search.wordsearch.util.RandomNumberGeneratorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the puzzle of a level (extra "livello") in a category (extra "categoria", the name of a
 * string-array of words): PaintView, the words to find, the timer and the hint button.
 */
public class GameActivity extends Activity implements SensorEventListener {

	// A shake is an acceleration past this many times gravity.
	private static final double SHAKE_THRESHOLD = 2;

	private PaintView paintView;
	private TextView lista;
	private Chronometer timer;
	private TextToSpeech tts;
	private SensorManager sensorManager;
	private int livello;
	private String categoria;
	private List<PlacedWord> words;
	private int nParole;
	private PlacedWord suggerimento;
	private boolean shake = false;
	private long time;
	private int points;
	private int star;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		paintView = findViewById(R.id.paintView);
		lista = findViewById(R.id.lista);
		timer = findViewById(R.id.timer);
		livello = getIntent().getIntExtra("livello", 1);
		categoria = getIntent().hasExtra("categoria") ? getIntent().getStringExtra("categoria") : "animali";
		tts = new TextToSpeech(this, status -> tts.setLanguage(Locale.ITALIAN));
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		findViewById(R.id.aiuto).setOnClickListener(v -> {
			if (!words.isEmpty()) {
				suggerimento = words.get(0);
				paintView.ShowHint(suggerimento);
			}
		});
		nuovaPartita();
	}

	/**
	 * A grid of 5 + livello columns by 6 + livello rows, with up to 3 + livello words of the
	 * category. It reaches PaintView before the view is sized, or before Reset.
	 */
	private void nuovaPartita() {
		List<String> parole = new ArrayList<String>(Arrays.asList(getResources().getStringArray(
				getResources().getIdentifier(categoria, "array", getPackageName()))));
		Collections.shuffle(parole, RandomNumberGeneratorFactory.getRNG());
		Grid grid = new Grid(5 + livello, 6 + livello);
		words = WordSearchGenerator.generate(grid, parole.subList(0, Math.min(3 + livello, parole.size())));
		nParole = words.size();
		paintView.inizializza(grid, grid.getXSize(), grid.getYSize());
		aggiornaLista();
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	public List<PlacedWord> getWords() {
		return words;
	}

	public void canShake(boolean shake) {
		this.shake = shake;
	}

	/**
	 * Called when a word is found: the splat plays and the word is said.
	 */
	public void Speak(String parola) {
		paintView.player.start();
		tts.speak(parola, TextToSpeech.QUEUE_ADD, null, parola);
	}

	/**
	 * Shows the words still to find; the hint goes once its word is found.
	 */
	public void aggiornaLista() {
		StringBuilder testo = new StringBuilder();
		for (PlacedWord pw : words)
			testo.append(pw.getOriginal()).append("  ");
		lista.setText(testo.toString().trim());
		if (!words.contains(suggerimento))
			paintView.SetShowHint(false);
	}

	/**
	 * Stops the timer; when the puzzle is finished it keeps the time taken, in seconds.
	 */
	public void StopTimer(boolean finito) {
		timer.stop();
		if (finito)
			time = (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
	}

	/**
	 * Points: 100 a word, less one for each second a word took, at least 10 a word. Stars: 3 up to
	 * 15 seconds a word, 2 up to 30, else 1. A result is stored unless a better one is.
	 */
	public void Save() {
		long perParola = time / nParole;
		points = nParole * (int) Math.max(10, 100 - perParola);
		star = perParola <= 15 ? 3 : perParola <= 30 ? 2 : 1;
		Result result = new Result();
		result.setLevel(String.valueOf(livello));
		result.setCategoria(categoria);
		result.setTime(time);
		result.setPoints(points);
		result.setStar(star);
		ResultDataSource dataSource = new ResultDataSource(this);
		dataSource.open();
		Result stored = dataSource.GetResult(result.getLevel(), categoria);
		if (stored == null)
			dataSource.InserisciResult(result);
		else if (points > stored.getPoints())
			dataSource.UpdateResult(result);
		dataSource.close();
		GameManager.getInstance(this).UpdateLeaderboardPendingScore(getString(R.string.leaderboard_punti), points);
	}

	public void showMessage(boolean cancellabile) {
		new AlertDialog.Builder(this).setTitle(R.string.completato)
				.setMessage(getString(R.string.risultato, time, points, star))
				.setCancelable(cancellabile)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		if (shake && Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) > SHAKE_THRESHOLD * SensorManager.GRAVITY_EARTH) {
			shake = false;
			nuovaPartita();
			paintView.Reset();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onDestroy() {
		paintView.RecycleBitmaps();
		tts.shutdown();
		super.onDestroy();
	}
}
