// Stand-in for Google Play Billing's Purchase: the products bought, the purchase token, the
// purchase state and whether it was acknowledged. The public constructor exists for tests, which
// put purchases in the stand-in's store through BillingStandIn; the app only reads these objects.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    /** Test use: purchaseState is one of Purchase.PurchaseState (or another int to test others). */
    public Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    /**
     * Only PURCHASED is defined here, while the library's Purchase.PurchaseState also has PENDING
     * and UNSPECIFIED_STATE.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
