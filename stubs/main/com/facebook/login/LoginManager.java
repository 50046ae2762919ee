// Stand-in for the Facebook SDK's LoginManager: it starts a sign-in screen for result and reads the token
// from the result that comes back. No server is asked.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

	public static final int LOGIN_REQUEST_CODE = 0xface;
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_ACCESS_TOKEN = "access_token";

	private static LoginManager instance;

	private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
				if (resultCode == Activity.RESULT_CANCELED) {
					callback.onCancel();
				} else if (resultCode == Activity.RESULT_OK && token != null) {
					AccessToken accessToken = new AccessToken(token);
					AccessToken.setCurrentAccessToken(accessToken);
					callback.onSuccess(new LoginResult(accessToken));
				} else {
					callback.onError(new FacebookException("Login failed with result " + resultCode));
				}
			}
		});
	}

	public void setLoginBehavior(LoginBehavior loginBehavior) {
		this.loginBehavior = loginBehavior;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent().setClassName(activity, "com.facebook.FacebookActivity");
		// Permissions pass unchecked, whereas the SDK throws FacebookException when a publish
		// permission is asked for in a read login.
		intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
		intent.putExtra("login_behavior", loginBehavior.name());
		activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
	}

	public void logOut() {
		// Clears only the token, whereas the SDK's logOut also clears the current Profile.
		AccessToken.setCurrentAccessToken(null);
	}
}
