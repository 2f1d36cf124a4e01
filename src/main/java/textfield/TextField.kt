/*
 * Wraps the Material 3 text fields in the app's look. The filled field and the search box share
 * textFieldColors, a surface fill with no indicator line, while the outlined field uses the
 * theme's border colors. TextField and OutlinedTextField choose the text under the field by the
 * same rule, and OtpTextField is a TextField set up for a numeric keypad. All of them use the
 * theme's body text style.
 */
package textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import design.components.Text

import app.theme.AppTheme

/**
 * Every container state, including disabled and error, uses the surface color, and every indicator
 * line is transparent. Focus and error therefore change neither the fill nor an underline, while
 * colors not set here, such as the label and the cursor, keep Material's defaults.
 */
@Composable
private fun textFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedContainerColor = AppTheme.colors.surface,
    unfocusedContainerColor = AppTheme.colors.surface,
    disabledContainerColor = AppTheme.colors.surface,
    errorContainerColor = AppTheme.colors.surface,
    focusedTextColor = AppTheme.colors.textPrimary,
    unfocusedTextColor = AppTheme.colors.textPrimary,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
)

/**
 * Filled text field with an optional label, placeholder and leading icon. The text under the
 * field is the error message while in error, otherwise the supporting text.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    shape: Shape = RoundedCornerShape(50),
    interactionSource: MutableInteractionSource? = null,
    prefix: (@Composable () -> Unit)? = null,
) {
    // While in error, errorMessage wins and supportingText is the fallback when it is null;
    // outside error, supportingText shows even if errorMessage is set. For example, isError true,
    // errorMessage null and supportingText "Optional" shows "Optional".
    val bottomText = if (isError) errorMessage ?: supportingText else supportingText
    // The label, placeholder and supporting text each become a slot only when they are non-null,
    // so null removes the slot rather than showing empty text. maxLines follows singleLine by
    // default, so singleLine = false alone allows any number of lines. The default shape rounds
    // the corners by 50 percent, which gives a pill.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = AppTheme.typography.body,
        label = label?.let { { Text(text = it) } },
        placeholder = placeholder?.let { { Text(text = it) } },
        leadingIcon = leadingIcon,
        prefix = prefix,
        supportingText = bottomText?.let { { Text(text = it) } },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = textFieldColors(),
    )
}

/**
 * Outlined variant of [TextField] for forms.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    supportingText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    options: KeyboardOptions = KeyboardOptions.Default,
) {
    // Chooses the text under the field by the same error rule as TextField.
    val bottomText = if (isError) errorMessage ?: supportingText else supportingText
    // Always one line with 12 dp corners. No container colors are set, so Material's outlined
    // defaults apply except for the text and border colors.
    androidx.compose.material3.OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = AppTheme.typography.body,
        label = label?.let { { Text(text = it) } },
        supportingText = bottomText?.let { { Text(text = it) } },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = options,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppTheme.colors.textPrimary,
            unfocusedTextColor = AppTheme.colors.textPrimary,
            focusedBorderColor = AppTheme.colors.borderSelected,
            unfocusedBorderColor = AppTheme.colors.border,
        ),
    )
}

/**
 * Single-line search box; the value keeps the selection, so callers can clear or move it.
 */
@Composable
fun SearchField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Has no label or supporting text, and uses the same colors and pill shape as the filled
    // field.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = AppTheme.typography.body,
        placeholder = placeholder?.let { { Text(text = it) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = true,
        shape = RoundedCornerShape(50),
        colors = textFieldColors(),
    )
}

/**
 * Field for a one-time code: digits only, on one line.
 */
@Composable
fun OtpTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Goes through TextField, so it keeps the pill shape, the colors and the single line.
    // NumberPassword asks for a numeric keypad, and the text stays visible because
    // visualTransformation remains None.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}
