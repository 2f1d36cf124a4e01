/*
 * Two-faced card display: rememberScreenFlipper keeps one ScreenFlipper across recompositions, and
 * Flippable collects its stateFlow to choose which face to compose. Only one face is in the
 * composition at a time.
 */
package app.order.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** The face a [Flippable] shows. */
enum class FlippableState { FRONT, BACK }

/** A [ScreenFlipper] kept across recompositions. */
@Composable
fun rememberScreenFlipper(): ScreenFlipper = remember { ScreenFlipper() }

/**
 * Shows [frontCard] until [flipped] emits BACK, then [backCard], in a box of the size the modifier
 * gives (the faces fill it with matchParentSize).
 */
@Composable
fun Flippable(
    flipped: ScreenFlipper,
    modifier: Modifier = Modifier,
    frontCard: @Composable BoxScope.() -> Unit,
    backCard: @Composable BoxScope.() -> Unit,
) {
    // Starts on the front face until the first value arrives from stateFlow.
    var state by remember { mutableStateOf(FlippableState.FRONT) }
    // Keyed on the flipper, so passing a different instance cancels the old collection and starts
    // one on the new flow.
    LaunchedEffect(flipped) {
        flipped.stateFlow.collect { state = it }
    }
    Box(modifier = modifier) {
        if (state == FlippableState.FRONT) frontCard() else backCard()
    }
}
