package com.pelmeto.tts.service.lib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;

import com.pelmeto.tts.service.lib.R;

import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Application state shared by the service and the screens: the voice data and its installation,
 * the trial period and the chosen voice.
 */
public class Model {

	/**
	 * Installation progress, always delivered on the main thread and in this order.
	 */
	public interface DataInstallationListener {
		void onDownloadStart();

		void onDownloadProgress(int percentage);

		void onDownloadEnd(boolean isWithError);

		void onUnzipStart();

		void onUnzipProgress(int percentage);

		void onUnzipEnd();
	}

	private static final long TRIAL_PERIOD = 14L * 24 * 60 * 60 * 1000;
	private static final String PREF_FIRST_START_TIME = "first_start_time";

	/**
	 * In the order of R.array.pref_voice_values.
	 */
	private static final int[] sampleTexts = { R.string.text_maxim, R.string.text_vjacheslav, R.string.text_irina };

	private static final int NONE = 0, DOWNLOAD_START = 1, DOWNLOAD_PROGRESS = 2, DOWNLOAD_END = 3,
			UNZIP_START = 4, UNZIP_PROGRESS = 5, UNZIP_END = 6;

	private static final Model instance = new Model();

	private Context context;
	private boolean isFull;
	private String downloadUrl;
	private long downloadSizeZip;
	private String resourceFileName;

	private final List<DataInstallationListener> listeners = new ArrayList<DataInstallationListener>();
	private InstallationTask task = null;
	/**
	 * The start event of the phase the running task is in, so a listener added later rejoins it.
	 */
	private int runningPhase = NONE;

	public static Model getInstance() {
		return instance;
	}

	public void init(Context context, boolean isFull) {
		Log.i("Model", "init");
		this.context = context;
		this.isFull = isFull;

		XmlResourceParser parser = context.getResources().getXml(R.xml.download);
		try {
			while (parser.next() != XmlResourceParser.START_TAG) {
			}
			downloadUrl = parser.getAttributeValue(null, "url");
			downloadSizeZip = Long.parseLong(parser.getAttributeValue(null, "size"));
			resourceFileName = parser.getAttributeValue(null, "resource");
		} catch (XmlPullParserException | IOException e) {
			throw new RuntimeException(e);
		} finally {
			parser.close();
		}

		// The trial counts from the first start; the stored time is never moved.
		SharedPreferences sharedPref = getPreferences();
		if (!sharedPref.contains(PREF_FIRST_START_TIME)) {
			sharedPref.edit().putLong(PREF_FIRST_START_TIME, System.currentTimeMillis()).commit();
		}
	}

	public boolean isTrialPeriodHasExpired() {
		long firstStartTime = getPreferences().getLong(PREF_FIRST_START_TIME, 0);
		return !isFull && System.currentTimeMillis() - firstStartTime > TRIAL_PERIOD;
	}

	/**
	 * The zip is deleted only once its unzip has finished.
	 */
	public boolean isDataInstalled() {
		return getFullResourceFile().exists() && !getZipFile().exists();
	}

	public File getFullResourceFile() {
		return new File(context.getFilesDir(), resourceFileName);
	}

	public long getDownloadSizeZip() {
		return downloadSizeZip;
	}

	public long getDownloadedSize() {
		return getZipFile().length();
	}

	public boolean isNeedToContinueInstallation() {
		return !isDataInstalled() && getZipFile().exists();
	}

	public boolean isHasEnoughSpaceForDataInstallation() {
		StatFs statFs = new StatFs(context.getFilesDir().getPath());
		// What is left to download, plus the unzipped data, taken to be as large as the zip.
		long needed = downloadSizeZip - getDownloadedSize() + downloadSizeZip;
		return statFs.getAvailableBytes() >= needed;
	}

	public boolean isSomeTasksAreRunning() {
		return task != null;
	}

	public void startDataInstallation() {
		if (task == null) {
			Log.i("Model", "startDataInstallation");
			task = new InstallationTask();
			task.execute();
		}
	}

	public void addDataInstallationListener(DataInstallationListener listener) {
		listeners.add(listener);
		if (runningPhase == DOWNLOAD_START) {
			listener.onDownloadStart();
		} else if (runningPhase == UNZIP_START) {
			listener.onUnzipStart();
		}
	}

