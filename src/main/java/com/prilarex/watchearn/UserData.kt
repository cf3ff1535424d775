/*
 * Profile fields from the auth reply; any of them may be absent.
 */
package com.prilarex.watchearn

data class UserData(
    val name: String?,
    val email: String?,
    val total_coins: Int?,
    val referral_code: String?
)
