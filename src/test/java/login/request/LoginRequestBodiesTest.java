/*
 * Checks the JSON shape of the login request bodies under kotlinx.serialization's default Json.
 * The keys are snake_case and follow the order of the constructor arguments, and nulls are written
 * out. Decoding fails when a required field is absent.
 */
package login.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

public class LoginRequestBodiesTest {
    private final Json json = Json.Default;

    @Test
    public void bodiesEncodeWithTheirSnakeCaseKeys() {
        // link_url is null but still written as null, since the default Json writes explicit
        // nulls; strings are compared whole, so key order matters.
        assertEquals("{\"link_url\":null,\"email\":\"a@b.c\",\"send_link\":true}",
                json.encodeToString(StartAuthByEmailBody.Companion.serializer(), new StartAuthByEmailBody(null, "a@b.c", true)));
        assertEquals("{\"username\":\"u\",\"given_name\":\"G\",\"family_name\":\"F\",\"nickname\":\"n\",\"bday\":\"2000-01-02\","
                        + "\"gender\":\"x\",\"country_name\":\"NO\",\"promo_email_agreement\":false}",
                json.encodeToString(RegisterUserBodyFields.Companion.serializer(),
                        new RegisterUserBodyFields("u", "G", "F", "n", "2000-01-02", "x", "NO", false)));
        assertEquals("{\"username\":\"u\"}", json.encodeToString(ResetPasswordBody.Companion.serializer(), new ResetPasswordBody("u")));
        // The decoded body is compared by equals with a fresh body, so the type's equality goes by
        // value.
        assertEquals(new ResendAccountConfirmationEmailBody("u"),
                json.decodeFromString(ResendAccountConfirmationEmailBody.Companion.serializer(), "{\"username\":\"u\"}"));
    }

    @Test
    public void resendBodyWithoutUsernameFailsToDecode() {
        // An object without username must throw SerializationException rather than give a body
        // with a default value.
        assertThrows(SerializationException.class,
                () -> json.decodeFromString(ResendAccountConfirmationEmailBody.Companion.serializer(), "{}"));
    }
}
