/*
 * A back arrow button that pops the navigation back stack, but only from inside the callback given
 * to AdManager.showGlobalInterstitial, so the pop waits on that call.
 */
package com.prilarex.watchearn

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun LegalBackButton(ctx: Context, nav: NavController) {
    IconButton(onClick = { AdManager.showGlobalInterstitial(ctx) { nav.popBackStack() } }) { Icon(Icons.Default.ArrowBack, "Back") }
}
