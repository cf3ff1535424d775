/*
 * Loads the user's notifications from the server once on entry and lists them, with a placeholder
 * while the list is empty. The email and auth token come from the WatchEarnPrefs preferences, with
 * empty strings when they are missing. Each row is drawn by NotificationItemRow, which gets the
 * whole list state and the row index.
 */
package com.prilarex.watchearn

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CancellationException

@Composable
fun NotificationScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    val notifications = remember { mutableStateOf<List<NotificationItem>>(emptyList()) }
    LaunchedEffect(Unit) {
        val prefs = ctx.getSharedPreferences("WatchEarnPrefs", Context.MODE_PRIVATE)
        try {
            val res = RetrofitClient.apiService.authAction(
                action = "get_notifications", email = prefs.getString("user_email", ""), authToken = prefs.getString("auth_token", "")
            )
            // A response with no notifications list counts as empty, so the placeholder shows.
            notifications.value = res.notifications ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // On failure the list stays empty, so the placeholder shows under the toast. Nothing
            // retries until the screen enters composition again.
            Toast.makeText(ctx, "Network Error", Toast.LENGTH_SHORT).show()
        }
    }
    Scaffold(topBar = { WatchEarnTopBar("Notifications", navigationIcon = { NotificationBackButton(ctx, nav)() }) }) { padding ->
        if (notifications.value.isEmpty()) {
            Text("No notifications yet.", modifier = Modifier.padding(padding).padding(16.dp), color = textGray)
        } else {
            LazyColumn(modifier = Modifier.padding(padding), contentPadding = PaddingValues(16.dp)) {
                items(notifications.value.size) { i -> with(NotificationItemRow(ctx, notifications)) { invoke(i) } }
            }
        }
    }
}
