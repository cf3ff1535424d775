/*
 * One entry in the auth reply's notifications list, with an optional link.
 */
package com.prilarex.watchearn

data class NotificationItem(
    val title: String,
    val message: String,
    val created_at: String,
    val action_url: String? = null
)
