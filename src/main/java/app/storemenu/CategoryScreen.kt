/*
 * Renders a category page that lists store menus as product sections, with loading and adding
 * indicators. CategoryRoute collects two flows from a Hilt-provided StoreMenuViewModel and passes
 * the ui state and callbacks to the private CategoryScreen. The back bar is always shown. Below it
 * the screen shows either a spinner while loading or, on success, a titled header followed by one
 * section per menu. Taps on products, "see all" buttons and the location prompt are passed up to
 * the caller, while adding a product goes straight to the view model.
 */
package app.storemenu

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.isAvailable
import app.checkout.isInCart
import app.order.ui.ProductsSectionView
import app.theme.AppTheme
import app.product.Product
import app.menu.StoreMenu
import design.components.DashedHorizontalDivider
import design.components.HorizontalDivider
import design.components.SpinningCookie
import design.components.Text
import design.components.BackTopAppBar as backTopAppBar

/**
 * Stateful entry point: the view model is the only source of state, and navigation is left to the
 * caller's lambdas.
 */
@Composable
fun CategoryRoute(
    modifier: Modifier = Modifier,
    viewModel: StoreMenuViewModel = hiltViewModel(),
    onSeeAllClick: (StoreMenu) -> Unit,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    goToLocationPicker: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen does not update while it is in the background.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // A separate boolean flow for an in-progress add, kept apart from uiStateFlow so the list
    // state is not replaced while adding.
    val addingState = viewModel.addingFlow.collectAsStateWithLifecycle()
    CategoryScreen(
        state = uiState.value,
        modifier = modifier,
        onSeeAllClick = onSeeAllClick,
        onProductClick = onProductClick,
        goBack = goBack,
        addProduct = viewModel::addProduct,
        goToLocationPicker = goToLocationPicker
    )
    // The spinner is emitted after the screen only while an add is running, so it does not swap
    // out the list.
    if (addingState.value) {
        SpinningCookie()
    }
}

@Composable
private fun CategoryScreen(
    state: CategoryState,
    modifier: Modifier = Modifier,
    onSeeAllClick: (StoreMenu) -> Unit,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    addProduct: (Product) -> Unit,
    goToLocationPicker: () -> Unit
) {
    // The outer column ignores the caller's modifier, which is applied only to the success content
    // below.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        backTopAppBar(
            goBack = { goBack() },
        )
        // Exhaustive over the sealed CategoryState, so a new subclass needs its own branch here.
        when (state) {
            is CategoryState.Success -> {
                Column(
                    modifier = modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The two weighted dividers share the free width equally, which centres the
                    // bordered category name between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.border
                        )
                        Text(
                            text = state.name,
                            modifier = Modifier
                                .border(
                                    width = 2.dp,
                                    color = AppTheme.colors.border,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 4.dp),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.subtitle
                        )
                        HorizontalDivider(
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.border
                        )
                    }
                    // The list fills the remaining height below the header and scrolls on its own,
                    // with 32dp between menu sections.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = rememberLazyListState(),
                        contentPadding = PaddingValues(bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(32.dp),
                    ) {
                        // If menus is empty, the list shows nothing and only the header remains
                        // visible.
                        itemsIndexed(state.menus) { index, storeMenu ->
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(32.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                ProductsSectionView(
                                    title = storeMenu.name,
                                    products = storeMenu.products,
                                    buttonLabel = "See all ${storeMenu.products.size}",
                                    onProductClick = onProductClick,
                                    onButtonClick = { onSeeAllClick(storeMenu) },
                                    onAddProductClick = addProduct,
                                    isAddAvailable = state.user.isAvailable(),
                                    showLocation = state.user.isInCart(),
                                    goToLocationPicker = goToLocationPicker
                                )
                                // Adds dividers only between sections: with 3 menus lastIndex is
                                // 2, so dividers follow index 0 and 1 but not the last one.
                                if (index != state.menus.lastIndex) {
                                    DashedHorizontalDivider()
                                }
                            }
                        }
                    }
                }
            }

            is CategoryState.Loading -> {
                SpinningCookie()
            }
        }
    }
}
