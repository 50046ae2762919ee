/*
 * Drives GameGISActivity's billing through its JSON call entry point under Robolectric.
 * PlayBillingService.list supplies the products the store offers, and NativeGame.replies collects
 * each reply sent back to the game as a code, a space and a value. Each test lists products, sets
 * up the activity so billing setup runs, then issues code 4 (list products) or code 8 (buy by
 * index). It then checks the replies, the started intents or the IAPManager23 log lines. Work on
 * IabHelper's worker thread is awaited with waitFor, and a purchase's answer is fed back through
 * onActivityResult by hand.
 */
package com.caldador.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;

import com.caldador.lotxac.GameGISActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.NativeGame;
import standin.PlayBillingService;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * Each pack is SKU, title, price; titles come back under reply 6 and prices under reply 7.
	 */
	private static final String[] PACK1 = {"gis.and.golditem.pack1", "100 gold", "$0.99"};
	private static final String[] PACK2 = {"gis.and.golditem.pack2", "550 gold", "$4.99"};
	private static final String[] PACK3 = {"gis.and.golditem.pack3", "1200 gold", "$9.99"};
	private static final String[] PACK4 = {"gis.and.golditem.pack4", "2500 gold", "$19.99"};
	private static final String[] PACK5 = {"gis.and.golditem.pack5", "6500 gold", "$49.99"};

	private PlayBillingService billing;
	private ActivityController<GameGISActivity> controller;

	/**
	 * replies is static and shared by every test, so it is emptied first.
	 */
	@Before
	public void clearReplies() {
		NativeGame.replies.clear();
	}

	/**
	 * The products are listed before setup, because setting up the activity starts billing setup;
	 * with nothing listed, setup reports code 3.
	 */
	private void start(String[]... products) throws Exception {
		billing = PlayBillingService.list(products);
		controller = Robolectric.buildActivity(GameGISActivity.class).setup();
	}

	/**
	 * params is raw JSON, so call(8, "[\"1\"]") sends {"functionName":8,"params":["1"]}.
	 */
	private static void call(int code, String params) {
		GameGISActivity.callOut23("{\"functionName\":" + code + ",\"params\":" + params + "}");
	}

	/** Lets the helper's worker thread finish and the main looper run what it posts. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times, 10 ms apart (about 5 s), then returns without failing; the
		// assertion that follows reports a timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Hands the buy screen's answer back under the request code that the purchase started. */
	private Instrumentation.ActivityResult answerPurchase() {
		Instrumentation.ActivityResult answer = billing.purchaseResult();
		// Uses the request code of the last intent sender started, so the result matches the
		// helper's pending purchase.
		controller.get().onActivityResult(shadowOf(controller.get()).getLastIntentSenderRequest().requestCode,
				answer.getResultCode(), answer.getResultData());
		return answer;
	}

	private static boolean logged(String message) {
		// Matches whole messages exactly, not substrings.
		return ShadowLog.getLogsForTag("IAPManager23").stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void listsTheGoldPacksInSkuOrder() throws Exception {
		// The store lists the packs in reverse, yet both replies run from pack1 to pack5.
		start(PACK5, PACK4, PACK3, PACK2, PACK1);
		call(4, "[]");
		waitFor(() -> NativeGame.replies.size() == 2);
		assertEquals(Arrays.asList("6 [\"100 gold\",\"550 gold\",\"1200 gold\",\"2500 gold\",\"6500 gold\"]",
				"7 [\"$0.99\",\"$4.99\",\"$9.99\",\"$19.99\",\"$49.99\"]"), NativeGame.replies);
	}

	@Test
	public void skipsAnUnlistedPack() throws Exception {
		// pack2 is not offered, so it is left out of both lists with no placeholder.
		start(PACK1, PACK3, PACK4, PACK5);
		call(4, "[]");
		waitFor(() -> NativeGame.replies.size() == 2);
		assertEquals(Arrays.asList("6 [\"100 gold\",\"1200 gold\",\"2500 gold\",\"6500 gold\"]",
				"7 [\"$0.99\",\"$9.99\",\"$19.99\",\"$49.99\"]"), NativeGame.replies);
	}

	@Test
	public void aQueryThatEndsAfterTheHelperIsGoneRepliesEmpty() throws Exception {
		start(PACK1);
		call(4, "[]");
		// The activity is destroyed before the main looper runs the posted query listener, and the
		// game then gets reply 8 with an empty value instead of 6 and 7.
		controller.pause().stop().destroy();
		waitFor(() -> !NativeGame.replies.isEmpty());
		assertEquals(Arrays.asList("8 "), NativeGame.replies);
	}

	@Test
	public void anUnpaidPurchaseSendsNoReply() throws Exception {
		start(PACK1, PACK2);
		call(8, "[\"1\"]");
		// Index "1" is zero-based, so the second listed pack, pack2, is bought.
		assertEquals("gis.and.golditem.pack2", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("sku"));
		Instrumentation.ActivityResult unpaid = answerPurchase();
		// The unpaid answer carries RESPONSE_CODE 1, so the purchase is reported as a failure and
		// the game gets nothing.
		assertEquals(1, unpaid.getResultData().getIntExtra("RESPONSE_CODE", 0));
		assertEquals(Collections.emptyList(), NativeGame.replies);
	}

	@Test
	public void aPaidPurchaseSendsItsReceiptAndIsConsumed() throws Exception {
		start(PACK1, PACK2);
		// Marked before the buy call, so the answer to this purchase is the paid one.
		billing.markNextPurchasePaid();
		call(8, "[\"0\"]");
		Instrumentation.ActivityResult paid = answerPurchase();
		String receipt = paid.getResultData().getStringExtra("INAPP_PURCHASE_DATA");
		assertTrue(receipt.contains("\"productId\":\"gis.and.golditem.pack1\""));
		// Reply 20 is a JSON array with the signature first and the receipt second.
		assertEquals(Arrays.asList("20 " + new JSONArray().put(paid.getResultData().getStringExtra("INAPP_DATA_SIGNATURE"))
				.put(receipt)), NativeGame.replies);
		// Consumption runs on a worker thread after the purchase, so its log line has to be
		// awaited.
		waitFor(() -> logged("Successful consuming"));
		assertTrue(logged("Successful consuming"));
	}

	@Test
	public void anIndexOutOfRangeStartsNothing() throws Exception {
		start(PACK1, PACK2, PACK3, PACK4, PACK5);
		// With five packs, 5 is one past the last index, and no buy screen is started.
		call(8, "[\"5\"]");
		assertNull(shadowOf(controller.get()).getLastIntentSenderRequest());
	}

	@Test
	public void withoutPlaySetupFailsAndListingSendsNothing() {
		// No products are listed here, so setup ends with code 3 while setup() runs, as the exact
		// log line shows.
		controller = Robolectric.buildActivity(GameGISActivity.class).setup();
		assertTrue(logged("Problem setting up In-app Billing: IabResult: billing unavailable (response: 3)"));
		call(4, "[]");
		assertEquals(Collections.emptyList(), NativeGame.replies);
	}

	@Test
	public void destroyingTheActivityUnbindsPlay() throws Exception {
		start(PACK1);
		controller.pause().stop().destroy();
		// Exactly one connection is unbound, the helper's, when the activity is destroyed.
		assertEquals(1, shadowOf(controller.get().getApplication()).getUnboundServiceConnections().size());
	}
}
