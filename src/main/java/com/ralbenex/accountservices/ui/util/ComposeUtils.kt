/*
 * Adds a Compose modifier extension that chains a click handler onto any modifier while passing a
 * null indication, so taps show no ripple.
 */
package com.ralbenex.accountservices.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposeUtils {
    @Composable
    fun Modifier.noAnimClickable (onClick: () -> Unit)  : Modifier{
        return this.then(Modifier.clickable(interactionSource = null, indication = null) { onClick() })
    }
}
