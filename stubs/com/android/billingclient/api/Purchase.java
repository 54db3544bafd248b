package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play billing client's purchase (a billing service, not rebuilt here), under the
 * short member names its caller uses: the store's signed purchase JSON and its signature, read
 * field by field.
 */
public class Purchase {
	private final String originalJson;
	private final String signature;
	private final JSONObject json;

	public Purchase(String originalJson, String signature) throws JSONException {
		this.originalJson = originalJson;
		this.signature = signature;
		this.json = new JSONObject(originalJson);
	}

	/** The purchase state: 0 unspecified, 1 purchased, 2 pending. */
	public int f() {
		return json.optInt("purchaseState", 0);
	}

	/** The product ids. */
	public List<String> j() {
		List<String> products = new ArrayList<>();
		// Only the productIds array is read; the billing library also takes a single productId
		// field.
		JSONArray ids = json.optJSONArray("productIds");
		for (int k = 0; ids != null && k < ids.length(); k++) {
			products.add(ids.optString(k));
		}
		return products;
	}

	/** The order id. */
	public String b() {
		return json.optString("orderId", null);
	}

	/** The purchase time in milliseconds. */
	public long g() {
		return json.optLong("purchaseTime");
	}

	/** The signed JSON itself. */
	public String c() {
		return originalJson;
	}

	/** The signature of the JSON. */
	public String i() {
		return signature;
	}

	/** The developer payload. */
	public String a() {
		return json.optString("developerPayload", null);
	}
}
