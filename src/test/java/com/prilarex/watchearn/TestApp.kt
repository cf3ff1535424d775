package com.prilarex.watchearn

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import watchearn.backend.Backend

// The backend stand-in, started once per test JVM before RetrofitClient is first built
val backend: Backend by lazy { Backend().start().also { System.setProperty("watchearn.api", it.url) } }

private var emails = 0
fun newEmail() = "user${++emails}.${System.nanoTime()}@test.example"

fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

// Registers a user at the stand-in and logs in through the login screen; returns the email
fun AndroidComposeTestRule<*, *>.registerAndLogin(): String {
    val email = newEmail()
    runBlocking { RetrofitClient.apiService.authAction(action = "register", name = "Asha", email = email, mobile = "9000000000", password = "pw123") }
    waitForText("Welcome Back")
    onNodeWithText("Email").performTextInput(email)
    onNodeWithText("Password").performTextInput("pw123")
    onNodeWithText("Login").performClick()
    waitForText("Current Balance")
    return email
}
