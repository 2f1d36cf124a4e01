/*
 * Wraps the Compose Image and Icon composables and Coil's SubcomposeAsyncImage, so the app's
 * images can take a painter, a vector, a bitmap or a URL or other model. Only the painter overload
 * passes a content description, so screen readers announce nothing for the others. The URL
 * overload goes through SubcomposeAsyncImage, which always uses the shared
 * ComposableSingletonsImage.lambda1 as its loading content, while AsyncImage lets the caller
 * supply that content. Icons take LocalContentColor as their default tint, so they follow the
 * color of the content around them.
 */
package design.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

/**
 * Images here are decorative, so none of them takes a content description from the callers.
 */
@Composable
fun Image(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // This is the only overload that forwards a caller's description; the default null gives the
    // image no accessibility label.
    androidx.compose.foundation.Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}

/**
 * The vector is drawn untinted unless colorFilter is given; its scaling is the foundation Image's
 * default.
 */
@Composable
fun Image(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
) {
    androidx.compose.foundation.Image(
        imageVector = imageVector,
        contentDescription = null,
        modifier = modifier,
        colorFilter = colorFilter,
    )
}

/**
 * The bitmap is drawn with the foundation Image's default scaling and alignment, and no filter is
 * applied.
 */
@Composable
fun Image(
    bitmap: ImageBitmap,
    modifier: Modifier = Modifier,
) {
    androidx.compose.foundation.Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * Remote image by URL, with the loading indicator while it loads.
 */
@Composable
fun Image(
    url: String?,
    modifier: Modifier = Modifier,
) {
    SubcomposeAsyncImage(model = url, modifier = modifier)
}

/**
 * Tinted with the current content color unless a tint is given.
 */
@Composable
fun Icon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // The tint is applied even when the vector has its own colors, so pass Color.Unspecified to
    // keep them.
    androidx.compose.material3.Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    androidx.compose.material3.Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * Coil image; the placeholder shows while the image loads.
 */
@Composable
fun AsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: @Composable () -> Unit = {},
) {
    // Only the loading slot is set, and the default empty placeholder shows nothing while the
    // image loads.
    coil.compose.SubcomposeAsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        loading = { placeholder() },
        contentScale = contentScale,
    )
}

/**
 * The URL overload of Image calls this. Its loading content is the fixed
 * ComposableSingletonsImage.lambda1, and callers cannot replace it.
 */
@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
) {
    coil.compose.SubcomposeAsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        loading = ComposableSingletonsImage.lambda1,
    )
}
