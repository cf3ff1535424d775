/*
 * Supplies a navigation destination's content by calling HistoryScreen with the navigation
 * controller and UserViewModel held since construction.
 */
package com.prilarex.watchearn

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class HistoryDestination(private val nav: NavHostController, private val viewModel: UserViewModel) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        HistoryScreen(nav, viewModel)
    }
}
