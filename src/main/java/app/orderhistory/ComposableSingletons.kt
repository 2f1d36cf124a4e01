/*
 * Holds three Composable lazy-list item lambdas as fields of a singleton object, so each one is a
 * single instance that can be passed wherever item content is expected. Each draws a full-width,
 * 100dp-tall Box with a CircularProgressIndicator centred in it.
 */
package app.orderhistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.components.CircularProgressIndicator

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {

    /**
     * The fixed 100.dp height gives the spinner row the same size whatever else is in the list.
     */
    val lambda1: @Composable (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().height(100.dp), contentAlignment = Alignment.Center) {CircularProgressIndicator()}
    }

    /**
     * Renders exactly the same spinner row as lambda1, but as a separate instance.
     */
    val lambda2: @Composable (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().height(100.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator() }
    }

    /**
     * The third identical spinner row, which is also kept as its own instance.
     */
    val lambda3: @Composable (LazyItemScope.() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth().height(100.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator() }
    }
}
