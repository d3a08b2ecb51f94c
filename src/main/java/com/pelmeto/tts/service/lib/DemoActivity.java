/*
 * Demo screen that speaks user text through this package's own TTS engine. onCreate binds the
 * engine, the buttons and two seek bars whose integer progress maps linearly onto pitch 0.75–1.25
 * and rate 0.5–4.0. onStart fills in the voice name, the pause duration and the sample text. Play
 * reads the bars and speaks with QUEUE_FLUSH. The utterance listener posts to the handler to swap
 * the button between play and stop and to lock or unlock the other controls while speech runs.
 */
package com.pelmeto.tts.service.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmeto.tts.service.lib.model.Model;

import java.util.HashMap;
import java.util.Locale;

public class DemoActivity extends Activity {
	/**
	 * Passed to the TextToSpeech constructor so the demo binds this engine rather than the user's
	 * default one.
	 */
	private final String ttsEnginePackageName = "com.pelmeto.tts.service";

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Kept as single instances so the play button's listener can be swapped back and forth without
	 * allocating new ones.
	 */
	private final PlayOnClickListener playOnClickListener = new PlayOnClickListener();
	private final StopOnClickListener stopOnClickListener = new StopOnClickListener();
	private TextToSpeech tts;

	private final float minRate = 0.5f;
	private final float maxRate = 4.0f;
	private final float defaultRate = 1.0f;

	private final float minPitch = 0.75f;
	private final float maxPitch = 1.25f;
	private final float defaultPitch = 1.0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("DemoActivity", "onCreate");
		setContentView(R.layout.activity_demo);

		// Speech works only after onInit reports SUCCESS; the init listener only logs the status
		// and does nothing else.
		tts = new TextToSpeech(this, new TtsOnInitListener(), ttsEnginePackageName);
		tts.setOnUtteranceProgressListener(new TtsUtteranceProgressListener());

		ImageButton playButton = (ImageButton) findViewById(R.id.activity_demo_play_button);
		playButton.setOnClickListener(playOnClickListener);

