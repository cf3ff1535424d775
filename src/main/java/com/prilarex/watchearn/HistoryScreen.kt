/*
 * Shows the withdrawal history from the view model as one scrollable block of text, with a back
 * arrow that pops this route. The text is whatever serverHistory holds. This screen neither loads
 * nor formats it, and an empty value shows a fixed placeholder.
 */
package com.prilarex.watchearn

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun HistoryScreen(nav: NavHostController, viewModel: UserViewModel) {
    Scaffold(topBar = {
        WatchEarnTopBar("Withdraw History", navigationIcon = {
            IconButton(onClick = { nav.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        })
    }) { padding ->
        Text(
            text = viewModel.serverHistory.ifEmpty { "No withdraw history yet." },
            modifier = Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            color = textDark
        )
    }
}
