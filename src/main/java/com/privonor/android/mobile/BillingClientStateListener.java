/*
 * Declares an interface with no methods; it serves only as a type.
 */
package com.privonor.android.mobile;

interface BillingClientStateListener {
}
