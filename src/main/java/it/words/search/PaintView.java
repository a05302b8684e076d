/*
 * Draws a letter grid into an offscreen bitmap and lets the player drag across it to pick letters
 * along a row, column or diagonal. Each size change or reset rebuilds the bitmap: setDimension
 * sizes the cells, Start makes a translated canvas, and printMaze paints every cell and records
 * its rectangle. A touch-down fixes the start cell, each move rebuilds the picked string and the
 * drag paths from that cell, and touch-up checks the string, forward or reversed, against the host
 * activity's word list. A found word's path is painted onto the bitmap for good. Removing the last
 * word marks the puzzle completed, which stops onDraw from showing the hint and the live path.
 */
package it.words.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import it.words.search.wordsearch.generator.PlacedWord;
import it.words.search.wordsearch.grid.Grid;
import it.words.search.wordsearch.grid.GridCoordinate;
import it.words.search.wordsearch.log.LogFactory;
import it.words.search.wordsearch.util.RandomNumberGeneratorFactory;

import java.util.HashMap;

public class PaintView extends ImageView {

	MediaPlayer player;
	
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Path mPath;
	private Paint mPaint;

	private EmbossMaskFilter mEmboss;
	private Paint mBitmapPaint;
	private Paint solvePaint;

	private Grid grid;
	/**
	 * Screen-space centre of the start cell, translation included; touch_move compares cell
	 * centres against it to detect a drag along the start column or row.
	 */
	private int fX;
	private int fY;
	/**
	 * Centre of the start cell in bitmap coordinates, without the translation, because mCanvas is
	 * already translated.
	 */
	private int finalFx;
	private int finalFy;
	/**
	 * rows counts cells along the x axis and cols along the y axis; inizializza replaces these
	 * defaults.
	 */
	int rows = 4;
	int cols = 5;
	private float traslX = 0;
	private float traslY = 0;
	private GameActivity main;
	/**
	 * Letters picked by the current drag, starting with the start cell's letter.
	 */
	private String parola;
	private Path finalPath;
	private int prevColor;
	private Bitmap pig;

	int rainbow[];
	/**
	 * Maps each cell rectangle, in untranslated bitmap coordinates, to its grid coordinate; each
	 * printMaze call builds a new map.
	 */
	HashMap<Rect, GridCoordinate> retangles;
	private GridCoordinate firstGC;
	private boolean showHint = false;
	int MIN_LEVEL = 3;
	int MAX_LEVEL = 20;
	private PlacedWord word;
	private float px;
	private float py;
	private ScaleGestureDetector scaleGestureDetector;
	private boolean completed = false;

	public int getCols() {
		return cols;
	}

	public int getRows() {
		return rows;
	}

	public float getPx() {
		return px;
	}

	public float getPy() {
		return py;
	}

	public float getTraslX() {
		return traslX;
	}

	public float getTraslY() {
		return traslY;
	}

