/*
 * Sets up a fake incoming call: a caller name and number, a caller picture, a ring sound and a
 * delay, all kept in the "ring_key" shared preferences. Pressing the call button shows a StartApp
 * ad and reloads both ad types. When the ad closes or cannot show, calltask saves the name and
 * number, then either opens CallingActivity at once or schedules a CallTask and sends the user to
 * the home screen. A caller picture comes from a gallery pick through a square crop, or from the
 * camera; saveFile writes it and the handler redraws it. The screen also offers share, rate, an
 * exit dialog and a prompt for one app that is not installed.
 */
package com.calmezo.callerid.ghost;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calmezo.callerid.domain.Constant;
import com.calmezo.callerid.service.ActivityService;
import com.calmezo.callerid.service.MusicService;
import com.calmezo.callerid.service.PopupTextAdapter;
import com.calmezo.callerid.task.CallTask;
import com.calmezo.callerid.task.EventExecutePool;
import com.calmezo.callerid.task.SearchMusicTask;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class JokeCall extends AppCompatActivity implements View.OnClickListener{
	private Button callButton;
	private Button addVoiceButton;
	private Button removeVoiceButton;
	private Button recordButton;
	private Button addSampleButton;
	private Button addGalleryButton;
	private Button addCameraButton;
	private Button removeIconButton;
	private ImageView voiceName;
	private ImageView uploadImage;
	private Resources resources;
	private EditText nameText;
	private EditText numberText;
	private Button more;
	private Button share;
	private Button rate;

	/**
	 * Preference file opened in onCreate. It holds name_key, num_key, icon_key and ring_key; spe
	 * is its single editor, and each put is followed by commit so the value is written at once.
	 */
	private SharedPreferences sp;
	private InterstitialAd interstitial;

	private Dialog voiceDialog;
	private Dialog iconDialog;
	private SharedPreferences.Editor spe;
	/**
	 * Root of external storage; onActivityResult writes the caller picture there as icon_key.png.
	 */
	private File file;
	Intent intent;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult, so
	 * they must stay distinct.
	 */
	private final static int ALBUM_SELECTION_TYPE = 100;
	private final static int ZOOM_TYPE = 200;
	private final static int PICTURE_TYPE = 300;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Labels shown in the delay popup, parallel to timeArr: index i labels timeArr[i] seconds, so
	 * both arrays must keep the same length and order, for example index 3 is "1 min" and 60.
	 */
	private String[] timeTextArr = {"now    ", "10 sec", "30 sec", "1 min", "5 min", "15 min", "30 min"};
	private int[] timeArr = {0, 10, 30, 60, 300, 900, 1800};
	private TextView popupTextView;
	View popupLayoutView;
	PopupWindow pw;
	/**
	 * Shared by all instances; admobAD posts its show-or-call runnable here.
	 */
	public static Handler adHandler = new Handler();
	/**
	 * Static, so the chosen delay survives new instances of this activity in the same process;
	 * onCreate shows its label at start.
	 */
	public static int curTimeIndex = 0;
	More mMoreapp;

	@SuppressWarnings("deprecation")
	Handler handler = new Handler(){
		@SuppressWarnings("deprecation")
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void handleMessage(Message msg) {
			String iconPath = sp.getString("icon_key", "");
			if(!"".equals(iconPath.trim())){
				Drawable icon;
				// A value made only of digits is a drawable resource id (remove_icon stores
				// R.drawable.person this way); anything else is read as a file path, and a null
				// decode leaves the current background in place.
				if(iconPath.matches("[0-9]+")){
					icon = resources.getDrawable(Integer.parseInt(iconPath));
				}else{
					icon = Drawable.createFromPath(iconPath);
				}
				if(icon!=null)uploadImage.setBackground(icon);
			}
			super.handleMessage(msg);
		}
	};

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_joke_call);
		ActivityService.getInstance().addActivityToList(this);
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		// Loaded here and again on every call press. Closing it runs calltask, so it leads into
		// the fake call just as the StartApp ad does.
		interstitial = new InterstitialAd(JokeCall.this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				calltask();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		// The preferences and editor must exist before the views below read name_key, num_key and
		// icon_key.
		sp = getSharedPreferences("ring_key", Context.MODE_PRIVATE);
		spe = sp.edit();
		file = Environment.getExternalStorageDirectory();
		resources = getResources();

		/********initialize components and add click listeners***********/
		nameText = findViewById(R.id.caller);
		nameText.setText(sp.getString("name_key", ""));

		numberText = findViewById(R.id.callerNum);
		numberText.setText(sp.getString("num_key", ""));

		InputMethodManager inputManager = (InputMethodManager)

				numberText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.showSoftInput(numberText, 0);


		callButton = findViewById(R.id.callAction);
		more = findViewById(R.id.more);
		share = findViewById(R.id.share);
		rate = findViewById(R.id.rate);
		voiceName = findViewById(R.id.voiceName);
		uploadImage = findViewById(R.id.uploadImage);
		// Same decode as the handler: digits mean a resource id, other text a file path, and an
		// empty value keeps the layout's default picture.
		String iconPath = sp.getString("icon_key", "");
		if(!"".equals(iconPath.trim())){
			Drawable icon;
			if(iconPath.matches("[0-9]+")){
				icon = resources.getDrawable(Integer.parseInt(iconPath));
			}else{
				icon = Drawable.createFromPath(iconPath);
			}
			if(icon!=null) uploadImage.setBackground(icon);
		}
		voiceDialog = new Dialog(this, R.style.dialogStyle);
		iconDialog = new Dialog(this, R.style.dialogStyle);
		Window dialogWindow = voiceDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim1);
		dialogWindow.getDecorView().setBackgroundResource(R.drawable.dialog_bg1);
		dialogWindow.setAttributes(lp);
		voiceDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		Window icondialogWindow = iconDialog.getWindow();
		WindowManager.LayoutParams iconlp = dialogWindow.getAttributes();
		icondialogWindow.setGravity(Gravity.CENTER);
		icondialogWindow.setWindowAnimations(R.style.dialogWindowAnim1);
		icondialogWindow.getDecorView().setBackgroundResource(R.drawable.dialog_bg1);
		icondialogWindow.setAttributes(iconlp);
		iconDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		callButton.setOnClickListener(this);
		voiceName.setOnClickListener(this);
		uploadImage.setOnClickListener(this);
		// Starts a background search for music files of the types in Constant.musicTypes through
		// the shared task pool.
		EventExecutePool.getInstance().executeTask(new SearchMusicTask(this, Constant.musicTypes));
		share.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				share();
			}

		});

		rate.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				rate();
			}

		});

		more.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				promptApp();
			}

		});
		popupLayoutView = findViewById(R.id.popupLayoutId);
		popupTextView = findViewById(R.id.popupViewId);
		// Shows the label of the delay chosen last, since curTimeIndex is static.
		popupTextView.setText(timeTextArr[curTimeIndex]);

		final PopupTextAdapter popupAdapter = new PopupTextAdapter(this, timeTextArr);
		popupLayoutView.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				View myView = getLayoutInflater().inflate(R.layout.popup_layout_list, null);
				// The dropdown is as wide as the trigger view and tall enough for one
				// trigger-height row per delay option, seven rows here.
				pw = new PopupWindow(myView, popupLayoutView.getWidth(), popupLayoutView.getHeight() * timeArr.length, true);
				pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.image));
				pw.setFocusable(true);
				pw.showAsDropDown(popupTextView);
				ListView lv = myView.findViewById(R.id.popup_list);
				lv.setAdapter(popupAdapter);
				lv.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {
						// Choosing a row updates both the label and curTimeIndex, which calltask
						// later uses to index timeArr.
						popupTextView.setText(timeTextArr[position]);
						if(curTimeIndex != position){
							curTimeIndex = position;
						}
						pw.dismiss();
					}

				});

			}

		});
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Reset on each click; every case that starts an activity builds its own intent.
		intent = null;
		View view = null;
		switch(vId){
			case R.id.callAction:
				// The call is not started here: showstartAD runs calltask once the ad is hidden or
				// fails to show. Both ads are then reloaded for the next press.
				showstartAD();
				startAppAd.loadAd();
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
				break;
			case R.id.voiceName:
				// Each tap inflates a fresh dialog layout and binds its buttons again. They use
				// this activity as listener, so their taps come back into this same switch.
				view = LayoutInflater.from(this).inflate(R.layout.select_voice, null);
				voiceDialog.setContentView(view);
				addVoiceButton = view.findViewById(R.id.add_voice);
				removeVoiceButton = view.findViewById(R.id.remove_voice);
				recordButton = view.findViewById(R.id.record);
				addVoiceButton.setOnClickListener(this);
				removeVoiceButton.setOnClickListener(this);
				recordButton.setOnClickListener(this);
				voiceDialog.show();
				break;
			case R.id.uploadImage:
				view = LayoutInflater.from(this).inflate(R.layout.select_icon, null);
				iconDialog.setContentView(view);
				addSampleButton = view.findViewById(R.id.add_sample_button);
				addGalleryButton = view.findViewById(R.id.add_gallery_button);
				addCameraButton = view.findViewById(R.id.add_camera_button);
				removeIconButton = view.findViewById(R.id.remove_icon_button);
				addSampleButton.setOnClickListener(this);
				addGalleryButton.setOnClickListener(this);
				addCameraButton.setOnClickListener(this);
				removeIconButton.setOnClickListener(this);
				iconDialog.show();
				break;
			case R.id.add_sample_button:
				intent = new Intent(this,IconViewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.add_gallery_button:
				intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				// The result comes back under ALBUM_SELECTION_TYPE, and onActivityResult sends the
				// chosen image on to the crop step.
				startActivityForResult(intent, ALBUM_SELECTION_TYPE);
				break;
			case R.id.add_camera_button:
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Asks the camera to return a small bitmap in the result's "data" extra, which the
				// PICTURE_TYPE case saves.
				intent.putExtra("return-data", true);
				startActivityForResult(intent, PICTURE_TYPE);
				break;
			case R.id.remove_icon_button:
				// The file is deleted only if one exists at the stored value. The default person
				// drawable id is then stored as digits, which the numeric branch of the icon
				// decode reads back.
				String path = sp.getString("icon_key", "");
				File exFile = new File(path);
				if(exFile.exists()) exFile.delete();
				spe.putString("icon_key", R.drawable.person+"").commit();
				uploadImage.setBackgroundResource(R.drawable.person);
				if(iconDialog.isShowing()) iconDialog.hide();
				break;
			case R.id.add_voice:
				intent = new Intent(this,SearchMusicsActivity.class);
				startActivity(intent);
				break;
			case R.id.record:
				intent = new Intent(this,RecordViewActivity.class);
				startActivity(intent);
				break;
			case R.id.remove_voice:
				// Puts the Constant.SYSTEM_RING marker in ring_key in place of a chosen sound.
				spe.putString("ring_key", Constant.SYSTEM_RING).commit();
				break;
		}
	}

	/**
	 * Runs after an ad closes or fails to show. Saves the typed name and number so the next start
	 * restores them, then takes the delay from timeArr at curTimeIndex. A delay of 0 ("now") opens
	 * CallingActivity at once. Any other delay shows a toast, hands a CallTask holding the intent
	 * to the task pool with that delay, and sends the user to the home screen so the fake call can
	 * arrive later.
	 */
	private void calltask(){
		String name = nameText.getText().toString();
		String number = numberText.getText().toString();
		number = number==null?"":number;
		name = name==null?"":name;
		spe.putString("name_key", name).commit();
		spe.putString("num_key", number).commit();
		intent = new Intent(this, CallingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int delay = timeArr[curTimeIndex];
		if(delay<=0){
			startActivity(intent);
		}else{
			String tip = Constant.call_tip;
			String timeTip = delay + Constant.SEC_UNIT_TIP;
			// min counts whole Constant.SEC_UNIT steps in the delay; when it is above zero, the
			// minute text replaces the seconds text. Every "#" in call_tip is then replaced with
			// that text.
			int min = delay/Constant.SEC_UNIT;
			if(min>0) timeTip = min + Constant.MIN_UNIT_TIP;
			String content = tip.replaceAll("#", timeTip);
			Toast.makeText(this, content, Toast.LENGTH_LONG).show();
			EventExecutePool.getInstance().executeScheduleTask(CallTimeListActivity.class, new CallTask(intent, this), delay);
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(i);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Folder for the saved picture. resultCode is not checked; each case relies on data and
		// its bitmap being non-null instead.
		String path = file.getPath();
		String picName = "icon_key.png";
		switch(requestCode){
			case ALBUM_SELECTION_TYPE:
				if(data!=null){
					Uri mImageCaptureUri = data.getData();
					if(mImageCaptureUri != null){
						startZoom(mImageCaptureUri);
					}
				}
				break;
			// Result of the crop started by startZoom; the bitmap comes back in the "data" extra
			// because return-data was requested. It overwrites icon_key.png, stores the path and
			// posts to handler for the redraw. A missing bitmap breaks out early and leaves the
			// dialog open.
			case ZOOM_TYPE:
				if(data!=null){
					Bitmap bitmap = data.getParcelableExtra("data");
					if(bitmap==null) break;
					File outfile = new File(path, picName);
					saveFile(bitmap, outfile, 80);
					spe.putString("icon_key", outfile.getAbsolutePath()).commit();
					Message msg = new Message();
					handler.sendMessage(msg);
					if(iconDialog.isShowing()) iconDialog.hide();
				}
				break;
			// The camera picture goes to the same file, so it replaces any picture chosen before.
			// Unlike the crop case, the dialog closes even when no bitmap came back.
			case PICTURE_TYPE:
				if(data!=null){
					Bitmap bitmap = data.getParcelableExtra("data");
					if(bitmap!=null){
						File outfile = new File(path, picName);
						saveFile(bitmap, outfile, 10);
						spe.putString("icon_key", outfile.getAbsolutePath()).commit();
						Message msg = new Message();
						handler.sendMessage(msg);
					}
					if(iconDialog.isShowing()) iconDialog.hide();
				}
				break;
		}
	}

	/**
	 * Asks a crop activity for a square 1:1 crop scaled to 250 by 250 and returned as a bitmap in
	 * the result extras. The answer reaches onActivityResult as ZOOM_TYPE.
	 */
	private void startZoom(Uri uri) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, ZOOM_TYPE);
	}

	/**
	 * Compresses the bitmap to PNG in memory first, then writes the bytes out. The old file is
	 * deleted first, so opening in append mode still starts from an empty file. Any exception is
	 * only printed, so callers go on to store the path even if the write failed; a null file does
	 * nothing.
	 */
	private void saveFile(Bitmap bitmap, File outFile, int quality){
		if(outFile!=null){
			if(outFile.exists())outFile.delete();
			ByteArrayOutputStream baos = null;
			BufferedOutputStream bos = null;
			FileOutputStream fos = null;
			try {
				baos = new ByteArrayOutputStream();
				bitmap.compress(CompressFormat.PNG, quality, baos);
				byte[] bytes = baos.toByteArray();
				fos = new FileOutputStream(outFile, true);
				bos = new BufferedOutputStream(fos);
				bos.write(bytes);
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(baos!=null){
					try {
						baos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Closing the buffered stream first flushes its remaining bytes into fos before
				// fos is closed.
				if(bos!=null){
					try {
						bos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(fos!=null){
					try {
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * Both adHidden and adNotDisplayed run calltask, so the fake call goes ahead whether or not
	 * the ad was shown. Clicks on the ad do not start it.
	 */
	private void showstartAD(){
		startAppAd.showAd(new AdDisplayListener(){
			@Override
			public void adHidden(Ad ad) {
				calltask();
			}

			@Override
			public void adDisplayed(Ad arg0) {

			}

			@Override
			public void adClicked(Ad arg0) {

			}

			@Override
			public void adNotDisplayed(Ad arg0) {
				calltask();
			}

		});
	}
	/**
	 * The runnable goes through the static adHandler. If the interstitial is not loaded yet, the
	 * call starts immediately instead of waiting for it.
	 */
	public void admobAD()
	{

		// isLoaded is checked when the runnable runs. If the interstitial shows, the onAdClosed
		// listener set in onCreate runs calltask after it closes.
		Runnable showAdOrCall = new Runnable()
		{
			@Override
			public void run() {

				if(interstitial.isLoaded()){
					interstitial.show();
				}else{
					calltask();
				}
			}
		};
		adHandler.post(showAdOrCall);
	}


	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

	  // Only the first back press opens the exit dialog, not key repeats. Back is always reported as
	  // handled here, so it never reaches the default handling; other keys go on to it.
	  if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

	   AlertDialog alertDialog = new AlertDialog.Builder(this)

	     .setTitle(getResources().getString(R.string.exittitle))

	     .setIcon(R.drawable.ic_expand)

	     .setMessage(getResources().getString(R.string.exitinfo))

	     .setPositiveButton(getResources().getString(R.string.Ok),

	       new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int which) {

	         //finish Activity

	         finish();
	         // Media is released and all tracked activities are closed before System.exit ends the
	         // process.
	         MusicService.getInstance().releaseMedia();
	         ActivityService.getInstance().removeAllActivity();
	         System.exit(0);

	        }

	       })

	     .setNeutralButton(getResources().getString(R.string.rate1),

	       new DialogInterface.OnClickListener() {

	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	   // Opens the store page through rate; the app keeps running.
	   rate();
	        }

	       })

	     .setNegativeButton(getResources().getString(R.string.No), null)

	     .create();

	   alertDialog.show();

	  }

	  return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	 }

	/**
	 * Builds a plain-text share message from this app's name and a store page address made from
	 * the package name, then hands it to an app that handles ACTION_SEND.
	 */
	private void share(){
		 Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Share a funny app " + getString( R.string.app_name) +" on Google Play Store, \n You can Download it from Here https://play.google.com/store/apps/details?id="+ getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
	 }
	 /**
	  * Tries the market scheme first; if no app handles it, ActivityNotFoundException falls back
	  * to the web store page for the same package.
	  */
	 private void rate(){
		 Uri uri = Uri.parse("market://details?id=" + getPackageName());
		        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        try {
		        	startActivity(myAppLinkToMarket);
		        } catch (ActivityNotFoundException e) {
		        	startActivity(new Intent(Intent.ACTION_VIEW,
		             Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName())));
		        }
	 }
	 /**
	  * Opens a fixed policy web page in an app that can view it.
	  */
	 private void privatepolicy(){
		 startActivity(new Intent(Intent.ACTION_VIEW,
				 Uri.parse("https://policy.example/private-policy")));
	 }

	 /**
	  * Walks MoreappData.mores in order, skips apps already installed, and shows a dialog for the
	  * first one that is missing. Yes opens its store page, with the same market-then-web fallback
	  * as rate; No and the close icon only dismiss. If every listed app is installed, no dialog
	  * appears.
	  */
	 private void promptApp(){
		 Typeface font = Typeface.createFromAsset(getAssets(), "fonts/DroidSans-Bold.ttf");
			for(int k = 0;k<MoreappData.mores.length;k++)
			{
				// mMoreapp is a field, and the Yes listener reads it at click time. Because the
				// loop stops right after the dialog is built, it still holds the app that was
				// shown.
				mMoreapp = MoreappData.mores[k];
				if(isAvailable(this, mMoreapp.mPackageName)){
				}else{
					final Dialog dialog = new Dialog(JokeCall.this, R.style.dialogStyle);
					dialog.setContentView(R.layout.prompt_grid);
					Window dialogWindow = dialog.getWindow();
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					lp.alpha = 1.0f;
					dialogWindow.setGravity(Gravity.CENTER);
					dialogWindow.setWindowAnimations(R.style.mystyle);
					dialogWindow.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
					dialogWindow.setAttributes(lp);
					// Touches outside the dialog do not dismiss it.
					dialog.setCanceledOnTouchOutside(false);
					dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
					TextView title = dialog.findViewById(R.id.ti);
					ImageView img = dialog.findViewById(R.id.imageicon);
					ImageView close = dialog.findViewById(R.id.close);
					title.setText(mMoreapp.mDescription);
					title.setTypeface(font);
					img.setBackgroundResource(mMoreapp.mImgResId);

					Button btnYes = dialog.findViewById(R.id.OK);
					Button btnNo = dialog.findViewById(R.id.NO);
					btnYes.setTypeface(font);
					btnNo.setTypeface(font);
					dialog.show();

					btnYes.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View arg0) {
							Uri uri = Uri.parse("market://details?id=" + mMoreapp.mPackageName);
							Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(myAppLinkToMarket);
							} catch (ActivityNotFoundException e) {
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id=" + mMoreapp.mPackageName)));
							}
							dialog.dismiss();
						}
					});

					btnNo.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					close.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					// show only the first app that is not installed yet
					k = 	MoreappData.mores.length;
					}
				}
	 }

	/**
	 * Lists every installed package and checks whether packageName is among them; a null list
	 * counts as not installed.
	 */
	private boolean isAvailable(Context context, String packageName)
	{
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if(pinfo != null){
			for(int i=0; i<pinfo.size();i++){
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The StartApp ad object follows this activity's resume and pause.
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