	public void remDataInstallationListener(DataInstallationListener listener) {
		listeners.remove(listener);
	}

	public String getLocalizedVoiceName() {
		return context.getResources().getStringArray(R.array.pref_voice_entries)[getVoiceIndex()];
	}

	public String getSampleText() {
		return context.getString(sampleTexts[getVoiceIndex()]);
	}

	private int getVoiceIndex() {
		String voice = getPreferences().getString("pref_voice", "maxim");
		return Arrays.asList(context.getResources().getStringArray(R.array.pref_voice_values)).indexOf(voice);
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private File getZipFile() {
		return new File(context.getFilesDir(), "data.zip");
	}

	/**
	 * Downloads the zip, continuing a partial one, then unzips it into the data folder. Each
	 * progress value is a pair: the event and its argument.
	 */
	private class InstallationTask extends AsyncTask<Void, Integer, Void> {
		private int lastPercentage;

		@Override
		protected Void doInBackground(Void... params) {
			publishProgress(DOWNLOAD_START, 0);
			boolean isWithError = false;
			try {
				download();
			} catch (IOException e) {
				Log.e("Model", "download failed: " + e);
				isWithError = true;
			}
			publishProgress(DOWNLOAD_END, isWithError ? 1 : 0);

			if (!isWithError) {
				publishProgress(UNZIP_START, 0);
				try {
					unzip();
				} catch (IOException e) {
					// A broken zip is fetched anew next time.
					Log.e("Model", "unzip failed: " + e);
					getFullResourceFile().delete();
				}
				getZipFile().delete();
				publishProgress(UNZIP_END, 0);
			}
			return null;
		}

		private void download() throws IOException {
			File zip = getZipFile();
			long downloaded = zip.length();
			if (downloaded >= downloadSizeZip) {
				// Downloaded before; only its unzip was left.
				return;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
			try {
				if (downloaded > 0) {
					connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
				}
				int code = connection.getResponseCode();
				// A server that answers the whole file starts the download over.
				boolean isContinued = code == HttpURLConnection.HTTP_PARTIAL;
				if (!isContinued && code != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + code);
				}
				if (!isContinued) {
					downloaded = 0;
				}
				lastPercentage = -1;
				copy(connection.getInputStream(), new FileOutputStream(zip, isContinued), DOWNLOAD_PROGRESS, downloaded, downloadSizeZip);
			} finally {
				connection.disconnect();
			}
			if (zip.length() < downloadSizeZip) {
				throw new IOException("download is incomplete");
			}
		}

		private void unzip() throws IOException {
			ZipFile zipFile = new ZipFile(getZipFile());
			try {
				List<? extends ZipEntry> entries = Collections.list(zipFile.entries());
				long total = 0, done = 0;
				for (ZipEntry entry : entries) {
					total += entry.getSize();
				}
				lastPercentage = -1;
				for (ZipEntry entry : entries) {
					done = copy(zipFile.getInputStream(entry), new FileOutputStream(new File(context.getFilesDir(), entry.getName())),
							UNZIP_PROGRESS, done, total);
				}
			} finally {
				zipFile.close();
			}
		}

		/**
		 * Copies the stream and closes both ends, publishing each new percentage of done bytes out
		 * of total. Returns the bytes done by the end.
		 */
		private long copy(InputStream in, OutputStream out, int event, long done, long total) throws IOException {
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					done += count;
					int percentage = (int) (done * 100 / total);
					if (percentage != lastPercentage) {
						lastPercentage = percentage;
						publishProgress(event, percentage);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return done;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			int event = values[0], value = values[1];
			if (event == DOWNLOAD_START || event == UNZIP_START) {
				runningPhase = event;
			}
			for (DataInstallationListener listener : new ArrayList<DataInstallationListener>(listeners)) {
				switch (event) {
				case DOWNLOAD_START:
					listener.onDownloadStart();
					break;
				case DOWNLOAD_PROGRESS:
					listener.onDownloadProgress(value);
					break;
				case DOWNLOAD_END:
					listener.onDownloadEnd(value != 0);
					break;
				case UNZIP_START:
					listener.onUnzipStart();
					break;
				case UNZIP_PROGRESS:
					listener.onUnzipProgress(value);
					break;
				case UNZIP_END:
					listener.onUnzipEnd();
					break;
				}
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			runningPhase = NONE;
			task = null;
		}
	}
}
