/*
 * Starts the manifest's Application under Robolectric and checks three results: the engine's
 * native-backed classes work, the preference defaults are written (voice maxim, pause 250), and
 * the Model singleton is initialised with the zip size, a running trial and no installed data.
 */
package com.pelmeto.tts.service.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelmeto.tts.engine.DataBranch;
import com.pelmeto.tts.service.lib.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	@Test
	public void startLoadsTheEngineWritesDefaultsAndInitialisesModel() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof com.pelmeto.tts.service.Application);
		// The engine is loaded: its classes reach native code.
		new DataBranch().appendLeaf("ConnectionString").setValue("x");

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("maxim", sharedPref.getString("pref_voice", null));
		assertEquals(250, sharedPref.getInt("pref_pause_duration", 0));

		Model model = Model.getInstance();
		// This is the size attribute of the download XML that Model.init parses.
		assertEquals(1200122, model.getDownloadSizeZip());
		assertFalse(model.isTrialPeriodHasExpired());
		// A fresh data folder has no resource file, so the data counts as not installed.
		assertFalse(model.isDataInstalled());
		assertEquals("Maxim", model.getLocalizedVoiceName());
	}
}
