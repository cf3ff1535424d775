/*
 * Draws a gradient banner with the user's coin total on the left and a Withdraw button on the
 * right, as one composable called with the enclosing card's ColumnScope. The total is read from
 * the view model each time this composes. Pressing the button only writes true into the shared
 * MutableState.
 */
package com.prilarex.watchearn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders the balance header. It only raises the withdraw flag, so the owner of
 * showWithdrawDialog decides how the dialog shows and when the flag is cleared.
 */
internal class HomeScreenBalanceColumn(private val viewModel: UserViewModel, private val showWithdrawDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Box(modifier = Modifier.background(Brush.horizontalGradient(listOf(Color(0xFF4F46E5), Color(0xFF6366F1))))) {
            // SpaceBetween pushes the text column to the start and the button to the end. Both are
            // centred vertically inside 30 dp of padding.
            Row(modifier = Modifier.padding(30.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                Column {
                    Text(text = "Current Balance", color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
                    // The total is shown through toString alone, so it has no digit grouping or
                    // unit. Whether it refreshes on change depends on totalCoins being backed by
                    // Compose state.
                    Text(text = viewModel.totalCoins.toString(), color = Color.White, fontSize = 42.sp, fontWeight = FontWeight.Black)
                }
                // Writing true when the flag is already true changes nothing, so repeated taps
                // cannot stack dialogs.
                Button(onClick = {
                    showWithdrawDialog.value = true
                }, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)) {
                    Text(text = "Withdraw")
                }
            }
        }
    }
}
