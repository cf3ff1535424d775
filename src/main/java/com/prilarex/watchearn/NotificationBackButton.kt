/*
 * Draws a back arrow that first shows a global interstitial through AdManager, then pops the
 * navigation back stack from that call's completion callback.
 */
package com.prilarex.watchearn

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

class NotificationBackButton(
    private val ctx: Context,
    private val nav: NavController
) {
    private fun showBackInterstitial() {
        AdManager.showGlobalInterstitial(ctx) {
            nav.popBackStack()
        }
    }

    @Composable
    operator fun invoke() {
        // Keyed on ctx and nav, so the same click lambda is reused across recompositions until
        // either one changes.
        IconButton(onClick = remember(ctx, nav) { { showBackInterstitial() } }) {
            Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = primaryRed)
        }
    }
}
