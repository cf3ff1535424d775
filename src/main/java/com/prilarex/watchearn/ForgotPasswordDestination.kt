/*
 * Supplies a navigation destination's content by calling ForgotPasswordScreen with the navigation
 * controller and hosting activity held since construction.
 */
package com.prilarex.watchearn

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ForgotPasswordDestination(private val nav: NavHostController, private val activity: MainActivity) {
    /**
     * As a member extension on AnimatedContentScope, this can be invoked only where both this
     * object and an AnimatedContentScope are receivers.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        ForgotPasswordScreen(nav, activity)
    }
}
