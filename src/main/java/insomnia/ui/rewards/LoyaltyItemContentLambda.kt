/*
 * Draws one reward card for a lazy list from the item at a given index. A single availability
 * flag, fixed per instance, switches every card between two states. The active state shows a
 * colour image, the description and a "Get it!" button that passes the item to onClick. The locked
 * state shows a greyscale image, no description and a disabled grey "Locked" button. Border and
 * title colours are read from State holders during composition, so a change in either recomposes
 * the card.
 */
package insomnia.ui.rewards

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.SubcomposeAsyncImage
import design.components.PrimaryButton
import design.components.Text
import loyalty.LoyaltyRedeemable

/**
 * Holds the full list and shared styling, and renderItem only reads them, so one instance can
 * serve every index of a lazy list.
 */
class LoyaltyItemContentLambda(
    private val items: List<LoyaltyRedeemable>,
    private val flagState: State<Color>,
    private val available: Boolean,
    private val theme: AppTheme,
    private val textState: State<Color>,
    private val onClick: (LoyaltyRedeemable) -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws during composition.
        val model = items[index]

        // Reading .value here subscribes this composable to both colour states.
        val flag = flagState.value
        val textColor = textState.value

        // Locked rewards show their image in greyscale
        val colorFilter = if (!available) {
            ColorFilter.colorMatrix(
                ColorMatrix().apply { setToSaturation(0f) }
            )
        } else {
            null
        }

        Column(
            modifier = with(scope) {
                // Width is 70% of the parent list's max width, for example 252dp in a 360dp-wide
                // list; the border comes before padding, so the 16dp inset sits inside the
                // outline.
                Modifier
                    .fillParentMaxWidth(0.70f)
                    .border(1.dp, flag, RoundedCornerShape(20.dp))
                    .padding(16.dp)
            },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SubcomposeAsyncImage(
                model = model.product.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(144.dp),
                loading = {},
                colorFilter = colorFilter
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.title,
                    color = textColor,
                    style = theme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )

                // Locked items omit the description entirely, leaving only the title under the
                // image.
                if (available) {
                    Text(
                        text = model.description,
                        color = theme.colors.secondary,
                        style = theme.typography.caption,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }

            if (available) {
                PrimaryButton(
                    text = "Get it!",
                    onClick = { onClick(model) },
                )
            } else {
                // Locked items get a permanently disabled button with a no-op handler, and the
                // explicit disabled colours make it grey with white text.
                Button(
                    onClick = {},
                    enabled = false,
                    colors = ButtonDefaults.buttonColors(
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
                    content = { Text(text = "Locked", style = theme.typography.label) }
                )
            }
        }
    }
}
