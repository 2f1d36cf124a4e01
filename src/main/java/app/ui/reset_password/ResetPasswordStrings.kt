/*
 * Role-named StringKeys properties, each returning a fixed string resource id, so the reset
 * password screen can name its strings by purpose.
 */
package app.ui.reset_password

import app.di.StringKeys
import com.syvanix.insomnia.R

// The string ids the reset password screen names by role.
val StringKeys.resetPasswordTitle: Int get() = R.string.reset_password_title
val StringKeys.resetPasswordDescription: Int get() = R.string.reset_password_description
val StringKeys.emailLabel: Int get() = R.string.email
val StringKeys.resetPasswordSubmit: Int get() = R.string.reset_password_submit
val StringKeys.resetPasswordEmailSent: Int get() = R.string.reset_password_email_sent
