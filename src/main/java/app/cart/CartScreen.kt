/*
 * Builds the cart screen in Jetpack Compose from a `CartViewModel`. `CartRoute` reloads the order
 * each time the screen starts and collects the view model's cart and loading flows. It then hands
 * plain state and method-reference callbacks to the stateless `CartScreen`. `CartScreen` picks one
 * of three layouts from `CartState`: a spinner, an empty-cart message, or the full cart. The full
 * cart has cart lines, an optional complement-products section, an optional price summary and a
 * Continue button. Quantity changes, deletions and product additions leave this file only through
 * those callbacks, and the next state comes back from the view model's flow.
 */
package app.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.DeliveryType
import app.checkout.supportsPoints
import app.order2.CartLine as OrderProduct
import app.product.Product
import design.components.AsyncImage
import design.components.HorizontalDivider
import design.components.Icon
import design.components.PrimaryButton
import design.components.SpinningCookie
import design.components.CloseTopAppBar as closeTopAppBar
import app.theme.AppTheme
import app.checkout2.Localizer

/**
 * Entry point that binds the view model to the stateless screen; navigation actions come in as
 * lambdas, so this composable never navigates by itself.
 */
@Composable
fun CartRoute(
    modifier: Modifier = Modifier,
    viewModel: CartViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onContinueClick: () -> Unit,
    onProductClick: (Product) -> Unit,
    onOrderProductClick: (OrderProduct) -> Unit,
    goToLocationPicker: () -> Unit,
) {
    // Runs on every ON_START, not just the first composition, so the cart is reloaded when the
    // user comes back from product details or the location picker.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.loadOrder()
    }

    // `collectAsStateWithLifecycle` stops collecting below STARTED, and collection resumes
    // together with the `loadOrder` call above.
    val cartState by viewModel.cartState.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()

    // View-model methods are passed as references, so `CartScreen` holds no reference to the view
    // model and depends only on `CartState` and callbacks.
    CartScreen(
        cartState = cartState,
        modifier = modifier,
        goBack = goBack,
        onContinueClick = onContinueClick,
        onProductClick = onProductClick,
        onOrderProductClick = onOrderProductClick,
        delete = viewModel::deleteFromCart,
        add = viewModel::addToCart,
        remove = viewModel::removeFromCart,
        addProduct = viewModel::addProduct,
        goToLocationPicker = goToLocationPicker
    )

    // The `loading` flag is separate from `cartState`, so this spinner is emitted after the screen
    // content even when a Success layout is showing.
    if (loading) {
        SpinningCookie()
    }
}

/**
 * Stateless renderer: everything it shows comes from `cartState`, and every user action is
 * reported through one of the callback parameters.
 */
