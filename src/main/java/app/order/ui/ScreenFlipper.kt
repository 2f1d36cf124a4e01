package app.order.ui

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScreenFlipper {
    /**
     * One slot of extra buffer lets tryEmit succeed with no active collector waiting; with no
     * replay, a collector that subscribes later never sees earlier states.
     */
    private val stateEvents = MutableSharedFlow<FlippableState>(
        extraBufferCapacity = 1,
    )
    val stateFlow: SharedFlow<FlippableState> = stateEvents.asSharedFlow()

    /**
     * Starts FRONT, so the first toggle sets full brightness and moves to BACK.
     */
    private var state: FlippableState = FlippableState.FRONT

    fun setState(state: FlippableState) {
        this.state = state
        stateEvents.tryEmit(state)
    }

    fun toggleBrightness(context: Context) {
        // The context must be an Activity, otherwise the cast throws.
        val window = (context as Activity).window
        val lp: WindowManager.LayoutParams = window.attributes

        // The back shows the code to scan, at full brightness; the front gives it back to the system.
        if (state == FlippableState.FRONT) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            flipToBack()
        } else {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            flipToFront()
        }
        window.attributes = lp
    }

    fun flipToBack() {
        setState(FlippableState.BACK)
    }

    fun flipToFront() {
        setState(FlippableState.FRONT)
    }

}
