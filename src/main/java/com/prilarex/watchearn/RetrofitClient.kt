package com.prilarex.watchearn

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Must end with '/', or Retrofit's baseUrl() throws.
     */
    private const val BASE_URL = "https://api.example/"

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
