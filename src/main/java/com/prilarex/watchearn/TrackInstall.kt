/*
 * Sends a track_install action with the device fingerprint; any thrown exception is discarded.
 */
package com.prilarex.watchearn

import android.content.Context

suspend fun trackInstall(ctx: Context) {
    try {
        RetrofitClient.apiService.authAction(action = "track_install", fingerprint = getDeviceFingerprint(ctx))
    } catch (e: Exception) {}
}
