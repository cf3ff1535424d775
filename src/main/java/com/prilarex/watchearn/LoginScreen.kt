/*
 * Collects an email and password and passes them to LoginAction, which performs the login, along
 * with the preferences, the nav controller and the loading flag. While loading, a spinner replaces
 * the Login button, so this screen runs one attempt at a time. Nothing here resets isLoading, so
 * LoginAction must clear it for the button to come back. Two links lead to the register and
 * forgot-password routes.
 */
package com.prilarex.watchearn

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(nav: NavHostController, prefs: SharedPreferences, activity: MainActivity) {
    // Kept as MutableState holders, and the holders themselves are handed to LoginAction, not
    // copies of the text.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Welcome Back", fontSize = 28.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text("Email") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(
            value = password.value, onValueChange = { password.value = it }, label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(), modifier = Modifier.fillMaxWidth()
        )
        if (isLoading.value) {
            CircularProgressIndicator()
        } else {
            Button(onClick = {
                isLoading.value = true
                // On the main thread: the call ends in a toast or a navigation
                scope.launch(Dispatchers.Main) { LoginAction(activity, prefs, nav, email, password, isLoading).login() }
            }, modifier = Modifier.fillMaxWidth()) { Text("Login") }
        }
        // navigate pushes register on top of login, so the register screen's popBackStack returns
        // here.
        TextButton(onClick = { nav.navigate("register") }) { Text("New here? Create an account") }
        TextButton(onClick = { nav.navigate("forgot_password") }) { Text("Forgot password?") }
    }
}
