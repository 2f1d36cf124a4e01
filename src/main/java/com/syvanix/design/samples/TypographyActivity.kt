/*
 * Shows the TypographySamples singleton's toggleContent as this activity's Compose content, set
 * once in onCreate after the superclass call.
 */
package com.syvanix.design.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import typography.TypographySamples

class TypographyActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = TypographySamples.instance.toggleContent)
    }
}
