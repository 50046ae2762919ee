// Stand-in for the Facebook SDK's deferred app links: it answers with the link a caller has set, null by default.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

	public interface CompletionHandler {
		void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
	}

	private static AppLinkData deferredAppLinkData;

	private final Uri targetUri;

	private AppLinkData(Uri targetUri) {
		this.targetUri = targetUri;
	}

	public static void setDeferredAppLink(Uri targetUri) {
		deferredAppLinkData = targetUri == null ? null : new AppLinkData(targetUri);
	}

	public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
		// Calls back at once on the caller's thread, whereas the SDK answers later from a
		// background fetch.
		completionHandler.onDeferredAppLinkDataFetched(deferredAppLinkData);
	}
}
