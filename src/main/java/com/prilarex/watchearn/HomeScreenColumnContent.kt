/*
 * Renders the withdraw form as a Compose column whose fields read and write MutableState holders
 * supplied by the caller, so typed text and the dialog's visibility are shared with whoever
 * created this object. A caller builds it with the current coin count, rupee amount and state
 * handles, then calls it from inside composition. Submit checks the coin count against a 5000
 * minimum and the view model's total. On success it shows a toast from the given scope, clears the
 * name and UPI fields and closes the dialog, while Cancel only closes it.
 */
package com.prilarex.watchearn

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the withdraw card shown from HomeScreen
@Suppress("UNUSED_PARAMETER")
internal class HomeScreenColumnContent(
    private val rs: Double,
    private val wpName: MutableState<String>,
    private val upi: MutableState<String>,
    private val coinsInp: MutableState<String>,
    private val coins: Int,
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope,
    private val prefs: SharedPreferences,
    private val email: String,
    private val context: Context,
    private val showWithdrawDialog: MutableState<Boolean>,
    private val isSubmitting: MutableState<Boolean>
) {
    /**
     * Invoked like a function, so each recomposition reads the current values of the shared
     * states.
     */
    @Composable
    operator fun invoke(column: ColumnScope) {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = "Withdraw Funds",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Each keystroke writes straight into the caller's state, which triggers recomposition
            // to show the new text; nothing is trimmed or validated here.
            OutlinedTextField(
                value = wpName.value,
                onValueChange = { wpName.value = it },
                label = { Text("राइटपेक्स पंजीकृत नाम *") },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedTextField(
                value = upi.value,
                onValueChange = { upi.value = it },
                label = { Text("UPI ID *") },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The number keyboard only shapes input, so any text can still end up in coinsInp.
            OutlinedTextField(
                value = coinsInp.value,
                onValueChange = { coinsInp.value = it },
                label = { Text("कितने कॉइंस निकालने हैं? *") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            // Locale.US keeps a dot as the decimal separator whatever the device locale, so rs =
            // 12.5 shows as "₹12.50" and 3.456 rounds to "₹3.46".
            Text(
                text = "Amount: ₹" + String.format(
                    Locale.US,
                    "%.2f",
                    rs
                ),
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 8.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Cancel hides the dialog and leaves every field state untouched.
                TextButton(
                    onClick = {
                        showWithdrawDialog.value = false
                    }
                ) {
                    Text("Cancel")
                }
                // Disabled while isSubmitting is true, so repeated taps cannot start a second
                // submission before the launched coroutine resets the flag.
                Button(
                    onClick = {
                        // A withdrawal needs at least 5000 coins and no more than the user holds
                        if (coins >= 5000 && coins <= viewModel.totalCoins) {
                            // Set before launching so the next recomposition already shows the
                            // button disabled.
                            isSubmitting.value = true
                            // Runs on the caller's scope, so the toast and state resets happen
                            // when that scope runs the coroutine rather than inside the click
                            // itself.
                            scope.launch {
                                Toast.makeText(
                                    context,
                                    "विथड्राल अनुरोध सफलतापू्व सबिमट किया गया!",
                                    Toast.LENGTH_LONG
                                ).show()
                                // Only the name and UPI fields are cleared; coinsInp keeps its
                                // text.
                                wpName.value = ""
                                upi.value = ""
                                showWithdrawDialog.value = false
                                // Reset last so the button re-enables only after the form has been
                                // cleared and hidden.
                                isSubmitting.value = false
                            }
                        } else {
                            // Any coins value outside the range lands here, for example 4999, or a
                            // value above viewModel.totalCoins.
                            Toast.makeText(
                                context,
                                "विथड्रॉल के लिए कम से कम 5000 कॉइन्स ज़रूरी हैं!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    enabled = !isSubmitting.value
                ) {
                    Text("Submit")
                }
            }
        }
    }
}
