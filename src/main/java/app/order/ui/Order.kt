/*
 * Draws one past order as a card. The top shows a summary: the item count, the total and a status
 * caption. Below it, each item gets its own row with a divider after it. A footer holds a details
 * button and, when there are points, a note of the loyalty points earned. The two callbacks
 * receive the whole Order, so the caller decides where a tap leads. Formatting of amounts is done
 * by Localizer, using the composition's Context.
 */
package app.order.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.order2.Order
import app.order2.OrderType
import design.components.Button
import design.components.ButtonSize
import design.components.HorizontalDivider
import design.components.Image
import design.components.Text
import app.util2.QuantityUtils
import app.theme.PaymentColors
import app.checkout2.Localizer
import app.theme.AppTheme

@Composable
fun Order(
    order: Order,
    modifier: Modifier = Modifier,
    onOrderAgainClick: (Order) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
) {
    // Localizer.format needs this Context for each amount on the card.
    val context = LocalContext.current

    // The branches are checked in order, so a cancelled order reads "Cancelled" whatever its type.
    // An order type that matches none of the three gives an empty status.
    val orderStatus = when {
        order.isCancelled -> "Cancelled"

        order.orderTypeId == OrderType.DELIVERY.id -> "Delivered"

        order.orderTypeId == OrderType.PICKUP.id -> "Picked Up"

        order.orderTypeId == OrderType.SHIPPING.id -> "Shipped"

        else -> ""
    }
    // Wrapping the status in rememberUpdatedState lets the caption read the latest value after the
    // order changes.
    val orderStatusText by rememberUpdatedState(orderStatus)

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp
        ),
        border = BorderStroke(
            width = 1.dp,
            color = AppTheme.colors.divider,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Summary
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The total is the first entry whose title is "Total" in any case, so "TOTAL"
                    // also matches. If no entry matches, the result is null.
                    val total = order.totals.find { it.title.equals("Total", ignoreCase = true) }

                    val amount by rememberUpdatedState(total?.value)

                    Text(
                        text = "${order.totalItemCount} items",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )

                    // A null amount, from an order with no Total entry, is passed to
                    // Localizer.format unchanged.
                    Text(
                        text = Localizer.format(context, amount),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )
                }

                // A null delivery time becomes an empty string, so "Shipped" is shown followed by
                // a trailing space. An empty status leaves a leading space before the time.
                Text(
                    text = "${orderStatusText} ${order.formattedDeliveryTime ?: ""}",
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.caption,
                )
            }

            // Line items
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This divider sits above the first item. Each row then adds its own divider after
                // it, so the list is framed top and bottom. With no items, only this one divider
                // is drawn.
                HorizontalDivider(
                    color = AppTheme.colors.divider,
                )

                order.items.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An item with no product shows only its quantity, for example "2 ".
                        val name = it.product?.name ?: ""

                        // Weight 1 gives the name all the width left over, which pushes the price
                        // to the right edge.
                        Text(
                            text = "${it.quantity} ${name}",
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.caption
                        )

                        Text(
                            text = Localizer.format(context, it.price),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.caption
                        )
                    }

                    HorizontalDivider(
                        color = AppTheme.colors.divider,
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    text = "View order details",
                    onClick = { onOrderDetailsClick(order) },
                    size = ButtonSize.Small
                )

                // The points row appears only when the orZero value is above zero. The same value
                // is repeated in the text below.
                if (QuantityUtils.orZero(order.loyaltyPoints) > 0) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(PaymentColors.pointsIcon)
                        )

                        Text(
                            text = "Earned ${QuantityUtils.orZero(order.loyaltyPoints)} points",
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}
