/*
 * Renders a box-style product page from a view model's UI state and sends every user choice back
 * to that view model as an event. BoxProductRoute collects two flows, turns one of them into an
 * automatic return to the previous screen, and connects each screen callback to a view-model
 * method or to the caller's availability handler. BoxProductScreen keeps no selection state of its
 * own. It shows a spinner while the screen loads, then a scrolling column with the product header,
 * optional preset assortments and one section per product option, with an action button below.
 * Counts, checks and totals are read back from the state after each event rather than tracked on
 * screen.
 */
package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.syvanix.insomnia.R
import app.checkout2.Localizer
import design.components.BackTopAppBar
import design.components.ButtonSize
import design.components.CheckBox
import design.components.Counter
import design.components.HorizontalDivider
import design.components.AsyncImage
import design.components.ProductAction
import design.components.ProductActionButton
import design.components.RadioButton
import design.components.SecondaryButton
import design.components.SpinningCookie
import design.components.Text
import app.product.ProductPreset as Preset
import app.product.ProductOption
import app.product.ProductOptionValue as ProductOptionOption
import app.theme.AppTheme
import app.util2.toIntOrZero as orZero

/**
 * Connects the screen to a ProductViewModel supplied through Hilt. goBack serves both the top bar
 * and the automatic exit. onCheckLocalAvailabilityClick is reached only for one product action.
 */
@Composable
fun BoxProductRoute(
    modifier: Modifier = Modifier,
    viewModel: ProductViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit
) {
    // uiState feeds all rendering below. collectAsStateWithLifecycle collects only while the
    // lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // busyState is collected under the name isAvailable and is used only as the key and condition
    // of the effect below.
    val isAvailable by viewModel.busyState.collectAsStateWithLifecycle()

    // Leaves the screen as soon as the flag turns true
    LaunchedEffect(isAvailable) {
        // The effect is keyed on the value, so it reruns on every change. A false value does
        // nothing, and a value that is already true at first composition also leads straight back.
        if (isAvailable) {
            goBack()
        }
    }

    // The select and secondary callbacks are both bound to viewModel::onSelectSecondaryChange, so
    // checkbox taps and radio taps reach the same method with the same arguments.
    BoxProductScreen(
        state = uiState,
        modifier = modifier,
        goBack = goBack,
        onClearSelectionsClick = viewModel::onClearSelectionsClick,
        onPrimaryAdd = viewModel::onPrimaryAdd,
        onPrimaryRemove = viewModel::onPrimaryRemove,
        onSelectSecondaryChange = viewModel::onSelectSecondaryChange,
        onSecondaryChange = viewModel::onSelectSecondaryChange,
        onProductActionButtonClick = { action ->
            when (action) {
                // This action bypasses the view model and hands control to the caller. Every other
                // action calls the view model's handler with no argument, so which action was
                // tapped is not passed along.
                ProductAction.CHECK_LOCAL_AVAILABILITY -> { onCheckLocalAvailabilityClick() }
                else -> { viewModel.onProductActionButtonClick() }
            }
        },
        onQuantityChange = viewModel::onQuantityChange,
        onPresetSelected = viewModel::onPresetSelected
    )
}

/**
 * Renders BoxProductUiState and raises events. Option callbacks receive both the option and the
 * tapped value, so the handler can find the selection list by option id and the entry by value id.
 */
