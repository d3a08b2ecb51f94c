/*
 * Starts the launcher's demo screen and checks its opening contents. It then plays speech through
 * the Robolectric TextToSpeech shadow and checks the requested engine, text, queue mode, pitch and
 * rate. It also checks that the controls are locked while speaking and unlocked again after either
 * the utterance finishes or a stop, and that options opens ConfigureEngineActivity. The demo field
 * is rebuilt for each test.
 */
package com.pelmeto.tts.service.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final Activity demo = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();

	public DemoActivityTest() throws Exception {
	}

	@Test
	public void opensWithVoicePauseSampleTextPitchAndRate() {
		// In layout order: voice, pause, the options button, the pitch label and its bar at 50 of
		// 100, the rate label and its bar at 10 of 70, the voice's sample text, and the play
		// button's description.
		assertEquals(Arrays.asList("Maxim", "250", "Options", "1.00", "50/100", "1.00", "10/70",
				app.getString(R.string.text_maxim), "[Play]"), Screens.read(demo));
	}

	@Test
	public void playSpeaksTheTypedTextThroughThisEngineAndStopStops() {
		ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
		// Lets the work the screen posted while starting run before play is pressed.
		mainLooper.idle();
		((EditText) demo.findViewById(R.id.activity_demo_text_to_synth)).setText("Проверка связи");
		((SeekBar) demo.findViewById(R.id.activity_demo_pitch)).setProgress(100);
		((SeekBar) demo.findViewById(R.id.activity_demo_rate)).setProgress(35);
		ImageButton play = (ImageButton) demo.findViewById(R.id.activity_demo_play_button);
		play.performClick();

		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech shadowTts = shadowOf(tts);
		// The speech must be routed to this app's own engine package.
		assertEquals("com.pelmeto.tts.service", ReflectionHelpers.getField(tts, "mRequestedEngine"));
		assertEquals("Проверка связи", shadowTts.getLastSpokenText());
		// QUEUE_FLUSH means a new play replaces anything already queued.
		assertEquals(TextToSpeech.QUEUE_FLUSH, shadowTts.getQueueMode());
		Bundle params = ReflectionHelpers.getField(tts, "mParams");
		// The pitch bar at 100 is sent as 125, and the rate bar at 35 is sent as 225.
		assertEquals(125, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
		assertEquals(225, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

		// The speech starts, and the screen follows it.
		assertSpeaking(mainLooper, play);
		// Then it is done.
		mainLooper.idle();
		// Once the utterance ends, the button shows play again and options is usable.
		assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
		assertTrue(demo.findViewById(R.id.activity_demo_options).isEnabled());

		// A stop ends the speech with Android's onStop, not with the onDone that the shadow plays.
		play.performClick();
		assertSpeaking(mainLooper, play);
		UtteranceProgressListener listener = shadowTts.getUtteranceProgressListener();
		// Detaching the listener stops the shadow from delivering onDone. The captured listener is
		// then given onStop by hand.
		tts.setOnUtteranceProgressListener(null);
		play.performClick();
		assertTrue(shadowTts.isStopped());
		// The utterance id must match the one the screen used, which is the text's hash code as a
		// string.
		listener.onStop(Integer.toString("Проверка связи".hashCode()), true);
		mainLooper.idle();
		assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
		assertTrue(demo.findViewById(R.id.activity_demo_options).isEnabled());
	}

	private void assertSpeaking(ShadowLooper mainLooper, ImageButton play) {
		// Runs exactly two queued main-thread tasks. That is enough for the speech start to reach
		// the screen without also running its end.
		mainLooper.runOneTask();
		mainLooper.runOneTask();
		assertEquals(R.drawable.stop, shadowOf(play.getDrawable()).getCreatedFromResId());
		for (int id : new int[] { R.id.activity_demo_options, R.id.activity_demo_text_to_synth, R.id.activity_demo_pitch, R.id.activity_demo_rate }) {
			assertFalse(demo.findViewById(id).isEnabled());
		}
	}

	@Test
	public void optionsOpensTheSettings() {
		demo.findViewById(R.id.activity_demo_options).performClick();
		// Robolectric does not launch the activity; it records the intent, and the intent's
		// component is checked here.
		assertEquals(ConfigureEngineActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
	}
}
