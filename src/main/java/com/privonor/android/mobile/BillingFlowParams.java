/*
 * Final class with no members, present only as a type name.
 */
package com.privonor.android.mobile;

final class BillingFlowParams {
}
