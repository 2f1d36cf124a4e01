/*
 * Decides which activities Datadog view tracking reports: accept rejects one activity type, and
 * getViewName returns null, supplying no custom view name.
 */
package app.init

import android.app.Activity
import com.datadog.android.rum.tracking.ComponentPredicate
import com.syvanix.insomnia.ui.MainActivity

/**
 * Tracks every activity component except MainActivity
 */
class ActivityFilter : ComponentPredicate<Activity> {
    override fun accept(component: Activity): Boolean {
        return component !is MainActivity
    }

    override fun getViewName(component: Activity): String? {
        return null
    }
}
