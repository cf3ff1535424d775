/*
 * Holds the parsed reply of the auth endpoint; property names match the JSON keys because the
 * converter maps them by name.
 */
package com.prilarex.watchearn

/**
 * Only status is non-nullable; absent keys read as null.
 */
data class AuthResponse(
    val status: String,
    val message: String?,
    val user: UserData?,
    val referrer_name: String?,
    val auth_token: String?,
    val task_times: Map<String, Long>?,
    val notifications: List<NotificationItem>?,
    val admin_notice: String?,
    val latest_version: Int?,
    val update_url: String?,
    val server_time: Long?,
    val has_new_notification: Boolean?,
    val withdraw_history: String?,
    val promo_link: String?,
    val game_url: String?
)
