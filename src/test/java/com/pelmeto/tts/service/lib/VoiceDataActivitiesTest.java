/*
 * Robolectric tests that launch the engine's voice-data screens by intent action and read the
 * result each screen sets before finishing. Each test asserts the answer first without voice data
 * and again after Screens.installData(), so the screens' output depends on that installed state.
 */
package com.pelmeto.tts.service.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceDataActivitiesTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Every screen must finish at once; the shadow exposes the result code and intent it left
	 * behind.
	 */
	private static ShadowActivity startByAction(String action) throws Exception {
		Activity activity = Screens.start(new Intent(action)).get();
		assertTrue(activity.isFinishing());
		return shadowOf(activity);
	}

	@Test
	public void checkPassesWithRussianOnlyOnceDataIsInstalled() throws Exception {
		assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA,
				startByAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).getResultCode());

		Screens.installData();
		ShadowActivity check = startByAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, check.getResultCode());
		// Once data is present, the check reports exactly one available voice, "rus".
		assertEquals(Arrays.asList("rus"),
				check.getResultIntent().getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES));
	}

	@Test
	public void sampleTextIsTheCurrentVoicesSentenceOnceDataIsInstalled() throws Exception {
		ShadowActivity missing = startByAction(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT);
		assertEquals(TextToSpeech.ERROR, missing.getResultCode());
		assertEquals("", missing.getResultIntent().getStringExtra("sampleText"));

		Screens.installData();
		ShadowActivity maxim = startByAction(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT);
		assertEquals(TextToSpeech.SUCCESS, maxim.getResultCode());
		// With no "pref_voice" stored, the sample sentence is text_maxim.
		assertEquals(app.getString(R.string.text_maxim), maxim.getResultIntent().getStringExtra("sampleText"));

		// commit() writes synchronously, so the next launch already reads "irina" and returns
		// text_irina.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_voice", "irina").commit();
		assertEquals(app.getString(R.string.text_irina),
				startByAction(TextToSpeech.Engine.ACTION_GET_SAMPLE_TEXT).getResultIntent().getStringExtra("sampleText"));
	}
}
