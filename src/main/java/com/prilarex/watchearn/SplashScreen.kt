/*
 * Shows the brand screen for 1.5 seconds and starts install tracking. It then replaces itself with
 * home or login, depending on the stored is_logged_in flag.
 */
package com.prilarex.watchearn

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(nav: NavHostController, activity: MainActivity) {
    LaunchedEffect(Unit) {
        // The install is tracked in the activity's scope, so leaving the splash does not cancel it
        activity.lifecycleScope.launch { trackInstall(activity) }
        // The delay runs inside the LaunchedEffect, so leaving composition early cancels the
        // navigation but not the tracking.
        delay(1500L)
        val prefs = activity.getSharedPreferences("WatchEarnPrefs", Context.MODE_PRIVATE)
        // popUpTo with inclusive removes splash from the back stack, so Back from login or home
        // does not return to it.
        nav.navigate(if (prefs.getBoolean("is_logged_in", false)) "home" else "login") {
            popUpTo("splash") { inclusive = true }
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center) {
        Text("WatchEarn", color = Color.White, fontSize = 40.sp, fontWeight = FontWeight.Black)
    }
}
