/*
 * Shows the screens of a data installation that the shared Model singleton drives. onCreate reads
 * the Model's state once to pick the first screen: hello, no storage, complete, or resuming a
 * partial install. It then subscribes as a listener, so that download and unzip callbacks swap the
 * layout and update progress. Each set...State method replaces the whole content view and binds
 * its own views and buttons, so a view lookup only finds views in the layout that is current.
 * Buttons either ask the Model to start installing or close the activity, and onDestroy
 * unsubscribes.
 */
package com.pelmeto.tts.service.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmeto.tts.service.lib.model.Model;

public class InstallTtsDataActivity extends Activity implements Model.DataInstallationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
             switch state to status at start
             continue a partial installation and track progress from last state
         */

        super.onCreate(savedInstanceState);
        Log.i("InstallTtsDataActivity", "onCreate");

        // All four flags are read before branching. Running tasks win first, then installed data,
        // then a resumable partial install, then free space, so a busy Model shows no screen here
        // even when data is installed.
        boolean isTasksAreRunning = Model.getInstance().isSomeTasksAreRunning();
        boolean isInstalled = Model.getInstance().isDataInstalled();
        boolean isNeedToContinue = Model.getInstance().isNeedToContinueInstallation();
        boolean isEnoughSpace = Model.getInstance().isHasEnoughSpaceForDataInstallation();
        // No layout is set in this branch, so the first listener callback picks the screen.
        if (isTasksAreRunning) {
            Log.i("InstallTtsDataActivity", "some tasks are running");
        } else {
            if (!isInstalled) {
                if (isNeedToContinue) {
                    Log.i("InstallTtsDataActivity", "data has been installed partial");
                    // Resuming starts the Model without setting a layout; the screen appears when
                    // a start callback arrives.
                    Model.getInstance().startDataInstallation();
                } else {
                    if (!isEnoughSpace) {
                        Log.i("InstallTtsDataActivity", "not enough space");
                        setNoStorageState();
                    } else {
                        Log.i("InstallTtsDataActivity", "data has not been installed at all");
                        setHelloState();
                    }
                }
            } else {
                Log.i("InstallTtsDataActivity", "data is installed");
                setCompleteState();
            }
        }
        // Registered after the initial state in every branch, so later progress reaches this
        // instance until onDestroy removes it.
        Model.getInstance().addDataInstallationListener(this);
    }

    @Override
    protected void onDestroy() {
        /*
             unsubscribe progress listener
         */
        Log.i("InstallTtsDataActivity", "onDestroy");
        // Removed before teardown so the Model stops calling back into an activity whose views are
        // gone.
        Model.getInstance().remDataInstallationListener(this);
        super.onDestroy();
    }

    @Override
    public void onDownloadStart() {
        setPartiallyDownloadedState();
    }

    @Override
    public void onDownloadProgress(int percentage) {
        /*
            set progressbar percentage an actual status string
         */
        Log.i("InstallTtsDataActivity", "Progress: " + Integer.toString(percentage));
        // This bar exists only in the download layout, so this callback expects onDownloadStart to
        // have shown that layout first.
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.install_tts_data_download_progress_bar);
        progressBar.setProgress(percentage);
        updateDownloadStateTextByPercentage(percentage);
    }

    @Override
    public void onDownloadEnd(boolean isWithError) {
        /*
            checks download status. if error provide restart dialog
            if download completes without error switch to unzip screen
         */
        if (!isWithError) {
            // A clean download goes straight to the unzip screen; onUnzipStart later sets the same
            // layout again, which only reloads it.
            setPartiallyUnzippedState();
        } else {
            setErrorState();
        }
    }

    @Override
    public void onUnzipStart() {
        setPartiallyUnzippedState();
    }

    @Override
    public void onUnzipProgress(int percentage) {
        /*
            set progressbar percentage
         */
        Log.i("InstallTtsDataActivity", "Progress: " + Integer.toString(percentage));
        // Looked up in the unzip layout, which onDownloadEnd or onUnzipStart shows.
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.install_tts_data_unzip_progress_bar);
        progressBar.setProgress(percentage);
    }

    @Override
    public void onUnzipEnd() {
        /*
            change state to complete
         */
        setCompleteState();
    }


    private void setHelloState() {
        /*
            set text and fill its arguments
            set click method for button
         */
        final String tag = "InstallTtsDataActivity";
        Log.i(tag, "setState: HELLO");
        setContentView(R.layout.activity_install_tts_data_hello);

        long downloadSize = Model.getInstance().getDownloadSizeZip();
        // Integer division truncates: 52,428,800 bytes gives 50, and anything under 1,048,576
        // bytes shows 0.
        downloadSize = downloadSize / (1024 * 1024); // to megabytes
        // The size is passed as a string, so the format resource needs a string placeholder.
        String titleText = String.format(
                getString(R.string.activity_install_tts_data_hello_text_title_text), Long.toString(downloadSize));

        final TextView text = (TextView)findViewById(R.id.install_tts_data_hello_text_title);
        text.setText(titleText);

        Button button = (Button)findViewById(R.id.install_tts_data_hello_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, "download button has pressed");
                // Only asks the Model to start; the screen changes when onDownloadStart arrives.
                Model.getInstance().startDataInstallation();
            }
        });
    }

    private void setPartiallyDownloadedState() {
        /*
            its a kind of downloading screen,
            change content view and fill TextView with downloaded size and actual file size
        */

        Log.i("InstallTtsDataActivity", "switchState to: PARTIALY_DOWNLOADED");
        setContentView(R.layout.activity_install_tts_data_download);
        // Shows the size already on disk, so a resumed download opens at its real progress rather
        // than zero.
        updateStateTextByActualFileSize();
    }

    private void setPartiallyUnzippedState() {
        /*
            unzipping screen, only the content view changes
         */
        Log.i("InstallTtsDataActivity", "switchState to: PARTIALY_UNZIPPED");
        setContentView(R.layout.activity_install_tts_data_unzip);
    }

    private void setCompleteState() {
        /*
            setup ui with succesfull message, OK button closes the activity
         */
        Log.i("InstallTtsDataActivity", "switchState to: COMPLETE");
        setContentView(R.layout.activity_install_tts_data_complete);

        Button button = (Button)findViewById(R.id.install_tts_data_complete_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setErrorState() {
        final String tag = "InstallTtsDataActivity";
        Log.i(tag, "switchState to: ERROR");
        setContentView(R.layout.activity_install_tts_data_error);

        Button button = (Button)findViewById(R.id.install_tts_data_error_retrive);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, "retrive button has pressed");
                // Retry uses the same entry point as the first start; the download screen returns
                // through onDownloadStart.
                Model.getInstance().startDataInstallation();
            }
        });
    }

    private void setNoStorageState() {
        final String tag = "InstallTtsDataActivity";
        Log.i(tag, "switchState to: NoStorage");
        setContentView(R.layout.activity_install_tts_data_no_storage);

        Button button = (Button)findViewById(R.id.install_tts_data_no_storage_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, "ok button has pressed");
                finish();
            }
        });
    }

    private void updateDownloadStateTextByPercentage(int percentage) {
        long downloadSize = Model.getInstance().getDownloadSizeZip();
        downloadSize = downloadSize / (1024 * 1024);

        // Estimates the megabytes done from the percentage. For a 50 MB archive at 40 percent,
        // 50*40/100 gives 20; for 3 MB at 50 percent, the float result 1.5 is cut to 1 by the
        // cast.
        final long downloadedSize = (long)(((float)(downloadSize) * percentage) / 100.0f);
        updateStateText(downloadSize, downloadedSize);
    }

    private void updateStateTextByActualFileSize() {
        long downloadSize = Model.getInstance().getDownloadSizeZip();
        downloadSize = downloadSize / (1024 * 1024);

        // Both values are cut to whole megabytes, so 1.9 MB downloaded shows as 1.
        long downloadedSize = Model.getInstance().getDownloadedSize();
        downloadedSize = downloadedSize / (1024 * 1024);

        updateStateText(downloadSize, downloadedSize);
    }

    private void updateStateText(long downloadSize, long downloadedSize) {
        // Arguments go downloaded first, then total, in the order the format string consumes them.
        String titleText = String.format(
                getString(R.string.activity_install_tts_data_download_size_text),
                Long.toString(downloadedSize),
                Long.toString(downloadSize));

        TextView text = (TextView)findViewById(R.id.install_tts_data_download_size);
        text.setText(titleText);

    }
}
