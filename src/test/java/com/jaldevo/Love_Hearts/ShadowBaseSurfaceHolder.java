package com.jaldevo.Love_Hearts;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the system's wallpaper surface, which a device's host gives the engine. Off a
 * device the engine's SurfaceHolder has no surface and lockCanvas gives null, so here it gives a
 * Canvas on a 720x1280 Bitmap, and unlockCanvasAndPost only counts the frame.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class ShadowBaseSurfaceHolder {

	final Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	int frames;

	@Implementation
	protected Canvas lockCanvas() {
		return new Canvas(screen);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		frames++;
	}
}
