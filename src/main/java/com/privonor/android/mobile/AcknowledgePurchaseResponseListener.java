/*
 * Declares an interface with no methods, so it only names a type.
 */
package com.privonor.android.mobile;

interface AcknowledgePurchaseResponseListener {
}
