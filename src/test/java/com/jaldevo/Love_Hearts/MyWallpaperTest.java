/*
 * Drives MyWallpaper through a Robolectric service controller and checks its three layer bitmaps,
 * its scroll positions and the pixels it draws on a shadowed 720x1280 surface. startWallpaper
 * brings up one engine. runFor advances the paused main looper clock so the engine's frame
 * callbacks run. centreOf gives each drawable's centre pixel as a fingerprint that layers and
 * screen pixels are matched against. The tests then change settings, move the foreground near an
 * edge, hide the wallpaper or take its surface away, and check how frames and positions respond.
 */
package com.jaldevo.Love_Hearts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

/**
 * MyWallpaper started as the system starts it: created as a service, asked for an engine, given a
 * 720x1280 surface and made visible. Robolectric's clock runs its frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseSurfaceHolder.class, instrumentedPackages = "com.jaldevo.Love_Hearts")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperTest {

	ServiceController<MyWallpaper> service;
	MyWallpaper wallpaper;
	WallpaperService.Engine engine;
	ShadowBaseSurfaceHolder surface;

	/**
	 * Runs before each test, so each test gets its own service, engine and surface holder, with
	 * frames counted from zero.
	 */
	@Before
	public void startWallpaper() {
		service = Robolectric.buildService(MyWallpaper.class).create();
		wallpaper = service.get();
		engine = wallpaper.onCreateEngine();
		// Shadow.extract gives the ShadowBaseSurfaceHolder behind the engine's holder, whose
		// screen bitmap and frame count the tests read.
		surface = Shadow.extract(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 720, 1280);
		engine.onVisibilityChanged(true);
	}

	private void runFor(long millis) {
		// idleFor moves the looper's clock forward and runs every message due by then, including
		// the frames the engine posts for itself along the way.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private SharedPreferences settings() {
		return wallpaper.getSharedPreferences(Global.SHAREDPREF_NAME, Context.MODE_PRIVATE);
	}

	private int centreOf(int drawable) {
		Bitmap image = BitmapFactory.decodeResource(wallpaper.getResources(), drawable);
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	private void assertLayer(int drawable, Bitmap layer) {
		// Layers are twice the screen width (2 x 720) at screen height, and the scaled centre at
		// (720, 640) keeps the source's centre colour.
		assertEquals(1440, layer.getWidth());
		assertEquals(1280, layer.getHeight());
		assertEquals(centreOf(drawable), layer.getPixel(720, 640));
	}

	@Test
	public void drawsTheDefaultLayersSlidingSideways() {
		assertLayer(R.drawable.background_01, wallpaper.backgroundBitmap);
		assertLayer(R.drawable.central_02, wallpaper.middleLayerBitmap);
		assertLayer(R.drawable.foreground_01, wallpaper.foregroundBitmap);
		// Background speed is half the screen width per 4000 ms: 360 / 4000 = 0.09 px per ms.
		assertEquals(720 / 2f / 4000, wallpaper.speedBg, 1e-6f);

		runFor(1000);

		// a frame every 20 ms, the first at once
		assertEquals(51, surface.frames);
		// Layers move left by speed times elapsed time; for the background 0.09 x 1000 = 90 px.
		assertEquals(-wallpaper.speedBg * 1000, wallpaper.backgroundX, 0.01f);
		assertEquals(-wallpaper.speedMiddle * 1000, wallpaper.middleLayerX, 0.01f);
		assertEquals(-wallpaper.speedForeground * 1000, wallpaper.foregroundX, 0.01f);
		// the corner shows the background, the middle the foreground drawn over it
		assertEquals(centreOf(R.drawable.background_01), surface.screen.getPixel(0, 0));
		assertEquals(centreOf(R.drawable.foreground_01), surface.screen.getPixel(600, 640));
	}

	@Test
	public void followsSettingChangesUntilDestroyed() {
		Bitmap background = wallpaper.backgroundBitmap;
		settings().edit().putString(Global.PREF_SPEED, "2.0").commit();
		// A speed change recomputes the speeds but keeps the loaded bitmap; 2.0 seconds gives 360
		// / 2000 = 0.18 px per ms.
		assertSame(background, wallpaper.backgroundBitmap);
		assertEquals(720 / 2f / 2000, wallpaper.speedBg, 1e-6f);

		settings().edit().putInt(Global.PREF_BACKGROUND, R.drawable.background_02).commit();
		assertLayer(R.drawable.background_02, wallpaper.backgroundBitmap);
		// One 20 ms frame puts the newly loaded background on screen.
		runFor(20);
		assertEquals(centreOf(R.drawable.background_02), surface.screen.getPixel(0, 0));

		service.destroy();
		assertNull(wallpaper.backgroundBitmap);
		assertNull(wallpaper.middleLayerBitmap);
		assertNull(wallpaper.foregroundBitmap);
		// After destroy, a settings change no longer loads a bitmap.
		settings().edit().putInt(Global.PREF_BACKGROUND, R.drawable.background_03).commit();
		assertNull(wallpaper.backgroundBitmap);
	}

	@Test
	public void turnsAtTheForegroundsEdges() {
		// Runs the frame posted at once, so the engine is drawing before its position is moved.
		runFor(0);
		// the foreground is 1440 wide on a 720 wide screen: its left edge goes from -15 to -720
		wallpaper.foregroundX = -719;
		// At -719 the next frame reaches the -720 edge, so xDir turns true and the layers move
		// right.
		runFor(20);
		assertTrue(wallpaper.xDir);
		float x = wallpaper.backgroundX;
		runFor(100);
		// Moving right now, the background gains 0.09 x 100 = 9 px.
		assertEquals(x + wallpaper.speedBg * 100, wallpaper.backgroundX, 0.01f);

		wallpaper.foregroundX = -16;
		// From -16, moving right reaches -15 within one frame, turning xDir back to false.
		runFor(20);
		assertFalse(wallpaper.xDir);
	}

	@Test
	public void timeHiddenOrWithoutSurfaceDoesNotMoveTheLayers() {
		runFor(100);
		int frames = surface.frames;
		float x = wallpaper.backgroundX;
		engine.onVisibilityChanged(false);
		runFor(5000);
		// No frames are drawn while hidden, however long.
		assertEquals(frames, surface.frames);
		// back in view, the first frame comes after 20 ms and counts no time
		engine.onVisibilityChanged(true);
		runFor(100);
		// Frames land at 20, 40, 60, 80 and 100 ms; the first counts 0 and the other four 20 each,
		// so 80 ms of movement.
		assertEquals(x - wallpaper.speedBg * 80, wallpaper.backgroundX, 0.01f);

		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		frames = surface.frames;
		x = wallpaper.backgroundX;
		runFor(5000);
		// Without a surface no frames run either; becoming visible again restarts them with the
		// same uncounted first frame.
		assertEquals(frames, surface.frames);
		engine.onVisibilityChanged(true);
		runFor(100);
		assertEquals(x - wallpaper.speedBg * 80, wallpaper.backgroundX, 0.01f);
	}
}
