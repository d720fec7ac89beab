/*
 * Interface with no methods, used only as a type.
 */
package com.privonor.android.mobile;

interface ValidateResponseListener {
}