	public PaintView(Context c) {
		super(c);
		init(c);
	}

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PaintView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The cast requires the view to be hosted by a GameActivity, which the touch and reset
		// logic calls back into.
		main = (GameActivity) context;
		rainbow = context.getResources().getIntArray(R.array.rainbow);
		mPath = new Path();
		finalPath = new Path();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		prevColor = rainbow[RandomNumberGeneratorFactory.getRNG().nextInt(
				rainbow.length)];
		mPaint.setColor(prevColor);
		// Alpha 125 keeps the selection strokes see-through, so letters under them stay readable.
		mPaint.setAlpha(125);
		mBitmapPaint = new Paint();
		mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
		solvePaint = new Paint();
		solvePaint.setColor(getResources().getColor(R.color.AccentColor));
		player = MediaPlayer.create(getContext(), R.raw.splat);
		player.setVolume(0.6f, 0.6f);	
	    pig = BitmapFactory.decodeResource(getResources(),R.drawable.pig);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initCanvas(w, h);
	}

	private void Start(int w, int h) {
		// The canvas is translated so cells laid out from (0,0) end up centred, while the stored
		// rectangles stay in untranslated coordinates.
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		mCanvas.translate(getTraslX(), getTraslY());
		printMaze();
		main.canShake(true);
	}

	public void initCanvas() {
		// The canvas may be gone (RecycleBitmaps), so the view gives the size; an unsized view is
		// drawn by onSizeChanged.
		if (getWidth() > 0 && getHeight() > 0)
			initCanvas(getWidth(), getHeight());
	}

	private void initCanvas(int w, int h) {
		setDimension(w, h, rows, cols);
		Start(w, h);
	}

	public void setDimension(int w, int h, int rows, int cols) {
		// Integer division gives whole-pixel cells and leaves the remainder as margin. For
		// example, w=1000 and rows=3 give px=333 and traslX=(1000-999)/2=0.5.
		px = w / rows;
		py = h / cols;
		traslX = (w - px * rows) / 2;
		traslY = (h - py * cols) / 2;
	}

	public void printMaze() {
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		// Text is half the smaller cell side, and the stroke is 20 pixels wider than that so a
		// highlight covers the letters.
		float textSize = Math.min(getPx(), getPy()) / 2;
		textPaint.setTextSize(textSize);
		mPaint.setStrokeWidth(20 + textSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(Typeface.createFromAsset(main.getAssets(),
				"fonts/comic-bold.ttf"));
		Paint backPaint = new Paint();
		backPaint.setColor(getResources().getColor(R.color.white));
		retangles = new HashMap<Rect, GridCoordinate>();
		for (int i = 0; i < getRows(); i++)
			for (int j = 0; j < getCols(); j++) {
				// Each cell is inset by one pixel per side, leaving gaps that read as grid lines;
				// i runs along x and j along y.
				Rect rect = new Rect((int) (i * getPx()) + 1, (int) (j * getPy()) + 1, (int) (i * getPx() + getPx()) - 1,
						(int) (j * getPy() + getPy()) - 1);
				mCanvas.drawRect(rect, backPaint);
				retangles.put(rect, new GridCoordinate(i, j));
				String s = String
						.valueOf(
								grid.getCharAt(new GridCoordinate(i, j)))
						.toUpperCase();
				Rect bounds = new Rect();
				textPaint.getTextBounds(s, 0, 1, bounds);
				// The baseline sits diffHeight above the cell bottom, which centres the glyph
				// bounds vertically; measureText gives the horizontal centring.
				int diffHeight = Math.round((rect.height() - bounds.height()) / 2);
				int diffWidth = Math.round((rect.width() - textPaint.measureText(s)) / 2);
				mCanvas.drawText(
						s,
						rect.left + diffWidth,
						rect.bottom - diffHeight, textPaint);
				
			}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try{
			// If drawing the bitmap throws, the activity is finished.
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		}catch (Exception e) {
			main.finish();
		}
		if(!completed){
			if (showHint) {
				// Draw Circle on start position
				canvas.drawCircle(word.getStart().getX() * getPx() + getTraslX() + getPx() / 2, word
						.getStart().getY() * getPy() + getTraslY() + getPy() / 2, mPaint.getStrokeWidth() / 5, mPaint);
				// The pig image is placed 1/1.5 of a cell width left of the start cell. For a word
				// starting in column 0 it goes to the right instead, where a leftward image would
				// fall outside the grid. Direction 0 or 1 picks the image, and any other direction
				// draws none.
				if(word.getStart().getX() != 0){
				Rect rect = new Rect((int) (word.getStart().getX() * getPx()+ getTraslX() - getPx() /1.5), (int) (word
						.getStart().getY() * getPy() + getTraslY()), (int) (word.getStart().getX() * getPx()
						+ getPx() + getTraslX() - getPx() /1.5),  (int) (word.getStart().getY() * getPy() + getPy() + getTraslY()));
				if (word.getDirection() == 0) {
					canvas.drawBitmap(BitmapFactory.decodeResource(main.getResources(),R.drawable.pig), null, rect, new Paint());					
				} else if (word.getDirection() == 1) {			
					canvas.drawBitmap(BitmapFactory.decodeResource(main.getResources(),R.drawable.pig_down), null, rect, new Paint());
				}
				}else{
					Rect rect = new Rect((int) (word.getStart().getX() * getPx()+ getTraslX() + getPx() /1.5), (int) (word
							.getStart().getY() * getPy() + getTraslY()), (int) (word.getStart().getX() * getPx()
							+ getPx() + getTraslX() + getPx() /1.5),  (int) (word.getStart().getY() * getPy() + getPy() + getTraslY()));
					if (word.getDirection() == 0) {
						canvas.drawBitmap(BitmapFactory.decodeResource(main.getResources(),R.drawable.pig_right), null, rect, new Paint());					
					} else if (word.getDirection() == 1) {			
						canvas.drawBitmap(BitmapFactory.decodeResource(main.getResources(),R.drawable.pig_right_down), null, rect, new Paint());
					}
				}
			}
			canvas.drawPath(mPath, mPaint);
		}
	}

	public void Reset() {
		completed = false;
		main.canShake(true);
		// After RecycleBitmaps the canvas is null, so the bitmap must be rebuilt rather than
		// repainted.
		if (mCanvas != null) {
			printMaze();
		} else
			initCanvas();
		invalidate();
	}

	public boolean isShowHint() {
		return showHint;
	}

	public void ShowHint(final PlacedWord hint) {
		SetShowHint(true);
		word = hint;
		invalidate();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	private void touch_up() {
		mPath.reset();
		// parola is null until a touch has hit a cell. The method returns right after removing a
		// match, so iteration never continues over the changed list.
		for (PlacedWord pw : main.getWords())
			if (pw != null && parola != null
					&& (pw.getWord().equals(parola) || pw
							.getWord()
							.equals(new StringBuilder(parola).reverse()
									.toString()))) {
				main.Speak(pw.getWord());
				main.getWords().remove(pw);
				main.aggiornaLista();
				// finalPath uses untranslated coordinates because mCanvas is already translated,
				// so the found word lands on its cells.
				mCanvas.drawPath(finalPath, mPaint);
				int color;
				// The loop redraws until the colour differs from the last one, so it ends only if
				// the rainbow array holds at least two distinct colours.
				do {
					color = rainbow[RandomNumberGeneratorFactory.getRNG()
							.nextInt(rainbow.length)];
				} while (color == prevColor);
				mPaint.setColor(color);
				prevColor = color;
				// setColor also replaces the alpha, so the transparency is reapplied.
				mPaint.setAlpha(125);
				if (main.getWords().size() == 0) {
					completed = true;					
					main.StopTimer(true);
					main.Save();
					main.showMessage(false);
				}
				return;
			}
	}

	private void touch_move(float x, float y) {
		for (Rect rect : retangles.keySet()) {
			// Touch points are shifted back by the translation to match the stored rectangles.
			if (rect.contains((int) (x - getTraslX()), (int) (y - getTraslY()))) {
				GridCoordinate gridCoordinate = retangles.get(rect);
				// A cell is accepted if it lies in the start column (same centre x), in the start
				// row (same centre y), or on a diagonal where |dx| equals |dy|. For example, from
				// (1,1) a drag to (3,3) passes, while (3,2) is ignored.
				if (gridCoordinate != null && firstGC != null
						&& 
						((fX == (int) (rect.left + getTraslX() + rect
								.width() / 2))
								|| (fY == (int) (rect.top + getTraslY() + rect
										.height() / 2)) || (Math
								.abs(firstGC.getX() - gridCoordinate.getX()) == Math
								.abs(firstGC.getY() - gridCoordinate.getY())))) {
					// The string and both paths are rebuilt from the start cell on each accepted
					// move, so backing the drag up shortens the word again.
					parola = parola.substring(0, 1);
					mPath.reset();
					finalPath.reset();
					finalPath.moveTo(finalFx, finalFy);
					mPath.moveTo(fX, fY);
					finalPath.lineTo(rect.left + rect.width() / 2, rect.top
							+ rect.height() / 2);
					mPath.lineTo(rect.left + getTraslX() + rect.width() / 2,
							rect.top + getTraslY() + rect.height() / 2);
					// The loops walk from the start cell toward the current cell one step at a
					// time, appending each letter; on diagonals x and y step together. For
					// example, start (2,0) to current (0,2) takes the decreasing-x, increasing-y
					// branch and appends (1,1) then (0,2).
					if (firstGC.getX() < gridCoordinate.getX()) {
						if (firstGC.getY() < gridCoordinate.getY()) {
							for (int i = 1; i <= gridCoordinate.getX()
									- firstGC.getX(); i++) {
								parola += grid
										.getCharAt(new GridCoordinate(
												firstGC.getX() + i, firstGC
														.getY() + i));
							}
						} else if (firstGC.getY() > gridCoordinate.getY()) {
							for (int i = 1; i <= gridCoordinate.getX()
									- firstGC.getX(); i++) {
								parola += grid
										.getCharAt(new GridCoordinate(
												firstGC.getX() + i, firstGC
														.getY() - i));
							}
						} else {
							for (int i = 1; i <= gridCoordinate.getX()
									- firstGC.getX(); i++) {
								parola += grid.getCharAt(new GridCoordinate(
										firstGC.getX() + i, firstGC.getY()));
							}
						}

					} else if (firstGC.getX() > gridCoordinate.getX()) {
						if (firstGC.getY() < gridCoordinate.getY()) {
							for (int i = 1; i <= firstGC.getX()
									- gridCoordinate.getX(); i++) {
								parola += grid
										.getCharAt(new GridCoordinate(
												firstGC.getX() - i, firstGC
														.getY() + i));
							}
						} else if (firstGC.getY() > gridCoordinate.getY()) {
							for (int i = 1; i <= firstGC.getX()
									- gridCoordinate.getX(); i++) {
								parola += grid
										.getCharAt(new GridCoordinate(
												firstGC.getX() - i, firstGC
														.getY() - i));
							}
						} else {
							for (int i = 1; i <= firstGC.getX()
									- gridCoordinate.getX(); i++) {
								parola += grid.getCharAt(new GridCoordinate(
										firstGC.getX() - i, firstGC.getY()));
							}
						}
					} else if (firstGC.getY() > gridCoordinate.getY()) {
						// With equal x the walk is vertical, upward here.
						for (int i = firstGC.getY() - 1; i >= gridCoordinate
								.getY(); i--) {
							parola += grid
									.getCharAt(new GridCoordinate(firstGC
											.getX(), i));
						}
					} else {
						// Reached for a downward column, and also when the current cell is the
						// start cell, where the loop runs zero times.
						for (int i = firstGC.getY() + 1; i <= gridCoordinate
								.getY(); i++) {
							parola += grid
									.getCharAt(new GridCoordinate(firstGC
											.getX(), i));
						}
					}
					LogFactory.getLog().debug(parola);
				}

			}
		}
	}

	private void touch_start(float x, float y) {
		mPath.reset();
		finalPath.reset();
		for (Rect rect : retangles.keySet())
			if (rect.contains((int) (x - getTraslX()), (int) (y - getTraslY()))) {
				// These moveTo points are discarded, because the first accepted move resets both
				// paths and restarts them at the cell centres.
				mPath.moveTo(rect.left, rect.top);
				finalPath.moveTo(rect.left, rect.top);
				firstGC = retangles.get(rect);
				char c = grid.getCharAt(firstGC);
				parola = String.valueOf(c);
				LogFactory.getLog().debug(parola);
				// The start centre is kept twice: with translation for screen drawing and the
				// alignment test, and without it for drawing onto mCanvas.
				fX = (int) (rect.left + getTraslX() + rect.width() / 2);
				fY = (int) (rect.top + getTraslY() + rect.height() / 2);
				finalFx = rect.left + rect.width() / 2;
				finalFy = rect.top + rect.height() / 2;
			}
	}

	/**
	 * Must run before the view is sized or reset, since printMaze reads grid and both cell counts.
	 */
	public void inizializza(Grid grid, int rows, int cols) {
		this.grid = grid;
		this.rows = rows;
		this.cols = cols;

	}

	public void SetShowHint(boolean sh) {
		showHint = sh;
		invalidate();
	}

	public void RecycleBitmaps() {
		// Setting mCanvas to null makes Reset rebuild the bitmap through initCanvas instead of
		// painting into a recycled one.
		mCanvas = null;
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		mBitmapPaint = null;
		destroyDrawingCache();
	}

}
