/*
 * Holds the string resource id for the label of the phone number field.
 */
package strings

import com.syvanix.insomnia.R

/** String ids of the phone number field. */
object PhoneStrings {
    val phoneLabel = R.string.phone_number
}
