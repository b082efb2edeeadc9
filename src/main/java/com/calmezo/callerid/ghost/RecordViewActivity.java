/*
 * The single button records the microphone into record.3gp on external storage. The first tap sets
 * up and starts a MediaRecorder and relabels the button. The next tap stops and releases the
 * recorder, saves the file's path under ring_key, where CallingActivity reads the ringtone, and
 * closes the screen. Whether recorder is null decides what a tap does.
 */
package com.calmezo.callerid.ghost;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

/**
 * Records the user's voice as the ringtone: the one button starts, then stops and saves.
 */
public class RecordViewActivity extends AppCompatActivity implements View.OnClickListener {
	private Button recordButton;
	private MediaRecorder recorder;
	private File recordFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recordButton = new Button(this);
		recordButton.setText(R.string.record);
		recordButton.setOnClickListener(this);
		setContentView(recordButton);
	}

	@Override
	public void onClick(View v) {
		// recorder is null before the first tap and again after a failed prepare, so that tap
		// starts a new recording.
		if (recorder == null) {
			startRecord();
		} else {
			recorder.stop();
			recorder.release();
			getSharedPreferences("ring_key", Context.MODE_PRIVATE).edit()
					.putString("ring_key", recordFile.getPath()).commit();
			finish();
		}
	}

	private void startRecord() {
		// Every recording uses this one fixed path.
		recordFile = new File(Environment.getExternalStorageDirectory(), "record.3gp");
		recorder = new MediaRecorder();
		// MediaRecorder needs the source, then the output format, then the encoder and file, all
		// set before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(recordFile.getPath());
		try {
			recorder.prepare();
			recorder.start();
			recordButton.setText(R.string.stop);
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}
}
