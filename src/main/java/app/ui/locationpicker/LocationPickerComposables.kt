/*
 * Holds four composable lambdas as fixed slot content for a location picker: two draw nothing, one
 * draws a location icon and one a loading indicator, and the object keeps no state.
 */
package app.ui.locationpicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.DrawableKeys
import design.components.Image
import design.components.LoadingIndicator as LoadingWheel

object LocationPickerComposables {

    val listContent: @Composable (List<LocationFormPrediction>) -> Unit =
        {
            // No content
        }

    val emptyContent: @Composable () -> Unit =
        {
            // No content
        }

    val textContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableKeys.locationIcon),
            modifier = Modifier.padding(end = 4.dp)
        )
    }

    /**
     * Typed as a LazyItemScope extension so it can serve as a lazy list item body, with the
     * indicator spanning the item's full width.
     */
    val lazyItemContent: @Composable LazyItemScope.() -> Unit =
        {
            LoadingWheel(
                modifier = Modifier.fillMaxWidth()
            )
        }
}
