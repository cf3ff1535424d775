/*
 * Supplies a navigation destination's content by calling LegalScreen with the navigation
 * controller given at construction.
 */
package com.prilarex.watchearn

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class LegalDestination(private val nav: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        LegalScreen(nav)
    }
}
