/*
 * Shows one store's details in a full-screen dialog. It stacks a storefront image, the name with
 * open or closed status and distance, the address, the phone with a help action, an optional note,
 * a menu button, per-day hour groups and an optional blurb. The caller supplies the Store and
 * three callbacks, and the dialog keeps no state of its own beyond its scroll position. Everything
 * below the close bar scrolls vertically, and every dismissal is routed through onDismiss.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme
import design.components.AsyncImage
import design.components.ButtonSize
import androidx.compose.ui.window.Dialog
import design.components.CloseTopAppBar as closeTopAppBar
import design.components.TextButton
import design.components.PrimaryButton
import design.components.Text
import store.model.Store

/**
 * Stateless: the caller decides whether the dialog is shown, so onDismiss must drop it from
 * composition or it stays on screen; the modifier parameter is applied only to the outer Column,
 * not to the dialog window.
 */
@Composable
fun StoreDetailDialog(
    store: Store,
    onViewMenuClick: () -> Unit,
    onNeedHelpClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Taps outside the dialog are ignored because dismissOnClickOutside is false, while a back
    // press still reaches onDismiss through onDismissRequest; usePlatformDefaultWidth is false so
    // fillMaxSize can span the full screen instead of the platform's narrower default dialog
    // width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        content = {
            Column(
                modifier = modifier
                    .fillMaxSize()
            ) {
                // The close bar sits outside the scrolling column, so it stays pinned at the top
                // while the content beneath it scrolls.
                closeTopAppBar { onDismiss.invoke() }
                // The padding comes after verticalScroll in the chain, so it is applied to the
                // scrolled content: the 16dp bottom padding appears only after the last item
                // rather than as a fixed margin. The 36dp spacing separates the image, the info
                // block, the note and menu block, each hour group and the blurb.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(36.dp)
                ) {
                    // The height is fixed at 240dp and Crop fills those bounds, cutting off
                    // whatever overflows; the image is centered horizontally within the column.
                    AsyncImage(
                        model = store.storefrontImage,
                        modifier = Modifier
                            .height(240.dp)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop
                    )
                    // Groups the name, status, address and phone rows with 12dp between them.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The status text reads as the pickup state followed by the distance, e.g.
                        // isPickupOpen true with a distance of "1.2 km" gives "Open | 1.2 km"; the
                        // distance is interpolated as-is, with no formatting here.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) measures the status text first and gives the name
                            // whatever width remains, so a long name wraps instead of squeezing
                            // the status off the right edge.
                            Text(
                                text = store.name,
                                modifier = Modifier.weight(1f),
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.h6
                            )
                            //open status, distance
                            Text(
                                text = "${if (store.isPickupOpen) "Open" else "Closed"} | ${store.distanceToStore}",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.body1
                            )
                        }
                        // address
                        Text(
                            text = store.address,
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.body2
                        )
                        //phone needHelp
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The trailing " | " separator makes the phone number and the help
                            // button read as one line, e.g. "555 0100 | Need help?".
                            Text(
                                text = "${store.phone} | ",
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.body2
                            )
                            // The click is only forwarded to onNeedHelpClick; nothing is handled
                            // inside this dialog.
                            TextButton(
                                text = "Need help?",
                                size = ButtonSize.Medium,
                                onClick = onNeedHelpClick
                            )
                        }
                    }
                    // The note is rendered only when it is non-null, so an empty string still
                    // produces an empty Text. The 12dp spacing applies only between children that
                    // are present, so without a note the centered menu button stands alone.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // note
                        store.note?.let { note ->
                            Text(
                                text = note,
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.caption
                            )
                        }
                        //view menu
                        PrimaryButton(
                            text = "View Menu",
                            onClick = onViewMenuClick,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                    // available hourgroups
                    store.hourGroups.forEach { groups ->
                        val (day, hours) = groups
                        // Each hourGroups entry is destructured into a day label and its list of
                        // hours, and each becomes its own block, spaced 36dp from its neighbours.
                        // An empty hourGroups adds no blocks and no extra spacing.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(20.dp)
                        ) {
                            Text(
                                text = day,
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.subtitle1
                            )
                            // The day's time rows sit 20dp below the day heading and 12dp apart
                            // from one another.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Each hours entry is destructured into a label and a time. The
                                // weighted label takes the leftover width, which pushes the time
                                // to the row's end, so every time lines up on the right edge.
                                hours.forEach { (delevery, time) ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = delevery,
                                            modifier = Modifier.weight(1f),
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.body1
                                        )
                                        Text(
                                            text = time,
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.body1
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // blurb
                    store.blurb?.let { blur ->
                        Text(
                            text = blur,
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body2
                        )
                    }
                }
            }
        }
    )
}
