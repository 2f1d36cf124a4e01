/*
 * Builds the HTTP header map for requests from fixed platform and version values plus user, cart
 * and verification values read from PreferencesRepository and RecaptchaRepository. Each private
 * helper turns one stored value into a string, using an empty string when it is missing.
 * buildHeaders calls the helpers in turn and then drops every entry with an empty value. All reads
 * use runBlocking, so the map reflects storage at the moment of the call.
 */
package app.tracking.headers

import android.os.Build
import app.checkout.CartItemModel as Cart
import app.user.UserData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.repository.PreferencesRepository
import recaptcha.RecaptchaRepository

class HeaderProvider(
    private val preferencesRepository: PreferencesRepository,
    private val recaptchaRepository: RecaptchaRepository,
    private val versionName: String,
) {

    /**
     * Cart and user data are read, blocking, on each use, so a login or cart change reaches the
     * next request's headers.
     */
    private val cart: Cart? get() = runBlocking { preferencesRepository.cartFlow().first() }
    /**
     * This is a getter, not a cached value, so each helper that reads userData starts its own
     * blocking read; one buildHeaders call reads user data five times.
     */
    private val userData: UserData? get() = runBlocking { preferencesRepository.userDataFlow().first() }

    private fun authorizationHeader(): String {
        val token = userData?.authToken
        // A null or empty token gives an empty string, which removes the Authorization header; the
        // token "abc" gives "Bearer abc".
        return if (token.isNullOrEmpty())
            ""
        else
            "Bearer $token"
    }

    private fun autocompleteToken(): String {
        return userData?.autoCompleteToken ?: ""
    }

    private fun deviceToken(): String {
        return userData?.deviceId ?: ""
    }

    private fun orderCode(): String {
        return cart?.cartOrderCode ?: ""
    }

    private fun selectedCountry(): String {
        return userData?.countryId ?: ""
    }

    private fun marketingUserId(): String {
        return userData?.userId ?: ""
    }

    private fun verificationAction(): String {
        return runBlocking { preferencesRepository.getVerificationAction().ifEmpty { "" } }
    }

    /**
     * The token is only requested when enterprise verification is enabled; a failed request yields
     * an empty string, so the header is dropped.
     */
    private fun verificationToken(): String {
        return runBlocking {
            val isEnterpriseEnabled = preferencesRepository.isEnterpriseVerificationEnabled()
            if (isEnterpriseEnabled)
                recaptchaRepository.getToken().getOrNull().orEmpty()
            else
                ""
        }
    }

    /**
     * This checks the enterprise flag in a separate read from verificationToken.
     */
    private fun verificationVersion(): String {
        return runBlocking {
            if (preferencesRepository.isEnterpriseVerificationEnabled())
                "enterprise"
            else
                ""
        }
    }

    /**
     * This blocks the calling thread until every preference read and any token request finishes.
     */
    fun buildHeaders(): Map<String, String> {
        val authorizationToken = authorizationHeader()
        val orderCode = orderCode()
        val deviceToken = deviceToken()
        val marketingUserId = marketingUserId()
        val selectedCountry = selectedCountry()
        val verificationToken = verificationToken()
        val verificationVersion = verificationVersion()
        val verificationAction = verificationAction()
        val autocompleteToken = autocompleteToken()

        val headers = mapOf(
            "Consumer-Platform" to "Android",
            "App-Version" to versionName,
            "User-Agent" to "${Build.MANUFACTURER} ${Build.MODEL} Android/${Build.VERSION.RELEASE} Release/${Build.VERSION.SDK_INT}",
            "Authorization" to authorizationToken,
            "Order-Code" to orderCode,
            "Device-Token" to deviceToken,
            "autocomplete-token" to autocompleteToken,
            // Falls back to the device token when no user id is known
            "Marketing-User-Id" to marketingUserId.ifEmpty { deviceToken },
            "Selected-Country" to selectedCountry,
            "verification-action" to verificationAction,
            "verification-version" to verificationVersion,
            "verification-token" to verificationToken
        )

        // Headers with empty values are not sent
        return headers.filterValues { it.isNotEmpty() }
    }
}
