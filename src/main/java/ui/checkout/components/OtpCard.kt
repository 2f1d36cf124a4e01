/*
 * Renders a one-time-code entry block: a secondary-coloured title above a labelled text field,
 * 12dp apart and stretched to full width.
 */
package ui.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.string as StringKeys
import design.components.Text
import textfield.TextField
import app.theme.AppTheme

@Composable
fun OtpCard(
    otp: String,
    onOtpChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(StringKeys.otpCardTitle),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyMedium
        )
        // The field is controlled. It shows only the otp the caller passes in, so onOtpChange must
        // write each edit back into state or typing will not appear.
        TextField(
            value = otp,
            onValueChange = onOtpChange,
            label = stringResource(StringKeys.otpFieldLabel)
        )
    }
}
