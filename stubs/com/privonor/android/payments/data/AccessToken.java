// Stand-in for the payments SDK (not its code): the payment access token that an OrderInfo holds.
package com.privonor.android.payments.data;

public final class AccessToken {
}
