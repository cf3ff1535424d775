/*
 * Robolectric UI tests that drive the real MainActivity through Compose against a backend object
 * whose users, installs and down flag the tests read and set. They check the account flow end to
 * end: refusal on a rooted device, splash routing, registration with referral codes, login and
 * password reset. Each step waits for text or a toast instead of a fixed delay, and each test
 * registers fresh addresses from newEmail so users from other runs never clash.
 */
package com.prilarex.watchearn

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Runs in the constructor before the rule property below is initialized, so startTestApp has
     * already run when the rule is created.
     */
    init { startTestApp() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun rootedDeviceIsRefused() {
        // test-keys in Build.TAGS alone makes isDeviceRooted true, so no su file is needed. The
        // activity is then expected to finish and toast during create.
        ShadowBuild.setTags("test-keys")
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
        assertEquals("Security Alert: Rooted Device Detected. App cannot run.", ShadowToast.getTextOfLatestToast())
    }

    @Test fun splashTracksInstallThenOpensLoginOrHome() {
        rule.waitForText("Welcome Back")
        // Counted after the first launch, so the wait below passes only on a new install record
        // from the second launch.
        val installs = backend.installs.size
        // commit writes the flag synchronously, before the second activity's splash reads it.
        rule.activity.getSharedPreferences("WatchEarnPrefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged_in", true).commit()
        ActivityScenario.launch(MainActivity::class.java)
        rule.waitForText("Current Balance")
        rule.waitUntil(10_000) { backend.installs.size > installs }
    }

    private fun fillRegister(email: String) {
        rule.waitForText("Create Account")
        listOf("Name" to "Meera", "Email" to email, "Mobile" to "9111111111", "Password" to "secret").forEach { (label, value) ->
            rule.onNodeWithText(label).performTextReplacement(value)
        }
    }

    @Test fun registerChecksReferralCodeAndEmail() {
        val referrer = newEmail()
        register(referrer, name = "Ravi")
        val code = backend.users.getValue(referrer).referralCode
        val email = newEmail()
        rule.waitForText("Welcome Back")
        rule.onNodeWithText("New here? Create an account").performClick()
        fillRegister(email)
        rule.onNodeWithText("Referral Code (optional)").performTextReplacement("NOPE")
        rule.onNodeWithText("Verify").performClick()
        rule.waitForToast("Invalid referral code")
        rule.onNodeWithText("Referred by:", substring = true).assertDoesNotExist()
        rule.onNodeWithText("NOPE").performTextReplacement(code)
        rule.onNodeWithText("Verify").performClick()
        rule.waitForText("Referred by: Ravi")
        rule.onNodeWithText("Register").performScrollTo().performClick()
        rule.waitForToast("Registration successful! Please login.")
        rule.waitForText("Welcome Back")
        assertEquals(code, backend.users.getValue(email).referredBy)

        // Registering the same email a second time must keep the user on the Create Account
        // screen.
        rule.onNodeWithText("New here? Create an account").performClick()
        fillRegister(email)
        rule.onNodeWithText("Register").performScrollTo().performClick()
        rule.waitForToast("Email already registered")
        rule.onNodeWithText("Create Account").assertExists()

        // With the backend down, both Verify and Register must toast Network Error. The finally
        // resets the flag so a failed assertion here does not leave later tests without a backend.
        backend.down = true
        try {
            rule.onNodeWithText("Verify").performClick()
            rule.waitForToast("Network Error")
            // Clears the earlier toast so the next wait can pass only on a new Network Error from
            // Register.
            ShadowToast.reset()
            rule.onNodeWithText("Register").performScrollTo().performClick()
            rule.waitForToast("Network Error")
            rule.onNodeWithText("Create Account").assertExists()
        } finally {
            backend.down = false
        }
    }

    @Test fun loginSavesSessionOrShowsServerMessage() {
        val email = newEmail()
        register(email)
        rule.login(email, "wrong")
        rule.waitForToast("Invalid email or password")
        rule.onNodeWithText("Welcome Back").assertExists()
        rule.login(email, "pw123")
        rule.waitForText("Current Balance")
        val prefs = rule.activity.getSharedPreferences("WatchEarnPrefs", Context.MODE_PRIVATE)
        assertEquals(email, prefs.getString("user_email", null))
        assertEquals(backend.users.getValue(email).token, prefs.getString("auth_token", null))
        // A fresh account is expected to store a zero balance; the -1 default tells a missing key
        // apart from zero.
        assertEquals(0, prefs.getInt("total_coins", -1))
    }

    @Test fun forgotPasswordShowsServerMessage() {
        val email = newEmail()
        register(email)
        rule.waitForText("Welcome Back")
        rule.onNodeWithText("Forgot password?").performClick()
        rule.waitForText("Send")
        rule.onNodeWithText("Email").performTextReplacement(email)
        rule.onNodeWithText("Send").performClick()
        rule.waitForToast("Password reset link sent to $email")
        // The email field is found by the address it now shows. An unknown address must get the
        // server's different message.
        rule.onNodeWithText(email).performTextReplacement("nobody@test.example")
        rule.onNodeWithText("Send").performClick()
        rule.waitForToast("Email not registered")
    }
}
