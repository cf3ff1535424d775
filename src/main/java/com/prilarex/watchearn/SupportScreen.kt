/*
 * Shows a short support note and a button that opens a mail app addressed to SUPPORT_EMAIL, with a
 * toast when no app can take the intent.
 */
package com.prilarex.watchearn

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

private const val SUPPORT_EMAIL = "support@watchearn.example"

@Composable
fun SupportScreen(nav: NavHostController) {
    val ctx = LocalContext.current
    // The back button comes from SupportBackButton, built with the current context and nav
    // controller.
    Scaffold(topBar = { WatchEarnTopBar("Support", navigationIcon = { SupportBackButton(ctx, nav) }) }) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("Questions about coins, tasks or withdrawals? Write to us and we reply within 48 hours.", color = textDark)
            Button(onClick = {
                try {
                    // ACTION_SENDTO with a mailto URI lets only mail apps answer. When none is
                    // installed, startActivity throws ActivityNotFoundException, which the general
                    // catch below handles.
                    ctx.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL")))
                } catch (e: Exception) {
                    Toast.makeText(ctx, "No mail app found", Toast.LENGTH_SHORT).show()
                }
            }) { Text("Send Mail") }
        }
    }
}
