/*
 * Calls TtsService's synthesis and language callbacks directly. Each request is a SynthesisRequest
 * filled by reflection, and its results go to a callback that records what the engine sends. The
 * tests cover the audio format and chunking, and how audio changes with text, pitch, rate, the
 * voice preference and the pause preference. They also cover the language answers with and without
 * data, refusals for missing data, other languages and an expired trial, the channel's lifetime,
 * and the start-up toasts. Data counts as installed once Screens.installData creates the resource
 * file, because no zip exists.
 */
package com.pelmeto.tts.service.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.speech.tts.TextToSpeech;

import com.pelmeto.tts.engine.SimpleChannel;
import com.pelmeto.tts.service.lib.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtsServiceTest {
	/**
	 * One day in milliseconds, used to move the stored first start time.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Created fresh for each test. Calling create() runs the service's onCreate.
	 */
	private final ServiceController<TtsService> controller = Robolectric.buildService(TtsService.class);

	/** Records what the engine hands to the speech framework. */
	private static class RecordingCallback implements SynthesisCallback {
		int sampleRate, audioFormat, channelCount;
		boolean isDone, isError;
		final List<Integer> chunks = new ArrayList<Integer>();
		final ByteArrayOutputStream audio = new ByteArrayOutputStream();

		/**
		 * The engine has to split its audio into pieces of at most this size, which
		 * synthesisSendsMonoPcmInChunks checks.
		 */
		public int getMaxBufferSize() {
			return 4096;
		}

		public int start(int sampleRateInHz, int audioFormat, int channelCount) {
			this.sampleRate = sampleRateInHz;
			this.audioFormat = audioFormat;
			this.channelCount = channelCount;
			return TextToSpeech.SUCCESS;
		}

		public int audioAvailable(byte[] buffer, int offset, int length) {
			chunks.add(length);
			audio.write(buffer, offset, length);
			return TextToSpeech.SUCCESS;
		}

		public int done() {
			isDone = true;
			return TextToSpeech.SUCCESS;
		}

		public void error() {
			isError = true;
		}

		public void error(int errorCode) {
			isError = true;
		}

		/**
		 * Reports true only once start has stored a nonzero sample rate. The refusal tests use
		 * this to show that no audio was started.
		 */
		public boolean hasStarted() {
			return sampleRate != 0;
		}

		public boolean hasFinished() {
			return isDone || isError;
		}
	}

	/** A request as the framework fills it in from the caller's language, pitch and rate. */
	private static RecordingCallback synthesize(TtsService service, String text, String language, int pitch, int rate) {
		// SynthesisRequest's language, pitch and rate setters are not public, so they are called
		// by reflection.
		SynthesisRequest request = new SynthesisRequest(text, new Bundle());
		ReflectionHelpers.callInstanceMethod(request, "setLanguage", from(String.class, language), from(String.class, ""), from(String.class, ""));
		ReflectionHelpers.callInstanceMethod(request, "setPitch", from(int.class, pitch));
		ReflectionHelpers.callInstanceMethod(request, "setSpeechRate", from(int.class, rate));
		RecordingCallback callback = new RecordingCallback();
		service.onSynthesizeText(request, callback);
		return callback;
	}

	private static byte[] audio(TtsService service, String text, int pitch, int rate) {
		// All of this helper's requests are in "rus", the one language these tests show being
		// synthesized.
		RecordingCallback callback = synthesize(service, text, "rus", pitch, rate);
		assertTrue(callback.isDone);
		return callback.audio.toByteArray();
	}

	private void setFirstStart(long daysAgo) {
		// Moves the trial's start back by daysAgo days. 13 days is inside the 14-day trial and 15
		// days is past it.
		sharedPref.edit().putLong("first_start_time", System.currentTimeMillis() - daysAgo * DAY).commit();
	}

	@Test
	public void synthesisSendsMonoPcmInChunks() throws Exception {
		Screens.installData();
		RecordingCallback callback = synthesize(controller.create().get(), "Привет, мир", "rus", 100, 100);

		// The engine declares 22050 Hz, 16-bit, mono PCM.
		assertEquals(22050, callback.sampleRate);
		assertEquals(AudioFormat.ENCODING_PCM_16BIT, callback.audioFormat);
		assertEquals(1, callback.channelCount);
		assertTrue(callback.isDone);
		assertFalse(callback.isError);
		assertTrue(callback.chunks.size() > 1);
		for (int i = 0; i < callback.chunks.size(); i++) {
			// Every chunk except the last is exactly 4096 bytes, and the last one is shorter.
			assertEquals(i < callback.chunks.size() - 1, callback.chunks.get(i) == 4096);
		}
	}

	@Test
	public void audioFollowsTextPitchRateVoiceAndPause() throws Exception {
		Screens.installData();
		TtsService service = controller.create().get();
		byte[] maxim = audio(service, "да, да", 100, 100);

		// Changing the text or raising pitch to 150 changes the samples, and doubling the rate to
		// 200 shortens the audio.
		assertFalse(Arrays.equals(maxim, audio(service, "до, до", 100, 100)));
		assertFalse(Arrays.equals(maxim, audio(service, "да, да", 150, 100)));
		assertTrue(audio(service, "да, да", 100, 200).length < maxim.length);

		sharedPref.edit().putString("pref_voice", "irina").commit();
		byte[] irina = audio(service, "да, да", 100, 100);
		// Switching to the irina voice keeps the same length but produces different samples.
		assertEquals(maxim.length, irina.length);
		assertFalse(Arrays.equals(maxim, irina));

		sharedPref.edit().putInt("pref_pause_duration", 500).commit();
		// Raising the pause from the default 250 to 500 lengthens the same text.
		assertTrue(audio(service, "да, да", 100, 100).length > irina.length);
	}

	@Test
	public void channelIsBuiltOnceAndFreedOnDestroy() throws Exception {
		Screens.installData();
		TtsService service = controller.create().get();
		audio(service, "да", 100, 100);
		// After a second synthesis the channel is the same instance, and destroy sets it back to
		// null.
		SimpleChannel channel = service.channel;
		assertNotNull(channel);
		audio(service, "да", 100, 100);
		assertSame(channel, service.channel);
		controller.destroy();
		assertNull(service.channel);
	}

	@Test
	public void languageAnswers() throws Exception {
		TtsService service = controller.create().get();
		// Without the resource file, every language is answered with LANG_MISSING_DATA, even
		// "eng".
		assertEquals(TextToSpeech.LANG_MISSING_DATA, service.onIsLanguageAvailable("rus", "", ""));
		assertEquals(TextToSpeech.LANG_MISSING_DATA, service.onLoadLanguage("eng", "", ""));

		Screens.installData();
		assertArrayEquals(new String[] { "rus", "RUS", "" }, service.onGetLanguage());
		assertEquals(TextToSpeech.LANG_COUNTRY_AVAILABLE, service.onIsLanguageAvailable("rus", "RUS", ""));
		assertEquals(TextToSpeech.LANG_COUNTRY_AVAILABLE, service.onLoadLanguage("rus", "RUS", ""));
		// With the data present, "rus" matches at country level with "RUS" and at language level
		// alone; other languages are not supported.
		assertEquals(TextToSpeech.LANG_AVAILABLE, service.onIsLanguageAvailable("rus", "", ""));
		assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, service.onIsLanguageAvailable("eng", "USA", ""));
	}

	@Test
	public void synthesisRefusesMissingDataOtherLanguagesAndAnExpiredTrial() throws Exception {
		TtsService service = controller.create().get();
		RecordingCallback noData = synthesize(service, "да", "rus", 100, 100);
		// Missing data is reported as an error before any audio is started.
		assertTrue(noData.isError);
		assertFalse(noData.hasStarted());

		Screens.installData();
		RecordingCallback english = synthesize(service, "yes", "eng", 100, 100);
		assertTrue(english.isError);
		assertFalse(english.hasStarted());

		setFirstStart(13);
		assertTrue(synthesize(service, "да", "rus", 100, 100).isDone);
		setFirstStart(15);
		// A later start does not move the stored first start.
		Model.getInstance().init(app, false);
		// The 15-day-old start survives init, so the trial has expired and synthesis is refused
		// before it starts.
		RecordingCallback expired = synthesize(service, "да", "rus", 100, 100);
		assertTrue(expired.isError);
		assertFalse(expired.hasStarted());
		// A full build has no trial.
		Model.getInstance().init(app, true);
		assertFalse(Model.getInstance().isTrialPeriodHasExpired());
	}

	@Test
	public void startToastsMissingDataAndAnExpiredTrial() throws Exception {
		Screens.installData();
		controller.create();
		// With the data present and a fresh trial, starting the service shows no toast.
		assertEquals(0, ShadowToast.shownToastCount());

		Model.getInstance().getFullResourceFile().delete();
		setFirstStart(15);
		// A new service started with the data deleted and the trial expired shows both toasts.
		Robolectric.buildService(TtsService.class).create();
		assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_trial_expired)));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.toast_install_data)));
	}
}
