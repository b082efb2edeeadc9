/*
 * Base for the screen tests. Before each test it resets the chosen delay, and it makes every
 * MediaPlayer report media and remember itself in player, so helpers can check what rings. The
 * helpers start activities from the intents the app fired, read the shared ring_key preferences
 * and click inside the latest dialog.
 */
package com.calmezo.callerid.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as the launcher does and reads what the user would see and hear. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected MediaPlayer player;

	@Before
	public void hearPlayers() {
		// curTimeIndex is static and outlives each activity, so without this one test's chosen
		// delay would carry into the next.
		JokeCall.curTimeIndex = 0;
		// Robolectric's player needs media info for a data source before prepare succeeds: 30000
		// ms long, ready after 0 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		// player ends up as the last player created, which is the one MusicService.playLoop makes
		// after releasing the old one.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
	}

	/** The manifest's MAIN/LAUNCHER activity, started with the launcher's intent. */
	protected JokeCall launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is taken from the manifest, so the cast fails if the launcher entry is not
		// JokeCall.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (JokeCall) Robolectric.buildActivity(main, intent).setup().get();
	}

	protected <T extends Activity> T start(Intent intent, Class<T> type) {
		// Fails unless the intent names the expected activity, before building that activity from
		// it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected SharedPreferences prefs() {
		return app.getSharedPreferences("ring_key", 0);
	}

	protected String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** Opens the calling screen and checks that it rings uri, looping. */
	protected CallingActivity assertCallRings(Uri uri) {
		// Building the activity runs onCreate, whose playLoop call creates a player that becomes
		// player.
		CallingActivity call = Robolectric.buildActivity(CallingActivity.class).setup().get();
		assertEquals(DataSource.toDataSource(app, uri), shadowOf(player).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		assertTrue(player.isLooping());
		return call;
	}
}
