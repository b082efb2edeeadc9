package com.calmezo.callerid.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.calmezo.callerid.service.ActivityService;
import com.calmezo.callerid.service.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;

public class MainScreenTest extends AppTest {

	@Test
	public void opensWithTheSavedCallerAndDelayNow() throws Exception {
		prefs().edit().putString("name_key", "Mom").putString("num_key", "555 0100")
				.putString("icon_key", R.drawable.sample1 + "").commit();
		JokeCall main = launch();
		assertEquals("Mom", text(main, R.id.caller));
		assertEquals("555 0100", text(main, R.id.callerNum));
		assertEquals(R.drawable.sample1, shadowOf(main.findViewById(R.id.uploadImage).getBackground()).getCreatedFromResId());
		// Delay index 0 reads now; the label is trimmed before comparing.
		assertEquals("now", text(main, R.id.popupViewId).trim());
	}

	@Test
	public void choosingADelayShowsIt() throws Exception {
		JokeCall main = launch();
		main.findViewById(R.id.popupLayoutId).performClick();
		ListView list = main.pw.getContentView().findViewById(R.id.popup_list);
		// Seven delays; choosing index 3 shows 1 min, stores 3 in the static curTimeIndex and
		// closes the popup.
		assertEquals(7, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		assertEquals("1 min", text(main, R.id.popupViewId));
		assertEquals(3, JokeCall.curTimeIndex);
		assertFalse(main.pw.isShowing());
	}

	@Test
	public void shareSendsTextNamingTheApp() throws Exception {
		launch().findViewById(R.id.share).performClick();
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Joke Call"));
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		launch().findViewById(R.id.rate).performClick();
		assertStorePage("com.calmezo.callerid.ghost");
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		JokeCall main = launch();
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		// A second registered activity shows that exit finishes every activity ActivityService
		// holds, not just the main one.
		ActivityService.getInstance().addActivityToList(other);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Negative only closes the dialog and starts nothing.
		pressExitButton(DialogInterface.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		// Neutral opens the app's own store page.
		pressExitButton(DialogInterface.BUTTON_NEUTRAL);
		assertStorePage("com.calmezo.callerid.ghost");
		// A ring playing at exit lets the test see the player released.
		MusicService.getInstance().playLoop(app, Uri.parse("file:///ring.mp3"));
		SecurityManager old = System.getSecurityManager();
		// Exit calls System.exit; this manager turns it into an exception carrying the status, so
		// the test JVM keeps running. checkPermission is overridden empty so every other check
		// passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			pressExitButton(DialogInterface.BUTTON_POSITIVE);
			fail("the app did not end");
		} catch (SecurityException e) {
			// 0 is the status passed to exit.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Both activities are finishing and the ringing player was released.
		assertTrue(main.isFinishing() && other.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void moreOffersTheFirstAppNotInstalled() throws Exception {
		JokeCall main = launch();
		// Each of the three buttons closes the dialog, yet only one store page is started in all,
		// for mores[0], as the checks after the loop show.
		for (int button : new int[] {R.id.NO, R.id.close, R.id.OK}) {
			TextView text = openMore(main, 0).findViewById(R.id.ti);
			// The text is drawn in a typeface other than the default.
			assertNotEquals(Typeface.DEFAULT, text.getTypeface());
			clickInDialog(button);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		assertStorePage(MoreappData.mores[0].mPackageName);
		assertNull(nextStarted());
		// Once mores[0] is installed, More offers mores[1]; with both installed it shows no
		// dialog.
		install(MoreappData.mores[0]);
		openMore(main, 1).dismiss();
		install(MoreappData.mores[1]);
		// Clearing the latest dialog lets a null afterwards prove that none was shown.
		ShadowDialog.reset();
		main.findViewById(R.id.more).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	private Dialog openMore(JokeCall main, int shown) {
		main.findViewById(R.id.more).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		More more = MoreappData.mores[shown];
		assertEquals(more.mDescription, ((TextView) dialog.findViewById(R.id.ti)).getText().toString());
		assertEquals(more.mImgResId, shadowOf(dialog.findViewById(R.id.imageicon).getBackground()).getCreatedFromResId());
		return dialog;
	}

	private void install(More more) {
		PackageInfo info = new PackageInfo();
		info.packageName = more.mPackageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private void pressExitButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	private void assertStorePage(String packageName) {
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + packageName, store.getDataString());
	}
}
