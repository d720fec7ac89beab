/*
 * Checks the parse methods of the small value types. Each returns an Either with the value on the
 * right, or on the left an Error carrying a message. Also covers NonEmptyString, Either's
 * combinators and the text that Error builds.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {
    @Test
    public void parsesALocaleByLanguageAndCountry() {
        final LocaleInfo locale = LocaleInfo.parse("en", "US").getRight();
        assertEquals("en_US", locale.toString());
        // The currency code comes from the locale's country, so en_US gives USD.
        assertEquals("USD", locale.getCurrencyCode().get().getString());

        assertEquals("Failed to locate a descriptor for locale (code=xx_YY)", LocaleInfo.parse("xx", "YY").getLeft().message);
        // Locale.ENGLISH has a language but no country, which parse refuses.
        assertEquals("Either locale country or language code is empty!", LocaleInfo.parse(Locale.ENGLISH).getLeft().message);
        assertEquals("Locale ISO code string cannot be empty!", LocaleInfo.parse("").getLeft().message);
        // The constructor skips that check, and a locale without a country gives no currency code.
        assertFalse(new LocaleInfo(Locale.ENGLISH).getCurrencyCode().isPresent());
    }

    @Test
    public void parsesLogLevelsTokensAndIds() {
        // Surrounding spaces are trimmed and case is ignored when matching the level name.
        assertEquals(LogLevel.WARN, LogLevel.parse(" Warn ").getRight());
        assertEquals("Wrong LogLevel 'loud'", LogLevel.parse("loud").getLeft().message);
        assertTrue(LogLevel.parse("  ").isLeft());

        // A token in three dot-separated parts is accepted and comes back unchanged as the auth
        // token string.
        assertEquals("a.b.c", JWT.parse("a.b.c").getRight().toAuthToken().getToken());
        // A null token is refused, with 'null' written into the message.
        assertEquals("Failed to parse JWT token: 'null'", JWT.parse(null).getLeft().message);
        assertTrue(JWT.parse("").isLeft());

        assertEquals("0b5f1a5e-3c1d-4f7e-9a51-3e0f6a2b7c10", LoginUuid.parse(" 0b5f1a5e-3c1d-4f7e-9a51-3e0f6a2b7c10 ").getRight().toString());
        // A malformed UUID keeps the parse failure's throwable in the Error.
        assertNotNull(LoginUuid.parse("not-a-uuid").getLeft().throwable);

        // Zero is accepted for both the client ID and the project ID, while -1 is refused.
        assertEquals(0, OAuth2ClientId.parse(0).getRight().toInteger());
        assertEquals("Failed to parse OAuth2 client ID.", OAuth2ClientId.parse(-1).getLeft().message);
        assertEquals(0, ProjectId.parse(0).getRight().value);
        assertEquals("Failed to parse project ID.", ProjectId.parse(-1).getLeft().message);
    }

    @Test
    public void nonEmptyStringsRefuseEmptyText() {
        assertFalse(NonEmptyString.of("").isPresent());
        assertFalse(NonEmptyString.of(null).isPresent());
        assertEquals("a b", NonEmptyString.of("a").get().join(NonEmptyString.of("b").get(), " ").getString());
        // of with a char and a null joins them as text, so the null becomes the four letters
        // "null".
        assertEquals("anull", NonEmptyString.of('a', null).getString());
    }

    @Test
    public void eitherKeepsOneSideAndErrorsDescribeThemselves() {
        final Either<Error, Integer> right = Either.ofBoolean(true, () -> Error.forMessage("no"), () -> 1);
        // Traced: ofBoolean(true, ...) gives Right(1), mapRight makes it 2, flatMapRight makes it
        // 4, and dividing by 2 gives 2.
        assertEquals(2, (int) right.mapRight(i -> i + 1).flatMapRight(i -> Either.<Error, Integer>right(i * 2)).getRight() / 2);
        // getRightOr returns the fallback when the Either is a Left.
        assertEquals(Integer.valueOf(7), Either.<Error, Integer>left(Error.forMessage("x")).getRightOr(7));
        assertEquals("no", Either.<Error, Integer>ofNullable(null, () -> Error.forMessage("no")).getLeft().message);

        final Exception timeout = new Exception("timeout");
        final Error error = Error.forThrowable("Failed", timeout).withPrefix("Billing: ");
        // The prefix goes before the message and the throwable's message follows in parentheses.
        // The BillingResult debug message carries the same text.
        assertEquals("Billing: Failed (timeout)", error.toString());
        assertSame(timeout, error.throwable);
        assertEquals("Billing: Failed (timeout)", error.toBillingResult().getDebugMessage());
        assertEquals("Not implemented", Error.forNotImplemented().toString());
    }
}
