// Stand-in for Google Play Billing's BillingClient (the Play Store billing service is not
// available here). Setup succeeds (onBillingSetupFinished with OK unless a test chose another
// code); product and purchase queries answer from BillingStandIn's store, which is empty unless
// a test puts something there, so the app sees "unpaid". Launching a purchase flow grants
// nothing by itself. Callbacks arrive later on the main thread, as from the service.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; Play Billing's builder keeps it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> {
            int code = BillingStandIn.setupResponseCode();
            ready = code == BillingResponseCode.OK;
            listener.onBillingSetupFinished(new BillingResult(code, ready ? "" : "Billing setup failed"));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
            } else {
                listener.onQueryPurchasesResponse(ok(), BillingStandIn.purchasesOf(params.getProductType()));
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
            } else {
                listener.onProductDetailsResponse(ok(), BillingStandIn.productsFor(params));
            }
        });
    }

    /** Records the flow for BillingStandIn; no purchase is made unless a test completes it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen appears, unlike Play Billing, which shows
        // the Play Store purchase flow.
        if (!ready) {
            return disconnected();
        }
        BillingStandIn.flowLaunched(this, params);
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> {
            if (!ready) {
                listener.onAcknowledgePurchaseResponse(disconnected());
                return;
            }
            Purchase purchase = BillingStandIn.purchaseWithToken(params.getPurchaseToken());
            if (purchase == null) {
                listener.onAcknowledgePurchaseResponse(new BillingResult(ITEM_NOT_OWNED, "Unknown purchase token"));
            } else {
                purchase.setAcknowledged();
                listener.onAcknowledgePurchaseResponse(ok());
            }
        });
    }

    void deliverPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
        }
    }

    private static final int ITEM_NOT_OWNED = 8;

    static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op here; in Play Billing it opts the client in to pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
