/*
 * Themed loading spinners built in layers. CircularProgressIndicator sets AppTheme accent and
 * track colors on the Material spinner inside a sized box. LoadingIndicator centres that spinner
 * in whatever space the caller gives it. SpinningCookie stretches it over the whole screen.
 */
package design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 50.dp,
) {
    val colors = AppTheme.colors
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // The named arguments match no parameter of the enclosing function, so this call goes to
        // the Material spinner. The spinner keeps its own default size; the size parameter only
        // sizes the box around it.
        CircularProgressIndicator(
            color = colors.accent,
            trackColor = colors.track,
        )
    }
}

/**
 * Spinner centred in the space the modifier gives it.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The full name picks the themed wrapper with its 50 dp default rather than the Material
        // spinner.
        design.components.CircularProgressIndicator()
    }
}

/**
 * Full-screen loading state: the spinner centred over the whole available space.
 */
@Composable
fun SpinningCookie(modifier: Modifier = Modifier) {
    LoadingIndicator(modifier = modifier.fillMaxSize())
}
