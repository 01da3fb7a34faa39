/*
 * Central constants shared by the wallpaper service: speed choices, the shared-preferences file
 * name and keys, and the theme numbers.
 */
package com.jaldevo.Love_Hearts;

public class Global {

	/**
	 * Larger values scroll slower, because calculateSpeed divides a layer's travel by speed * 1000
	 * milliseconds.
	 */
	public static final float SPEED_SLOWEST = 8.0f;
	public static final float SPEED_SLOW = 6.5f;
	public static final float SPEED_DEFAULT = 4.0f;
	public static final float SPEED_FAST = 3.0f;
	public static final float SPEED_FASTEST = 2.0f;

	public static final String SHAREDPREF_NAME = "pre_wallpapersetting";

	public static final int THEME_01 = 1;
	public static final int THEME_02 = 2;
	public static final int THEME_03 = 3;
	public static final int THEME_04 = 4;
	public static final int THEME_05 = 5;
	public static final int THEME_06 = 6;
	public static final int THEME_07 = 7;
	public static final int THEME_08 = 8;
	
	/**
	 * The speed and theme values are stored as strings and parsed; the image keys hold drawable
	 * resource ids as ints.
	 */
	public static final String PREF_SPEED = "speed";
	public static final String PREF_THEME = "theme";
	public static final String PREF_BACKGROUND = "background_image";
	public static final String PREF_CENTRAL = "central_image";
	public static final String PREF_FOREGROUND = "foreground_image";

}
