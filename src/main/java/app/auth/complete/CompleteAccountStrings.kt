/*
 * Maps each complete account field and legal link to its Android string resource id through
 * StringKeys extensions.
 */
package app.auth.complete

import app.di.StringKeys
import com.syvanix.insomnia.R

// The string ids the complete account screen names by role.
val StringKeys.firstName: Int get() = R.string.first_name
val StringKeys.lastName: Int get() = R.string.last_name
val StringKeys.email: Int get() = R.string.email
/**
 * Resource ids, not texts.
 */
val StringKeys.privacyPolicy: Int get() = R.string.privacy_policy
val StringKeys.termsAndConditions: Int get() = R.string.terms_and_conditions
