/*
 * Builds the product customization screen: a route composable wires a Hilt-provided view model to
 * a stateless screen that draws the product header, optional preset assortments, one section per
 * option group and a bottom action button. Data flows one way: the view model's stateFlow supplies
 * a CustomizeProductUiState, the screen renders it, and every tap is passed back as a callback
 * that carries the affected group and option, a preset, or a quantity. The screen never changes
 * selections itself; it only reads state.selectedOptions, keyed by group id, to show counts,
 * checks and radio marks. A separate loadingFlow from the view model triggers navigation back, and
 * two state flags choose between the full layout and a spinner.
 */
package customize

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import design.components.AsyncImage
import design.components.ButtonSize
import design.components.CheckBox
import design.components.Counter
import design.components.HorizontalDivider
import design.components.ProductAction
import design.components.ProductActionButton
import design.components.RadioButton
import design.components.SpinningCookie
import design.components.Text
import design.components.TextButton
import design.components.BackTopAppBar as backTopAppBar
import app.theme.AppTheme
import app.util2.toIntOrZero as orZero
import app.checkout2.Localizer
import com.syvanix.insomnia.R.string as StringResources
import app.product.ProductPreset as Preset
import app.product.ProductOption
import app.product.ProductOptionValue as ProductOptionOption
import app.product.description
import app.product.imageUrl
import app.product.maxSelections
import app.product.minSelections
import app.product.name
import app.product.optionGroups
import app.product.options
import app.product.selectionLabel
import app.product.type

/**
 * Entry point that connects the view model to the screen. Most callbacks are forwarded as method
 * references; only the action button click is routed here, so the caller's navigation handles the
 * local-availability check while the view model handles every other action.
 */
@Composable
fun CustomizeProductRoute(
    modifier: Modifier = Modifier,
    viewModel: CustomizedProductViewModel = hiltViewModel(),
    goBack: () -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit
) {
    // Both flows are collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below STARTED and each new emission recomposes this route.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val loading by viewModel.loadingFlow.collectAsStateWithLifecycle()
    // The effect restarts whenever loading changes and calls goBack only when the new value is
    // true, so a change from true to false does nothing and a true value at first composition
    // navigates back at once.
    LaunchedEffect(loading) { if (loading) goBack() }

    CustomizeProductScreen(
        state = state,
        modifier = modifier,
        goBack = goBack,
        onPrimaryAdd = viewModel::onPrimaryAdd,
        onPrimaryRemove = viewModel::onPrimaryRemove,
        onSelectLargeChange = viewModel::onSelectLargeChange,
        onSelectSmallChange = viewModel::onSelectSmallChange,
        onActionClick = { action ->
            when (action) {
                // This single action goes to the caller; submitProductAction takes no argument, so
                // for all other actions the view model must work out what to do from its own
                // state.
                ProductAction.CHECK_LOCAL_AVAILABILITY -> {
                    onCheckLocalAvailabilityClick()
                }

                else -> viewModel.submitProductAction()
            }
        },
        onQuantityChange = viewModel::onQuantityChange,
        onClearSelectionsClick = viewModel::onClearSelectionsClick,
        onPresetSelected = viewModel::onPresetSelected,
    )
}

/**
 * Stateless rendering of one CustomizeProductUiState. It reads only from state and reports user
 * input through the callbacks, so the same state always draws the same screen. The layout is a
 * column whose middle part scrolls while the back bar and action button stay fixed.
 */
