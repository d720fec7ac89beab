/*
 * Wraps a java.util.Locale and builds instances by parsing language and country codes into one
 * code that is matched against the platform's available locales. Each parse overload ends in the
 * NonEmptyString variant, which asks the process-wide Cache, and failures come back as a Left
 * Error rather than an exception. Successful lookups are memoized in a concurrent map, so repeated
 * parses of the same code skip the scan.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@AnyThread
public final class LocaleInfo {

	@NonNull
	private final Locale locale;

	public LocaleInfo(@NonNull Locale locale) {
		this.locale = locale;
	}

	@AnyThread
	@NonNull
	public Optional<NonEmptyString> getCurrencyCode() {
		// Currency.getInstance throws for a locale whose country is not a supported ISO 3166 code,
		// such as a language-only locale, and may return null for a region without a currency;
		// both cases give empty.
		try {
			Currency currency = Currency.getInstance(locale);
			return Optional.ofNullable(currency)
				.flatMap(LocaleInfo::currencyCodeOf);
		}
		catch (Exception ex) {
			return Optional.empty();
		}
	}

	@NonNull
	public Locale getLocale() {
		return locale;
	}

	@NonNull
	@Override
	public String toString() {
		return locale.toString();
	}

	// region API
	@NonNull
	public static LocaleInfo getDefault() {
		return new LocaleInfo(Locale.getDefault());
	}

	@NonNull
	public static Either<Error, LocaleInfo> parse(@NonNull Locale locale) {
		// Only language and country are used, so any variant or script is dropped, and an empty
		// country yields the empty-code Left.
		return parse(locale.getLanguage(), locale.getCountry());
	}

	@NonNull
	public static Either<Error, LocaleInfo> parse(@NonNull String language, @NonNull String country) {
		return Either
			.ofOptional(
				NonEmptyString
					.of(language)
					.flatMap(nneLang -> NonEmptyString
						.of(country)
						.map(nneCountry -> Pair.create(nneLang, nneCountry))),
				LocaleInfo::emptyLocaleError
			)
			.flatMapRight(LocaleInfo::parsePair);
	}

	@NonNull
	public static Either<Error, LocaleInfo> parse(
		@NonNull NonEmptyString language,
		@NonNull NonEmptyString country
	) {
		// The two codes are joined with "_" and looked up as one code.
		return parse(language.join(country, "_"));
	}

	@NonNull
	public static Either<Error, LocaleInfo> parse(@NonNull String nonEmptyLocale) {
		return OptionalUtils.fold(
			NonEmptyString.of(nonEmptyLocale),
			ne -> parse(ne),
			() -> Either.left(Error.forMessage("Locale ISO code string cannot be empty!"))
		);
	}

	@NonNull
	public static Either<Error, LocaleInfo> parse(@NonNull NonEmptyString nonEmptyLocale) {
		return Either.ofOptional(
			Cache.getInstance().getLocaleByISOCode(nonEmptyLocale),
			() -> Error.forMessage(String.format(
				Locale.getDefault(),
				"Failed to locate a descriptor for locale (code=%s)",
				nonEmptyLocale.getString()
			))
		);
	}
	// endregion

	// region Helpers
	private static Error emptyLocaleError() {
		return Error.forMessage("Either locale country or language code is empty!");
	}

	private static Either<Error, LocaleInfo> parsePair(Pair<NonEmptyString, NonEmptyString> pair) {
		return parse(pair.first, pair.second);
	}

	@AnyThread
	@NonNull
	private static Optional<NonEmptyString> currencyCodeOf(@NonNull Currency currency) {
		return NonEmptyString.of(currency.getCurrencyCode());
	}
	// endregion

	// region Classes
	public static final class Cache {

		private static final Cache instance = new Cache();

		@NonNull
		private final ConcurrentMap<String, LocaleInfo> codeToLocaleDescMap;

		@Nullable
		private static LocaleInfo findLocaleByIsoCode(@NonNull String isoCode) {
			// Linear scan comparing each available locale's toString() with the key, so the key
			// must match that exact form, e.g. "en_US" and not "en-US".
			return Arrays.stream(Locale.getAvailableLocales())
				.filter(it -> TextUtils.equals(it.toString(), isoCode))
				.findFirst()
				.map(LocaleInfo::new)
				.orElse(null);
		}

		@AnyThread
		@NonNull
		public static Cache getInstance() {
			return instance;
		}

		@AnyThread
		@NonNull
		public Optional<LocaleInfo> getLocaleByISOCode(@NonNull NonEmptyString nonEmptyLocale) {
			// computeIfAbsent stores nothing when findLocaleByIsoCode returns null, so an
			// unmatched code is scanned again on each call, while a found one is computed once.
			return Optional.ofNullable(codeToLocaleDescMap.computeIfAbsent(
				nonEmptyLocale.getString(),
				key -> findLocaleByIsoCode(key)
			));
		}

		private Cache() {
			this.codeToLocaleDescMap = new ConcurrentHashMap<>(4);
		}
	}
	// endregion
}
