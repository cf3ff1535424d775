/*
 * Logs in with the current email and password plus a device fingerprint, using the remote auth
 * action. When the reply's status is "success", it stores the returned profile and token in shared
 * preferences and navigates to home. Any other reply shows the server's message as a toast. A
 * thrown exception shows a generic error instead. Whatever the outcome, including cancellation,
 * isLoading ends up false.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CancellationException

class LoginAction(
    private val ctx: Context,
    private val prefs: SharedPreferences,
    private val nav: NavController,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun login() {
        try {
            val res = RetrofitClient.apiService.authAction(
                action = "login",
                email = email.value,
                password = password.value,
                fingerprint = getDeviceFingerprint(ctx)
            )
            
            // Only the exact string "success" counts as a login; any other status falls to the
            // toast branch.
            if (res.status == "success") {
                prefs.edit().apply {
                    putBoolean("is_logged_in", true)
                    // With no user object in the reply, name and referral code are stored as null
                    // and coins as 0, not rejected.
                    putString("user_name", res.user?.name)
                    putString("user_email", email.value)
                    putInt("total_coins", res.user?.total_coins ?: 0)
                    putString("referral_code", res.user?.referral_code)
                    putString("auth_token", res.auth_token)
                }.apply()
                // popUpTo(0) clears the back stack, so pressing Back from home does not return to
                // the login screen.
                nav.navigate("home") { popUpTo(0) }
            } else {
                Toast.makeText(ctx, res.message ?: "Login failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being caught below and
            // reported as a network error.
            throw e
        } catch (e: Exception) {
            Toast.makeText(ctx, "Network Error", Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on success, failure and cancellation alike, so the loading indicator never
            // stays stuck on.
            isLoading.value = false
        }
    }
}
