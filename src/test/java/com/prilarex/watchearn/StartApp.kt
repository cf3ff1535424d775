/*
 * Prints the UI tree twice: first with the Compose clock held still, so the first frame is caught
 * before anything advances, and again once the login screen appears. It then checks that the Login
 * button is displayed.
 */
package com.prilarex.watchearn

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The start: Robolectric hosts the app, pointed at the backend stand-in; prints what shows
@RunWith(RobolectricTestRunner::class)
class StartApp {
    init { startTestApp() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun start() {
        rule.mainClock.autoAdvance = false
        println("== WatchEarn at start:\n" + rule.onRoot().printToString())
        // The clock has to run again for the splash to move on to the login screen.
        rule.mainClock.autoAdvance = true
        rule.waitForText("Welcome Back")
        println("== WatchEarn after the splash:\n" + rule.onRoot().printToString())
        rule.onNodeWithText("Login").assertIsDisplayed()
    }
}
