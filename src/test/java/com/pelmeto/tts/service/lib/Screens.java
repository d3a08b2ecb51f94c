package com.pelmeto.tts.service.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmeto.tts.service.lib.model.Model;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for the tests: starts activities as Android resolves them from the
 * manifest, and reads what a screen shows.
 */
public class Screens {

	/**
	 * The activity that the manifest registers for the intent, resumed. The main looper is left
	 * as it is, so a test sees each callback that the activity is waiting for arrive.
	 */
	public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).create().start().resume();
	}

	/** Each text, image description and bar of the screen, in layout order. */
	public static List<String> read(Activity activity) {
		List<String> shown = new ArrayList<String>();
		read(activity.getWindow().getDecorView().findViewById(android.R.id.content), shown);
		return shown;
	}

	private static void read(View view, List<String> shown) {
		if (view instanceof TextView) {
			shown.add(((TextView) view).getText().toString());
		} else if (view instanceof ImageView) {
			shown.add("[" + view.getContentDescription() + "]");
		} else if (view instanceof ProgressBar) {
			shown.add(((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				read(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}

	/** Puts the resource file where an installation leaves it. */
	static void installData() throws IOException {
		Model.getInstance().getFullResourceFile().createNewFile();
	}
}