@Composable
private fun BoxProductScreen(
    state: BoxProductUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onClearSelectionsClick: () -> Unit,
    onPrimaryAdd: (ProductOption, ProductOptionOption) -> Unit,
    onPrimaryRemove: (ProductOption, ProductOptionOption) -> Unit,
    onSelectSecondaryChange: (ProductOption, ProductOptionOption) -> Unit,
    onSecondaryChange: (ProductOption, ProductOptionOption) -> Unit,
    onProductActionButtonClick: (ProductAction) -> Unit,
    onQuantityChange: (Int) -> Unit,
    onPresetSelected: (Preset) -> Unit
) {
    // While isScreenLoading is true, only the spinner in the else branch is drawn, so product,
    // presets and options are read only after loading ends.
    if (!state.isScreenLoading) {
        // Localizer.format needs this context for every money amount on the screen: product,
        // option, value and total prices.
        val context = LocalContext.current
        val product = state.product

        // The top bar, the scroll area and the action button stack in this order. The button stays
        // outside the scrolling content.
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            BackTopAppBar { goBack() }
            // weight(1f) gives the scroll area the height left over after the top bar and the
            // action button, so the button stays visible while the content scrolls. Padding comes
            // after verticalScroll, so it scrolls together with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Image is the private helper at the end of the file. The product URL is
                    // passed to AsyncImage as given, null included.
                    Image(
                        url = product.imageUrl,
                        modifier = Modifier
                            .size(200.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = product.name,
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.titleLarge
                        )
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            // Points and price are checked separately, so a product with both
                            // shows both lines. orZero produces the number compared with zero,
                            // while the raw state.points value is what gets printed.
                            if (state.points.orZero() > 0) {
                                Text(
                                    text = "${state.points} pts",
                                    color = AppTheme.colors.textAccent,
                                    style = AppTheme.typography.titleSmall
                                )
                            }
                            // A price of 0.0 or less hides the money line. Only a positive amount
                            // is formatted through Localizer.
                            if (product.price > 0.0) {
                                Text(
                                    text = Localizer.format(context, product.price),
                                    color = AppTheme.colors.textAccent,
                                    style = AppTheme.typography.titleSmall
                                )
                            }
                        }
                    }
                    // A null description is shown as empty text rather than skipping the Text.
                    Text(
                        text = product.description.orEmpty(),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall
                    )
                }

                HorizontalDivider()

                // The whole preset block, including the only "Clear selection" button on the
                // screen, appears only when there is at least one preset.
                if (state.presets.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Start with one of our most popular assortments",
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.titleSmall
                        )
                        SecondaryButton(
                            text = "Clear selection",
                            onClick = onClearSelectionsClick,
                            size = ButtonSize.Small
                        )
                    }

                    // A lazy row composes only the preset cards that are on screen, so a long
                    // preset list costs little.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each preset is a fixed 160 dp square card. clip comes before clickable,
                        // so the touch feedback follows the rounded corners.
                        items(state.presets) { preset ->
                            Column(
                                modifier = Modifier
                                    .size(160.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable { onPresetSelected(preset) }
                                    .then(
                                        if (state.selectedPreset == preset) {
                                            // A card is highlighted when selectedPreset == preset,
                                            // so the match follows the preset type's equals. The
                                            // background is added only for that card, while every
                                            // card gets the border.
                                            Modifier.background(
                                                AppTheme.colors.selectedBackground,
                                                RoundedCornerShape(12.dp)
                                            )
                                        } else {
                                            Modifier
                                        }
                                    )
                                    .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
                                    .padding(horizontal = 8.dp, vertical = 12.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A null preset name shows as empty text, keeping the card layout
                                // the same.
                                Text(
                                    text = preset.name ?: "",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.bodyMedium
                                )
                                // weight(1f) lets the image fill the card height left after the
                                // name and the "Select" label.
                                Image(
                                    url = preset.imageUrl,
                                    modifier = Modifier.weight(1f)
                                )
                                Text(
                                    text = "Select",
                                    color = AppTheme.colors.textAccent,
                                    style = AppTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }

                // Every option gets a divider and a title. Controls follow only for the three
                // known types, so an option of any other type shows just its divider and title.
                product.options.forEach { option ->
                    HorizontalDivider()
                    // Title: the label with its required or maximum count, else the name with its price or count
                    val title by rememberUpdatedState(
                        if (option.label.isNotEmpty()) {
                            // With a label, the option's price is ignored, and minQuantity wins
                            // over maxQuantity. Label "Flavors" with min 0 and max 4 uses
                            // option_choose_up_to with 4 and "Flavors". rememberUpdatedState only
                            // holds the title just computed, which is recomputed on every
                            // recomposition.
                            if (option.minQuantity > 0) {
                                stringResource(R.string.option_choose_count, option.minQuantity, option.label)
                            } else if (option.maxQuantity > 0) {
                                stringResource(R.string.option_choose_up_to, option.maxQuantity, option.label)
                            } else {
                                option.label
                            }
                        } else {
                            // Without a label, a positive price wins over any quantity. The name
                            // and the formatted price text are joined by a newline, giving a
                            // two-line title.
                            if (option.price > 0.0) {
                                val price = Localizer.format(context, option.price)
                                val priceText = stringResource(R.string.option_price, price)
                                option.name + "\n" + priceText
                            } else if (option.minQuantity > 0) {
                                // The plural is made by appending "s" when the count is above one.
                                // Name "Cookie" with minQuantity 6 passes "Cookies", while
                                // minQuantity 1 passes "Cookie".
                                val name = if (option.minQuantity > 1) option.name + "s" else option.name
                                stringResource(R.string.option_choose_count, option.minQuantity, name)
                            } else if (option.maxQuantity > 0) {
                                val name = if (option.maxQuantity > 1) option.name + "s" else option.name
                                stringResource(R.string.option_choose_up_to, option.maxQuantity, name)
                            } else {
                                // With no label, no positive price and no positive quantities, the
                                // bare name is the title.
                                option.name
                            }
                        }
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = title,
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.titleSmall
                        )
                        // "Optional" depends only on minQuantity being 0, so an option limited
                        // only by maxQuantity is still marked optional.
                        if (option.minQuantity == 0) {
                            Text(
                                text = "Optional",
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.bodySmall
                            )
                        }
                    }

                    // The type is matched as an exact, case-sensitive string, and any other value
                    // falls to the empty else branch.
                    when (option.type) {
                        "PRIMARY" -> {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // For this type, an option's selection list can hold the same
                                // value several times, one entry per unit. A list with ids A, A, B
                                // shows 2 on A's counter and 1 on B's. With no entry for the
                                // option, the count is null, and orZero supplies the number shown.
                                option.values.forEach { value ->
                                    val selectedCount = state.selectedOptionsById[option.id]?.count { it.id == value.id }
                                    val count by rememberUpdatedState(selectedCount.orZero())
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Primary values get a 156 dp image, larger than the 66 dp
                                        // used for SELECT_LARGE rows.
                                        Image(
                                            url = value.imageUrl,
                                            modifier = Modifier.size(156.dp)
                                        )
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            verticalArrangement = Arrangement.spacedBy(8.dp)
                                        ) {
                                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                                Text(
                                                    text = value.name,
                                                    color = AppTheme.colors.textPrimary,
                                                    style = AppTheme.typography.bodyMedium
                                                )
                                                if (value.description.isNotEmpty()) {
                                                    Text(
                                                        text = value.description,
                                                        color = AppTheme.colors.textSecondary,
                                                        style = AppTheme.typography.labelSmall
                                                    )
                                                }
                                            }
                                            Column(
                                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                // The counter only reports taps. The number shown is
                                                // always recomputed from selectedOptionsById, so a
                                                // tap has a visible effect only once the view model
                                                // changes that map.
                                                Counter(
                                                    count = count,
                                                    onDecrement = { onPrimaryRemove(option, value) },
                                                    onIncrement = { onPrimaryAdd(option, value) }
                                                )
                                                // A surcharge is shown only when the price is
                                                // non-null and above 0.0, formatted as "(+amount)".
                                                // The same rule repeats for all three option types.
                                                if (value.price != null && value.price!! > 0.0) {
                                                    Text(
                                                        text = "(+${Localizer.format(context, value.price)})",
                                                        color = AppTheme.colors.textPrimary,
                                                        style = AppTheme.typography.labelMedium
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        "SELECT_LARGE" -> {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Here a value counts as selected when at least one entry with its
                                // id is in the option's list. Duplicate entries make no difference
                                // to the checkbox.
                                option.values.forEach { value ->
                                    val selectedValue = state.selectedOptionsById[option.id]?.firstOrNull { it.id == value.id }
                                    val isSelected by rememberUpdatedState(selectedValue != null)
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The row holds a small image, the name and description,
                                        // and a checkbox with an optional surcharge.
                                        Image(
                                            url = value.imageUrl,
                                            modifier = Modifier.size(66.dp)
                                        )
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            verticalArrangement = Arrangement.spacedBy(4.dp)
                                        ) {
                                            Text(
                                                text = value.name,
                                                color = AppTheme.colors.textPrimary,
                                                style = AppTheme.typography.bodyMedium
                                            )
                                            if (value.description.isNotEmpty()) {
                                                Text(
                                                    text = value.description,
                                                    color = AppTheme.colors.textSecondary,
                                                    style = AppTheme.typography.labelSmall
                                                )
                                            }
                                        }
                                        Column(
                                            verticalArrangement = Arrangement.spacedBy(4.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            // The new checked value from the box is ignored. Only
                                            // option and value are passed, so
                                            // onSelectSecondaryChange decides whether this tap
                                            // adds or removes.
                                            CheckBox(
                                                checked = isSelected,
                                                onCheckedChange = { onSelectSecondaryChange(option, value) }
                                            )
                                            if (value.price != null && value.price!! > 0.0) {
                                                Text(
                                                    text = "(+${Localizer.format(context, value.price)})",
                                                    color = AppTheme.colors.textPrimary,
                                                    style = AppTheme.typography.labelMedium
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        "SELECT_SMALL" -> {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Rows match selection the same way as SELECT_LARGE but show no
                                // image and no description.
                                option.values.forEach { value ->
                                    val selectedValue = state.selectedOptionsById[option.id]?.firstOrNull { it.id == value.id }
                                    val isSelected by rememberUpdatedState(selectedValue != null)
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // A radio tap passes option and value to
                                        // onSecondaryChange. Whether choosing one value clears the
                                        // others in the same option is left to that handler, not
                                        // decided here.
                                        RadioButton(
                                            selected = isSelected,
                                            onClick = { onSecondaryChange(option, value) }
                                        )
                                        Text(
                                            text = value.name,
                                            modifier = Modifier.weight(1f),
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.bodyMedium
                                        )
                                        if (value.price != null && value.price!! > 0.0) {
                                            Text(
                                                text = "(+${Localizer.format(context, value.price)})",
                                                color = AppTheme.colors.textPrimary,
                                                style = AppTheme.typography.labelMedium
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }

            // totalPrice prefers points over money: a points value of 120 gives "120 pts", and
            // otherwise state.totalPrice is formatted. itemsNeeded takes state.maxQuantity.
            // onClick sends the current state.productAction, which the route then splits by value.
            ProductActionButton(
                actionButtonState = state.productAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                quantity = state.quantity,
                totalPrice = if (state.points.orZero() > 0) "${state.points} pts" else Localizer.format(context, state.totalPrice),
                itemsNeeded = state.maxQuantity,
                enabled = state.isActionEnabled,
                onClick = { onProductActionButtonClick(state.productAction) },
                onQuantityChange = onQuantityChange
            )
        }
        // This spinner is emitted after the content column and in addition to it whenever
        // isLoading is true. isScreenLoading, in contrast, replaces the content entirely.
        if (state.isLoading) {
            SpinningCookie()
        }
    } else {
        SpinningCookie()
    }
}

/** The product images of this screen: loaded from their URL. */
@Composable
private fun Image(url: String?, modifier: Modifier = Modifier) = AsyncImage(model = url, modifier = modifier)
