/*
 * Keeps one stored composable lambda for an async image's loading slot, showing a small progress
 * spinner.
 */
package ui.checkout.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import design.components.CircularProgressIndicator

internal object PaymentMethodCardSingletons {
	/**
	 * The receiver scope and Loading state are not read, so every loading image gets the same 24dp
	 * spinner.
	 */
	val paymentMethodCardContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator(size = 24.dp)
    }
}
