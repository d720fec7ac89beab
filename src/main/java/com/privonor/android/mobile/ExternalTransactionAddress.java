/*
 * Validates a country code and an optional administrative area into an ExternalTransactionAddress,
 * returning an Error on the left when either check fails. create first rejects a null, empty or
 * non-ISO code. A valid code then goes to validateArea, which demands an area only for codes
 * listed in CODES_WITH_ADMINISTRATIVE_AREAS and then builds the instance.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

final class ExternalTransactionAddress {
    @NonNull
    private static final List<String> CODES_WITH_ADMINISTRATIVE_AREAS
            = List.of("IN");
    @NonNull
    private final String code;
    @Nullable
    private final String administrativeArea;
    private ExternalTransactionAddress(
            @NonNull final String code,
            @Nullable final String administrativeArea
    ) {
        this.code = code;
        this.administrativeArea = administrativeArea;
    }
    private static ExternalTransactionAddress createWithArea(
            final String code,
            final Optional<String> administrativeArea
    ) {
        // An empty Optional is stored as null, which getAdministrativeArea turns back into an
        // empty Optional.
        return new ExternalTransactionAddress(
                code,
                administrativeArea.orElse(null)
        );
    }
    @NonNull
    public static Either<Error, ExternalTransactionAddress> create(
            @Nullable final String code,
            @Nullable final String administrativeArea
    ) {
        // Null or empty codes, and then codes outside the ISO list, yield the invalid-code error,
        // whose text shows the raw input, such as "(null)"; a valid code moves on to the area
        // check.
        return Either.ofOptional(
                Optional.ofNullable(code)
                        .filter(s -> !TextUtils.isEmpty(s))
                        .flatMap(ExternalTransactionAddress::parseIsoCode),
                () -> Error.forMessage(String.format(
                        Locale.getDefault(),
                        "Invalid external transaction address code (%s)",
                        code
                ))
        ).flatMapRight(it -> validateArea(administrativeArea, it));
    }
    @NonNull
    private static Optional<String> parseIsoCode(String it) {
        // Only an ISO 3166 alpha-2 country code passes; anything else leads to the invalid-code
        // error.
        return Optional.of(it).filter(Locale.getISOCountries(Locale.IsoCountryCode.PART1_ALPHA2)::contains);
    }
    @NonNull
    private static Either<Error, ExternalTransactionAddress> validateArea(
            @Nullable final String administrativeArea,
            @NonNull final String code
    ) {
        // The check passes unless the code needs an area and none is given. create("IN", null) and
        // create("IN", "") fail, create("US", null) passes with no area, and create("DE", "")
        // keeps the empty string as the area.
        return Either.ofBoolean(
                !requiresAdministrativeArea(code) || !TextUtils.isEmpty(administrativeArea),
                () -> Error.forMessage(String.format(
                        Locale.getDefault(),
                        "External transaction administrative area is required (country=%s)",
                        code
                )), () -> Optional.ofNullable(administrativeArea)
        ).mapRight(area -> createWithArea(code, area));
    }
    private static boolean requiresAdministrativeArea(@NonNull final String code) {
        // The match is exact and case-sensitive against the listed codes.
        return CODES_WITH_ADMINISTRATIVE_AREAS.stream().anyMatch(it -> it.equals(code));
    }
    @NonNull
    public Optional<String> getAdministrativeArea() {
        return Optional.ofNullable(this.administrativeArea);
    }
    @NonNull
    public String getCode() {
        return code;
    }
}
