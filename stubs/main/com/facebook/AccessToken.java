// Stand-in for the Facebook SDK's access token: the current one is kept in memory only.
package com.facebook;

public final class AccessToken {

	private static AccessToken currentAccessToken;

	private final String token;

	/**
	 * Token only; the SDK's constructor also requires app and user IDs.
	 */
	public AccessToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		currentAccessToken = accessToken;
	}
}
