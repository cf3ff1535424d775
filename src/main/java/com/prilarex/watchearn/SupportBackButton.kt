/*
 * Renders a back-arrow icon button whose click calls the interstitial-ad routine and passes
 * popBackStack to it as the continuation.
 */
package com.prilarex.watchearn

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
fun SupportBackButton(ctx: Context, nav: NavController) {
    // Shows the global interstitial ad before going back
    val navigateBack = remember(ctx, nav) { { AdManager.showGlobalInterstitial(ctx) { nav.popBackStack() } } }
    IconButton(onClick = navigateBack, content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") })
}
