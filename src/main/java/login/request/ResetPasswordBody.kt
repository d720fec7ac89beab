/*
 * Serializable body holding only a username, encoded under that same key.
 */
package login.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.privonor.lib_login.entity.request.ResetPasswordBody")
data class ResetPasswordBody(
    val username: String
)
