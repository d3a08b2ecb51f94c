package com.pelmeto.tts.service.lib;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the manifest's Application, then the launcher
 * activity, and prints what the screen shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		for (String shown : Screens.read(Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get())) {
			System.out.println(shown);
		}
	}
}
