/*
 * A settings screen for the wallpaper that chooses its preference layout by connectivity, attaches
 * itself as the click listener for each entry, and reacts to clicks. The store and social entries
 * launch view intents. The layer and speed entries open single-choice dialogs that write the
 * chosen drawable resource id or speed value into the app's named SharedPreferences. The
 * connectivity check must run before the layout is loaded and the entries are looked up, because
 * the link entries are only fetched when the online layout is used. CustomAdapter builds the
 * name-and-thumbnail rows for whichever layer type a dialog asks for.
 */
package com.jaldevo.Love_Hearts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,Preference.OnPreferenceClickListener {
	
	Preference recOne,recTwo,disclaimer_dialog,appOne,appTwo,scroll_speed,bg_theme,fg_theme,cl_theme;
	
	String recOne_link = "";
	String recTwo_link = "";
	String appOne_link = "";
	String appTwo_link = "";
	
	Context mContext;
	CustomAdapter adapter;
	SharedPreferences mPreferences;
	
	/**
	 * The label arrays are parallel by index to the drawable arrays below; for example, picking
	 * "Silk" (index 2) for the background stores background_03.
	 */
	CharSequence scrolling_speed[] = {"Default","Slowest","Slow","Fast","Fastest"};
	CharSequence background_layer[] = {"Bokeh","Grunge","Silk","Roses","Bubble Hearts","Kisses","Fabric Hearts","Carbon Fibre"};
	CharSequence central_layer[] = {"Small Hearts","Floral Pattern","Mist","Cupcakes","Layer OFF"};
	CharSequence	foreground_layer[] = {"Large Love Heart","Small Hearts","Sparkles","Glass Heart","Layer OFF"};
	
	/**
	 * Filled from R.array.listValues in onCreate and indexed by the same position as
	 * scrolling_speed.
	 */
	String[] speed;
	/**
	 * Small preview images shown beside each label in the dialog rows, one for each label in the
	 * matching label array.
	 */
	int setting_background_themes[] = {R.drawable.settings_bg_01,R.drawable.settings_bg_02,R.drawable.settings_bg_03,R.drawable.settings_bg_04,R.drawable.settings_bg_05,R.drawable.settings_bg_06,R.drawable.settings_bg_07,R.drawable.settings_bg_08};
	int setting_central_themes[] = {R.drawable.settings_central_01,R.drawable.settings_central_02,R.drawable.settings_central_03,R.drawable.settings_central_04,R.drawable.settings_central_05};
	int setting_foreground_themes[] = {R.drawable.settings_foreground_01,R.drawable.settings_foreground_02,R.drawable.settings_foreground_03,R.drawable.settings_foreground_04,R.drawable.settings_foreground_05};
	
	/**
	 * The resource ids actually stored in preferences; each has as many entries as its label array
	 * (8, 5, 5).
	 */
	int background_themes[] = {R.drawable.background_01,R.drawable.background_02,R.drawable.background_03,R.drawable.background_04,R.drawable.background_05,R.drawable.background_06,R.drawable.background_07,R.drawable.background_08};
	int central_themes[] = {R.drawable.central_01,R.drawable.central_02,R.drawable.central_03,R.drawable.central_04,R.drawable.central_05};
	int foreground_themes[] = {R.drawable.foreground_01,R.drawable.foreground_02,R.drawable.foreground_03,R.drawable.foreground_04,R.drawable.foreground_05};	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		// This has to come before the layout choice and setupPreferences, which both branch on the
		// flag.
		isNetAvailable = checkInternet(mContext);
		
		// The online settings screen also holds the store and social links
		if(isNetAvailable)
		addPreferencesFromResource(R.xml.settings);
		else
		addPreferencesFromResource(R.xml.settings_off);
		
		// This must follow addPreferencesFromResource, because findPreference only searches the
		// hierarchy that is already loaded.
		setupPreferences();
		
		// The listener is registered on the preference manager's own preferences, while the
		// dialogs write straight to the file named by Global.SHAREDPREF_NAME.
		getPreferenceManager().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);
		
		// This is loaded inside onCreate, so it is ready before any click can open the speed
		// dialog.
		speed = getResources().getStringArray(R.array.listValues);
		mPreferences = mContext.getSharedPreferences(Global.SHAREDPREF_NAME,
				MODE_PRIVATE);
	}
	
	/**
	 * Starts as true and is overwritten by checkInternet in onCreate.
	 */
	boolean isNetAvailable = true;
	/**
	 * Returns true only when there is an active network that reports itself both connected and
	 * available; with no active network, getActiveNetworkInfo gives null and the result is false.
	 */
	private boolean checkInternet(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected() && ni.isAvailable())
			return true;

		else
			return false;
	}
	
	private void setupPreferences() {
		
		// The four link entries are looked up only when the online layout was loaded; an entry
		// that is absent would make findPreference return null and the listener call would throw.
		if(isNetAvailable)	{
		
		recOne = getPreferenceScreen().findPreference("recOne");
		recOne.setOnPreferenceClickListener(this);
		}
		if(isNetAvailable)	{
		
		recTwo = getPreferenceScreen().findPreference("recTwo");
		recTwo.setOnPreferenceClickListener(this);
		}
		if(isNetAvailable)	{
		
		appOne = getPreferenceScreen().findPreference("appOne");
		appOne.setOnPreferenceClickListener(this);
		}
		if(isNetAvailable)	{
		
		appTwo = getPreferenceScreen().findPreference("appTwo");
		appTwo.setOnPreferenceClickListener(this);
		}
		
		// The speed and layer entries are looked up without a guard, so both layouts must define
		// these four keys.
		scroll_speed = getPreferenceScreen().findPreference("scroll_speed");
		scroll_speed.setOnPreferenceClickListener(this);
		
		bg_theme = getPreferenceScreen().findPreference("background_layer");
		bg_theme.setOnPreferenceClickListener(this);
		
		fg_theme = getPreferenceScreen().findPreference("foreground_layer");
		fg_theme.setOnPreferenceClickListener(this);
		
		cl_theme = getPreferenceScreen().findPreference("central_layer");
		cl_theme.setOnPreferenceClickListener(this);
		
		
	}
	
	@Override
	protected void onDestroy() {
	
		// This undoes the registration from onCreate so the preferences no longer hold this
		// activity as a listener.
		getPreferenceManager().getSharedPreferences()
		.unregisterOnSharedPreferenceChangeListener(this);
		
		super.onDestroy();
	}

	/**
	 * Left empty; the dialogs commit their own values, so nothing here reacts to changes.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		// Keys are compared one after another rather than with else-if, but they are distinct, so
		// at most one branch runs; true is returned in every case, including for unknown keys.
		if(preference.getKey().equals("recOne"))
		{
		       // The market scheme asks the installed store app to open a specific listing.
		       Intent mIntent = new Intent(Intent.ACTION_VIEW);
	        	mIntent.setData(Uri.parse("market://details?id=com.example.love_endless_scroll_FREE"));
	        	startActivity(mIntent);	
		}
		
		if(preference.getKey().equals("recTwo"))
		{
			   Intent mIntent = new Intent(Intent.ACTION_VIEW);
	        	mIntent.setData(Uri.parse("market://search?q=pub:Examplesoft"));
	        	startActivity(mIntent);	
		}
		
		if(preference.getKey().equals("appOne"))	
		{
			
	          // The app-specific URI is tried first; if startActivity throws because no app
	          // handles that scheme, the same page is opened by its https address instead.
	          try {
	               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
	               startActivity(intent);
	          } catch (Exception e) {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Examplesoft/100000000000000")));
	          }
			
		}
		
		if(preference.getKey().equals("appTwo"))
		{
			  try {
	               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplesoft"));
	               startActivity(intent);
	          } catch (Exception e) {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplesoft")));
	          }
		}
		
		if(preference.getKey().equals("background_layer"))
		{
			
			AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
			builder.setTitle("Select Background Layer");
		    // A new adapter is built for each click, with the type string deciding which label and
		    // thumbnail arrays it reads.
		    adapter = new CustomAdapter("Background");
		    builder.setAdapter(adapter, null);
		
		// pos indexes background_themes, and the stored value is the drawable resource id itself,
		// committed synchronously before the dialog closes.
		builder.setSingleChoiceItems(background_layer, 0, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int pos) {
		
				mPreferences.edit().putInt(Global.PREF_BACKGROUND, background_themes[pos]).commit();
				dialog.cancel();
				
			}
		});
		
		// This button only closes the dialog and leaves the stored value unchanged.
		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		});
		
		AlertDialog alert_dialog = builder.create();
		alert_dialog.show();		
			
		}
		
		
		if(preference.getKey().equals("scroll_speed"))	
		{
			
			// The previously saved index pre-checks the matching row and defaults to 0 ("Default")
			// on first use.
			int position = mPreferences.getInt("speed_position", 0);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
			builder.setTitle("Select Scrolling Speed");
		
		builder.setSingleChoiceItems(scrolling_speed, position, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int pos) {
		
				// Both the speed value and its index are saved, so the next opening pre-checks it;
				// choosing pos 3 ("Fast") stores speed[3] and 3.
				mPreferences.edit().putString(Global.PREF_SPEED,speed[pos]).putInt("speed_position", pos).commit();
				dialog.cancel();
				
			}
		});
		
		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		});
		
		AlertDialog alert_dialog = builder.create();
		alert_dialog.show();		
			
		}
		
		
		if(preference.getKey().equals("foreground_layer"))
		{
			
			AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
			builder.setTitle("Select Foreground Layer");
		    adapter = new CustomAdapter("Foreground");
		    builder.setAdapter(adapter, null);
		   
		    
		
		// Works like the background dialog, with pos indexing foreground_themes.
		builder.setSingleChoiceItems(foreground_layer, 0, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				
				mPreferences.edit().putInt(Global.PREF_FOREGROUND, foreground_themes[pos]).commit();
				dialog.cancel();
				
			}
		});
		
		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		});
		
		AlertDialog alert_dialog = builder.create();
		alert_dialog.show();		
			
		}
		
		
		if(preference.getKey().equals("central_layer"))	
		{
			
			AlertDialog.Builder builder = new AlertDialog.Builder(Preferences.this);
			builder.setTitle("Select Central Layer");
		    adapter = new CustomAdapter("Central");
		    builder.setAdapter(adapter, null);
		   
		    
		
		// Works like the background dialog, with pos indexing central_themes.
		builder.setSingleChoiceItems(central_layer, 0, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				
				mPreferences.edit().putInt(Global.PREF_CENTRAL, central_themes[pos]).commit();
				dialog.cancel();
				
			}
		});
		
		builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		});
		
		AlertDialog alert_dialog = builder.create();
		alert_dialog.show();		
			
		}			
		
		return true;
	}
	
	/**
	 * Serves dialog rows for one layer type, chosen by the exact string "Background", "Central" or
	 * "Foreground".
	 */
	public class CustomAdapter extends BaseAdapter {

		Object object;
		String themes;
		/**
		 * Keeps its initial 0 when the type string matches none of the three names, so getCount
		 * then reports an empty list.
		 */
		int size = 0;

		public CustomAdapter(String theme_type) {

			themes = theme_type;

		}

		@Override
		public int getCount() {

			if (themes.equals("Background"))
				size = background_layer.length;

			if (themes.equals("Central"))
				size = central_layer.length;

			if (themes.equals("Foreground"))
				size = foreground_layer.length;
			return size;
		}

		@Override
		public Object getItem(int pos) {

			if (themes.equals("Background"))
				object = background_layer[pos];

			if (themes.equals("Central"))
				object = central_layer[pos];

			if (themes.equals("Foreground"))
				object = foreground_layer[pos];

			// If the type matches no name, this returns whatever object held before, which is null
			// on a fresh adapter.
			return object;
		}

		@Override
		public long getItemId(int position) {

			// Row ids are simply positions, which matches how the dialog handlers index the
			// arrays.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();

			View row = convertView;
			// A recycled row is reused as is, and a new one is inflated only when none is
			// supplied; the text and image are overwritten below in both cases.
			if (row == null) {
				row = inflater.inflate(R.layout.custom_dialog, null);
			}

			TextView name = row.findViewById(R.id.theme_name);

			ImageView theme = row.findViewById(R.id.theme_image);

			// position indexes the label and thumbnail arrays together, so they must stay the same
			// length.
			if (themes.equals("Background")) {

				name.setText(background_layer[position]);
				theme.setImageResource(setting_background_themes[position]);
			}

			if (themes.equals("Central")) {

				name.setText(central_layer[position]);
				theme.setImageResource(setting_central_themes[position]);
			}

			if (themes.equals("Foreground")) {

				name.setText(foreground_layer[position]);
				theme.setImageResource(setting_foreground_themes[position]);
			}

			return row;
		}

	}
}
