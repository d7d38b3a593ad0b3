// Stand-in for Play Billing, which no registry here serves. It takes no payment: a purchase flow
// ends cancelled, so the app stays unpaid. Only a test's own call to completePurchase buys a
// product. Answers reach their listeners later, on the main thread, as the real service's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** The purchases made in this process, that is by the application's context. */
    private static final Map<Context, List<Purchase>> PURCHASES = new WeakHashMap<>();
    private static BillingClient latest;

    private final Context application;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.application = context.getApplicationContext();
        this.listener = listener;
        latest = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku));
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(purchases(application)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** For tests only: buys the product through the latest client, whose listener hears it as OK. */
    public static void completePurchase(String sku) {
        BillingClient client = latest;
        List<Purchase> bought = purchases(client.application);
        bought.add(new Purchase(sku));
        client.main.post(() -> client.listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.OK), Collections.unmodifiableList(new ArrayList<>(bought))));
    }

    private static List<Purchase> purchases(Context application) {
        synchronized (PURCHASES) {
            List<Purchase> list = PURCHASES.get(application);
            if (list == null) {
                list = new ArrayList<>();
                PURCHASES.put(application, list);
            }
            return list;
        }
    }
}
