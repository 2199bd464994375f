/*
 * BillingService2 answers RESULT_USER_CANCELED whenever the market reports the product unpaid.
 */
package com.pelroto.lrandroidlib.in_app_purchase;

public enum ResponseCode {
    RESULT_OK, RESULT_USER_CANCELED
}
