/*
 * Draws an 80 dp amber Contact Support card for a lazy grid cell. A tap goes through
 * AdManager.showGlobalInterstitial, and the "support" route is opened only from the callback
 * handed to it. The layout is a row of three parts: a fixed-width icon strip, a weighted text
 * column and a trailing arrow.
 */
package com.prilarex.watchearn

import android.content.Context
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
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * Declared on LazyGridItemScope, so it can only be called from inside a lazy grid item, though the
 * body uses no member of that scope.
 */
@Composable
fun LazyGridItemScope.HomeScreenPromoCard(ctx: Context, nav: NavController) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clickable {
                // Navigation sits inside the callback, so the tap alone does not navigate; it
                // happens only when showGlobalInterstitial invokes the lambda.
                AdManager.showGlobalInterstitial(ctx) {
                    nav.navigate("support")
                }
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF59E0B)),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // A 50 dp strip that fills the card's height centres the message icon on a darker
            // amber than the card.
            Box(modifier = Modifier
                .width(50.dp)
                .fillMaxHeight()
                .background(Color(0xFFFFB300)), contentAlignment = Alignment.Center) { 
                // A null content description marks the icon as decorative for accessibility
                // services.
                Icon(Icons.AutoMirrored.Filled.Message, null, tint = Color.White) 
            }
            // weight(1f) gives the text column all the width left after the icon strip and the
            // arrow, which pushes the arrow to the right edge.
            Column(modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)) {
                Text("Contact Support", fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(4.dp))
                Text("Send Mail", fontSize = 11.sp, color = Color.DarkGray)
            }
            Icon(Icons.Default.ArrowForwardIos, null, tint = Color.Black)
        }
    }
}
