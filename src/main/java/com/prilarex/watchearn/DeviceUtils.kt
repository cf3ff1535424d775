/*
 * Small device helpers with no shared state: finding the hosting Activity, reading a device
 * identifier, a root check, and the sound and vibration used for alerts.
 */
package com.prilarex.watchearn

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import java.io.File

/**
 * Unwraps ContextWrapper layers through baseContext until it reaches an Activity, and returns null
 * for a context that wraps none, such as the application context.
 */
fun findActivity(ctx: Context): Activity? = when (ctx) {
    is Activity -> ctx
    is ContextWrapper -> findActivity(ctx.baseContext)
    else -> null
}

/**
 * Returns the ANDROID_ID setting, or an empty string when the platform gives none.
 */
fun getDeviceFingerprint(ctx: Context): String =
    Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

// Release builds are signed with release-keys; an su binary at the usual paths means root
fun isDeviceRooted(): Boolean =
    Build.TAGS?.contains("test-keys") == true ||
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su")
            .any { File(it).exists() }

fun playNotificationSound(ctx: Context) {
    RingtoneManager.getRingtone(ctx, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
}

fun vibratePhone(ctx: Context) {
    val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
}