@Composable
private fun CartScreen(
    cartState: CartState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onContinueClick: () -> Unit,
    onProductClick: (Product) -> Unit,
    onOrderProductClick: (OrderProduct) -> Unit,
    delete: (OrderProduct) -> Unit,
    add: (OrderProduct) -> Unit,
    remove: (OrderProduct) -> Unit,
    addProduct: (Product) -> Unit,
    goToLocationPicker: () -> Unit,
) {
    // The branch depends only on the current `CartState`; a new state from the view model
    // recomposes into a different branch.
    when (cartState) {
        is CartState.Loading -> {
            SpinningCookie()
        }
        // Matched by equality rather than `is`, so `Empty` is a single value with no data to read.
        CartState.Empty -> {
            Column(modifier = modifier.fillMaxSize()) {
                closeTopAppBar { goBack() }
                Text(
                    "Your cart is empty.",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
            }
        }
        is CartState.Success -> {
            // Read once in composable scope, because `LocalContext` can only be read during
            // composition; the same context is then reused for every `Localizer.localize` call in
            // the lines and the summary.
            val context: Context = LocalContext.current
            Column(modifier = modifier.fillMaxSize()) {
                closeTopAppBar { goBack() }

                // `weight(1f)` gives this scrolling column all the height left after the top bar
                // and the button, so the Continue button stays at the bottom while the content
                // scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Lines are listed in reverse order
                        cartState.order.cartLines.reversed().forEachIndexed { index, line ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onOrderProductClick(line) },
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The product may be null; the image then gets a null model and
                                // the name text is skipped, while price, options and quantity
                                // still render from the line itself.
                                val p = line.product
                                AsyncImage(
                                    model = p?.imageUrl,
                                    modifier = Modifier.size(72.dp)
                                )
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    p?.name?.let {
                                        Text(
                                            it,
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.bodyBold
                                        )
                                    }
                                    // Points take precedence over money. For example, a line with
                                    // points 150 shows "150 pts", and its price is not shown at
                                    // all.
                                    if (line.points != null) {
                                        Text(
                                            "${line.points} pts",
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.body
                                        )
                                    } else {
                                        Text(
                                            Localizer.localize(context, line.price),
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.body
                                        )
                                    }
                                    // An option row appears only when both quantity and name are
                                    // present. Quantity 2 and name "Ketchup" gives "2 Ketchup"; a
                                    // null quantity or name becomes an empty string and the row is
                                    // dropped. Quantity 0 still prints "0".
                                    line.optionAvailability.forEach { oa ->
                                        val qt = oa.quantity?.toString() ?: ""
                                        val nm = oa.name ?: ""
                                        if (qt.isNotEmpty() && nm.isNotEmpty()) {
                                            Text(
                                                "$qt $nm",
                                                color = AppTheme.colors.textSecondary,
                                                style = AppTheme.typography.body
                                            )
                                        }
                                    }
                                }
                                // Quantity control
                                Row(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .clip(CircleShape)
                                        .border(1.dp, AppTheme.colors.primary, CircleShape)
                                        .background(AppTheme.colors.surface)
                                        .padding(horizontal = 8.dp, vertical = 5.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Above 1 the left icon decrements through `remove`; at 1 or
                                    // below it becomes a trash icon that calls `delete`. The line
                                    // is therefore removed outright instead of being decremented
                                    // towards zero.
                                    if (line.quantity > 1) {
                                        // `indication = null` with a remembered
                                        // `MutableInteractionSource` turns off the ripple on these
                                        // small icons while keeping them clickable.
                                        Icon(
                                            imageVector = AppTheme.icons.minus,
                                            modifier = Modifier
                                                .size(16.dp)
                                                .clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null
                                                ) { remove(line) },
                                            tint = AppTheme.colors.primary
                                        )
                                    } else {
                                        Icon(
                                            imageVector = AppTheme.icons.trash,
                                            modifier = Modifier
                                                .size(16.dp)
                                                .clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null
                                                ) { delete(line) },
                                            tint = AppTheme.colors.primary
                                        )
                                    }
                                    // Shows the quantity from the line as received; it changes
                                    // only after the view model emits a new state in response to
                                    // add, remove or delete.
                                    Text(
                                        line.quantity.toString(),
                                        color = AppTheme.colors.primary,
                                        textAlign = TextAlign.Center,
                                        style = AppTheme.typography.title
                                    )
                                    // The plus icon is always shown, and no upper limit on
                                    // quantity is applied in this screen.
                                    Icon(
                                        imageVector = AppTheme.icons.plus,
                                        modifier = Modifier
                                            .size(16.dp)
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) { add(line) },
                                        tint = AppTheme.colors.primary
                                    )
                                }
                            }
                            // `index` counts positions in the reversed list, but comparing it with
                            // the original list's `lastIndex` works because both lists have the
                            // same size. With 3 lines, dividers follow indexes 0 and 1, and none
                            // follows the last row drawn.
                            if (index != cartState.order.cartLines.lastIndex) {
                                HorizontalDivider(color = AppTheme.colors.dividerLight)
                            }
                        }
                    }

                    // The whole complement block, including its divider, is emitted only when the
                    // state marks it visible.
                    if (cartState.isComplementVisible) {
                        HorizontalDivider(color = AppTheme.colors.divider)
                        // `supportsPoints()` is called on the possibly null `delivery` without
                        // `?.`. In contrast, `delivery?.type != DeliveryType.SAMPLE` is true when
                        // `delivery` is null, so the add button shows unless the delivery is of
                        // type SAMPLE.
                        ProductsSection(
                            title = "Complement your cart",
                            products = cartState.order.products,
                            showPoints = cartState.delivery.supportsPoints(),
                            showAddButton = cartState.delivery?.type != DeliveryType.SAMPLE,
                            onProductClick = onProductClick,
                            addProduct = addProduct,
                            goToLocationPicker = goToLocationPicker
                        )
                    }

                    // A null summary skips the divider and the whole summary block. Otherwise the
                    // summary is destructured into the total and its list of detail lines.
                    cartState.summary?.let { (total, lines) ->
                        HorizontalDivider(color = AppTheme.colors.divider)
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(32.dp)
                        ) {
                            // Heading above the detail rows; the outer 32.dp spacing separates it
                            // from the rows, which use their own 16.dp spacing.
                            Text(
                                "Summary",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.title
                            )
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Each detail row shows its title on the left and the localized
                                // value on the right; `SpaceBetween` pushes them to opposite
                                // edges.
                                lines.forEach { t ->
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            t.title,
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.bodySmall
                                        )
                                        Text(
                                            Localizer.localize(context, t.value),
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.bodySmall
                                        )
                                    }
                                }
                                // The total row always comes after every detail line and uses the
                                // bold style; it is still drawn when the list of detail lines is
                                // empty.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        total.title,
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyBold
                                    )
                                    Text(
                                        Localizer.localize(context, total.value),
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyBold
                                    )
                                }
                            }
                        }
                    }
                }

                // Placed outside the scrolling column, so the button is always visible in the
                // Success state. It has no enabled condition here, and it only forwards the click
                // to `onContinueClick`.
                PrimaryButton(
                    text = "Continue",
                    onClick = { onContinueClick() },
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
            }
        }
    }
}
