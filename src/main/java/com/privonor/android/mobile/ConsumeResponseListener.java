/*
 * Interface declaring no methods; it only names a type.
 */
package com.privonor.android.mobile;

interface ConsumeResponseListener {
}
