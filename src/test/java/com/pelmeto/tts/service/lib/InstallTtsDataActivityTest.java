/*
 * Runs the voice data installation screen, resolved from ACTION_INSTALL_TTS_DATA, against a local
 * DataServer. ScreenRecorder listens to the Model singleton and notes each installation event
 * together with what the screen shows at that moment. Model's InstallationTask runs on a
 * background thread, and its callbacks reach listeners only when the main looper runs, which
 * finishTasks drives. Because the Model outlives each test, tearDown detaches every recorder and
 * destroys every screen it opened.
 */
package com.pelmeto.tts.service.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.pelmeto.tts.service.lib.model.Model;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dataserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class InstallTtsDataActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
	private final List<ScreenRecorder> recorders = new ArrayList<ScreenRecorder>();
	/**
	 * Some tests start the server and some do not, so tearDown stops it only when it is set.
	 */
	private DataServer server;

	/** Notes each installation event with what the screen shows once it has handled the event. */
	private class ScreenRecorder implements Model.DataInstallationListener {
		final Activity screen;
		final List<String> seen = new ArrayList<String>();
		/**
		 * Stays -1 until the first download progress arrives. The partial-download test expects
		 * that first value to be 50.
		 */
		int firstDownloadProgress = -1;

		ScreenRecorder(Activity screen) {
			this.screen = screen;
			recorders.add(this);
			Model.getInstance().addDataInstallationListener(this);
		}

		private void note(String event) {
			String line = event + " " + Screens.read(screen);
			// Of a run of progress events only the last is kept.
			if (event.endsWith("Progress") && seen.get(seen.size() - 1).startsWith(event)) {
				seen.set(seen.size() - 1, line);
			} else {
				seen.add(line);
			}
		}

		public void onDownloadStart() {
			note("onDownloadStart");
		}

		public void onDownloadProgress(int percentage) {
			if (firstDownloadProgress < 0) {
				firstDownloadProgress = percentage;
			}
			note("onDownloadProgress");
		}

		public void onDownloadEnd(boolean isWithError) {
			note("onDownloadEnd " + isWithError);
		}

		public void onUnzipStart() {
			note("onUnzipStart");
		}

		public void onUnzipProgress(int percentage) {
			note("onUnzipProgress");
		}

		public void onUnzipEnd() {
			note("onUnzipEnd");
		}
	}

	@Before
	public void setUp() {
		// 40 MB free in the data folder.
		ShadowStatFs.registerStats(app.getFilesDir(), 10000, 10000, 10000);
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		for (ScreenRecorder recorder : recorders) {
			// The singleton Model would otherwise keep calling recorders that belong to finished
			// tests.
			Model.getInstance().remDataInstallationListener(recorder);
		}
		for (ActivityController<? extends Activity> controller : opened) {
			controller.destroy();
		}
	}

	private void startServer() throws Exception {
		server = new DataServer();
		server.start();
	}

	private Activity open() throws Exception {
		// Each screen is kept so that tearDown can destroy it.
		opened.add(Screens.start(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)));
		return opened.get(opened.size() - 1).get();
	}

	/** The task runs on its own thread; its callbacks come when the main looper runs. */
	private void finishTasks() throws InterruptedException {
		// Polls for at most 3000 × 10 ms, which is 30 s. Idling on each pass delivers
		// onProgressUpdate and then onPostExecute, which clears the running task.
		for (int i = 0; i < 3000 && Model.getInstance().isSomeTasksAreRunning(); i++) {
			Thread.sleep(10);
			mainLooper.idle();
		}
		assertFalse(Model.getInstance().isSomeTasksAreRunning());
	}

	private static void click(Activity screen, int id) {
		// performClick returns true only when a click listener is set, so this also checks that
		// the button is wired.
		assertTrue(screen.findViewById(id).performClick());
	}

	@Test
	public void installsThroughHelloDownloadUnzipAndComplete() throws Exception {
		startServer();
		Activity screen = open();
		// The 1200122-byte zip is shown as 1 MB.
		assertEquals(Arrays.asList("Download the Russian voice data: 1 MB", "Download"), Screens.read(screen));
		ScreenRecorder recorder = new ScreenRecorder(screen);

		click(screen, R.id.install_tts_data_hello_button);
		finishTasks();

		// The download screen opens with what is on disk by the time it shows.
		assertTrue(recorder.seen.remove(0).matches("onDownloadStart \\[0/100, [01] of 1 MB\\]"));
		assertEquals(Arrays.asList(
				"onDownloadProgress [100/100, 1 of 1 MB]",
				"onDownloadEnd false [0/100]",
				"onUnzipStart [0/100]",
				"onUnzipProgress [100/100]",
				"onUnzipEnd [Voice data installed: OK]"), recorder.seen);
		click(screen, R.id.install_tts_data_complete_ok);
		assertTrue(screen.isFinishing());
		assertEquals(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS,
				shadowOf(Screens.start(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA)).get()).getResultCode());
	}

	@Test
	public void failedDownloadShowsErrorAndRetryInstalls() throws Exception {
		// No server is running, so the connection fails and the download ends with an error.
		Activity screen = open();
		click(screen, R.id.install_tts_data_hello_button);
		finishTasks();
		assertEquals(Arrays.asList("Download failed: Retry"), Screens.read(screen));
		assertFalse(Model.getInstance().isDataInstalled());

		startServer();
		// The retry succeeds only because the server has now been started.
		click(screen, R.id.install_tts_data_error_retrive);
		finishTasks();
		assertEquals(Arrays.asList("Voice data installed: OK"), Screens.read(screen));
		assertTrue(Model.getInstance().isDataInstalled());
	}

	@Test
	public void screenOpensOnNoStorageWithoutRoomAndOnCompleteWhenInstalled() throws Exception {
		// 400 KB free: less than the zip and its data.
		ShadowStatFs.registerStats(app.getFilesDir(), 100, 100, 100);
		Activity noStorage = open();
		assertEquals(Arrays.asList("Not enough free space: Close"), Screens.read(noStorage));
		click(noStorage, R.id.install_tts_data_no_storage_ok);
		assertTrue(noStorage.isFinishing());

		// Only the resource file is created and no zip exists, so Model reports the data
		// installed. The screen opens on complete without starting a task.
		Screens.installData();
		assertEquals(Arrays.asList("Voice data installed: OK"), Screens.read(open()));
		assertFalse(Model.getInstance().isSomeTasksAreRunning());
	}

	@Test
	public void partialDownloadContinuesByItselfFromItsSize() throws Exception {
		startServer();
		byte[] zip = Files.readAllBytes(Path.of("stubs/dataserver/data.zip"));
		// A half-written zip makes Model see an unfinished installation: the zip exists and the
		// data does not.
		try (FileOutputStream partial = new FileOutputStream(new File(app.getFilesDir(), "data.zip"))) {
			partial.write(zip, 0, zip.length / 2);
		}
		assertTrue(Model.getInstance().isNeedToContinueInstallation());

		// Hello is not clicked here; the screen continues the installation by itself.
		ScreenRecorder recorder = new ScreenRecorder(open());
		finishTasks();
		// The download resumes from half the 1200122 bytes, so the first chunk gives at most
		// (600061 + 8192) × 100 / 1200122, which rounds down to 50.
		assertEquals(50, recorder.firstDownloadProgress);
		assertTrue(Model.getInstance().isDataInstalled());
		assertEquals("onUnzipEnd [Voice data installed: OK]", recorder.seen.get(recorder.seen.size() - 1));
	}

	@Test
	public void screenRecreatedWhileTheTaskRunsRejoinsIt() throws Exception {
		startServer();
		Activity screen = open();
		mainLooper.idle();
		click(screen, R.id.install_tts_data_hello_button);
		// Delivers the download's start, and nothing after it.
		while (mainLooper.isIdle()) {
			Thread.sleep(1);
		}
		mainLooper.runOneTask();

		// As on a rotation, the screen goes and a new one comes while the task runs.
		opened.remove(0).pause().stop().destroy();
		Activity rejoined = open();
		// The new screen's listener is handed onDownloadStart again by
		// addDataInstallationListener, so it opens on the progress bar.
		assertEquals("0/100", Screens.read(rejoined).get(0));
		finishTasks();
		assertEquals(Arrays.asList("Voice data installed: OK"), Screens.read(rejoined));
	}
}
