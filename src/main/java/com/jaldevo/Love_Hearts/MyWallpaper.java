/*
 * Live wallpaper that draws three stacked bitmaps sliding horizontally back and forth, with nearer
 * layers moving farther and faster. Image resource ids and the speed come from shared preferences.
 * onSurfaceChanged records the surface size and then calls setUpImages, which decodes the images,
 * scales them and recomputes the speeds, so scaling always uses the latest size. The engine runs a
 * Handler loop in which drawFrame reposts itself every INTERVAL ms while visible and advances each
 * layer by the elapsed time. The foreground edges flip the shared xDir flag for all layers, and
 * preference changes rerun the speed or image setup.
 */
package com.jaldevo.Love_Hearts;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class MyWallpaper extends WallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Surface size, written by onSurfaceChanged and read by scaling, speed and edge checks.
	 */
	private int width;
	private int height;
	/**
	 * Delay in milliseconds between frames, about 50 frames per second.
	 */
	private static final int INTERVAL = 20;
	private Handler mHandler;

	// Image Variables
	Bitmap backgroundBitmap;
	Bitmap middleLayerBitmap;
	Bitmap foregroundBitmap;

	/**
	 * Left edge of each layer on the canvas; it goes negative as a layer slides left.
	 */
	float backgroundX = 0;
	float middleLayerX = 0;
	float foregroundX = 0;

	// Speed Variable
	float speedBg;
	/**
	 * Pixels per millisecond, multiplied by the elapsed frame time.
	 */
	float speedMiddle;
	float speedForeground;

	boolean xDir = false; // scroll direction of all layers

	SharedPreferences pres; // settings

	int currentTheme = Global.THEME_01;

	int x_offset;

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler();
		pres = getSharedPreferences(Global.SHAREDPREF_NAME, MODE_PRIVATE);
		pres.registerOnSharedPreferenceChangeListener(this);
	}

	void loadBitmaps() {

		currentTheme = Integer.parseInt(pres.getString(Global.PREF_THEME,
				getString(R.string.THEME_01)));

		switch (currentTheme) {
		case Global.THEME_01:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_01);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_01);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_01);
			break;
		case Global.THEME_02:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_02);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_02);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_02);
			break;
		case Global.THEME_03:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_03);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_03);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_03);
			break;
		case Global.THEME_04:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_04);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_04);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_04);
			break;
		case Global.THEME_05:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_05);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_05);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_05);
			break;
		case Global.THEME_06:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_06);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_05);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_05);
			break;
		case Global.THEME_07:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_07);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_05);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_05);
			break;
		case Global.THEME_08:
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.background_08);
			middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.central_05);
			foregroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foreground_05);
			break;

		default:
			break;
		}
	}
	
	private void loadImages(){
		// Each layer falls back to a fixed drawable when its preference key is absent.
		int backgroundImageId = pres.getInt(Global.PREF_BACKGROUND, R.drawable.background_01);
		int centralImageId = pres.getInt(Global.PREF_CENTRAL, R.drawable.central_02);
		int foregroundImageId = pres.getInt(Global.PREF_FOREGROUND, R.drawable.foreground_01);
		
		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				backgroundImageId);
		middleLayerBitmap = BitmapFactory.decodeResource(getResources(),
				centralImageId);
		foregroundBitmap = BitmapFactory.decodeResource(getResources(),
				foregroundImageId);
	}

	/**
	 * Order matters: calculateSpeed reads the widths of the scaled bitmaps, so it must run after
	 * scaling.
	 */
	private void setUpImages(){
		loadImages();
		backgroundBitmap = createScaleBitmap(backgroundBitmap, 0);
		middleLayerBitmap = createScaleBitmap(middleLayerBitmap, 0);
		foregroundBitmap = createScaleBitmap(foregroundBitmap, 0);
		calculateSpeed();
	}

	// Scales the bitmap to twice the surface width (plus padding) and the surface height
	private Bitmap createScaleBitmap(Bitmap mBitmap, int pixels) {
		// The offsets are subtracted from the current size, so the result is exactly width * 2 +
		// pixels by height. For example, a 1500x2000 image on a 1080x1920 surface gives xOffset
		// -660 and yOffset 80, so it becomes 2160x1920.
		int xOffset = mBitmap.getWidth() - width * 2;
		int yOffset = mBitmap.getHeight() - height;
		mBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth()
				- xOffset + pixels, mBitmap.getHeight() - yOffset, false);
		return mBitmap;
	}

	private void calculateSpeed() {
		// The default is the string "4.0", parsed back to a float.
		float speed = Float.parseFloat(pres.getString(Global.PREF_SPEED, ""
				+ Global.SPEED_DEFAULT));
		// Each layer covers half its extra width over speed * 1000 ms. With width 1080, a 2160
		// background and speed 4.0, that is 1080 / 2 / 4000 = 0.135 px/ms, or about 2.7 px per 20
		// ms frame.
		speedBg = (backgroundBitmap.getWidth() - width) / 2.0f / (speed * 1000);

		// The +100 and +200 give the middle and foreground layers more distance in the same time,
		// so they move faster than the background.
		speedMiddle = (middleLayerBitmap.getWidth() - width + 100) / 2.0f
				/ (speed * 1000);

		speedForeground = (foregroundBitmap.getWidth() - width + 200) / 2.0f
				/ (speed * 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops preference callbacks before the bitmaps are released, so setUpImages does not run
		// on a destroyed service.
		pres.unregisterOnSharedPreferenceChangeListener(this);
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if (middleLayerBitmap != null) {
			middleLayerBitmap.recycle();
			middleLayerBitmap = null;
		}
		if (foregroundBitmap != null) {
			foregroundBitmap.recycle();
			foregroundBitmap = null;
		}
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	final private String tag = MyWallpaper.class.getSimpleName();

	class WallpaperEngine extends Engine {

		private boolean visible = false;
		long lastFrameTime = -1;

		public WallpaperEngine() {
			// Queues one frame at once; drawFrame only reschedules itself while visible is true,
			// and visible starts false.
			mHandler.post(run);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		private void drawBg(Canvas c, long timeElapsed) {
			if (backgroundBitmap != null) {
				// The bitmap is drawn at its current position before that position advances, so
				// the movement shows on the next frame.
				c.drawBitmap(backgroundBitmap, backgroundX, 0, null);
				if (xDir) {
					backgroundX += speedBg * timeElapsed;
				} else {
					backgroundX -= speedBg * timeElapsed;
				}
			}
		}

		private void drawMiddleLayer(Canvas c, long timeElapsed) {
			if (middleLayerBitmap != null) {
				c.drawBitmap(middleLayerBitmap, middleLayerX, 0, null);
				if (xDir) {
					middleLayerX += speedMiddle * timeElapsed;
				} else {
					middleLayerX -= speedMiddle * timeElapsed;
				}
			}
		}

		private void drawForegroundLayer(Canvas c, long timeElapsed) {
			if (foregroundBitmap != null) {
				c.drawBitmap(foregroundBitmap, foregroundX, 0, null);
				if (xDir) {
					foregroundX += speedForeground * timeElapsed;
				} else {
					foregroundX -= speedForeground * timeElapsed;
				}
				// reverse the scroll direction when the foreground reaches an edge
				if (foregroundX >= -15) {
					xDir = false;
				} else if (foregroundX + foregroundBitmap.getWidth() <= width) {
					xDir = true;
				}
			}
		}

		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					// A negative lastFrameTime marks a reset, so the first frame gets zero elapsed
					// time and the layers do not jump.
					if (lastFrameTime < 0)
						lastFrameTime = System.currentTimeMillis();
					long currentTime = System.currentTimeMillis();
					long timeElapsed = currentTime - lastFrameTime;
					// Clears the previous frame, since the layers are drawn at new offsets each
					// time.
					c.drawColor(Color.WHITE);
					drawBg(c, timeElapsed);
					drawMiddleLayer(c, timeElapsed);
					drawForegroundLayer(c, timeElapsed);

					lastFrameTime = currentTime;
				}
			} finally {
				// The canvas is always posted back, even if drawing throws.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// Callbacks are removed before reposting, so posts from onOffsetsChanged or
			// onVisibilityChanged never leave two frame loops running.
			mHandler.removeCallbacks(run);
			if (visible)
				mHandler.postDelayed(run, INTERVAL);
		}

		private final Runnable run = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops the loop and resets the timer, so the next surface starts from zero elapsed
			// time.
			visible = false;
			lastFrameTime = -1;
			mHandler.removeCallbacks(run);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// The outer fields must be set before setUpImages, which scales the images and
			// computes speeds from them.
			MyWallpaper.this.width = width;
			MyWallpaper.this.height = height;
			lastFrameTime = -1;
			setUpImages();
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			x_offset = width / 2;
			// Forces a frame when the user swipes; drawFrame collapses this with any pending post.
			mHandler.postDelayed(run, INTERVAL);
		}

		@Override
		public void onVisibilityChanged(boolean mVisible) {
			visible = mVisible;
			if (visible) {
				// Resetting the timer keeps the time spent hidden from counting as elapsed, which
				// would otherwise make the layers jump.
				lastFrameTime = -1;
				mHandler.postDelayed(run, INTERVAL);
			} else {
				mHandler.removeCallbacks(run);
			}
		}

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// A speed change only recomputes the speeds; any other key reloads, rescales and
		// recomputes all three images.
		if (key.equalsIgnoreCase(Global.PREF_SPEED)) {
			calculateSpeed();
		} else {
			setUpImages();
		}
	}

}
