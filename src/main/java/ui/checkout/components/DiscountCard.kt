/*
 * Renders a checkout card where the user types a discount code, applies it and removes an applied
 * one. The function holds no input state of its own: every value comes from DiscountCardUiState
 * and every user action goes out through the three callbacks. The caller must therefore write the
 * edited code back into state for the text field to change. The applied-discount row and the error
 * line appear only when their strings are non-null and non-empty.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R
import design.components.ButtonSize
import design.components.Button
import design.components.Text
import app.theme.AppTheme
import textfield.TextField

@Composable
fun DiscountCard(
    state: DiscountCardUiState,
    onDiscountCodeChange: (String) -> Unit,
    onApplyClick: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title switches to the gift-card string whenever shouldShowGiftCard is true; otherwise
    // the standard discount title is shown.
    val title by rememberUpdatedState(
        if (state.shouldShowGiftCard) {
            stringResource(R.string.discount_card_gift_card_title)
        } else {
            stringResource(R.string.discount_card_title)
        }
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the field all the row width the button leaves over; the text it
            // shows is always state.discountCode, never local input.
            TextField(
                value = state.discountCode,
                onValueChange = onDiscountCodeChange,
                modifier = Modifier.weight(1f),
                placeholder = stringResource(R.string.discount_code_hint),
            )

            // Apply stays disabled while the code is empty, so onApplyClick never fires for ""; a
            // code of a single space still enables it.
            Button(
                text = stringResource(R.string.apply),
                onClick = onApplyClick,
                enabled = state.discountCode.isNotEmpty(),
            )
        }

        // Null and "" both hide this row, and the isNullOrEmpty check lets appliedDiscountId be
        // used as a non-null String inside it.
        if (!state.appliedDiscountId.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = state.appliedDiscountId,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption,
                )

                Button(
                    text = "Remove",
                    onClick = onRemoveClick,
                    size = ButtonSize.Small,
                )
            }
        }

        // The same null-or-empty rule hides the error line.
        if (!state.discountCodeError.isNullOrEmpty()) {
            Text(
                text = state.discountCodeError,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
    }
}
