/*
 * Maps role names that the sign-up screen reads on StringKeys to string resource ids, so the
 * screen never names R entries itself; each getter returns the same id on every read.
 */
package ui.auth.signup

import app.di.StringKeys
import com.syvanix.insomnia.R

// The string ids the sign-up screen names by role.
val StringKeys.signUpTitle: Int get() = R.string.sign_up_title
val StringKeys.emailLabel: Int get() = R.string.email
val StringKeys.passwordLabel: Int get() = R.string.password
val StringKeys.confirmPasswordLabel: Int get() = R.string.confirm_password
val StringKeys.signUpButton: Int get() = R.string.sign_up
val StringKeys.loginPrompt: Int get() = R.string.login_prompt
val StringKeys.loginButton: Int get() = R.string.login
val StringKeys.privacyPolicy: Int get() = R.string.privacy_policy
val StringKeys.termsAndConditions: Int get() = R.string.terms_and_conditions
