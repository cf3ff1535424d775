/*
 * Draws the Share App card for a lazy grid cell in the theme's secondary colours. A tap goes
 * through AdManager.showGlobalInterstitial, and its callback builds a plain-text share message
 * ending with the user's referral code, then opens the system chooser. The layout mirrors the
 * support card: an icon strip, a weighted text column and a trailing arrow.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * refCode is interpolated as is on the last line of the shared message; nothing else in the card
 * uses it.
 */
@Composable
fun LazyGridItemScope.HomeScreenShareCard(ctx: Context, refCode: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clickable {
                AdManager.showGlobalInterstitial(ctx) {
                    // trimIndent strips the common leading whitespace of the raw string, so the
                    // source indentation does not reach the shared text, while the blank line
                    // stays as a paragraph break.
                    val shareMessage = """
                        🎉 घर बैठे रोज़ाना असली पैसे कमाएं! 🤑
                        डायरेक्ट ऐप डाउनलोड करने के लिए नीचे दिए गए लिंक पर क्लिक करें:
                        👉 https://downloads.example/watchearn.apk
                        
                        मेरा रेफरल कोड: $refCode
                    """.trimIndent()
                    // ACTION_SEND with type text/plain and EXTRA_TEXT lets any app that accepts
                    // shared text receive the message.
                    val intent = Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, shareMessage) }
                    // createChooser shows the system picker on every share rather than reusing a
                    // remembered default app.
                    ctx.startActivity(Intent.createChooser(intent, "Share"))
                }
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondary),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // The icon strip uses secondaryContainer so it stands apart from the
            // secondary-coloured card body.
            Box(modifier = Modifier
                .width(50.dp)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.secondaryContainer), contentAlignment = Alignment.Center) { 
                Icon(Icons.Default.Share, null, tint = Color.White) 
            }
            Column(modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)) {
                Text("Share App", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(4.dp))
                // The subtitle is the same white as the title but at 80% alpha, which dims it
                // beneath the title.
                Text("Earn Coins", color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp)
            }
            Icon(Icons.Default.ArrowForwardIos, null, tint = Color.White)
        }
    }
}
