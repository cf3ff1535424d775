/*
 * Holds the shared colors, the app's light Material color scheme and the top bar used by the
 * scaffolded screens. Screens take textDark, textGray and primaryRed directly as values. Other
 * colors reach them through MaterialTheme.colorScheme inside WatchEarnTheme.
 */
package com.prilarex.watchearn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

val primaryRed = Color(0xFFD32F2F)
val textDark = Color(0xFF1F2937)
val textGray = Color(0xFF6B7280)

@Composable
fun WatchEarnTheme(content: @Composable () -> Unit) {
    // Only four roles are set; all others keep lightColorScheme's defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(0xFF4F46E5),
            secondary = Color(0xFF059669),
            secondaryContainer = Color(0xFF047857),
            background = Color(0xFFF3F4F6)
        ),
        content = content
    )
}

/**
 * TopAppBar is experimental in Material 3, hence the opt-in; both slots default to empty content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchEarnTopBar(title: String, navigationIcon: @Composable () -> Unit = {}, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(title = { Text(title, fontWeight = FontWeight.Bold) }, navigationIcon = navigationIcon, actions = actions)
}
