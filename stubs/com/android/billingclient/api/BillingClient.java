// Stand-in for the store's billing library: no store is here, so no payment can be made
// unless test code turns on paymentsSucceed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's products. */
    public static final List<SkuDetails> PRODUCTS = new ArrayList<>(Arrays.asList(
            new SkuDetails("lifetime_notepad", SkuType.INAPP, 4990000, "USD"),
            new SkuDetails("monthly_notepad", SkuType.SUBS, 990000, "USD")));
    /** The products bought, oldest first. */
    public static final List<SkuDetails> HISTORY = new ArrayList<>();
    /** Off: every purchase ends unpaid. Only test code turns it on. */
    public static boolean paymentsSucceed;

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private PurchasesUpdatedListener listener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once on the caller's thread, unlike the real client, which binds to the
        // store service and calls back later.
        stateListener.onBillingSetupFinished(OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : PRODUCTS) {
            if (params.skus.contains(details.getSku()) && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        detailsListener.onSkuDetailsResponse(OK, found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paymentsSucceed) {
            HISTORY.add(params.skuDetails);
            // The listener runs before this method returns and no purchase screen is shown, unlike
            // the real client, which shows the store's screen and reports afterwards.
            listener.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(UUID.randomUUID().toString())));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return OK;
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (SkuDetails details : HISTORY) {
            if (details.type.equals(skuType)) {
                records.add(new PurchaseHistoryRecord(details.getSku()));
            }
        }
        historyListener.onPurchaseHistoryResponse(OK, records);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        consumeListener.onConsumeResponse(OK, params.purchaseToken);
    }
}
