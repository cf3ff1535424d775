package com.prilarex.watchearn

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Must end with '/', or Retrofit's baseUrl() throws. The system property watchearn.api
     * points it at another server (the tests and the start use the local stand-in).
     */
    private val BASE_URL = System.getProperty("watchearn.api") ?: "https://api.example/"

    /**
     * Built once, on first access, and shared afterwards.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
