/*
 * States for onPurchaseStateChange; BillingService2 itself only ever sends PURCHASED.
 */
package com.pelroto.lrandroidlib.in_app_purchase;

public enum PurchaseState {
    PURCHASED, CANCELED, REFUNDED
}
