// Stand-in for Google Play's in-app billing service, listed with Robolectric by list(). It sells the
// products its caller lists, and answers a purchase unpaid unless a test has called markNextPurchasePaid().
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

public class PlayBillingService extends IInAppBillingService.Stub {

	private static final String PACKAGE = "com.android.vending";
	private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
	private static final int OK = 0;
	private static final int USER_CANCELED = 1;
	private static final int BILLING_UNAVAILABLE = 3;
	private static final int ITEM_UNAVAILABLE = 4;
	private static final int ITEM_NOT_OWNED = 8;

	private final Map<String, String> productDetails = new HashMap<String, String>();
	private final Set<String> unconsumedTokens = Collections.synchronizedSet(new HashSet<String>());
	private final KeyPair keys;
	private boolean nextPurchasePaid;
	private Instrumentation.ActivityResult purchaseResult;

	private PlayBillingService(String[][] products) throws GeneralSecurityException, JSONException {
		for (String[] product : products) {
			productDetails.put(product[0], new JSONObject().put("productId", product[0]).put("type", "inapp")
					.put("title", product[1]).put("price", product[2]).toString());
		}
		// Play signs receipts with the app's own licence key, but this pair is new for each
		// service, so a receipt checked against the app's key fails.
		keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
	}

	/** Lists the service with Android: products are {SKU, title, price}. */
	public static PlayBillingService list(String[]... products) throws GeneralSecurityException, JSONException {
		PlayBillingService service = new PlayBillingService(products);
		Application application = RuntimeEnvironment.getApplication();
		ComponentName name = new ComponentName(PACKAGE, PACKAGE + ".billing.InAppBillingService");
		shadowOf(application.getPackageManager()).addServiceIfNotPresent(name);
		shadowOf(application.getPackageManager()).addIntentFilterForService(name, new IntentFilter(BIND));
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage(PACKAGE), name, service);
		return service;
	}

	/** Only a test's own call makes the next purchase paid. */
	public void markNextPurchasePaid() {
		nextPurchasePaid = true;
	}

	/** The buy screen's answer to the last buy intent, to hand to onActivityResult. */
	public Instrumentation.ActivityResult purchaseResult() {
		return purchaseResult;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Only inapp is accepted, so a subscription check gets BILLING_UNAVAILABLE here, whereas
		// Play answers OK for subs.
		return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		// The type argument is ignored here, whereas Play lists only SKUs of the requested type.
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (productDetails.containsKey(sku)) {
				details.add(productDetails.get(sku));
			}
		}
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		// Only unknown SKUs are refused, so a SKU with an unconsumed purchase is sold again,
		// whereas Play answers ITEM_ALREADY_OWNED until it is consumed.
		if (!productDetails.containsKey(sku)) {
			answer.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
			return answer;
		}
		Intent buy = new Intent(PACKAGE + ".billing.PURCHASE").setPackage(PACKAGE).putExtra("sku", sku);
		answer.putInt("RESPONSE_CODE", OK);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, buy, PendingIntent.FLAG_IMMUTABLE));
		purchaseResult = nextPurchasePaid ? paid(packageName, sku, developerPayload)
				: new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", USER_CANCELED));
		nextPurchasePaid = false;
		return answer;
	}

	/** A paid purchase: the receipt, signed with the service's key, and a token that consuming takes. */
	private Instrumentation.ActivityResult paid(String packageName, String sku, String developerPayload) {
		String token = UUID.randomUUID().toString();
		try {
			String receipt = new JSONObject().put("orderId", "GPA." + token).put("packageName", packageName)
					.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", developerPayload).put("purchaseToken", token).toString();
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(keys.getPrivate());
			signer.update(receipt.getBytes(StandardCharsets.UTF_8));
			unconsumedTokens.add(token);
			return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", OK)
					.putExtra("INAPP_PURCHASE_DATA", receipt)
					.putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign())));
		} catch (GeneralSecurityException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return unconsumedTokens.remove(purchaseToken) ? OK : ITEM_NOT_OWNED;
	}
}
