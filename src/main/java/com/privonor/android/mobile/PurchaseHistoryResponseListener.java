/*
 * Declares no methods at all; only the type itself exists.
 */
package com.privonor.android.mobile;

interface PurchaseHistoryResponseListener {
}
