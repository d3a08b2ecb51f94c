/*
 * Returns the engine's sample text to the caller and finishes at once. When data is installed, it
 * returns SUCCESS with the Model's sample text under "sampleText"; otherwise it returns ERROR with
 * an empty string under the same key.
 */
package com.pelmeto.tts.service.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.pelmeto.tts.service.lib.model.Model;

public class GetSampleTextActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("GetSampleTextActivity", "onCreate");
		int result;
		Intent returnData = new Intent();

		if (Model.getInstance().isDataInstalled()) {
			String text = Model.getInstance().getSampleText();
			Log.i("GetSampleTextActivity", "test: " + text);
			result = TextToSpeech.SUCCESS;
			returnData.putExtra("sampleText", text);
		} else {
			result = TextToSpeech.ERROR;
			returnData.putExtra("sampleText", "");
		}
		setResult(result, returnData);
		finish();
	}
}
