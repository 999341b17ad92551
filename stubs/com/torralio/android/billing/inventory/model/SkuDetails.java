// Stand-in for the in-app billing v3 helper's product details; no store is bound on this machine (see
// IabHelper), so none is ever fetched.
package com.torralio.android.billing.inventory.model;

public class SkuDetails {
}
