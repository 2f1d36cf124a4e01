/*
 * Holds two reusable composable lambdas for the locations screen. One is a header icon with 4 dp
 * of end padding, and the other is a full-width progress spinner shown as a lazy list item.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.di.DrawableKeys
import app.res.IconResources
import design.components.CircularProgressIndicator
import design.components.Image

internal object LocationsComposables {

    val headerContent: @Composable () -> Unit = {
        Image(
            imageVector = IconResources.icon(DrawableKeys.headerIcon),
            modifier = Modifier.padding(end = 4.dp)
        )
    }

    /**
     * Declared as a LazyItemScope extension, so it can be passed wherever a lazy list expects item
     * content.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        // Loading indicator item
        CircularProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}
