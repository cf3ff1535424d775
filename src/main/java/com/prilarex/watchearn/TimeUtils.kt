/*
 * Provides the lock duration and a formatter for millisecond countdowns.
 */
package com.prilarex.watchearn

import java.util.Locale

object TimeUtils {

    const val LOCK_DURATION_MS = 3 * 60 * 60 * 1000L // 3 Hours

    fun formatTime(millis: Long): String {
        // Hours wrap at 24: 90,000,000 ms (25 hours) prints as 01h 00m 00s.
        val h = (millis / (1000 * 60 * 60)) % 24
        val m = (millis / (1000 * 60)) % 60
        val s = (millis / 1000) % 60
        return String.format(Locale.US, "%02dh %02dm %02ds", h, m, s)
    }
}
