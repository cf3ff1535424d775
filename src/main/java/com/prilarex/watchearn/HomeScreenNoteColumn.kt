/*
 * Shows the view model's admin notice as one full-width line of blue semibold text with a note
 * label in front, for use inside a card column.
 */
package com.prilarex.watchearn

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class HomeScreenNoteColumn(private val viewModel: UserViewModel) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The label is concatenated unconditionally, so an empty notice still renders the label by
        // itself.
        Text(text = "📝 Note: " + viewModel.adminNoticeText, modifier = Modifier.fillMaxWidth().padding(12.dp), color = Color(0xFF0284C7), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
