/*
 * Holds a globally replaceable composable content slot, empty until assigned.
 */
package account.state

import androidx.compose.runtime.Composable

object AccountComposables {
    var contentLambda: @Composable () -> Unit = {}
}
