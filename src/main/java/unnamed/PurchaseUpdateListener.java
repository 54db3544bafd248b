/*
 * Callback that receives a billing result and the list of updated purchases.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
