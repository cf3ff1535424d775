/*
 * Supplies a navigation destination's content by calling LoginScreen with the navigation
 * controller, preferences and hosting activity held since construction, passed in constructor
 * order.
 */
package com.prilarex.watchearn

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class LoginDestination(private val nav: NavHostController,
    private val prefs: SharedPreferences,
    private val activity: MainActivity
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        LoginScreen(nav, prefs, activity)
    }
}
