/*
 * Drives MainActivity's home screen under Robolectric against the in-memory backend. Each test
 * registers and logs in a new user, changes that user's data at the backend, runs the app's next
 * sync, and checks the screen, the toasts or the started intents. The backend lives for the whole
 * JVM, so any shared value a test changes must be put back.
 */
package com.prilarex.watchearn

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    init { startTestApp() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun homeShowsServerDataUpdateAndRedDot() {
        val email = rule.registerAndLogin()
        backend.users.getValue(email).coins = 1234
        backend.adminNotice = "Payouts every Monday"
        backend.latestVersion = 2
        // Flags every backend user as having a new notification, which the sync turns into the red
        // dot.
        backend.addNotification("Welcome", "Thanks for joining")
        try {
            rule.nextSync()
            rule.waitForText("1234")
            rule.waitForText("Payouts every Monday", substring = true)
            rule.onNodeWithText("Update Available").assertExists()
            rule.onNodeWithContentDescription("New notifications").assertExists()
        } finally {
            // Version 1 is the backend's starting value; leaving 2 in place would show Update
            // Available in later tests.
            backend.latestVersion = 1
        }
    }

    @Test fun taskClaimAddsCoinsThenLocks() {
        val email = rule.registerAndLogin()
        rule.onNodeWithText("Task 3").performClick()
        rule.onNodeWithText("Claim").performClick()
        rule.waitForToast("Task Completed via Promo! Coins Added.")
        rule.waitForText("30")
        // The backend locks a task for three hours, so a claim just made leaves 02h 59m on the
        // countdown.
        rule.waitForText("02h 59m", substring = true)
        rule.onNodeWithText("Task 3").performClick()
        rule.onNodeWithText("Claim").assertDoesNotExist()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Task locked"))

        // Marks Task 2 claimed at the backend only. Without a sync the app still offers Claim, the
        // backend refuses it, and coins stay at the 30 from Task 3.
        backend.users.getValue(email).taskTimes["2"] = System.currentTimeMillis()
        rule.onNodeWithText("Task 2").performClick()
        rule.onNodeWithText("Claim").performClick()
        rule.waitForToast("Task already completed. Try again later.")
        assertEquals(30, backend.users.getValue(email).coins)
    }

    @Test fun withdrawNeedsEnoughCoins() {
        val email = rule.registerAndLogin()
        backend.users.getValue(email).coins = 6000
        rule.nextSync()
        rule.waitForText("6000")
        rule.onNodeWithText("Withdraw").performClick()
        // 4000 is below the 5000-coin minimum, so Submit stops at a toast.
        rule.onNodeWithText("कितने कॉइंस निकालने हैं? *").performTextReplacement("4000")
        rule.onNodeWithText("Submit").performClick()
        rule.waitForToast("विथड्रॉल के लिए कम से कम 5000 कॉइन्स ज़रूरी हैं!")
        rule.onNodeWithText("राइटपेक्स पंजीकृत नाम *").performTextReplacement("Asha Devi")
        rule.onNodeWithText("UPI ID *").performTextReplacement("asha@upi")
        // The amount field is now found by its typed value; 5000 coins show as ₹50.00, which is
        // 100 coins per rupee.
        rule.onNodeWithText("4000").performTextReplacement("5000")
        rule.onNodeWithText("Amount: ₹50.00").assertExists()
        rule.onNodeWithText("Submit").performClick()
        rule.waitForToast("विथड्राल अनुरोध सफलतापू्व सबिमट किया गया!")
        rule.onNodeWithText("Withdraw").performClick()
        rule.onNodeWithText("asha@upi").assertDoesNotExist()
    }

    @Test fun shareCardSharesReferralCode() {
        val email = rule.registerAndLogin()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Share App"))
        rule.onNodeWithText("Share App").performClick()
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's text must hold
        // the user's referral code.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(backend.users.getValue(email).referralCode))
    }
}
