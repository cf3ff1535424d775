/*
 * Checks the entered referral code against the auth endpoint and writes the result into the
 * caller's Compose states. On success it stores the referrer's name and marks the code verified;
 * otherwise it clears both.
 */
package com.prilarex.watchearn

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

suspend fun verifyReferralCode(ctx: Context, ref: MutableState<String>, referrerName: MutableState<String>, isVerified: MutableState<Boolean>) {
    try {
        // Only a "success" status verifies the code. If the call throws, all three states keep their
        // old values.
        val res = RetrofitClient.apiService.authAction(action = "verify_referral", referralCode = ref.value)
        if (res.status == "success") {
            // A null referrer name becomes an empty string, and the code is still marked verified.
            referrerName.value = res.referrer_name ?: ""
            isVerified.value = true
            Toast.makeText(ctx, "Code Validated!", Toast.LENGTH_SHORT).show()
        } else {
            isVerified.value = false
            referrerName.value = ""
            Toast.makeText(ctx, res.message ?: "Invalid Code", Toast.LENGTH_SHORT).show()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown instead of being shown as a network error.
        throw e
    } catch (e: Exception) {
        Toast.makeText(ctx, "Network Error", Toast.LENGTH_SHORT).show()
    }
}
