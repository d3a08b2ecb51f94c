/*
 * Serves Android text-to-speech requests for a single fixed locale. It uses a native engine
 * channel that is created on the first synthesis and reused until the service is destroyed.
 * Language queries check the Model singleton for installed data, and synthesis also checks for an
 * expired trial. Each request pushes the voice, pitch, rate and pause settings into the channel
 * and synthesizes the whole text into one byte array. It then streams that array to the framework
 * callback in chunks no larger than the callback's limit.
 */
package com.pelmeto.tts.service.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.preference.PreferenceManager;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeechService;
import android.util.Log;
import android.widget.Toast;

import com.pelmeto.tts.engine.DataBranch;
import com.pelmeto.tts.engine.SimpleChannel;
import com.pelmeto.tts.engine.VectorByte;
import com.pelmeto.tts.engine.VectorString;
import com.pelmeto.tts.service.lib.model.Model;

import java.util.Locale;

public class TtsService extends TextToSpeechService {
	/**
	 * Russian of Russia, so a request that names no country matches the language only.
	 */
	private static final Locale defaultLocale = new Locale("ru", "RU");
	/**
	 * Created lazily in onSynthesizeText once data is installed, and released with delete in
	 * onDestroy.
	 */
	SimpleChannel channel = null;

	@Override
	public void onCreate() {
		Log.i("TtsService", "onCreate");
		super.onCreate();

		// onCreate only warns with a toast; synthesis itself rejects requests in these cases.
		if (Model.getInstance().isTrialPeriodHasExpired()) {
			Log.e("TtsService", "trying to call onCreate while application trial period has expired");
			showToast(R.string.toast_trial_expired);
		}

		if (!Model.getInstance().isDataInstalled()) {
			Log.e("TtsService", "trying to call onCreate while tts data is not installed");
			showToast(R.string.toast_install_data);
		}
	}

	@Override
	public void onDestroy() {
		Log.i("TtsService", "onDestroy");
		if (channel!=null) {
			channel.delete();
			channel=null;
		}
        super.onDestroy();
	}

	@Override
	protected String[] onGetLanguage() {
		Log.i("TtsService", "onGetLanguage");
		// Reports three-letter codes plus the locale's empty variant.
		return new String[] { defaultLocale.getISO3Language(),
				defaultLocale.getISO3Country(), defaultLocale.getVariant() };
	}

	@Override
	protected int onIsLanguageAvailable(String lang, String country,
			String variant) {
		Log.i("TtsService", "onIsLanguageAvailable: " + lang + "," + country + "," + variant);
		// Loading gives the same answer as availability because the engine holds one locale;
		// nothing is loaded ahead of synthesis.
		return isLanguageAvailable(lang, country, variant);
	}

	@Override
	protected int onLoadLanguage(String lang, String country, String variant) {
		Log.i("TtsService", "onLoadLanguage: " + lang + "," + country + "," + variant);
		return isLanguageAvailable(lang, country, variant);
	}

	private int isLanguageAvailable(String lang, String country, String variant) {
		int result;

		if (!Model.getInstance().isDataInstalled()) {
			Log.i("TtsService", "answer: Missing data");
			result = TextToSpeech.LANG_MISSING_DATA;
		} else {
			boolean hasLanguage=false, hasCountry=false;
			Locale requestedLocale = new Locale(lang, country, variant);
			// Languages are compared in three-letter form, so a request naming either the
			// two-letter or the three-letter code matches.
			if (requestedLocale.getISO3Language().equals(defaultLocale.getISO3Language())) {
				hasLanguage=true;
			}

			// The framework passes the country as an ISO3 code already; Java's Locale, unlike
			// Android's, can't convert such a code again.
			if (country.equals(defaultLocale.getISO3Country())) {
				hasCountry=true;
			}

			Log.i("TtsService", "answer: hasLanguage = " + Boolean.toString(hasLanguage) + ", hasCountry = " + Boolean.toString(hasCountry));
			// The language decides support, and the country only raises it. For example, the
			// matching language with RUS gives country-available, the same language with another
			// country gives available, and any other language gives not supported.
			result = hasLanguage ? ( hasCountry ? TextToSpeech.LANG_COUNTRY_AVAILABLE : TextToSpeech.LANG_AVAILABLE) : TextToSpeech.LANG_NOT_SUPPORTED;
		}

		return result;
	}

	@Override
	protected void onStop() {
		// Does nothing, so a running request keeps sending chunks until a callback returns an
		// error.
		Log.i("TtsService", "onStop");
	}

