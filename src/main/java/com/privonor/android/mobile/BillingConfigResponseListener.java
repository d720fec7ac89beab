/*
 * Declares a method-free interface, naming a type and nothing more.
 */
package com.privonor.android.mobile;

interface BillingConfigResponseListener {
}
