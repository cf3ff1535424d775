/*
 * Shows the fixed terms and privacy text in a scrollable column under a top bar whose back button
 * is built by LegalBackButton. The text is compiled into this file as LEGAL_TEXT, so changing the
 * terms means changing that string.
 */
package com.prilarex.watchearn

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Raw string: line breaks and blank lines show exactly as written, and the blank lines set the two
 * sections apart.
 */
private const val LEGAL_TEXT = """Terms of Use

Coins are earned by completing tasks in the app. Each task can be claimed once every 3 hours. A withdrawal needs at least 5000 coins and is paid by UPI after review. One account per person and device; accounts that abuse tasks, referrals or rooted devices may be closed and their coins removed.

Privacy Policy

We store your name, email, mobile number, a device identifier and your task and withdrawal history to run your account and prevent fraud. Ads in the app are served by third-party ad networks. We do not sell your personal data. Write to support to have your account deleted."""

@Composable
fun LegalScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    Scaffold(topBar = { WatchEarnTopBar("Terms & Privacy", navigationIcon = { LegalBackButton(ctx, nav) }) }) { padding ->
        Text(LEGAL_TEXT, modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()), color = textDark)
    }
}
