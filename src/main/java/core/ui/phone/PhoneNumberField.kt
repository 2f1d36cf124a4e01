package core.ui.phone

import androidx.compose.runtime.Composable
import app.checkout.PhonePrefix
import app.error.GenericError
import app.order.ui.PhoneTextField

/** The phone field with its prefix picker (PhoneTextField) under the order detail screen's names. */
@Composable
fun PhoneNumberField(
    phone: String,
    error: GenericError?,
    prefixes: List<PhonePrefix>,
    onPhoneChange: (String) -> Unit,
    onPhoneError: (GenericError) -> Unit,
    onPrefixSelected: (PhonePrefix) -> Unit,
) = PhoneTextField(
    phone = phone,
    error = error,
    phonePrefixes = prefixes,
    onPhoneChange = onPhoneChange,
    onPhoneError = onPhoneError,
    onPhonePrefixSelected = onPrefixSelected,
)
