package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.drawable as DrawableKeys
import com.syvanix.insomnia.R.string as StringKeys
import app.checkout2.Localizer
import design.components.Image
import design.components.Switch
import design.components.Text
import app.theme.AppTheme

/**
 * Shows whether the user should use their Cookie Dough Rewards
 *
 * @param loyaltyRewards The Cookie Dough rewards the user has
 * @param useCookieDough Whether the user wants to use Cookie Dough for the transaction
 * @param onShouldUseCookieDoughChange Callback fired when the user changes whether they want to use Cookie Dough
 * @param modifier Modifier for the card
 */
@Composable
fun CookieDoughCard(
    loyaltyRewards: String,
    useCookieDough: Boolean,
    onShouldUseCookieDoughChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Localizer.formatRewards takes an Android context, so it is read here from the composition.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes the text column take all space left after the switch, keeping the switch
        // at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(StringKeys.cookie_dough_card_title),
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.title
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The icon is passed a null content description, so accessibility services skip it
                // and only the rewards text is read.
                Image(painterResource(DrawableKeys.ic_cookie_dough), null)
                // The rewards string is trimmed before formatting, so leading or trailing spaces
                // never reach Localizer.formatRewards.
                Text(
                    Localizer.formatRewards(context, loyaltyRewards.trim()),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.body
                )
            }
        }
        // The switch only reports the new value through the callback; the shown state follows
        // useCookieDough from the caller.
        Switch(useCookieDough, onShouldUseCookieDoughChange)
    }
}
