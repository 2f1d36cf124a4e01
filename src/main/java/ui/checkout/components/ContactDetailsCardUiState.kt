package ui.checkout.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syvanix.insomnia.R.string as StringKeys
import app.error.ApiError
import app.error.GenericError
import design.components.DropdownMenuItemState

/**
 * Holds the contact card's field values and errors; emailError and phoneError use different error
 * types.
 */
data class ContactDetailsCardState(
    val required: Boolean,
    val expanded: Boolean,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val emailError: ApiError?,
    val phoneError: GenericError?,
    val shouldTextOrderUpdates: Boolean = false,
    val textOrderUpdatesMessage: String? = null,
    val phonePrefixes: List<DropdownMenuItemState>,
    val selectedPhonePrefix: DropdownMenuItemState?
) {
    /**
     * Handles the content of the subtitle of the card when it is not expanded
     *
     * @return a string representing the content of the field for that section
     */
    @Composable
    fun getUnexpandedSubTitle(): String {
        // When required is true the subtitle is a fixed prompt string, so the entered name and
        // phone are not shown.
        return if (required) {
            stringResource(StringKeys.contact_details_required)
        } else {
            "$firstName $phone"
        }
    }
}

/** The error's text (its string resource through context, or its own message). */
internal fun app.error.ErrorMessage.asString(context: android.content.Context): String = resolveMessage(context)
