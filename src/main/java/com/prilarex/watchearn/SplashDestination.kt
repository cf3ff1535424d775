/*
 * Supplies a navigation destination's content by calling SplashScreen with the navigation
 * controller and hosting activity held since construction.
 */
package com.prilarex.watchearn

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SplashDestination(private val nav: NavHostController, private val activity: MainActivity) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        SplashScreen(nav, activity)
    }
}
