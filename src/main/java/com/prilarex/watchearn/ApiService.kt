/*
 * Declares the single server endpoint: every auth action is a form-encoded POST to one script,
 * selected by the action field, with the JSON reply parsed into AuthResponse.
 */
package com.prilarex.watchearn

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("api/auth.php")
    suspend fun authAction(
        @Field("action") action: String,
        @Field("name") name: String? = null,
        @Field("email") email: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("password") password: String? = null,
        @Field("referred_by") referredBy: String? = null,
        @Field("referral_code") referralCode: String? = null,
        @Field("coins") coins: Int? = null,
        @Field("fingerprint") fingerprint: String? = null,
        @Field("task_id") taskId: String? = null,
        @Field("status") status: String? = null,
        @Field("auth_token") authToken: String? = null
    ): AuthResponse
}
