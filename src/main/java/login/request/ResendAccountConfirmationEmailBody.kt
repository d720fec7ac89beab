/*
 * Wraps one username in a serializable body, encoded as an object with a username key.
 */
package login.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.privonor.lib_login.entity.request.ResendAccountConfirmationEmailBody")
data class ResendAccountConfirmationEmailBody(
    val username: String)
