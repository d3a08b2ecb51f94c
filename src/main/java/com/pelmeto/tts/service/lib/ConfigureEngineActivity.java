/*
 * Shows the engine's preference screen from the preferences XML and keeps it current. It listens
 * to the default shared preferences from onCreate to onDestroy, and it calls onContentChanged
 * whenever any key changes or the activity resumes.
 */
package com.pelmeto.tts.service.lib;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class ConfigureEngineActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ConfigureEngineActivity", "onCreate");

		addPreferencesFromResource(R.xml.preferences);
		// onDestroy unregisters this same listener from the same preferences, so the two calls
		// must stay paired.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		Log.i("ConfigureEngineActivity", "onDestroy");
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("ConfigureEngineActivity", "onResume");
		// Refreshes the screen on every resume, in addition to the per-change refresh below.
		onContentChanged();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.i("ConfigureEngineActivity", "onContentChange");
		onContentChanged();
	}

}
