/*
 * Hosts a Cocos2d-x game whose native library calls back into Java through callOut23, passing a
 * JSON command with a numeric action and a params array. callOut23 dispatches on that number to
 * device queries, clipboard, browser, dialer, SMS, vibration, screenshot saving, in-app purchases,
 * and Facebook login or event logging. Many actions answer through the native method nativeCall23
 * with a reply code and a string. The activity stores itself in the static mainActivity23 during
 * onCreate, and the static helpers reach the context through it, so onCreate must run before
 * native code issues commands. Activity results are forwarded to both the Facebook callback
 * manager and the purchase manager so their pending flows can complete.
 */
package com.caldador.lotxac;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.iap.IAPManager23;
import com.trochoisocoripbo.DrawImage;
import com.trochoisocoripbo.LaunchAnimation;
import com.trochoisocoripbo.RootMain;
import com.trochoisocoripbo.ScrollableTabActivity;
import com.trochoisocoripbo.SetPenStyle;
import com.trochoisocoripbo.TabHostMain;
import com.vovegiday.mothinhmottu.ManBatDau;
import com.vovegiday.mothinhmottu.ManChoi;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameGISActivity extends Cocos2dxActivity {

	private static final String TAG = "GameGISActivity";
	/**
	 * Set in onCreate and read by the static methods that need a Context or must call
	 * nativeCall23; it is null until the activity has been created.
	 */
	public static GameGISActivity mainActivity23;

	/**
	 * Created in onCreate, it serves item listing, purchases and activity results, and it is
	 * released in onDestroy.
	 */
	private static IAPManager23 iapManager23;
	/**
	 * Created in onCreate, it receives Facebook login results through onActivityResult, which is
	 * how the callback registered by action 19 gets invoked.
	 */
	private static CallbackManager callbackManager;

	//minigame mot hinh mot tu

	private static ManChoi gameMotHinhMotTu = new ManChoi();
	/**
	 * These instances are constructed with new when the class loads rather than launched through
	 * an Intent. callOut23 invokes their onCreate with a null Bundle for the negative action
	 * codes.
	 */
	private static ManBatDau gameMotHinhMotTuManBatDau = new ManBatDau();

	private static RootMain gRootMain = new RootMain();
	private static LaunchAnimation gLaunchAnimation = new LaunchAnimation();

	private static TabHostMain gTabHostMain = new TabHostMain();
	private static DrawImage gDrawImage = new DrawImage();
	private static SetPenStyle gSetPenStyle = new SetPenStyle();
	private static ScrollableTabActivity gScrollableTabActivity = new ScrollableTabActivity();

	// Load library gis.so
	// game GIS base on Cocos2d-x
	static {
		// Runs once when the class loads, so nativeCall23 is bound before any activity instance
		// exists.
		System.loadLibrary("gis");
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be assigned first, because the deferred link handler and callOut23 reach the
		// activity only through this static field.
		mainActivity23 = this;
		setScreenOn23(true);
		iapManager23 = new IAPManager23(mainActivity23);
		iapManager23.onCreate();

		// Initializes the Facebook SDK before the event logger and callback manager below use it.
		FacebookSdk.sdkInitialize(getApplicationContext());

		AppEventsLogger.activateApp(this);

		callbackManager = CallbackManager.Factory.create();

		// Set up the Deferred App Link listener
		AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
			@Override
			public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
				// Native code is told only when a deferred link exists, with code 13 and value
				// "0".
				if (appLinkData != null) {
					// Notify the native side that a deferred app link was received
					mainActivity23.nativeCall23(13, "0");
				}
			}
		});
	}

	/**
	 * Adds the keep-screen-on window flag so the display stays lit while the game is in front.
	 */
	protected void setScreenOn23(boolean enabled) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 color buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static void callOut23(String parameters) {
		Log.e(TAG, "CALL OUT 23 ***********: ");
		try {
			// parameters must be JSON such as {"functionName":9,"params":[]}. A missing key or
			// malformed text raises JSONException, which is logged and ends the call. Reply codes
			// do not always equal the request code; for example, action 9 answers with 5 and
			// action 11 answers with 15.
			JSONObject jsonData = new JSONObject(parameters);
			final int actType23 = jsonData.getInt("functionName");
			final JSONArray jsonParamArr = jsonData.getJSONArray("params");

			// Codes -230000002 and -230000007 each start four of the static instances in a fixed
			// order, and each of the other negative codes starts exactly one.
			if(actType23 == -230000000){
				gameMotHinhMotTu.onCreate(null);
			} else if(actType23 == -230000001){
				gameMotHinhMotTuManBatDau.onCreate(null);
			} else if(actType23 == -230000002) {
				gRootMain.onCreate(null);
				gSetPenStyle.onCreate(null);
				gDrawImage.onCreate(null);
				gLaunchAnimation.onCreate(null);
			} else if(actType23 == -230000003){
				gLaunchAnimation.onCreate(null);
			} else if(actType23 == -230000004){
				gTabHostMain.onCreate(null);
			} else if(actType23 == -230000005){
				gDrawImage.onCreate(null);
			} else if(actType23 == -230000006){
				gSetPenStyle.onCreate(null);
			} else if(actType23 == -230000007){
				gScrollableTabActivity.onCreate(null);
				gSetPenStyle.onCreate(null);
				gDrawImage.onCreate(null);
				gLaunchAnimation.onCreate(null);
			}

			// Codes 1 and 2 answer at once under the same code, with the device id string or the
			// carrier flag.
			if (actType23 == 1) {
				mainActivity23.nativeCall23(actType23, getUniqueDeviceId23());
			} else if (actType23 == 2) {
				mainActivity23.nativeCall23(actType23, getCarrier23());
			} else if (actType23 == 3) {
				// Clipboard access is posted to the UI thread, with params[0] as the text to copy.
				// A failure there can only be logged, because this Runnable runs after callOut23
				// has returned.
				mainActivity23.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							String text = jsonParamArr.getString(0);
							ClipboardManager clipboard = (ClipboardManager) mainActivity23.getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText("Đã copy", text);
							clipboard.setPrimaryClip(clip);
						}catch (Exception e) {
							Log.e(TAG, "exception", e);
						}
					}
				});
			} else if (actType23 == 4) {
				mainActivity23.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						iapManager23.getListItem23();
					}
				});
			} else if (actType23 == 5) {
				// params[0] must be a URI string, and the view intent opens whatever app handles
				// it.
				String link = jsonParamArr.getString(0);
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				mainActivity23.startActivity(myIntent);
			} else if (actType23 == 7) { // no action
			} else if (actType23 == 8) { // call in app payment
				// The item index arrives as a string in params[0] and is parsed before the
				// purchase is posted to the UI thread.
				final int idx = Integer.parseInt(jsonParamArr.getString(0));
				mainActivity23.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						iapManager23.purchaseItem23(idx);
					}
				});
			} else if (actType23 == 9) { // call check connection
				// Connection state is reported under reply code 5: "1" when any checked network is
				// connected, otherwise "0".
				if (checkConnection23(mainActivity23)) // connection check
				{
					mainActivity23.nativeCall23(5, "1");
				} else {
					mainActivity23.nativeCall23(5, "0");
				}
			} else if (actType23 == 10) // call check memory size
			{
				// Replies with code 10, sending "1" only when total RAM exceeds 700 MB.
				if (getMemoryInfomation23(mainActivity23)) {
					mainActivity23.nativeCall23(10, "1");
				} else {
					mainActivity23.nativeCall23(10, "0");
				}
			} else if (actType23 == 11) // call check phien ban android
			{
				// The Android release string, for example "9", is sent back under code 15.
				String currString = Build.VERSION.RELEASE;
				System.out.println("ANDROID version : " + currString);
				mainActivity23.nativeCall23(15, currString);
			} else if (actType23 == 12) // call open vibrator
			{
				Vibrator v = (Vibrator) mainActivity23.getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrate for 800 milliseconds
				v.vibrate(800);
			} else if (actType23 == 13) { // call open sms
				mainActivity23.sendSMS23(jsonParamArr);
			} else if (actType23 == 15)
			{
				jsonParamArr.getString(0);
			} else if (actType23 == 16) // call check package name
			{
				String packageName = mainActivity23.getPackageName();
				try {
					PackageInfo pInfo = mainActivity23.getPackageManager().getPackageInfo(packageName, 0);
					String version = pInfo.versionName;
					System.out.println("Package Name : " + packageName);
					System.out.println("Version : " + version);
					mainActivity23.nativeCall23(16, packageName);
					mainActivity23.nativeCall23(17, version);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (actType23 == 17) // call open phone dial
			{
				// params[0] is the number; ACTION_DIAL only fills in the dialer, and the user
				// still places the call.
				String phoneNumber = jsonParamArr.getString(0);
				Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
				mainActivity23.startActivity(myIntent);
			} else if (actType23 == 18) // call save screen shot
			{
				Date now = new Date();
				DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

				try {

					// screenshot previously written by the native side
					String mPath = mainActivity23.getFilesDir() + "/screenshot.png";
					Log.e(TAG, mPath);
					// load it and insert it into the media store
					Bitmap imageBitmap = BitmapFactory.decodeFile(mPath);
					Uri.parse(
							MediaStore.Images.Media.insertImage(mainActivity23.getContentResolver(), imageBitmap, "Title", "Description"));
					mainActivity23.nativeCall23(18, "1");
				} catch (Exception e) {

					mainActivity23.nativeCall23(18, "0");
				}
			} else if (actType23 == 19) { // call facebook login
				// A new callback is registered on each login request. On success the current
				// access token is sent back under code 19, while cancel and error are only logged.
				LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						String accessToken = AccessToken.getCurrentAccessToken().getToken();
						Log.d(TAG, "Login FB success!");
						mainActivity23.nativeCall23(19, accessToken);
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "Login FB cancel!");
					}

					@Override
					public void onError(FacebookException exception) {
						Log.d(TAG, "Login FB error!");
						Log.e(TAG, "exception", exception);
					}
				});
				LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
				// The result reaches the callback above only because onActivityResult forwards it
				// to callbackManager.
				LoginManager.getInstance().logInWithReadPermissions(mainActivity23, Arrays.asList("public_profile", "email", "user_friends"));
			} else if (actType23 == 20) { // log event
				// params[0] must be an object with a string "ev" and an integer "sum", and
				// params[1] an object of event parameters. For example,
				// [{"ev":"win","sum":3},{"level":5}] logs event "win" with value 3 and a Bundle
				// holding level="5".
				String eventStr = jsonParamArr.getJSONObject(0).toString();
				JSONObject jsonEvent = new JSONObject(eventStr);
				String eventName = jsonEvent.getString("ev");
				int sum = jsonEvent.getInt("sum");
				String paramsStr = jsonParamArr.getJSONObject(1).toString();
				// logging events to FB
				AppEventsLogger logger = AppEventsLogger.newLogger(mainActivity23); // create logger
				Bundle params = jsonStringToBundleParser23(paramsStr);
				logger.logEvent(eventName, sum, params); // do log event
				Log.d("LogEvent", "Log Event: " + eventStr + " With Params: " + paramsStr);
			} else if (actType23 == 21) // log OneSignal tags
			{
				// The tags object in params[0] is only logged here.
				String tagsStr = jsonParamArr.getJSONObject(0).toString();
				new JSONObject(tagsStr);
				Log.d("ONESIGNAL", "Send OneSignal Tags: " + tagsStr);
			} else if (actType23 == 22) { // call facebook LOGOUT
				LoginManager.getInstance().logOut();
			}

		} catch (JSONException e) {
			Log.e(TAG, "exception", e);
		}
	}

	/**
	 * Returns null when the text is not a JSON object, so callers must accept a null Bundle.
	 */
	public static Bundle jsonStringToBundleParser23(String str) {
		// param is string convert to JSON string
		Bundle bundle = null;

		try {
			JSONObject jsonObj = toJsonObject23(str);
			bundle = jsonToBundle23(jsonObj);
		} catch (JSONException e) {
			Log.e(TAG, "exception", e);
		}
		return bundle;
	}

	public static JSONObject toJsonObject23(String jsonString) throws JSONException {
		return new JSONObject(jsonString);
	}

	/**
	 * Every value is stored as a string via getString, so numbers and booleans become their text,
	 * and nested objects or arrays become their JSON text. For example, {"a":1,"b":true} gives
	 * a="1" and b="true".
	 */
	public static Bundle jsonToBundle23(JSONObject jsonObject) throws JSONException {
		Bundle bundle = new Bundle();
		Iterator<String> iter = jsonObject.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			String value = jsonObject.getString(key);
			bundle.putString(key, value);
		}
		return bundle;
	}

	/**
	 * Checks Wi-Fi first, then mobile data, then whatever network is active, returning true at the
	 * first connected one. It returns false only when all three are absent or disconnected.
	 */
	public static boolean checkConnection23(Context context) {
		final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi != null && wifi.isConnected()) {
			return true;
		}
		final NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobile != null && mobile.isConnected()) {
			return true;
		}
		final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();

		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}

		return false;
	}

	/**
	 * Reads only the first line of /proc/meminfo and keeps the last run of digits on it, treated
	 * as kilobytes. For example, "MemTotal: 2048000 kB" gives 2048000 / 1024 = 2000 MB, which is
	 * above 700, so the result is true. An IOException is logged and gives false.
	 */
	public static boolean getMemoryInfomation23(Context context) {
		RandomAccessFile reader;
		String load;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();
			Pattern p = Pattern.compile("(\\d+)");
			Matcher m = p.matcher(load);
			String value = "";
			while (m.find()) {
				value = m.group(1);
			}
			reader.close();

			long totRam = Long.parseLong(value) / 1024;
			Log.d(TAG, "Ram : " + Long.toString(totRam));
			if (totRam > 700) {
				return true;
			} else {
				return false;
			}

		} catch (IOException ex) {
			Log.e(TAG, "exception", ex);
		}
		return false;

	}

	// native function
	public native void nativeCall23(int actType, String value);

	/**
	 * These lifecycle overrides only forward to the superclass.
	 */
	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * The purchase manager is released before the superclass teardown. The null check covers a
	 * destroy where onCreate did not reach its creation.
	 */
	protected void onDestroy() {
		if (iapManager23 != null) {
			iapManager23.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Both result consumers see every result, and each is checked for null because both are set
	 * only in onCreate.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
		if (iapManager23 != null) {
			iapManager23.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * State save, restore and new intents only forward to the superclass; nothing extra is kept
	 * across recreation.
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {

		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	protected void onNewIntent(final Intent intent) {

		super.onNewIntent(intent);

	}

	/**
	 * params[0] is the message body and params[1] the recipient, in that order. The intent opens
	 * the messaging app with both fields filled in rather than sending the message. Missing
	 * entries or a failed launch are printed and ignored.
	 */
	public void sendSMS23(JSONArray jsonParamArr) {
		try {
			String adress = jsonParamArr.getString(1);
			String content = jsonParamArr.getString(0);
			try {
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.setType("vnd.android-dir/mms-sms");
				sendIntent.putExtra("address", adress);
				sendIntent.putExtra("sms_body", content);
				startActivity(sendIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	// Return Device ID 23
	public static String getUniqueDeviceId23() {
		// Needs mainActivity23 to be set; the returned id is the telephony device id followed
		// directly by Build.SERIAL.
		TelephonyManager tManager = (TelephonyManager) mainActivity23.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		Log.v(TAG, "************* DEVIDE ID ***********" + tManager.getDeviceId());
		return tManager.getDeviceId() + Build.SERIAL;
	}

	private static String getCarrier23() {
		// Defaults to "1", which is also the value any exception leaves in place.
		String carrier = "1";
		try {
			TelephonyManager tm = (TelephonyManager) mainActivity23.getSystemService(Context.TELEPHONY_SERVICE);
			String sim_country_code = tm.getSimCountryIso();
			// Returns "1" for a Vietnamese or unknown country and "0" for any other. A SIM code of
			// "VN" gives "1" and "us" gives "0". With no SIM code, a non-CDMA phone falls back to
			// the network country, and if that is missing too the result is "1".
			if (sim_country_code != null && sim_country_code.length() == 2) { // SIM country code is available
				String countryCode = sim_country_code.toLowerCase(Locale.US);
				if (countryCode.equals("vn")) { // VN - VIET NAM
					carrier = "1";
					Log.e(TAG, "Carrier VN");
				} else {
					carrier = "0";
				}
			} else { // SIM country code is not available
				// On CDMA, the network country is not consulted.
				if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not a CDMA phone
					String network_country_code = tm.getNetworkCountryIso();
					if (network_country_code != null && network_country_code.length() == 2) { // network country code is available
						String countryCode = network_country_code.toLowerCase(Locale.US);
						if (countryCode.equals("vn")) { // VN - VIET NAM
							carrier = "1";
							Log.e(TAG, "Carrier VN");
						} else {
							carrier = "0";
						}
					} else {
						carrier = "1";
					}
				} else { // device is a CDMA phone
					// On a CDMA phone only the SIM code is used: null keeps "1", and a non-null
					// code that is not two letters, such as "", does not equal "vn" and gives "0".
					if (sim_country_code != null) {
						String countryCode = sim_country_code.toLowerCase(Locale.US);
						if (countryCode.equals("vn")) { // VN - VIET NAM
							carrier = "1";
							Log.e(TAG, "Carrier VN");
						} else {
							carrier = "0";
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return carrier;
	}
}