	@Override
	protected void onSynthesizeText(SynthesisRequest request,
			SynthesisCallback callback) {
		Log.i("TtsService", "onSynthesizeText");

		if (Model.getInstance().isTrialPeriodHasExpired()) {
			Log.e("TtsService", "trying to call onSynthesizeText while application trial period has expired");
			callback.error();
		} else {
			if (channel==null) {
				if (!Model.getInstance().isDataInstalled()) {
					Log.e("TtsService", "trying to call onSynthesizeText while tts data is not installed");
					callback.error();
				} else {
					VectorString filter = new VectorString();

					DataBranch config = new DataBranch();
					// The channel is opened on the installed resource file path; later requests
					// only reconfigure it.
					config.appendLeaf("ConnectionString").setValue(Model.getInstance().getFullResourceFile().toString());

					channel = new SimpleChannel(filter, config);
				}
			}

			if (channel!=null) {
				// Compared to the three-letter code, the same form onGetLanguage reports.
				if (!request.getLanguage().equals(
						defaultLocale.getISO3Language())) {
					Log.e("TtsService", "request.getLanguage() is not equal to " + defaultLocale.getISO3Language() + ". Its value is: " + request.getLanguage());
					callback.error();
				} else {
					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
					String voice = sharedPref.getString("pref_voice", "maxim");
					// The default voice value is mapped to its _eq variant before reaching the
					// engine; other values pass unchanged.
					if (voice.equals("maxim")) {
						voice = "maxim_eq";
					}

					int pauseBaseDuration = sharedPref.getInt("pref_pause_duration", 250);
					// Framework values use 100 as normal, so 100 becomes 1.0 and 150 becomes 1.5.
					float pitch = request.getPitch()/100.0f;
					float rate = request.getSpeechRate()/100.0f;

					Log.i("TtsService", "Lang:" + request.getLanguage());
					Log.i("TtsService", "Text:" + request.getText());
					Log.i("TtsService", "Pitch: " + Float.toString(pitch));
					Log.i("TtsService", "Rate: " + Float.toString(rate));
					Log.i("TtsService", "Voice: " + voice);
					Log.i("TtsService", "PauseBaseDuration: " + Integer.toString(pauseBaseDuration));

					DataBranch config = new DataBranch();

					DataBranch userPath = config.appendBranch("User");

					userPath.appendLeaf("Pitch").setValue(Float.toString(pitch));

					userPath.appendLeaf("Rate").setValue(Float.toString(rate));

					userPath.appendLeaf("VoiceName").setValue(voice);

					userPath.appendLeaf("PauseBaseDuration").setValue(Integer.toString(pauseBaseDuration));

					// Applied on every request so that preference changes take effect without
					// recreating the channel.
					channel.config(config);

					// mono 16-bit PCM at 22050 Hz
					int rc = callback.start(22050,
							AudioFormat.ENCODING_PCM_16BIT,
							1);

					if (checkReturnCode(rc, "start")) {
						// The whole text is synthesized before any audio is sent, then copied
						// element by element into a Java array.
						VectorByte synthArray = channel.tts(request.getText());

						byte[] buffer = new byte[(int) synthArray.size()];

						for (long index = 0; index < synthArray.size(); ++index) {
							buffer[(int) index] = synthArray.get((int) index);
						}

						int maxBufferSize = callback.getMaxBufferSize();
						int bytesConsumed = 0;

						while (bytesConsumed < buffer.length) {
							// Each chunk is at most the callback's limit; 10,000 bytes with a
							// 4,096 limit go out as 4,096, 4,096 and 1,808.
							int bytesToConsume = Math.min(maxBufferSize,
									buffer.length - bytesConsumed);
							int returnCode = callback.audioAvailable(buffer,
									bytesConsumed, bytesToConsume);

							if (!checkReturnCode(returnCode, "audioAvailable")) {
								// A failed chunk ends the request without calling done.
								return;
							}
							bytesConsumed += bytesToConsume;
						}

						checkReturnCode(callback.done(), "done");
					}
				}
			}
		}
	}

	private static boolean checkReturnCode(int returnCode, String callback) {
		boolean result;

		// Only ERROR counts as failure; any other code lets the caller continue.
		if (returnCode == TextToSpeech.ERROR) {
			Log.w("TtsService", "Callback method " + callback + " failed.");
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	private void showToast(int toastId) {
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(context, toastId, duration);
		toast.show();		
	}	
}
