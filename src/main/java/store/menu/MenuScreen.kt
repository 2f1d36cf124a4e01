package store.menu

import app.menu.StoreMenu
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import design.components.SpinningCookie
import design.components.SubcomposeAsyncImage
import design.components.Text
import app.theme.AppTheme

/**
 * The default viewModel() is scoped to the nearest ViewModelStoreOwner, the navigation back stack
 * entry when reached through menuScreen.
 */
@Composable
fun MenuRoute(
    modifier: Modifier = Modifier,
    viewModel: MenuViewModel = viewModel(),
    onMenuClick: (StoreMenu) -> Unit,
    onConfirmNearestInsomniaClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so no recomposition happens in the
    // background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    MenuScreen(
        state = state,
        modifier = modifier,
        onMenuClick = onMenuClick,
        onConfirmNearestInsomniaClick = onConfirmNearestInsomniaClick,
    )
}

@Composable
private fun MenuScreen(
    state: MenuState,
    modifier: Modifier = Modifier,
    onMenuClick: (StoreMenu) -> Unit,
    onConfirmNearestInsomniaClick: () -> Unit,
) {
    // Each MenuState subclass needs its own branch here, or that state draws nothing.
    when (state) {
        is MenuState.Success -> {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize(),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(all = 16.dp),
                verticalArrangement = Arrangement.spacedBy(space = 16.dp)
            ) {
                // The banner is the first list item, so it scrolls away with the menus, and it is
                // shown only until a cart exists.
                if (!state.isCartCreated) {
                    item {
                        // Clip comes before clickable so the ripple stays inside the pill; the
                        // outer padding insets it from the list edges.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .clip(CircleShape)
                                .clickable(
                                    onClick = onConfirmNearestInsomniaClick
                                )
                                .background(AppTheme.colors.surface)
                                .padding(horizontal = 16.dp, vertical = 6.dp),
                            text = "Confirm nearest Insomnia for the full menu",
                            color = AppTheme.colors.accent,
                            style = AppTheme.typography.button,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Rows keep the order of state.menu; every tap passes the whole StoreMenu back to
                // the caller.
                items(items = state.menu) { menu ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(
                                shape = RoundedCornerShape(20.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = AppTheme.colors.surface,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .clickable {
                                onMenuClick(menu)
                            }
                            .padding(horizontal = 20.dp, vertical = 5.dp),
                        horizontalArrangement = Arrangement
                            .spacedBy(40.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The first product's image stands for the menu; an empty products list
                        // gives a null model rather than throwing.
                        SubcomposeAsyncImage(
                            model = menu.products.firstOrNull()?.productImageSmall,
                            modifier = Modifier
                                .width(110.dp)
                        )
                        Text(
                            menu.name,
                            color = AppTheme.colors.text,
                            style = AppTheme.typography.body1,
                        )
                    }
                }
            }
        }

        is MenuState.Loading -> {
            SpinningCookie()
        }
    }
}
