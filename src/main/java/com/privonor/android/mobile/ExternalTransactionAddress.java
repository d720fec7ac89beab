package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * A country code plus an optional administrative area. Instances come only from create, which
 * requires a parsable code and, for listed countries, a non-empty area.
 */
final class ExternalTransactionAddress {
    @NonNull
    private static final List<Locale.IsoCountryCode> CODES_WITH_ADMINISTRATIVE_AREAS
            = List.of(Locale.IsoCountryCode.valueOf("IN"));
    @NonNull
    private final Locale.IsoCountryCode code;
    @Nullable
    private final String administrativeArea;
    private ExternalTransactionAddress(
            @NonNull final Locale.IsoCountryCode code,
            @Nullable final String administrativeArea
    ) {
        this.code = code;
        this.administrativeArea = administrativeArea;
    }
    private static ExternalTransactionAddress createWithArea(
            final Locale.IsoCountryCode code,
            final Optional<String> administrativeArea
    ) {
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
        // Null, empty and unparsable codes all produce the same error, and the area is checked
        // only after the code parses. The message shows the raw input, for example "(null)".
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
    private static Optional<Locale.IsoCountryCode> parseIsoCode(String it) {
        try {
            // valueOf throws IllegalArgumentException for a name that is not an enum constant.
            // That case becomes an empty result and leads to the invalid-code error.
            return Optional.of(Locale.IsoCountryCode.valueOf(it));
        } catch (final IllegalArgumentException e) {
            return Optional.empty();
        }
    }
    @NonNull
    private static Either<Error, ExternalTransactionAddress> validateArea(
            @Nullable final String administrativeArea,
            @NonNull final Locale.IsoCountryCode code
    ) {
        // Validation passes when no area is required or the area is non-empty. For codes that
        // don't require an area, an empty string is still stored and returned as Optional of "".
        return Either.ofBoolean(
                !requiresAdministrativeArea(code) || !TextUtils.isEmpty(administrativeArea),
                () -> Error.forMessage(String.format(
                        Locale.getDefault(),
                        "External transaction administrative area is required (country=%s)",
                        code
                )), () -> Optional.ofNullable(administrativeArea)
        ).mapRight(area -> createWithArea(code, area));
    }
    private static boolean requiresAdministrativeArea(@NonNull final Locale.IsoCountryCode code) {
        // Identity comparison is enough here because enum constants are singletons.
        return CODES_WITH_ADMINISTRATIVE_AREAS.stream().anyMatch(it -> it == code);
    }
    @NonNull
    public Optional<String> getAdministrativeArea() {
        return Optional.ofNullable(this.administrativeArea);
    }
    @NonNull
    public Locale.IsoCountryCode getCode() {
        return code;
    }
}
