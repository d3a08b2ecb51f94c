/*
 * Answers the platform's voice-data check and finishes at once. When the Model reports data
 * installed, it returns PASS with a one-entry available-voice list and an empty unavailable list;
 * otherwise it returns MISSING_DATA.
 */
package com.pelmeto.tts.service.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.pelmeto.tts.service.lib.model.Model;

import java.util.ArrayList;
import java.util.Locale;

public class CheckTtsDataActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("CheckTtsDataActivity", "onCreate");

		ArrayList<String> availableVoices = new ArrayList<String>();
		ArrayList<String> unavailableVoices = new ArrayList<String>();
		Locale ru = new Locale("ru");
		// The only voice reported is Russian, given as its three-letter ISO language code.
		availableVoices.add(ru.getISO3Language());

		int result;
		Intent returnData = new Intent();
		if (Model.getInstance().isDataInstalled()) {
			Log.i("CheckTtsDataActivity", "CHECK_VOICE_DATA_PASS");
			result = TextToSpeech.Engine.CHECK_VOICE_DATA_PASS;
			returnData.putStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES, availableVoices);
			returnData.putStringArrayListExtra(TextToSpeech.Engine.EXTRA_UNAVAILABLE_VOICES, unavailableVoices);
		} else {
			Log.i("CheckTtsDataActivity", "CHECK_VOICE_DATA_MISSING_DATA");
			result = TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA;
		}
		// On the missing-data path returnData carries no extras, only the result code.
		setResult(result, returnData);
		finish();
	}
}
