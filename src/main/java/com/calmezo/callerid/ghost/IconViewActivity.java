package com.calmezo.callerid.ghost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the sample icons; a tap saves one as the caller's icon and brings back the main screen.
 */
public class IconViewActivity extends AppCompatActivity {
	private static final int[] icons = {R.drawable.person, R.drawable.sample1, R.drawable.sample2};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		for (final int icon : icons) {
			ImageView iconView = new ImageView(this);
			iconView.setImageResource(icon);
			iconView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					select(icon);
				}
			});
			layout.addView(iconView);
		}
		setContentView(layout);
	}

	private void select(int icon) {
		// The id is saved as text, the form JokeCall reads back as a drawable.
		getSharedPreferences("ring_key", Context.MODE_PRIVATE).edit().putString("icon_key", icon + "").commit();
		Intent intent = new Intent(this, JokeCall.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
