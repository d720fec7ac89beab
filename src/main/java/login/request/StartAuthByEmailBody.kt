/*
 * Serializable body pairing an email with a send_link flag.
 */
package login.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null linkUrl still encodes as an explicit null under default Json settings.
 */
@Serializable
@SerialName("com.privonor.lib_login.entity.request.StartAuthByEmailBody")
data class StartAuthByEmailBody(
    @SerialName("link_url")
    val linkUrl: String?,
    val email: String,
    @SerialName("send_link")
    val sendLink: Boolean)
