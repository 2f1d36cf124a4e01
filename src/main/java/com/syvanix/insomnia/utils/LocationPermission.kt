/*
 * Checks whether the app holds location permission; either precision counts.
 */
package com.syvanix.insomnia.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** True when fine or coarse location is granted. */
fun hasLocationPermission(context: Context): Boolean =
    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
        // Only checks the grant state and never asks the user, so a false result needs a separate
        // permission request.
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
