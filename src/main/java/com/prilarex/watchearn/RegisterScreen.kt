/*
 * Collects the fields for a new account and an optional referral code, then hands the work to
 * verifyReferralCode and registerUser. All state lives here as MutableState holders passed by
 * reference, so those functions read the typed text and set referrerName, isVerified and isLoading
 * directly. The referral line appears only while isVerified is true. While loading, a spinner
 * replaces the Register button until the flag is cleared. Back pops to the login screen that
 * pushed this one.
 */
package com.prilarex.watchearn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun RegisterScreen(nav: NavHostController, activity: MainActivity) {
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val mobile = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val ref = remember { mutableStateOf("") }
    val referrerName = remember { mutableStateOf("") }
    // Changed only through verifyReferralCode. Editing the code field does not reset it, and
    // Register does not check it.
    val isVerified = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Create Account", fontSize = 28.sp, fontWeight = FontWeight.Bold)
        RegisterField(name, "Name")
        RegisterField(email, "Email")
        RegisterField(mobile, "Mobile")
        RegisterField(password, "Password", PasswordVisualTransformation())
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = ref.value, onValueChange = { ref.value = it }, label = { Text("Referral Code (optional)") }, modifier = Modifier.weight(1f))
            // Verify sends the code as typed. registerUser gets the same ref holder, so
            // registration sends the field's current text whether it was verified or not.
            TextButton(onClick = { scope.launch(Dispatchers.Main) { verifyReferralCode(activity, ref, referrerName, isVerified) } }) { Text("Verify") }
        }
        if (isVerified.value) Text("Referred by: ${referrerName.value}", color = MaterialTheme.colorScheme.secondary)
        if (isLoading.value) {
            CircularProgressIndicator()
        } else {
            Button(onClick = {
                isLoading.value = true
                scope.launch(Dispatchers.Main) { registerUser(activity, nav, name, email, mobile, password, ref, isLoading) }
            }, modifier = Modifier.fillMaxWidth()) { Text("Register") }
        }
        TextButton(onClick = { nav.popBackStack() }) { Text("Already registered? Login") }
    }
}

/**
 * Shared text field for the four account inputs. The transformation only changes how text is
 * drawn, so the password stays unmasked in state.
 */
@Composable
private fun RegisterField(state: MutableState<String>, label: String, transformation: VisualTransformation = VisualTransformation.None) {
    OutlinedTextField(
        value = state.value, onValueChange = { state.value = it }, label = { Text(label) },
        visualTransformation = transformation, modifier = Modifier.fillMaxWidth()
    )
}
