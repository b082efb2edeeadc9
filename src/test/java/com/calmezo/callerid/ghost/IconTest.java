/*
 * Checks each way of setting the caller's icon: a sample drawable, a cropped gallery image, a
 * camera photo and removal. A drawable id or the path of icon_key.png on external storage ends up
 * under icon_key. Both JokeCall's photo view and the calling screen must then show the result.
 */
package com.calmezo.callerid.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

public class IconTest extends AppTest {
	/**
	 * Where picked, cropped or captured pictures are saved; icon_key then holds its absolute path.
	 */
	private final File saved = new File(Environment.getExternalStorageDirectory(), "icon_key.png");

	@Test
	public void sampleIconShowsOnBothScreens() throws Exception {
		IconViewActivity samples = start(openIcon(launch(), R.id.add_sample_button), IconViewActivity.class);
		ViewGroup icons = (ViewGroup) ((ViewGroup) samples.findViewById(android.R.id.content)).getChildAt(0);
		// person, sample1 and sample2 in the order IconViewActivity adds them, so index 2 is
		// sample2.
		assertEquals(3, icons.getChildCount());
		icons.getChildAt(2).performClick();
		Intent back = nextStarted();
		// Clear-top brings back the main screen already under it rather than stacking another.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		assertShown(start(back, JokeCall.class), R.drawable.sample2);
	}

	@Test
	public void galleryImageIsCroppedSavedAndShown() throws Exception {
		JokeCall main = launch();
		ShadowActivity screen = shadowOf(main);
		Intent pick = openIcon(main, R.id.add_gallery_button);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery answers with a content URI, which must be passed on unchanged in the crop
		// request.
		screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
		Intent crop = screen.getNextStartedActivityForResult().intent;
		assertEquals("content://media/images/7", crop.getDataString());
		// The crop asks for a 250-pixel-wide result; the 250x250 bitmap returned is what must be
		// saved and shown.
		assertEquals(250, crop.getIntExtra("outputX", 0));
		screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		assertSavedAndShown(main, 250);
	}

	@Test
	public void cameraPhotoIsSavedAndACancelChangesNothing() throws Exception {
		JokeCall main = launch();
		Intent camera = openIcon(main, R.id.add_camera_button);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A cancelled capture brings no data and must neither write the file nor set icon_key.
		shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertFalse(saved.exists() || prefs().contains("icon_key"));
		// A 40x30 bitmap, so a width of 40 on the view identifies this photo.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		assertSavedAndShown(main, 40);
	}

	@Test
	public void removedIconIsDeletedAndThePersonShown() throws Exception {
		// The file exists first so removal can be seen to delete it.
		assertTrue(saved.createNewFile());
		prefs().edit().putString("icon_key", saved.getPath()).commit();
		JokeCall main = launch();
		openIcon(main, R.id.remove_icon_button);
		assertFalse(saved.exists());
		// With the icon removed, both screens fall back to the person drawable.
		assertShown(main, R.drawable.person);
	}

	private Intent openIcon(JokeCall main, int button) {
		main.findViewById(R.id.uploadImage).performClick();
		clickInDialog(button);
		ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
		// The sample and remove buttons start nothing for a result, so the plain started intent,
		// or null, is returned.
		return forResult == null ? nextStarted() : forResult.intent;
	}

	private void assertShown(JokeCall main, int icon) {
		assertEquals(icon, resId(main.findViewById(R.id.uploadImage)));
		CallingActivity calling = Robolectric.buildActivity(CallingActivity.class).setup().get();
		assertEquals(icon, resId(calling.findViewById(R.id.callIcon)));
	}

	private void assertSavedAndShown(JokeCall main, int width) {
		assertEquals(saved.getAbsolutePath(), prefs().getString("icon_key", ""));
		// Idles the main looper so any work JokeCall posted has run before the background is read.
		ShadowLooper.idleMainLooper();
		View icon = main.findViewById(R.id.uploadImage);
		assertEquals(width, ((BitmapDrawable) icon.getBackground()).getBitmap().getWidth());
	}

	private int resId(View view) {
		// getCreatedFromResId tells which drawable resource the background was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