		Button optionsButton = (Button) findViewById(R.id.activity_demo_options);
		optionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DemoActivity.this, ConfigureEngineActivity.class);
				startActivity(intent);
			}
		});

		SeekBar pitchSeekBar = (SeekBar) findViewById(R.id.activity_demo_pitch);
		SeekBar rateSeekBar = (SeekBar) findViewById(R.id.activity_demo_rate);
		pitchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The label shows the computed pitch, not the raw progress, to two decimals and
				// always with a dot separator.
				String s = String.format(Locale.US, "%.2f", getCurrentPitch());
				TextView tv = (TextView) DemoActivity.this.findViewById(R.id.activity_demo_pitch_value);
				tv.setText(s);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		rateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				String s = String.format(Locale.US, "%.2f", getCurrentRate());
				TextView tv = (TextView) DemoActivity.this.findViewById(R.id.activity_demo_rate_value);
				tv.setText(s);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Inverse of getCurrentPitch/getCurrentRate, and the cast truncates. The rate bar's max is a
		// multiple of 7, so rate 1.0 is a whole step (on a bar of 100 it would read back as 0.99).
		int pitch = (int) (pitchSeekBar.getMax() * ((defaultPitch - minPitch) / (maxPitch - minPitch)));
		int rate = (int) (rateSeekBar.getMax() * ((defaultRate - minRate) / (maxRate - minRate)));
		// setProgress fires the change listeners when the value differs, which fills the value
		// labels. For example, on a bar of max 100, pitch 1.0 gives 100 × 0.25 / 0.5 = 50.
		pitchSeekBar.setProgress(pitch);
		rateSeekBar.setProgress(rate);
	}

	@Override
	public void onDestroy() {
		Log.i("DemoActivity", "onDestroy");
		// Stops any speech in progress before releasing the engine binding.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		Log.i("DemoActivity", "onStart");

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DemoActivity.this);
		// This runs on every start, so returning from the options screen shows the updated voice
		// and pause values. It also resets the text box to the sample text.
		String voiceName = Model.getInstance().getLocalizedVoiceName();
		// The pause duration is stored as an int preference, and 250 is used when the key is
		// unset.
		String pauseBaseDuration = Integer.toString(sp.getInt("pref_pause_duration", 250));

		((TextView) findViewById(R.id.activity_demo_voice_name_result)).setText(voiceName);
		((TextView) findViewById(R.id.activity_demo_pause_duration_result)).setText(pauseBaseDuration);
		((EditText) findViewById(R.id.activity_demo_text_to_synth)).setText(Model.getInstance().getSampleText());
	}

	private float getCurrentPitch() {
		SeekBar pitchSeekBar = (SeekBar) findViewById(R.id.activity_demo_pitch);
		// Progress divided by max gives a 0..1 fraction that is mapped linearly; for example,
		// progress 25 of 100 gives 0.75 + 0.5 × 0.25 = 0.875.
		float pitchFraction = (float) pitchSeekBar.getProgress() / pitchSeekBar.getMax();
		return minPitch + (maxPitch - minPitch) * pitchFraction;
	}

	private float getCurrentRate() {
		SeekBar rateSeekBar = (SeekBar) findViewById(R.id.activity_demo_rate);
		// Same mapping for rate: progress 50 of 100 gives 0.5 + 3.5 × 0.5 = 2.25.
		float rateFraction = (float) rateSeekBar.getProgress() / rateSeekBar.getMax();
		return minRate + (maxRate - minRate) * rateFraction;
	}

	private class TtsOnInitListener implements TextToSpeech.OnInitListener {

		@Override
		public void onInit(int status) {
			Log.i("TtsInitListener", "onInit");
			if (status == TextToSpeech.SUCCESS) {
				Log.i("TtsInitListener", "SUCCESS");
			} else {
				Log.e("TtsInitListener", "ERROR");
			}
		}

	}

	private class PlayOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String text = ((EditText) findViewById(R.id.activity_demo_text_to_synth)).getText().toString();
			float pitch = getCurrentPitch();
			float rate = getCurrentRate();

			HashMap<String, String> params = new HashMap<String, String>();
			// The utterance id is the text's hash code; the progress listener only logs it.
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, Integer.toString(text.hashCode()));
			tts.setPitch(pitch);
			tts.setSpeechRate(rate);
			// QUEUE_FLUSH drops anything still queued or speaking before this text starts.
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
		}

	}

	/**
	 * This listener is on the play button only while speech runs, and clicking it stops playback.
	 */
	private class StopOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			tts.stop();

			ImageButton playButton = (ImageButton) findViewById(R.id.activity_demo_play_button);
			// The play listener is restored here directly, without waiting for a progress
			// callback.
			playButton.setOnClickListener(playOnClickListener);
		}
	}

	private class TtsUtteranceProgressListener extends UtteranceProgressListener {
		@Override
		public void onStart(final String utteranceId) {
			Log.i("TtsUtteranceProgressListener", "onStart: utteranceId = " + utteranceId);
			// Progress callbacks do not arrive on the UI thread, so view changes are posted to the
			// handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Disables the options button, the text box and both bars until a done, error
					// or stop callback re-enables them.
					setEnabled(false);
					((ImageButton) findViewById(R.id.activity_demo_play_button)).setImageResource(R.drawable.stop);
					((ImageButton) findViewById(R.id.activity_demo_play_button)).setOnClickListener(stopOnClickListener);
				}
			});
		}

		@Override
		public void onDone(String utteranceId) {
			Log.i("TtsUtteranceProgressListener", "onDone: utteranceId = " + utteranceId);
			onStop();
		}

		@Override
		public void onError(String utteranceId) {
			Log.e("TtsUtteranceProgressListener", "onError: utteranceId = " + utteranceId);
			onStop();
		}

		@Override
		public void onStop(String utteranceId, boolean interrupted) {
			Log.i("TtsUtteranceProgressListener", "onStop: utteranceId = " + utteranceId);
			onStop();
		}

		/**
		 * Done, error and stop all restore the play button and re-enable the controls.
		 */
		private void onStop() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					((ImageButton) findViewById(R.id.activity_demo_play_button)).setImageResource(R.drawable.play);
					((ImageButton) findViewById(R.id.activity_demo_play_button)).setOnClickListener(playOnClickListener);
					setEnabled(true);
				}
			});
		}

		private void setEnabled(boolean isEnabled) {
			findViewById(R.id.activity_demo_options).setEnabled(isEnabled);
			findViewById(R.id.activity_demo_text_to_synth).setEnabled(isEnabled);
			findViewById(R.id.activity_demo_pitch).setEnabled(isEnabled);
			findViewById(R.id.activity_demo_rate).setEnabled(isEnabled);
		}
	}
}
