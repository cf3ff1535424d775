/*
 * Supplies a navigation destination's content by calling RegisterScreen with the navigation
 * controller and hosting activity held since construction.
 */
package com.prilarex.watchearn

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class RegisterDestination(private val nav: NavHostController, private val activity: MainActivity) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        RegisterScreen(nav, activity)
    }
}
