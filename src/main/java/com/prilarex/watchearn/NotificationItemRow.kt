/*
 * Draws one notification as a card inside a lazy list, reading the item at the given index from
 * the shared notifications state. The card shows title, message and timestamp. A tap opens
 * action_url with an ACTION_VIEW intent. A "tap to open link" hint appears only when that URL is
 * non-empty. Cards without a URL still accept taps but do nothing.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class NotificationItemRow(
    private val ctx: Context,
    private val notifications: MutableState<List<NotificationItem>>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within the current list; an index past the end throws instead of
        // rendering an empty card.
        val notif = notifications.value[index]
        // Keyed on the notification itself, so when a different item lands at this index, a fresh
        // click handler is built for it.
        val onCardClick = remember(notif, ctx) {
            {
                val url = notif.action_url
                // A null or empty URL makes the tap a no-op, with no toast.
                if (!url.isNullOrEmpty()) {
                    // Uri.parse does not validate the string, so a bad link usually fails here at
                    // startActivity, for example when no app can handle it, and is reported as a
                    // toast.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        ctx.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(ctx, "Invalid Link", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .clickable(onClick = onCardClick),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(notif.title, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = textDark)
                Spacer(modifier = Modifier.height(4.dp))
                Text(notif.message, fontSize = 14.sp, color = textGray)
                Spacer(modifier = Modifier.height(8.dp))
                Text(notif.created_at, fontSize = 11.sp, color = Color.Gray)
                // Uses the same null-or-empty test as the click handler, so the hint is shown
                // exactly when tapping will try to open something.
                if (!notif.action_url.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        "🔗 Tap to open link",
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
