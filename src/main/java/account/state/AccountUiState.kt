/*
 * Holds an immutable snapshot of the account form and derives whether Continue is enabled. The
 * validity flags and isContinueEnabled are computed once at construction, so each field change
 * must go through copy to refresh them. Sign-in needs either a phone or an email with a password,
 * depending on signInType. Sign-up needs phone, email, both names and the subscription rule.
 */
package account.state

import app.checkout.CustomerSubscription
import app.checkout.PhonePrefix
import app.error.ApiError
import app.error.GenericError
import app.error.NetworkError
import app.error.ServerError
import app.util2.QuantityUtils
import account.state.AccountUiState.AccountTab as Tab

data class AccountUiState(
    val screenLoading: Boolean = true,
    val loading: Boolean = false,
    val tab: Tab = Tab.SIGN_IN,
    val phonePrefixes: List<PhonePrefix> = emptyList(),
    val firstName: String = "",
    val firstNameError: ServerError? = null,
    val lastName: String = "",
    val lastNameError: ServerError? = null,
    val email: String = "",
    val emailError: ApiError? = null,
    val password: String = "",
    val passwordError: NetworkError? = null,
    val phone: String = "",
    val phoneError: GenericError? = null,
    val referralCode: String = "",
    val showReferral: Boolean = false,
    val signInType: SignInType = SignInType.PHONE,
    val customerSubscriptions: List<CustomerSubscription> = emptyList()
) {
    /**
     * The first selected prefix wins, and with none selected phone validation fails.
     */
    val phonePrefix = phonePrefixes.firstOrNull { it.selected }
    /**
     * A field is valid only when it is non-empty and has no error, so an error blocks it even when
     * text is present.
     */
    private val phoneValid = phonePrefix != null && phone.isNotEmpty() && phoneError == null
    private val emailValid = email.isNotEmpty() && emailError == null
    private val firstNameValid = firstName.isNotEmpty() && firstNameError == null
    private val lastNameValid = lastName.isNotEmpty() && lastNameError == null
    private val passwordValid = password.isNotEmpty() && passwordError == null

    val formattedSubscriptions get() = customerSubscriptions.filter { it.checked }.map { QuantityUtils.format(it.subscriptionId.trim()) }

    /**
     * With no subscription of type 3 this passes; if one exists it must be checked, so present but
     * unchecked gives false.
     */
    private fun hasValidSubscription() = customerSubscriptions.find { it.subscriptionTypeId == 3 }?.checked ?: true

    val isContinueEnabled = when (tab) {
        Tab.SIGN_IN -> when (signInType) {
            SignInType.PHONE -> phoneValid
            SignInType.EMAIL -> emailValid && passwordValid
        }
        // Sign-up does not require a valid password.
        Tab.SIGN_UP -> phoneValid && emailValid && firstNameValid && lastNameValid && hasValidSubscription()
    }

    enum class AccountTab(val label: String) {
        SIGN_IN(label = "Sign in"),
        SIGN_UP(label = "Join Rewards"),
    }

    enum class SignInType {
        PHONE,
        EMAIL
    }
}
