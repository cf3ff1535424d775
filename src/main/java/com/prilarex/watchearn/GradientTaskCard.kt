/*
 * Draws one tappable task tile whose state depends on how long ago the task was last claimed, as
 * recorded in the view model's taskTimesMap. A produceState ticker keeps a server-adjusted clock
 * current while the lock lasts. From that clock the card gets the time left, picks its gradient
 * and label, and on a tap either toasts the wait or passes the task id to onPromo.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Suppress("UNUSED_PARAMETER")
@Composable
fun GradientTaskCard(taskId: Int, reward: Int, ctx: Context, email: String, prefs: SharedPreferences, scope: CoroutineScope, viewModel: UserViewModel, onPromo: (Int) -> Unit) {
    // Server time of the last claim; the card stays locked for LOCK_DURATION_MS after it
    val claimedAt = viewModel.taskTimesMap[taskId.toString()] ?: 0L
    // Keyed on claimedAt, so a new claim restarts the ticker. Local time plus serverTimeOffset
    // gives server time. The loop ticks each second and stops once the lock has run out, so an
    // unlocked card does no more work. Example: with a claim at 1,000,000 and a lock of 10,000 ms,
    // the loop ends once the clock reaches 1,010,000.
    val now by produceState(System.currentTimeMillis() + viewModel.serverTimeOffset, claimedAt) {
        while (true) {
            value = System.currentTimeMillis() + viewModel.serverTimeOffset
            if (value >= claimedAt + TimeUtils.LOCK_DURATION_MS) break
            delay(1000L)
        }
    }
    // A task never claimed has claimedAt 0, so timeLeft is negative and the card starts unlocked.
    val timeLeft = claimedAt + TimeUtils.LOCK_DURATION_MS - now
    val locked = timeLeft > 0
    val colors = if (locked) listOf(Color(0xFF9CA3AF), Color(0xFF6B7280)) else listOf(Color(0xFF7C3AED), Color(0xFFDB2777))
    Card(
        modifier = Modifier.fillMaxWidth().height(90.dp).clickable {
            if (locked) Toast.makeText(ctx, "Task locked. Try again in " + TimeUtils.formatTime(timeLeft), Toast.LENGTH_SHORT).show()
            else onPromo(taskId)
        },
        shape = RoundedCornerShape(16.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().height(90.dp).background(Brush.linearGradient(colors)).padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Task $taskId", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            Text(if (locked) "⏳ " + TimeUtils.formatTime(timeLeft) else "+$reward Coins", color = Color.White, fontSize = 13.sp)
        }
    }
}
