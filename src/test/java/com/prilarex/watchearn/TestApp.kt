package com.prilarex.watchearn

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import watchearn.backend.Backend
import java.util.concurrent.TimeUnit

// The backend stand-in, started once per test JVM before RetrofitClient is first built
val backend: Backend by lazy { Backend().start().also { System.setProperty("watchearn.api", it.url) } }

// Called before each test's activity starts. Robolectric makes a new Application for each test, while
// androidx's AndroidViewModelFactory keeps the first one, whose preferences UserViewModel would read.
fun startTestApp() {
    backend
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
}

private var emails = 0
fun newEmail() = "user${++emails}.${System.nanoTime()}@test.example"

fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { ShadowLooper.idleMainLooper(); onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun AndroidComposeTestRule<*, *>.waitForToast(text: String) = waitUntil(10_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() == text }

fun register(email: String, name: String = "Asha") = runBlocking {
    RetrofitClient.apiService.authAction(action = "register", name = name, email = email, mobile = "9000000000", password = "pw123")
}

fun AndroidComposeTestRule<*, *>.login(email: String, password: String) {
    waitForText("Welcome Back")
    onNodeWithText("Email").performTextReplacement(email)
    onNodeWithText("Password").performTextReplacement(password)
    onNodeWithText("Login").performClick()
}

// Registers a user at the stand-in and logs in through the login screen; returns the email
fun AndroidComposeTestRule<*, *>.registerAndLogin(): String {
    val email = newEmail()
    register(email)
    login(email, "pw123")
    waitForText("Current Balance")
    // Waits for the home screen's first sync: an answer still on its way could undo a later change
    // that a test makes at the stand-in
    val viewModel = ViewModelProvider(activity)[UserViewModel::class.java]
    waitUntil(10_000) { ShadowLooper.idleMainLooper(); viewModel.promoLink == backend.promoLink }
    return email
}

// Runs UserViewModel's next 30-second sync
fun AndroidComposeTestRule<*, *>.nextSync() {
    ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
    waitForIdle()
}
