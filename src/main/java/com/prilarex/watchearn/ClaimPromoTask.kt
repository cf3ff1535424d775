/*
 * Claims a promo task reward from the server, writes the returned coin total into the view model,
 * and reports the result with a toast. The promo dialog state is cleared only when no activity can
 * be found. The task's ad is reloaded in every outcome, including success, failure, network errors
 * and cancellation.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

suspend fun claimPromoTask(ctx: Context, prefs: SharedPreferences, currentTaskId: Int, email: String, viewModel: UserViewModel, showPromoDialog: MutableState<Boolean>, activePromoTaskId: MutableState<Int?>) {
    try {
        val activity = findActivity(ctx)
        // Without a hosting activity, just close the promo dialog and stop
        if (activity == null) {
            showPromoDialog.value = false
            activePromoTaskId.value = null
            return
        }
        // A missing token becomes an empty string, so the request is still sent without one.
        val token = prefs.getString("auth_token", "") ?: ""
        // The coin amount sent is ten times the task id; for example, task 3 sends 30.
        val res = RetrofitClient.apiService.authAction(
            action = "claim_task_reward", email = email, fingerprint = getDeviceFingerprint(ctx),
            coins = currentTaskId*10, taskId = currentTaskId.toString(), authToken = token
        )
        val coins = res.user?.total_coins
        // Success needs both the status and a non-null total, so a success status with no user
        // still shows the failure toast.
        if (res.status == "success" && coins != null) {
            viewModel.totalCoins = coins
            viewModel.syncDataNow(email, getDeviceFingerprint(ctx))
            Toast.makeText(ctx, "Task Completed via Promo! Coins Added.", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(ctx, res.message ?: "Task failed verification", Toast.LENGTH_SHORT).show()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine actually stops instead of being reported as a
        // network error.
        throw e
    } catch (e: Exception) {
        Toast.makeText(ctx, "Network Error", Toast.LENGTH_SHORT).show()
    } finally {
        AdManager.reloadAd(ctx, currentTaskId)
    }
}
