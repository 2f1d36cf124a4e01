/*
 * Object wrapper so callers can ask whether location permission is granted for a context.
 */
package app.permissions

import android.content.Context
import com.syvanix.insomnia.utils.hasLocationPermission

object LocationPermissions {
    fun isGranted(context: Context): Boolean = hasLocationPermission(context)
}
