/*
 * Holds the reserved Android test SKUs and a check for whether a product type string starts with
 * their common "android.test" prefix.
 */
package com.torralio.android.billing.billingchannel;

public class StaticTestingProductsHelper {

    public static final String SKU_TEST_PURCHASED = "android.test.purchased";
    public static final String SKU_TEST_CANCELED = "android.test.canceled";
    public static final String SKU_TEST_REFUNDED = "android.test.refunded";
    public static final String SKU_TEST_ITEM_UNAVAILABLE = "android.test.item_unavailable";

    static boolean isReservedForTesting(String productType) {
        // productType must be non-null; any string with this prefix matches, including ones
        // outside the four constants.
        return productType.startsWith("android.test");
    }

}
