package com.calmezo.callerid.ghost;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.calmezo.callerid.domain.Constant;
import com.calmezo.callerid.service.MusicService;

import java.io.File;

/**
 * The fake incoming call: it shows the saved caller and rings until the call is ended.
 */
public class CallingActivity extends AppCompatActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calling);
		SharedPreferences sp = getSharedPreferences("ring_key", Context.MODE_PRIVATE);
		((TextView) findViewById(R.id.callName)).setText(sp.getString("name_key", ""));
		((TextView) findViewById(R.id.callNumber)).setText(sp.getString("num_key", ""));
		// The icon is read as JokeCall reads it: digits are a drawable id, else a file path.
		String iconPath = sp.getString("icon_key", "").trim();
		if (!"".equals(iconPath)) {
			Drawable icon = iconPath.matches("[0-9]+") ? getResources().getDrawable(Integer.parseInt(iconPath)) : Drawable.createFromPath(iconPath);
			if (icon != null) findViewById(R.id.callIcon).setBackground(icon);
		}
		MusicService.getInstance().playLoop(this, ringUri(sp.getString("ring_key", "")));
		findViewById(R.id.endCall).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MusicService.getInstance().releaseMedia();
				finish();
			}
		});
	}

	/** The saved ringtone, or the phone's default one when none is saved or it was removed. */
	private Uri ringUri(String ring) {
		if ("".equals(ring) || Constant.SYSTEM_RING.equals(ring)) {
			return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		}
		return Uri.fromFile(new File(ring));
	}
}
