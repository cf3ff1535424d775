/*
 * Holds a user's coin balance, withdrawal history, links, notice and update flags as Compose
 * state, and keeps them in step with a server by polling. On creation it starts a loop that calls
 * the sync routine with the stored email and a device fingerprint whenever an email is saved. Each
 * successful reply overwrites state and caches the balance and history in shared preferences, so a
 * new instance starts from the last saved values.
 */
package com.prilarex.watchearn

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// ViewModel banaya taaki data Activity refresh hone par bhi safe rahe
class UserViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The same preferences file supplies the email, token and cached values read below.
     */
    private val prefs = application.getSharedPreferences("WatchEarnPrefs", Context.MODE_PRIVATE)

    var totalCoins by mutableIntStateOf(prefs.getInt("total_coins", 0))
    /**
     * Server time minus local time in milliseconds; for example, server 1,000,500 and local
     * 1,000,000 give 500. It stays 0 until a reply carries a server time.
     */
    var serverTimeOffset by mutableLongStateOf(0L)

    // Server se aaye huye task timestamps ko store karega
    var taskTimesMap by mutableStateOf<Map<String, Long>>(emptyMap())

    var serverHistory by mutableStateOf(prefs.getString("withdraw_history", "") ?: "")
    var adminNoticeText by mutableStateOf("")
    var hasRedDot by mutableStateOf(false)
    /**
     * A plain flag rather than Compose state, used so that the sound and vibration fire once per
     * run of new-notification replies.
     */
    private var notificationSoundPlayed = false
    var promoLink by mutableStateOf("earnhub.example")
    var gameUrl by mutableStateOf("http://earnhub.example/")

    var showUpdateDialog by mutableStateOf(false)
    var updateUrl by mutableStateOf("")

    init {
        startRealTimeSync()
    }

    /**
     * Reads the token before launching its own coroutine, then returns at once. Any exception,
     * including a network failure, is swallowed and leaves all state unchanged.
     */
    fun syncDataNow(email: String, fingerprint: String) {
        val storedToken = prefs.getString("auth_token", "") ?: ""
        viewModelScope.launch {
            try {
                val response = RetrofitClient.apiService.authAction(
                    action = "sync_home_data",
                    email = email,
                    fingerprint = fingerprint,
                    status = "Online",
                    authToken = storedToken
                )

                if (response.status == "success") {
                    // A missing user object or coin count keeps the current balance.
                    totalCoins = response.user?.total_coins ?: totalCoins
                    prefs.edit().putInt("total_coins", totalCoins).apply()

                    val sTime = response.server_time
                    if (sTime != null) serverTimeOffset = sTime - System.currentTimeMillis()

                    // Cloud se task timestamps lo
                    val taskTimes = response.task_times
                    if (taskTimes != null) taskTimesMap = taskTimes

                    val hist = response.withdraw_history
                    // An empty or absent history never clears what is shown or cached.
                    if (!hist.isNullOrEmpty()) {
                        serverHistory = hist
                        prefs.edit().putString("withdraw_history", hist).apply()
                    }

                    val promo = response.promo_link
                    if (!promo.isNullOrEmpty()) promoLink = promo

                    val game = response.game_url
                    if (!game.isNullOrEmpty()) gameUrl = game

                    // Any version above 1 shows the dialog, and nothing here ever hides it again.
                    if (response.latest_version?.let { it > 1 } == true) {
                        updateUrl = response.update_url ?: ""
                        showUpdateDialog = true
                    }
                    // Unlike the links, a missing notice clears the text.
                    adminNoticeText = response.admin_notice ?: ""

                    if (response.has_new_notification == true) {
                        hasRedDot = true
                        if (!notificationSoundPlayed) {
                            playNotificationSound(getApplication())
                            vibratePhone(getApplication())
                            notificationSoundPlayed = true
                        }
                    } else {
                        // Resetting lets the next new-notification reply play the sound again.
                        hasRedDot = false
                        notificationSoundPlayed = false
                    }
                }
            } catch (e: Exception) {}
        }
    }

    private fun startRealTimeSync() {
        viewModelScope.launch {
            while (isActive) {
                // The email is read again on each pass, so a later login starts syncing without a
                // restart.
                val userEmail = prefs.getString("user_email", "") ?: ""
                val currentDeviceId = getDeviceFingerprint(getApplication())
                if (userEmail.isNotEmpty()) {
                    syncDataNow(userEmail, currentDeviceId)
                }
                // Waits after launching the sync, not after it finishes, so a slow reply can
                // overlap the next pass.
                delay(30000L)
            }
        }
    }
}
