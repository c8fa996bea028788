// Part of the stand-in for Google Play Billing (not a class of the real library): the store the
// BillingClient stand-in answers from. It is empty, so the app sees no products and no purchases
// ("unpaid"), unless a test puts something there. TEST USE ONLY: the app never calls this class.
// The store is static and outlives a test: call reset() before each test that uses billing.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BillingStandIn {
    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<String> purchaseTypes = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int setupResponseCode = BillingClient.BillingResponseCode.OK;
    private static BillingClient lastFlowClient;
    private static BillingFlowParams lastFlowParams;

    private BillingStandIn() {
    }

    /** Empties the store, forgets the last flow and makes setup answer OK again. */
    public static synchronized void reset() {
        products.clear();
        purchaseTypes.clear();
        purchases.clear();
        setupResponseCode = BillingClient.BillingResponseCode.OK;
        lastFlowClient = null;
        lastFlowParams = null;
    }

    /** Makes a product (e.g. type BillingClient.ProductType.SUBS) answer product queries. */
    public static synchronized void addProduct(ProductDetails productDetails) {
        products.add(productDetails);
    }

    /** Makes a purchase answer purchase queries of the given product type. */
    public static synchronized void addPurchase(String productType, Purchase purchase) {
        purchaseTypes.add(productType);
        purchases.add(purchase);
    }

    /** The response code the next startConnection reports (OK unless set). */
    public static synchronized void setSetupResponseCode(int responseCode) {
        setupResponseCode = responseCode;
    }

    /** The product id of the last launched purchase flow, or null when none is open. */
    public static synchronized String getLastLaunchedProductId() {
        if (lastFlowParams == null || lastFlowParams.getProductDetailsParamsList().isEmpty()) {
            return null;
        }
        return lastFlowParams.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
    }

    /**
     * Completes the last launched purchase flow as bought: the purchase joins the store (under
     * the launched product's type) and the launching client's PurchasesUpdatedListener gets OK
     * with it, on the calling thread. Throws when no flow was launched.
     */
    public static void completeLastPurchaseFlow(Purchase purchase) {
        BillingClient client;
        synchronized (BillingStandIn.class) {
            if (lastFlowClient == null) {
                throw new IllegalStateException("No purchase flow was launched");
            }
            client = lastFlowClient;
            ProductDetails launched = lastFlowParams.getProductDetailsParamsList().isEmpty()
                    ? null : lastFlowParams.getProductDetailsParamsList().get(0).getProductDetails();
            addPurchase(launched == null ? BillingClient.ProductType.SUBS : launched.getProductType(), purchase);
            lastFlowClient = null;
            lastFlowParams = null;
        }
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        client.deliverPurchasesUpdated(BillingClient.ok(), updated);
    }

    static synchronized int setupResponseCode() {
        return setupResponseCode;
    }

    static synchronized void flowLaunched(BillingClient client, BillingFlowParams params) {
        lastFlowClient = client;
        lastFlowParams = params;
    }

    static synchronized List<Purchase> purchasesOf(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            if (Objects.equals(purchaseTypes.get(i), productType)) {
                result.add(purchases.get(i));
            }
        }
        return result;
    }

    static synchronized Purchase purchaseWithToken(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken() != null && purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    static synchronized List<ProductDetails> productsFor(QueryProductDetailsParams params) {
        List<ProductDetails> result = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
            for (ProductDetails product : products) {
                if (product.getProductId() != null && product.getProductId().equals(wanted.getProductId())
                        && product.getProductType() != null
                        && product.getProductType().equals(wanted.getProductType())) {
                    result.add(product);
                }
            }
        }
        return result;
    }
}
