/*
 * Exercises GameGISActivity's calls other than billing and Facebook by sending {functionName,
 * params} JSON to callOut23. Each test reads the replies collected in NativeGame.replies, each a
 * code, a space and a value. The static reply list is emptied and a new activity is set up before
 * every test, and Robolectric shadows supply telephony, connectivity, clipboard, vibrator and
 * started intents. Several calls reply under a different code from their own: call 9 under 5, call
 * 11 under 15, and call 16 under both 16 and 17. Some calls, such as 21, reply nothing.
 */
package com.caldador.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.caldador.lotxac.GameGISActivity;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;

import standin.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class GameGISActivityTest {

	private GameGISActivity activity;

	@Before
	public void start() {
		NativeGame.replies.clear();
		activity = Robolectric.buildActivity(GameGISActivity.class).setup().get();
	}

	private static void call(int code, String params) {
		GameGISActivity.callOut23("{\"functionName\":" + code + ",\"params\":" + params + "}");
	}

	@Test
	public void startShowsTheEngineViewWithTheScreenKeptOn() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine's view must be the first child of the content frame.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void deviceIdIsTheTelephonyIdFollowedByTheSerial() {
		// The serial follows the telephony id directly, with no separator.
		shadowOf((TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		call(1, "[]");
		assertEquals(Arrays.asList("1 356938035643809" + Build.SERIAL), NativeGame.replies);
	}

	@Test
	public void carrierIsVietnamFromTheSimOrElseFromTheNetwork() {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setSimCountryIso("vn");
		call(2, "[]");
		telephony.setSimCountryIso("fr");
		call(2, "[]");
		telephony.setSimCountryIso("");
		telephony.setNetworkCountryIso("fr");
		call(2, "[]");
		// vn gives 1 and fr gives 0; with an empty SIM country the network country fr is used,
		// giving 0.
		assertEquals(Arrays.asList("2 1", "2 0", "2 0"), NativeGame.replies);
	}

	@Test
	public void copiesTheTextToTheClipboard() {
		call(3, "[\"ABC-123\"]");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void opensLinksDialsAndWritesSms() {
		call(5, "[\"https://example.com/news\"]");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/news", view.getDataString());

		// Params for 13 are the message body first, then the number.
		call(13, "[\"hello\",\"0912345678\"]");
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("0912345678", sms.getStringExtra("address"));
		assertEquals("hello", sms.getStringExtra("sms_body"));

		call(17, "[\"0912345678\"]");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0912345678", dial.getDataString());
	}

	@Test
	public void connectionIsRepliedUnderCode5() {
		call(9, "[]");
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setActiveNetworkInfo(null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		call(9, "[]");
		// The default shadow network gives "5 1"; with no active, Wi-Fi or mobile network info the
		// reply is "5 0".
		assertEquals(Arrays.asList("5 1", "5 0"), NativeGame.replies);
	}

	@Test
	public void memoryVersionAndPackageAreReplied() {
		call(10, "[]");
		call(11, "[]");
		call(16, "[]");
		// Call 10 replies 1 under the default shadows, call 11 replies the OS release under 15,
		// and call 16 replies the package name under 16 and the version name under 17.
		assertEquals(Arrays.asList("10 1", "15 " + Build.VERSION.RELEASE, "16 com.caldador.lotxac", "17 1.0"), NativeGame.replies);
	}

	@Test
	public void vibratesFor800Milliseconds() {
		call(12, "[]");
		ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		assertEquals(800, vibrator.getMilliseconds());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savesTheScreenshotFromTheFilesDirectory() throws Exception {
		call(18, "[]");
		try (FileOutputStream png = new FileOutputStream(activity.getFilesDir() + "/screenshot.png")) {
			android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		}
		call(18, "[]");
		// Call 18 replies 0 while screenshot.png is missing from the files directory, and 1 once
		// the 4 by 4 PNG is written there.
		assertEquals(Arrays.asList("18 0", "18 1"), NativeGame.replies);
	}

	@Test
	public void tagsAndMalformedJsonSendNoReply() {
		call(21, "[{\"vip\":\"1\"}]");
		// A truncated JSON string is dropped without a reply and without an exception reaching the
		// test.
		GameGISActivity.callOut23("{\"functionName\":2,\"params\":[");
		assertEquals(Collections.emptyList(), NativeGame.replies);
	}

	@Test
	public void miniGamesRunWithoutReply() {
		// Calls the eight codes from -230000000 down to -230000007; idling the main looper
		// afterwards runs any posted work, which still sends no reply.
		for (int code = -230000000; code >= -230000007; code--) {
			call(code, "[]");
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.emptyList(), NativeGame.replies);
	}
}
