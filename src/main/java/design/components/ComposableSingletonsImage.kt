/*
 * Holds one shared composable lambda that shows LoadingIndicator while an async image loads,
 * ignoring both of its arguments.
 */
package design.components

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsImage {
  val lambda1: @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit = { _, _ ->
    LoadingIndicator()
  }
}
