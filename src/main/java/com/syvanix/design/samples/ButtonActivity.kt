/*
 * Shows a sample screen whose Compose content comes from the BiometricData singleton's content
 * property, set once in onCreate.
 */
package com.syvanix.design.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import typography.BiometricData

class ButtonActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = BiometricData.instance.content)
    }
}
