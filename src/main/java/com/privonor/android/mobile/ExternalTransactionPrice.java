/*
 * Builds an ExternalTransactionPrice from an amount and a currency code, storing the amount as a
 * whole number of micros. create returns an Error on the left when the code is null, empty or not
 * accepted by Currency.getInstance.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Currency;
import java.util.Locale;
import java.util.Optional;

final class ExternalTransactionPrice {
    private static final double MICROS = 1e6;
    private final long amountMicros;
    @NonNull
    private final Currency currency;
    private ExternalTransactionPrice(
            final double amount,
            @NonNull final Currency currency
    ) {
        // Multiplies by one million and truncates toward zero, so 2.5 becomes 2500000 and any
        // fraction below one micro is dropped; the amount itself is not range-checked.
        this.amountMicros = (long) (amount * MICROS);
        this.currency = currency;
    }
    @NonNull
    public static Either<Error, ExternalTransactionPrice> create(
            final double amount,
            @Nullable final String currencyCode
    ) {
        return Either.ofOptional(
                Optional.ofNullable(currencyCode)
                        .filter(it -> !TextUtils.isEmpty(it))
                        .flatMap(it -> {
                            try {
                                // Currency.getInstance throws for a code it does not know.
                                // Catching that here turns it into an empty Optional, and so into
                                // the invalid-code error.
                                return Optional.ofNullable(Currency.getInstance(currencyCode));
                            } catch (final Exception e) {
                                return Optional.empty();
                            }
                        }),
                () -> Error.forMessage(String.format(
                        Locale.getDefault(),
                        "Invalid external transaction price currency code (code=%s)",
                        currencyCode
                ))

        ).mapRight(it -> new ExternalTransactionPrice(amount, it));
    }
    public long getAmountMicros() {
        return amountMicros;
    }
    @NonNull
    public Currency getCurrency() {
        return currency;
    }
}
