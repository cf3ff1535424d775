/*
 * Checks the screens reached from home (history, notifications, support and legal) in the same
 * Robolectric setup. Each test logs in a new user, opens a screen by its icon or card, checks its
 * content or the intent it starts, and returns home through the Back button.
 */
package com.prilarex.watchearn

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    init { startTestApp() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Presses Back, then waits for the home screen's balance label, so the next step starts from
     * home.
     */
    private fun back() {
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Current Balance")
    }

    /**
     * Waits up to ten seconds for any node with this content description; the notification icon's
     * description tells whether the red dot shows.
     */
    private fun waitForIcon(description: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun historyShowsServerHistoryOrEmptyLine() {
        val email = rule.registerAndLogin()
        rule.onNodeWithContentDescription("History").performClick()
        rule.waitForText("No withdraw history yet.")
        back()
        // The history is the backend's own string, and the screen shows it only after the next
        // sync.
        backend.users.getValue(email).withdrawHistory = "2026-12-01 5000 coins: Paid"
        rule.nextSync()
        rule.onNodeWithContentDescription("History").performClick()
        rule.waitForText("2026-12-01 5000 coins: Paid")
    }

    @Test fun notificationsListNewestFirstAndClearRedDot() {
        rule.registerAndLogin()
        backend.addNotification("Older news", "Tasks reset every 3 hours")
        // The backend puts each new notification first, so Bonus day, added last, must be drawn
        // above Older news; its action URL is what a tap opens.
        backend.addNotification("Bonus day", "Double coins today", "https://watchearn.example/bonus")
        rule.nextSync()
        waitForIcon("New notifications")
        rule.onNodeWithContentDescription("New notifications").performClick()
        rule.waitForText("Bonus day")
        val top = { title: String -> rule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Bonus day") < top("Older news"))
        rule.onNodeWithText("Bonus day").performClick()
        val view = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://watchearn.example/bonus", view.dataString)
        back()
        // Opening the list made the backend clear the user's flag, so back home the icon loses its
        // red-dot description.
        waitForIcon("Notifications")
    }

    @Test fun supportCardOpensSupportAndSendsMail() {
        rule.registerAndLogin()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Contact Support"))
        rule.onNodeWithText("Contact Support").performClick()
        rule.waitForText("Support")
        rule.onNodeWithText("Send Mail").performClick()
        val mail = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:"))
        back()
    }

    @Test fun legalOpensFromHomeAndGoesBack() {
        rule.registerAndLogin()
        rule.onNodeWithContentDescription("Legal").performClick()
        rule.waitForText("Terms of Use", substring = true)
        back()
    }
}
