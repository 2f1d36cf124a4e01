/*
 * Walks a context's wrapper chain through base contexts until it finds a FragmentActivity, and
 * throws IllegalStateException when the chain ends without one.
 */
package app.util2

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

fun Context.findFragmentActivity(): FragmentActivity =
    when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findFragmentActivity()
        else -> error("Not called in the context of an Activity")
    }
