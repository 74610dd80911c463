/*
 * Adds a Modifier extension that makes an element clickable with no indication and no interaction
 * source, so a tap shows no ripple.
 */
package com.ralbenex.permissions

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object ComposeUtils1 {
    /**
     * It is composable because remember keeps the click wrapper until a different onClick arrives.
     */
    @SuppressLint("ComposableModifierFactory")
    @Composable
    fun Modifier.noAnimClickable(onClick: () -> Unit): Modifier = this.then(
        Modifier.clickable(
            interactionSource = null,
            indication = null,
            onClick = remember(onClick) { { onClick() } }
        )
    )
}
