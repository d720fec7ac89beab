/*
 * Holds user profile fields and a promotional email consent flag as one serializable request body.
 */
package login.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names keep the wire keys fixed, so the dateOfBirth property encodes as bday whatever its
 * Kotlin name.
 */
@Serializable
@SerialName("com.privonor.lib_login.entity.request.RegisterUserBodyFields")
data class RegisterUserBodyFields(
    val username: String,
    @SerialName("given_name")
    val givenName: String,
    @SerialName("family_name")
    val familyName: String,
    val nickname: String,
    @SerialName("bday")
    val dateOfBirth: String,
    val gender: String,
    @SerialName("country_name")
    val country: String,
    @SerialName("promo_email_agreement")
    val promoEmailAgreement: Boolean
)
