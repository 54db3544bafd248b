package com.android.billingclient.api;

import java.util.Collections;

import unnamed.PurchaseUpdateListener;

/**
 * Stand-in for the Play billing client (a billing service, not rebuilt here): no store is
 * reached, so every purchase answers unpaid, with no purchases.
 */
public class BillingClient {
	public static final int PAID = 0;
	public static final int UNPAID = 1;

	public void purchase(String productId, PurchaseUpdateListener listener) {
		listener.onPurchasesUpdated(new BillingResult(UNPAID, "No store here: " + productId + " was not paid"), Collections.emptyList());
	}
}
