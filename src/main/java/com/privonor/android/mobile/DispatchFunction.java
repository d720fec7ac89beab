/*
 * Turns one input object into a result, with the work chosen by the `kind` fixed at construction.
 * Kind 0 maps order status info, kind 1 parses an external transaction ID from a string, and any
 * other kind maps a server `Either`.
 */
package com.privonor.android.mobile;

import java.util.function.Function;

public final class DispatchFunction implements Function {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return BillingClientImplPrivonor.mapOrderStatusInfo((Server.OrderStatusInfo) input);
            case 1:
                return ExternalTransactionId.fromString((String) input);
            // Every kind other than 0 or 1 lands here. An input that does not match the cast for
            // its kind throws ClassCastException.
            default:
                return Server.mapResult((Either) input);
        }
    }
}
