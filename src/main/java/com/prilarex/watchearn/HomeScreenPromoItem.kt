/*
 * Builds one cell of the promo task grid by handing GradientTaskCard a task number and reward
 * derived from the grid index, plus the shared context, email, preferences, coroutine scope and
 * view model. Its callback records the chosen task and opens the promo dialog.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenPromoItem(private val ctx: Context, private val email: String, private val prefs: SharedPreferences, private val scope: CoroutineScope, private val viewModel: UserViewModel, private val activePromoTaskId: MutableState<Int?>, private val showPromoDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, i: Int) {
        // Task number is 1-based; the reward is ten coins per step.
        GradientTaskCard(i + 1, (i + 1) * 10, ctx, email, prefs, scope, viewModel, { taskId: Int ->
            activePromoTaskId.value = taskId
            // Index 2, for example, yields task 3 with a reward of 30. The id is stored before the
            // dialog flag is raised, so the dialog sees the selected task when it appears.
            showPromoDialog.value = true
        })
    }
}
