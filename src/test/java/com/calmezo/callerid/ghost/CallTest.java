/*
 * Drives the call itself: calling at once, calling after a chosen delay, ending a call, and each
 * way of choosing the ringtone. Results are read from what the calling screen shows and what the
 * player was given.
 */
package com.calmezo.callerid.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.calmezo.callerid.task.EventExecutePool;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CallTest extends AppTest {
	/**
	 * What CallingActivity plays when ring_key is empty or holds Constant.SYSTEM_RING.
	 */
	private final Uri systemRing = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	private final File storage = Environment.getExternalStorageDirectory();

	@Test
	public void callNowSavesTheCallerAndRings() throws Exception {
		JokeCall main = launch();
		((EditText) main.findViewById(R.id.caller)).setText("Boss");
		((EditText) main.findViewById(R.id.callerNum)).setText("555 0199");
		main.findViewById(R.id.callAction).performClick();
		assertEquals(CallingActivity.class.getName(), nextStarted().getComponent().getClassName());
		CallingActivity calling = assertCallRings(systemRing);
		assertEquals("Boss", text(calling, R.id.callName));
		assertEquals("555 0199", text(calling, R.id.callNumber));
	}

	@Test
	public void callLaterTellsTheTimeGoesHomeAndCallsWhenItIsUp() throws Exception {
		// Delay index 1 is 10 seconds and index 4 is 5 minutes, that is 300 seconds; the toast
		// fills the # of call_tip with the number and its unit.
		callAfter(1, "The call comes in 10 sec", 10);
		callAfter(4, "The call comes in 5 min", 300);
	}

	@Test
	public void admobWithoutALoadedInterstitialCallsAtOnce() throws Exception {
		// InterstitialAd.isLoaded always returns false, so admobAD goes straight to the call;
		// idling runs what it posted.
		launch().admobAD();
		ShadowLooper.idleMainLooper();
		start(nextStarted(), CallingActivity.class);
	}

	@Test
	public void endingAnEmptyCallStopsTheRing() throws Exception {
		launch().findViewById(R.id.callAction).performClick();
		CallingActivity calling = start(nextStarted(), CallingActivity.class);
		// With nothing saved the name is empty and the phone's ringtone plays.
		assertEquals("", text(calling, R.id.callName));
		calling.findViewById(R.id.endCall).performClick();
		// END is the state a released player reaches, so ending the call released the ring.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertTrue(calling.isFinishing());
	}

	@Test
	public void pickedMusicRingsTheCall() throws Exception {
		File song = new File(storage, "Music/Song.MP3");
		assertTrue(song.getParentFile().mkdirs() && song.createNewFile());
		// The upper-case .MP3 shows that names are lowercased before matching, and notes.txt must
		// not be listed.
		assertTrue(new File(storage, "tune.ogg").createNewFile() && new File(storage, "notes.txt").createNewFile());
		JokeCall main = launch();
		CountDownLatch searched = new CountDownLatch(1);
		// The pool has one thread that runs tasks in turn, so once this task counts down, the
		// search queued during launch has finished.
		EventExecutePool.getInstance().executeTask(searched::countDown);
		assertTrue(searched.await(10, TimeUnit.SECONDS));
		SearchMusicsActivity musics = start(openVoice(main, R.id.add_voice), SearchMusicsActivity.class);
		ListView list = musics.getListView();
		assertEquals(2, list.getAdapter().getCount());
		// Listing order is not fixed, so the row for Song.MP3 is found by name.
		int at = list.getAdapter().getItem(0).equals("Song.MP3") ? 0 : 1;
		list.performItemClick(null, at, at);
		assertTrue(musics.isFinishing());
		assertCallRings(Uri.fromFile(song));
	}

	@Test
	public void recordedVoiceRingsTheCall() throws Exception {
		RecordViewActivity record = start(openVoice(launch(), R.id.record), RecordViewActivity.class);
		// The screen's whole content is the one button, which has no id.
		View button = ((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0);
		button.performClick();
		// The first tap only starts recording; the second stops, saves and finishes.
		assertFalse(record.isFinishing());
		button.performClick();
		assertTrue(record.isFinishing());
		assertCallRings(Uri.fromFile(new File(storage, "record.3gp")));
	}

	@Test
	public void removedRingtoneRingsThePhonesOwn() throws Exception {
		prefs().edit().putString("ring_key", new File(storage, "tune.ogg").getPath()).commit();
		// Remove voice starts no activity; it only replaces the saved path with SYSTEM_RING.
		assertNull(openVoice(launch(), R.id.remove_voice));
		assertCallRings(systemRing);
	}

	private Intent openVoice(JokeCall main, int button) {
		main.findViewById(R.id.voiceName).performClick();
		clickInDialog(button);
		return nextStarted();
	}

	private void callAfter(int delayIndex, String toast, int seconds) throws Exception {
		JokeCall main = launch();
		main.findViewById(R.id.popupLayoutId).performClick();
		((ListView) main.pw.getContentView().findViewById(R.id.popup_list)).performItemClick(null, delayIndex, delayIndex);
		main.findViewById(R.id.callAction).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// While the call waits, the app sends the user to the home screen.
		assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
		// Idling one millisecond short of the delay, for example 9999 ms for 10 seconds, must
		// start nothing; the next millisecond starts the call.
		ShadowLooper.idleMainLooper(seconds * 1000 - 1, TimeUnit.MILLISECONDS);
		assertNull(nextStarted());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		start(nextStarted(), CallingActivity.class);
	}
}
