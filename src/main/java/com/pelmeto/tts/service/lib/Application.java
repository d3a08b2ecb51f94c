/*
 * Base application start-up: logs the CPU architecture and memory sizes, loads the native engine
 * library, applies the preference defaults, then initializes the shared Model singleton with the
 * subclass's full-build flag.
 */
package com.pelmeto.tts.service.lib;

import android.os.Debug;
import android.preference.PreferenceManager;
import android.util.Log;

import com.pelmeto.tts.service.lib.model.Model;

public abstract class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("Application", "onCreate");

		String arch = System.getProperty("os.arch");
		Log.i("Application", "Architecture: " + (arch == null ? "Unknown" : arch));
		Log.i("Application", "Available maxMemory: " + Runtime.getRuntime().maxMemory());
		Log.i("Application", "Available totalMemory: " + Runtime.getRuntime().totalMemory());
		Log.i("Application", "nativeHeapSize: " + Debug.getNativeHeapSize());
		try {
			// A failed load is rethrown, so start-up stops before the Model is initialized.
			System.loadLibrary("TtsEngine_native");
		} catch (UnsatisfiedLinkError e) {
			Log.e("TtsService", "Can't load native library: TtsEngine_native");
			Log.e("TtsService", e.toString());
			throw new RuntimeException(e);
		}

		// With readAgain false, defaults are applied only once, so values the user has set are
		// kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

		boolean isFull = isFullBuild();
		Log.i("Application", "Is Full build: " + Boolean.toString(isFull));
		Model.getInstance().init(getApplicationContext(), isFull);
	}

	@Override
	public void onTerminate() {
		Log.i("Application", "onTerminate");
		super.onTerminate();
	}

	protected abstract boolean isFullBuild();

}
