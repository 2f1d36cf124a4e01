/*
 * A composable phone input: a text field paired with a dropdown of phone prefixes, where the
 * selected prefix sets the mask, placeholder, leading flag and code shown before the number. Each
 * edit goes through checkPhoneValid, and only accepted text reaches onPhoneChange. Regex failures
 * are also reported through onPhoneError. The phone text and the selected prefix belong to the
 * caller: picking a prefix only calls onPhonePrefixSelected, so the caller must update which
 * prefix is selected. Only the menu's open state is kept here.
 */
package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.DropdownMenu
import design.components.Text
import app.error.GenericError
import app.checkout.PhonePrefix
import strings.PhoneStrings
import textfield.TextField as AppTextField
import app.theme.AppTheme
import transformation.PhoneMask

@Composable
fun PhoneTextField(
        phone: String,
        error: GenericError?,
        phonePrefixes: List<PhonePrefix>,
        label: String = stringResource(PhoneStrings.phoneLabel),
        enabled: Boolean = true,
        onPhoneChange: (String) -> Unit,
        onPhoneError: (GenericError) -> Unit,
        onPhonePrefixSelected: (PhonePrefix) -> Unit
) {
    val context = LocalContext.current

    // Local open or closed state of the prefix menu. Tapping the flag toggles it, dismissing the
    // menu flips it, and picking an item sets it to false.
    var expanded by remember { mutableStateOf(false) }

    // The first prefix whose selected flag is set, or null if none is set. With null, no flag,
    // code or placeholder is shown, and every edit is accepted. rememberUpdatedState lets the
    // onValueChange lambda read the current selection.
    val selectedPhonePrefix by rememberUpdatedState(phonePrefixes.firstOrNull { it.selected })

    BoxWithConstraints {
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        // A null or empty mask falls back to the default PhoneMask(). Otherwise '9' is the digit
        // slot character, and the !! holds because isNullOrEmpty was false.
        val mask = if (selectedPhonePrefix?.mask.isNullOrEmpty()) PhoneMask() else PhoneMask(selectedPhonePrefix?.mask!!, '9')
        val isError = error != null
        val customError = error?.resolveMessage(context)
        val placeholder = selectedPhonePrefix?.mask ?: ""
        AppTextField(
            value = phone,
            onValueChange = {
                val isValid = checkPhoneValid(it, selectedPhonePrefix, { it1 -> onPhoneError(it1) })
                if (isValid) {
                    // The field is controlled, so rejected text is never forwarded and the shown
                    // value stays as it was.
                    onPhoneChange(it)
                }
            },
            enabled = enabled,
            label = label,
            placeholder = placeholder,
            leadingIcon = {
                val prefix = selectedPhonePrefix
                if (prefix != null) {
                    // The flag emoji is preferred, then the code, else an empty string. This text
                    // is the only tap target that opens the menu.
                    val text = prefix.getFlagEmoji() ?: prefix.code ?: ""
                    Text(
                        text = text,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = enabled,
                            onClick = { expanded = !expanded }
                        )
                    )
                }
            },
            prefix = {
                val code = selectedPhonePrefix?.code
                if (code != null) {
                    // The trailing space separates the code from the typed digits.
                    val text = "$code "
                    val style = AppTheme.typography.body
                    Text(
                        text = text,
                        color = AppTheme.colors.textSecondary,
                        style = style
                    )
                }
            },
            supportingText = customError,
            isError = isError,
            visualTransformation = mask,
            keyboardOptions = keyboardOptions
        )

        // The menu only asks to dismiss while it is open, so toggling here closes it. Its width is
        // maxWidth from BoxWithConstraints, so it spans the field.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = !expanded },
            modifier = Modifier.width(maxWidth).background(AppTheme.colors.background)
        ) {
            phonePrefixes.forEach { item ->
                val itemColors = MenuDefaults.itemColors(textColor = AppTheme.colors.textPrimary)
                // The label joins the flag and the code with a space, and either part may be
                // blank.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "${item.getFlagEmoji() ?: ""} ${item.code ?: ""}",
                            style = AppTheme.typography.body
                        )
                    },
                    onClick = {
                        expanded = false
                        onPhonePrefixSelected(item)
                    },
                    colors = itemColors
                )
            }
        }
    }
}

/**
 * Branch order matters: empty input is always accepted so the field can be cleared, and with no
 * prefix any input passes.
 */
private fun checkPhoneValid(
    phone: String,
    phonePrefix: PhonePrefix?,
    onError: (GenericError) -> Unit
): Boolean {
    return when {
        phone.length == 0 -> true
        phonePrefix != null -> {
            // Each '9' in the mask stands for one digit, so their count is the longest allowed input.
            // A prefix without a mask (the plain PhoneMask() above) sets no length limit.
            val maskLength = phonePrefix.mask?.takeIf { it.isNotEmpty() }?.count { it == '9' }
            // For example, the mask "(999) 999-9999" has ten '9's, so maxLength is 10. An
            // 11-character input is rejected without calling onError.
            val maxLength = maskLength ?: Int.MAX_VALUE
            if (phone.length > maxLength) {
                false
            } else {
                // Validate against regex patterns if present
                phonePrefix.validations.all { v ->
                    if (v.type == "regex") {
                        val pattern = v.pattern
                        if (pattern != null) {
                            // The whole input must match. Because all stops at the first false,
                            // onError fires only for the first failing pattern.
                            Regex(pattern).matches(phone) || run {
                                // The message falls back to an empty string when the rule has
                                // none, as with every rule built by validations.
                                onError(GenericError(errorString = v.message ?: ""))
                                false
                            }
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                }
            }
        }

        else -> true
    }
}

/** One rule of a prefix: PhonePrefix keeps only the regex of each (validators), without a message. */
private class PhoneValidation(val type: String, val pattern: String?, val message: String?)

/**
 * Wraps each validator string as a regex rule with a null message.
 */
private val PhonePrefix.validations: List<PhoneValidation>
    get() = validators.map { PhoneValidation(type = "regex", pattern = it, message = null) }
