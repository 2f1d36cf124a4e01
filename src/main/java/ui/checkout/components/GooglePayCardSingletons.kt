/*
 * Holds one shared composable lambda that draws only a horizontal divider.
 */
package ui.checkout.components

import androidx.compose.runtime.Composable
import design.components.HorizontalDivider as Divider

internal object GooglePayCardSingletons {
	val googlePayCardContent: @Composable () -> Unit = {
        Divider()
    }
}
