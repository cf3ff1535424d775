/*
 * Supplies a navigation destination's content by calling HomeScreen with the preferences, hosting
 * activity, navigation controller and UserViewModel held since construction, passed in constructor
 * order.
 */
package com.prilarex.watchearn

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class HomeDestination(
    private val prefs: SharedPreferences,
    private val activity: MainActivity,
    private val nav: NavHostController,
    private val viewModel: UserViewModel
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        HomeScreen(prefs, activity, nav, viewModel)
    }
}
