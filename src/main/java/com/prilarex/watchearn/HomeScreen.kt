/*
 * Builds the main screen after login: a balance card, a note card, and a two-column grid of task
 * tiles followed by share and promo cards. Three dialogs are driven by local state. The stored
 * email and referral code are read on each composition and passed down, and the view model is
 * synced once on entry. A task tap leads to a promo dialog with a web view, where Claim launches
 * claimPromoTask. The withdraw dialog gets its field holders from here, and the update dialog
 * shows whenever the view model sets its flag.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Number of task tiles; the grid index handed to the tile builder runs from 0 to 9.
 */
private const val TASK_COUNT = 10
/**
 * Divisor that turns the typed coin count into the amount shown in the withdraw dialog: 5000 coins
 * give 50.0.
 */
private const val COINS_PER_RUPEE = 100.0

@Composable
fun HomeScreen(prefs: SharedPreferences, activity: MainActivity, nav: NavHostController, viewModel: UserViewModel) {
    val ctx: Context = activity
    // A missing key gives an empty string, which is passed on as it is to the sync, the tiles and
    // the claim.
    val email = prefs.getString("user_email", "") ?: ""
    val refCode = prefs.getString("referral_code", "") ?: ""
    val scope = rememberCoroutineScope()
    val showWithdrawDialog = remember { mutableStateOf(false) }
    val showPromoDialog = remember { mutableStateOf(false) }
    val activePromoTaskId = remember { mutableStateOf<Int?>(null) }
    val wpName = remember { mutableStateOf("") }
    val upi = remember { mutableStateOf("") }
    val coinsInp = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }

    // Keyed on Unit, so the sync runs once each time the screen enters composition, not on every
    // recomposition. It sends the stored email and this device's ANDROID_ID.
    LaunchedEffect(Unit) { viewModel.syncDataNow(email, getDeviceFingerprint(ctx)) }

    Scaffold(topBar = {
        WatchEarnTopBar("WatchEarn", actions = {
            IconButton(onClick = { nav.navigate("notifications") }) {
                BadgedBox(badge = { if (viewModel.hasRedDot) Badge(containerColor = primaryRed) }) {
                    Icon(Icons.Default.Notifications, contentDescription = if (viewModel.hasRedDot) "New notifications" else "Notifications")
                }
            }
            IconButton(onClick = { nav.navigate("history") }) { Icon(Icons.Default.History, contentDescription = "History") }
            IconButton(onClick = { nav.navigate("legal") }) { Icon(Icons.Default.Info, contentDescription = "Legal") }
        })
    }) { padding ->
        Column(modifier = Modifier.padding(padding).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Card(modifier = Modifier.fillMaxWidth()) { HomeScreenBalanceColumn(viewModel, showWithdrawDialog)(this) }
            Card(modifier = Modifier.fillMaxWidth()) { HomeScreenNoteColumn(viewModel)(this) }
            LazyVerticalGrid(columns = GridCells.Fixed(2), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(TASK_COUNT) { i -> HomeScreenPromoItem(ctx, email, prefs, scope, viewModel, activePromoTaskId, showPromoDialog)(this, i) }
                item { HomeScreenShareCard(ctx, refCode) }
                item { HomeScreenPromoCard(ctx, nav) }
            }
        }
    }

    if (showWithdrawDialog.value) {
        // Empty or non-numeric input counts as 0 coins, so the preview shows 0.0 until a whole
        // number is typed; 250 gives 2.5.
        val coins = coinsInp.value.toIntOrNull() ?: 0
        Dialog(onDismissRequest = { showWithdrawDialog.value = false }) {
            Card {
                HomeScreenColumnContent(coins / COINS_PER_RUPEE, wpName, upi, coinsInp, coins, viewModel, scope, prefs, email, ctx, showWithdrawDialog, isSubmitting)(this)
            }
        }
    }

    // Copied to a local val so the smart cast to Int holds inside the dialog. The launched claim
    // keeps this id even if the state changes later.
    val promoTaskId = activePromoTaskId.value
    if (showPromoDialog.value && promoTaskId != null) {
        Dialog(onDismissRequest = { showPromoDialog.value = false }) {
            Card {
                // The factory runs only when the view is created, so the web view loads promoLink
                // as it is at that moment. A later change to the link does not reload it while the
                // dialog stays open.
                AndroidView(factory = {
                    WebView(it).apply {
                        webViewClient = PromoWebViewClient()
                        loadUrl(viewModel.promoLink)
                    }
                }, modifier = Modifier.fillMaxWidth().height(320.dp))
                Row(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    TextButton(onClick = { showPromoDialog.value = false }) { Text("Close") }
                    // The claim runs in the screen's scope, so it keeps going after the next line
                    // closes the dialog.
                    Button(onClick = {
                        scope.launch(Dispatchers.Main) { claimPromoTask(ctx, prefs, promoTaskId, email, viewModel, showPromoDialog, activePromoTaskId) }
                        showPromoDialog.value = false
                    }) { Text("Claim") }
                }
            }
        }
    }

    // Update opens updateUrl in whatever app handles ACTION_VIEW and leaves the dialog up; only
    // dismissing it or tapping Later clears showUpdateDialog.
    if (viewModel.showUpdateDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.showUpdateDialog = false },
            title = { Text("Update Available") },
            text = { Text("A new version of WatchEarn is available.") },
            confirmButton = {
                Button(onClick = { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.updateUrl))) }) { Text("Update") }
            },
            dismissButton = { TextButton(onClick = { viewModel.showUpdateDialog = false }) { Text("Later") } }
        )
    }
}
