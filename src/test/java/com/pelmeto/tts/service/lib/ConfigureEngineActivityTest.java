/*
 * Drives the settings screen the way a user would. It picks a voice from the list dialog and sets
 * the pause through the seek bar dialog, then checks what lands in the default SharedPreferences
 * and on the demo screen. The pause values rely on SeekBarPreference offsetting progress by
 * minValue 50 and on the bar clamping at its maximum of 950.
 */
package com.pelmeto.tts.service.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfigureEngineActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Built again for each test, since JUnit creates a new instance per test method. The activity
	 * is resolved from the manifest by Screens.start.
	 */
	private final PreferenceActivity settings = (PreferenceActivity) Screens.start(new Intent(app, ConfigureEngineActivity.class)).get();

	public ConfigureEngineActivityTest() throws Exception {
	}

	/** Opens the preference's dialog as a tap on its row does. */
	private AlertDialog open(String key) {
		DialogPreference preference = (DialogPreference) settings.findPreference(key);
		// performClick needs the screen that holds the preference. It opens the preference's
		// dialog, which getDialog then returns.
		preference.performClick(settings.getPreferenceScreen());
		return (AlertDialog) preference.getDialog();
	}

	/** Moves the pause dialog's bar to the progress and presses OK. */
	private void setPause(int progress) {
		AlertDialog dialog = open("pref_pause_duration");
		((SeekBar) dialog.findViewById(R.id.fontSizeBar)).setProgress(progress);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK posts the dialog's dismissal. Running the main looper lets the dismissal reach
		// onDialogClosed, which is where the value is stored.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsStoreVoiceAndPauseAndTheDemoShowsThem() throws Exception {
		// The screen holds two preferences: the voice list and the pause bar.
		assertEquals(2, settings.getPreferenceScreen().getPreferenceCount());
		AlertDialog voices = open("pref_voice");
		// Position 2 is the third voice in the list, whose stored value is "irina".
		voices.getListView().performItemClick(null, 2, 2);
		// The list posts its dialog's dismissal to the dialog's window, where Robolectric never
		// runs it: the test dismisses it.
		voices.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("irina", sharedPref.getString("pref_voice", null));

		// The bar starts at minValue 50.
		setPause(350);
		// Progress 350 plus minValue 50 gives 400.
		assertEquals(400, sharedPref.getInt("pref_pause_duration", 0));
		// The demo screen's first two texts are the voice name and the pause.
		assertEquals(Arrays.asList("Irina", "400"),
				Screens.read(Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get()).subList(0, 2));
	}

	@Test
	public void pauseStaysBetweenMinValueAndMaxValue() {
		// The bar clamps 5000 to its maximum of 950, so the stored value is 50 + 950 = 1000. It
		// clamps -5000 to 0, giving 50.
		setPause(5000);
		assertEquals(1000, sharedPref.getInt("pref_pause_duration", 0));
		setPause(-5000);
		assertEquals(50, sharedPref.getInt("pref_pause_duration", 0));
	}
}
