/*
 * Empty interface: it declares a type but no callback methods.
 */
package com.privonor.android.mobile;

interface PurchasesUpdatedListener {
}
