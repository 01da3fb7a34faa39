/*
 * Opens the Preferences activity under Robolectric and clicks its rows and dialogs. It checks what
 * each click writes to the settings MyWallpaper reads, which intents it starts, and which rows
 * appear with or without a network. open builds a fresh activity and drains the main looper. click
 * finds a row by its Preference key, dialog returns the newest dialog shown, and settings opens
 * the same preference file by name. Link rows are checked for their text, image and the page they
 * open, including the fallback to a web address when the app link has no handler.
 */
package com.jaldevo.Love_Hearts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Preferences started as the system starts it, its rows and dialog rows clicked as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private Preferences open() {
		// setup takes the activity through create, start, resume and visible; idling then runs
		// work posted to the main looper during those steps.
		Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private void click(Preferences activity, String key) {
		ListView list = activity.getListView();
		ListAdapter rows = list.getAdapter();
		// Clicks every row whose key matches, passing its position as both position and id; with
		// no match nothing is clicked.
		for (int i = 0; i < rows.getCount(); i++) {
			if (key.equals(((Preference) rows.getItem(i)).getKey()))
				list.performItemClick(null, i, i);
		}
	}

	private AlertDialog dialog() {
		// Returns the dialog opened by the latest click that opened one.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private SharedPreferences settings() {
		// Same file name MyWallpaper uses, so values written here are what the wallpaper reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Global.SHAREDPREF_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void showsTheLinkRowsOnlyWhenOnline() {
		Preferences online = open();
		ListAdapter rows = online.getListView().getAdapter();
		Object[][] links = {
				{ rec_one.class, R.id.rec_one_description, R.id.rec_img, "More love heart wallpapers for you!" },
				{ rec_two.class, R.id.rec_two_description, R.id.rec_img_02, "More Examplesoft wallpapers from our Google Play storefront" },
				{ app_one.class, R.id.appOne_description_text, R.id.image_one, "Like us on Facebook" },
				{ app_two.class, R.id.appTwo_description_text, R.id.image_two, "Join the conversation on Twitter" } };
		// Online, the four link rows come first, then the four setting rows.
		assertEquals(8, rows.getCount());
		for (int i = 0; i < links.length; i++) {
			// Each link row is its own Preference class, whose view carries a description text and
			// an image.
			assertEquals(links[i][0], rows.getItem(i).getClass());
			View row = rows.getView(i, null, online.getListView());
			assertEquals(links[i][3], ((TextView) row.findViewById((Integer) links[i][1])).getText().toString());
			assertTrue(((ImageView) row.findViewById((Integer) links[i][2])).getDrawable() != null);
		}
		for (String key : new String[] { "scroll_speed", "background_layer", "central_layer", "foreground_layer" })
			assertTrue(online.findPreference(key) != null);

		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric reports a connected network by default; clearing it before opening a new
		// activity makes that activity build without the link rows.
		shadowOf(network).setActiveNetworkInfo(null);
		Preferences offline = open();
		assertEquals(4, offline.getListView().getAdapter().getCount());
		assertNull(offline.findPreference("recOne"));
		assertTrue(offline.findPreference("foreground_layer") != null);
	}

	@Test
	public void speedPickIsStoredForTheWallpaperAndCheckedNextTime() {
		Preferences activity = open();
		// Indexed by dialog position: the stored speed string must equal the seconds value at the
		// picked position.
		float[] seconds = { Global.SPEED_DEFAULT, Global.SPEED_SLOWEST, Global.SPEED_SLOW, Global.SPEED_FAST,
				Global.SPEED_FASTEST };
		int last = 0;
		// Each pick differs from the one before, so the checked position only matches if it is
		// read back from speed_position; before any pick it is 0.
		for (int pick : new int[] { 3, 1, 2, 4, 0 }) {
			click(activity, "scroll_speed");
			AlertDialog dialog = dialog();
			assertEquals(5, dialog.getListView().getCount());
			assertEquals(last, dialog.getListView().getCheckedItemPosition());
			dialog.getListView().performItemClick(null, pick, pick);
			assertFalse(dialog.isShowing());
			// MyWallpaper reads the speed under the same key, as seconds
			assertEquals(seconds[pick], Float.parseFloat(settings().getString(Global.PREF_SPEED, null)), 0f);
			assertEquals(pick, settings().getInt("speed_position", -1));
			last = pick;
		}

		click(activity, "scroll_speed");
		// The positive button's dismissal goes through a message on the main looper, hence the
		// idle.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog().isShowing());
		// The last pick was 0, so this shows the button leaves the stored position as it was.
		assertEquals(0, settings().getInt("speed_position", -1));
	}

	@Test
	public void layerPickStoresTheDrawableOfItsRow() {
		Preferences activity = open();
		// Columns: key clicked, row count in its dialog, settings key written, then name and
		// drawable of row 2.
		Object[][] layers = {
				{ "background_layer", 8, Global.PREF_BACKGROUND, "Silk", R.drawable.background_03 },
				{ "central_layer", 5, Global.PREF_CENTRAL, "Mist", R.drawable.central_03 },
				{ "foreground_layer", 5, Global.PREF_FOREGROUND, "Sparkles", R.drawable.foreground_03 } };
		for (Object[] layer : layers) {
			click(activity, (String) layer[0]);
			ListView rows = dialog().getListView();
			assertTrue(rows.getAdapter() instanceof Preferences.CustomAdapter);
			assertEquals(layer[1], rows.getCount());
			View row = rows.getAdapter().getView(2, null, rows);
			assertEquals(layer[3], ((TextView) row.findViewById(R.id.theme_name)).getText().toString());
			assertTrue(((ImageView) row.findViewById(R.id.theme_image)).getDrawable() != null);
			// Clicking row 2 stores that row's drawable id under the layer's settings key and
			// closes the dialog.
			rows.performItemClick(row, 2, 2);
			assertFalse(dialog().isShowing());
			assertEquals(layer[4], settings().getInt((String) layer[2], 0));
		}

		click(activity, "central_layer");
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog().isShowing());
		// The positive button closes the dialog without changing the stored pick.
		assertEquals(R.drawable.central_03, settings().getInt(Global.PREF_CENTRAL, 0));
	}

	@Test
	public void linkRowsOpenTheirPages() {
		Preferences activity = open();
		String[][] links = { { "recOne", "market://details?id=com.example.love_endless_scroll_FREE" },
				{ "recTwo", "market://search?q=pub:Examplesoft" },
				{ "appOne", "fb://profile/100000000000000" },
				{ "appTwo", "twitter://user?screen_name=examplesoft" } };
		for (String[] link : links) {
			click(activity, link[0]);
			// Without checkActivities, Robolectric records each started intent even when no
			// activity could handle it.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link[1], started.getDataString());
		}
	}

	@Test
	public void appRowFallsBackToTheWebPageWithoutTheApp() {
		Preferences activity = open();
		// From here, starting an intent that no activity resolves throws, as it would for an app
		// that isn't installed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplesoft"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web address gets a resolving activity, so the app link fails and the row opens
		// the web page instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

		click(activity, "appTwo");
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}