@Composable
private fun CustomizeProductScreen(
    state: CustomizeProductUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onPrimaryAdd: (ProductOption, ProductOptionOption) -> Unit,
    onPrimaryRemove: (ProductOption, ProductOptionOption) -> Unit,
    onSelectLargeChange: (ProductOption, ProductOptionOption) -> Unit,
    onSelectSmallChange: (ProductOption, ProductOptionOption) -> Unit,
    onActionClick: (ProductAction) -> Unit,
    onQuantityChange: (Int) -> Unit,
    onClearSelectionsClick: () -> Unit,
    onPresetSelected: (Preset) -> Unit,
) {
    // While isScreenLoading is true nothing but the spinner is drawn, and state.product is only
    // read inside this branch.
    if (!state.isScreenLoading) {
        // The context is needed because Localizer.format takes it to format every price on this
        // screen.
        val context = LocalContext.current
        val product = state.product
        Column(modifier = modifier.fillMaxSize()) {
            backTopAppBar { goBack() }
            // weight(1f) gives the scrolling area all height left after the top bar and the action
            // button, which keeps the button pinned at the bottom. Padding comes after
            // verticalScroll, so the 16dp inset scrolls along with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    AsyncImage(
                        model = product.imageUrl,
                        modifier = Modifier.width(200.dp).align(Alignment.CenterHorizontally),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = product.name,
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.title,
                        )
                        // Points and price, each shown only when positive
                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            // Points text is shown only when orZero of state.points is above zero;
                            // the label itself uses the raw state.points value.
                            if (state.points.orZero() > 0) {
                                Text(
                                    text = "${state.points} pts",
                                    color = AppTheme.colors.textAccent,
                                    style = AppTheme.typography.label,
                                )
                            }
                            // A price of 0.0 or below hides the price line, so a product with
                            // points but no price shows only points.
                            if (product.price > 0.0) {
                                Text(
                                    text = Localizer.format(context, product.price),
                                    color = AppTheme.colors.textAccent,
                                    style = AppTheme.typography.label,
                                )
                            }
                        }
                    }
                    // A null description becomes an empty Text, which is still laid out and still
                    // takes its 10dp spacing slot.
                    Text(
                        text = product.description.orEmpty(),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
                HorizontalDivider()

                // Presets
                if (state.presets.isNotEmpty()) {
                    // Heading row for the presets; the clear button sits beside the heading and so
                    // is only offered when at least one preset exists.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Start with one of our most popular assortments",
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.label,
                        )
                        TextButton(
                            text = "Clear selection",
                            onClick = onClearSelectionsClick,
                            size = ButtonSize.Small,
                        )
                    }

                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Items have no key, so each preset cell is identified by its position in
                        // state.presets.
                        items(state.presets) { preset ->
                            Column(
                                modifier = Modifier
                                    .width(160.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable { onPresetSelected(preset) }
                                    .then(
                                        if (state.selectedPreset == preset) {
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
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // A preset without a name shows an empty title line but still
                                // shows its image and the Select caption.
                                Text(
                                    text = preset.name ?: "",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.body,
                                )
                                AsyncImage(model = preset.imageUrl, modifier = Modifier.fillMaxWidth())
                                Text(
                                    text = "Select",
                                    color = AppTheme.colors.textAccent,
                                    style = AppTheme.typography.caption,
                                )
                            }
                        }
                    }
                }

                // customization
                product.optionGroups.forEach { group ->
                    HorizontalDivider()
                    // Title precedence: a non-empty selectionLabel wins, then a positive price,
                    // then minSelections, then maxSelections, then the bare name. With an empty
                    // label, price 0.0, name "Topping" and minSelections 3, the label becomes
                    // "Toppings" and select_exactly_format gets 3 and "Toppings"; with
                    // minSelections 1 no "s" is added. A positive group price skips the selection
                    // counts and gives the name, a newline and the formatted price text.
                    val titleText = if (group.selectionLabel.isNotEmpty()) {
                        if (group.minSelections > 0) {
                            stringResource(
                                StringResources.select_exactly_format,
                                group.minSelections,
                                group.selectionLabel
                            )
                        } else if (group.maxSelections > 0) {
                            stringResource(
                                StringResources.select_up_to_format,
                                group.maxSelections,
                                group.selectionLabel
                            )
                        } else {
                            group.selectionLabel
                        }
                    } else {
                        // The price branch is checked before minSelections, so a priced group
                        // never shows its required count in the title.
                        if (group.price > 0.0) {
                            val price = Localizer.format(context, group.price)
                            val priceText = stringResource(StringResources.option_price_format, price)
                            group.name + "\n" + priceText
                        } else if (group.minSelections > 0) {
                            val label = if (group.minSelections > 1) group.name + "s" else group.name
                            stringResource(StringResources.select_exactly_format, group.minSelections, label)
                        } else if (group.maxSelections > 0) {
                            val label = if (group.maxSelections > 1) group.name + "s" else group.name
                            stringResource(StringResources.select_up_to_format, group.maxSelections, label)
                        } else {
                            group.name
                        }
                    }
                    // rememberUpdatedState here always yields the titleText computed in this same
                    // composition.
                    val title by rememberUpdatedState(titleText)
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = title,
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.label,
                        )
                        // The Optional caption depends only on minSelections being 0, independent
                        // of which title branch was used.
                        if (group.minSelections == 0) {
                            Text(
                                text = "Optional",
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.caption,
                            )
                        }
                    }
                    when {
                        // Group types are matched as exact strings in order; a group whose type
                        // matches none of the branches and whose name is not the listed one shows
                        // only its title and no options.
                        group.type == "PRIMARY" -> {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // Quantity is the number of entries in the group's selected list
                                // with this option's id, so the list holds one entry per unit; for
                                // [A, A, B] option A shows 2. A group with no entry in
                                // selectedOptions gives a null count, which goes through orZero.
                                group.options.forEach { option ->
                                    val count = state.selectedOptions[group.id]?.count { it.id == option.id }
                                    val quantity by rememberUpdatedState(count.orZero())
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        AsyncImage(model = option.imageUrl, modifier = Modifier.width(156.dp))
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            verticalArrangement = Arrangement.spacedBy(8.dp),
                                        ) {
                                            Column(
                                                verticalArrangement = Arrangement.spacedBy(4.dp)
                                            ) {
                                                Text(
                                                    text = option.name,
                                                    color = AppTheme.colors.textPrimary,
                                                    style = AppTheme.typography.body,
                                                )
                                                if (option.description.isNotEmpty()) {
                                                    Text(
                                                        text = option.description,
                                                        color = AppTheme.colors.textSecondary,
                                                        style = AppTheme.typography.bodySmall,
                                                    )
                                                }
                                            }
                                            Column(
                                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                                horizontalAlignment = Alignment.CenterHorizontally,
                                            ) {
                                                // Counter takes the quantity, then the decrement
                                                // callback, then the increment callback; each passes
                                                // both the group and the option so the view model
                                                // can apply group limits.
                                                Counter(
                                                    quantity,
                                                    { onPrimaryRemove(group, option) },
                                                    { onPrimaryAdd(group, option) },
                                                )
                                                // The surcharge appears only when the option price
                                                // is present and above 0.0, drawn as "(+" plus the
                                                // formatted amount plus ")".
                                                if (option.price != null && option.price!! > 0.0) {
                                                    Text(
                                                        text = "(+" + Localizer.format(
                                                            context,
                                                            option.price
                                                        ) + ")",
                                                        color = AppTheme.colors.textPrimary,
                                                        style = AppTheme.typography.price,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Large-select groups show a wider row with image and description and a
                        // checkbox per option, so several options can appear checked at once.
                        group.type == "SELECT_LARGE" -> {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                group.options.forEach { option ->
                                    val selected = state.selectedOptions[group.id]?.find { it.id == option.id }
                                    val isChecked by rememberUpdatedState(selected != null)
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        AsyncImage(model = option.imageUrl, modifier = Modifier.width(66.dp))
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            verticalArrangement = Arrangement.spacedBy(4.dp),
                                        ) {
                                            Text(
                                                text = option.name,
                                                color = AppTheme.colors.textPrimary,
                                                style = AppTheme.typography.body,
                                            )
                                            if (option.description.isNotEmpty()) {
                                                Text(
                                                    text = option.description,
                                                    color = AppTheme.colors.textSecondary,
                                                    style = AppTheme.typography.bodySmall,
                                                )
                                            }
                                        }
                                        Column(
                                            verticalArrangement = Arrangement.spacedBy(4.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                        ) {
                                            // The checkbox only reports the tap; whether it adds
                                            // or removes the option is decided by
                                            // onSelectLargeChange.
                                            CheckBox(isChecked, { onSelectLargeChange(group, option) })
                                            if (option.price != null && option.price!! > 0.0) {
                                                Text(
                                                    text = "(+" + Localizer.format(
                                                        context,
                                                        option.price
                                                    ) + ")",
                                                    color = AppTheme.colors.textPrimary,
                                                    style = AppTheme.typography.price,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The name test is reached only when the type is neither PRIMARY nor
                        // SELECT_LARGE, so a group named "Ice Cream Flavor" with one of those
                        // types still uses the earlier branch.
                        group.type == "SELECT_SMALL" || group.name == "Ice Cream Flavor" -> {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                group.options.forEach { option ->
                                    val selected = state.selectedOptions[group.id]?.find { it.id == option.id }
                                    val isSelected by rememberUpdatedState(selected != null)
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // The radio button shows whether this option is in the
                                        // group's list and reports the tap through
                                        // onSelectSmallChange, which decides how the selection
                                        // changes.
                                        RadioButton(isSelected, { onSelectSmallChange(group, option) })
                                        Text(
                                            text = option.name,
                                            modifier = Modifier.weight(1f),
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.body,
                                        )
                                        if (option.price != null && option.price!! > 0.0) {
                                            Text(
                                                text = "(+" + Localizer.format(
                                                    context,
                                                    option.price
                                                ) + ")",
                                                color = AppTheme.colors.textPrimary,
                                                style = AppTheme.typography.price,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Arguments are positional: button state, quantity, price text, label, click, quantity
            // change, modifier, enabled flag. The price text prefers points when orZero of points
            // is above zero, and otherwise formats state.totalPrice(). The click sends the current
            // actionButtonState to onActionClick, which the route dispatches.
            ProductActionButton(
                state.actionButtonState,
                state.quantity,
                if (state.points.orZero() > 0) "${state.points} pts" else Localizer.format(context, state.totalPrice()),
                state.actionButtonLabel,
                { onActionClick(state.actionButtonState) },
                onQuantityChange,
                Modifier.fillMaxWidth().padding(16.dp),
                state.isActionEnabled,
            )
        }
        // isLoading is separate from isScreenLoading: the spinner is emitted after the content
        // column while the content stays composed.
        if (state.isLoading) {
            SpinningCookie()
        }
    } else {
        // Loading branch: only the spinner is emitted until isScreenLoading turns false.
        SpinningCookie()
    }
}
