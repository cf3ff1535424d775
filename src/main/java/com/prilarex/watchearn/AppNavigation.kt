/*
 * Builds the app's navigation graph from the splash route, with one route per screen. The nav
 * controller, the WatchEarnPrefs preferences and one UserViewModel are created here and passed
 * into the destination objects, so home and history share the same view model instance. Each route
 * builds its destination and calls invoke on the back-stack entry inside with, which makes the
 * destination the receiver.
 */
package com.prilarex.watchearn

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun AppNavigation(activity: MainActivity) {
    val nav = rememberNavController()
    // remember keeps one SharedPreferences object across recompositions; the file name and mode
    // must match those the splash and notification screens open for themselves.
    val prefs = remember { activity.getSharedPreferences("WatchEarnPrefs", Context.MODE_PRIVATE) }
    val viewModel: UserViewModel = viewModel()
    NavHost(navController = nav, startDestination = "splash") {
        composable("splash") { with(SplashDestination(nav, activity)) { invoke(it) } }
        composable("login") { with(LoginDestination(nav, prefs, activity)) { invoke(it) } }
        composable("register") { with(RegisterDestination(nav, activity)) { invoke(it) } }
        composable("forgot_password") { with(ForgotPasswordDestination(nav, activity)) { invoke(it) } }
        composable("home") { with(HomeDestination(prefs, activity, nav, viewModel)) { invoke(it) } }
        composable("history") { with(HistoryDestination(nav, viewModel)) { invoke(it) } }
        composable("notifications") { with(NotificationDestination(nav)) { invoke(it) } }
        composable("support") { with(SupportDestination(nav)) { invoke(it) } }
        composable("legal") { with(LegalDestination(nav)) { invoke(it) } }
    }
}
