/*
 * Disposal result for a Compose effect. When the effect leaves composition, it unregisters the
 * given new-intent listener from the activity.
 */
package app.navigation

import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity as t_2

class NewIntentListenerDisposer(
    private val host: t_2,
    private val listener: Consumer<Intent>
) : DisposableEffectResult {

    /**
     * The listener passed in must be the same instance that was registered with the activity.
     */
    override fun dispose() {
        host.removeOnNewIntentListener(listener)
    }
}
