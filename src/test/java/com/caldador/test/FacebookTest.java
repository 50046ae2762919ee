/*
 * Checks GameGISActivity's Facebook calls under Robolectric. Call 19 signs in and replies with the
 * access token, 22 signs out, and 20 logs an app event; a deferred app link found at start is
 * reported as reply 13. Replies collect in the static NativeGame.replies, emptied before each
 * test. The deferred link is also static and is reset after each test so it cannot reach the next
 * activity.
 */
package com.caldador.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.caldador.lotxac.GameGISActivity;
import com.facebook.AccessToken;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import standin.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Before
	public void clearReplies() {
		NativeGame.replies.clear();
	}

	@After
	public void clearDeferredLink() {
		AppLinkData.setDeferredAppLink(null);
	}

	private static void call(int code, String params) {
		GameGISActivity.callOut23("{\"functionName\":" + code + ",\"params\":" + params + "}");
	}

	@Test
	public void loginRepliesTheTokenAndLogoutClearsIt() {
		GameGISActivity activity = Robolectric.buildActivity(GameGISActivity.class).setup().get();
		call(19, "[]");
		ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
		// Sign-in asks for exactly these three permissions, in this order.
		assertEquals(Arrays.asList("public_profile", "email", "user_friends"),
				signIn.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
		// A cancelled sign-in sends no reply.
		activity.onActivityResult(signIn.requestCode, Activity.RESULT_CANCELED, null);
		assertEquals(Collections.emptyList(), NativeGame.replies);

		call(19, "[]");
		// The second sign-in is answered under the first one's request code, so both calls use the
		// same code.
		activity.onActivityResult(signIn.requestCode, Activity.RESULT_OK,
				new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "EAAB-token"));
		assertEquals(Arrays.asList("19 EAAB-token"), NativeGame.replies);

		call(22, "[]");
		assertNull(AccessToken.getCurrentAccessToken());
	}

	@Test
	public void logsTheEventWithItsParametersAsStrings() {
		Robolectric.buildActivity(GameGISActivity.class).setup();
		// The first object gives the event name (ev) and its value (sum); the second gives its
		// parameters.
		call(20, "[{\"ev\":\"level_up\",\"sum\":3},{\"level\":3,\"mode\":{\"hard\":true}}]");
		List<String> logged = ShadowLog.getLogsForTag("AppEventsLogger").stream().map(log -> log.msg).collect(Collectors.toList());
		// The value is logged as a double (3.0), after the app's package name.
		assertTrue(logged.contains("logEvent com.caldador.lotxac level_up 3.0"));
		// Each parameter is logged as a string: the number 3 as "3" and the nested object as its
		// JSON text.
		assertTrue(logged.contains("param level 3"));
		assertTrue(logged.contains("param mode {\"hard\":true}"));
	}

	@Test
	public void aDeferredAppLinkIsReportedAtStart() {
		Robolectric.buildActivity(GameGISActivity.class).setup();
		// Without a deferred link, start sends nothing; the second activity, started after one is
		// set, sends reply 13 with value 0.
		assertEquals(Collections.emptyList(), NativeGame.replies);
		AppLinkData.setDeferredAppLink(Uri.parse("gis://gift/42"));
		Robolectric.buildActivity(GameGISActivity.class).setup();
		assertEquals(Arrays.asList("13 0"), NativeGame.replies);
	}
}
