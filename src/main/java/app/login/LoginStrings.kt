/*
 * Maps the login screen's text roles to Android string resource ids as extension properties on
 * StringKeys; each getter returns its R.string constant, and callers resolve the text.
 */
package app.login

import app.di.StringKeys
import com.syvanix.insomnia.R

// The string ids the login screen names by role.
val StringKeys.login: Int get() = R.string.login
val StringKeys.email: Int get() = R.string.email
val StringKeys.password: Int get() = R.string.password
val StringKeys.forgotPassword: Int get() = R.string.forgot_password
val StringKeys.noAccount: Int get() = R.string.no_account
val StringKeys.signUp: Int get() = R.string.sign_up
val StringKeys.privacyPolicy: Int get() = R.string.privacy_policy
val StringKeys.termsAndConditions: Int get() = R.string.terms_and_conditions
