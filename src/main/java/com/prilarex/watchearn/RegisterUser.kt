/*
 * Sends the registration fields and a device fingerprint to the auth endpoint and shows the
 * server's message in a toast. On a success status it moves to the login route. isLoading is reset
 * to false in the finally block on every outcome, cancellation included.
 */
package com.prilarex.watchearn

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CancellationException

suspend fun registerUser(
    ctx: Context,
    nav: NavController,
    name: MutableState<String>,
    email: MutableState<String>,
    mobile: MutableState<String>,
    password: MutableState<String>,
    ref: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    try {
        val res = RetrofitClient.apiService.authAction(
            action = "register",
            name = name.value, email = email.value, mobile = mobile.value, password = password.value, referredBy = ref.value,
            fingerprint = getDeviceFingerprint(ctx)
        )
        Toast.makeText(ctx, res.message, Toast.LENGTH_SHORT).show()
        if (res.status == "success") {
            // popUpTo(0) clears the back stack, so Back cannot return to the registration screen.
            nav.navigate("login") { popUpTo(0) }
        }
    } catch (e: CancellationException) {
        // Rethrown so the generic catch below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        Toast.makeText(ctx, "Network Error", Toast.LENGTH_SHORT).show()
    } finally {
        isLoading.value = false
    }
}
