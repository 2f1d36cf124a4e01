package app.plugin.setup

import android.content.Context
import app.sdk.SdkCore

/**
 * Empty [Plugin] that does nothing.
 */
class EmptyPlugin : Plugin {
    /**
     * Both hooks do nothing, so the context and sdkCore are left untouched.
     */
    override fun onPreInit(context: Context) {
        // Empty pre-initializer
    }

    override fun onInit(sdkCore: SdkCore, context: Context) {
        // Empty initializer
    }
}
