/*
 * Starts the app: it stops on a rooted device, otherwise initializes Unity Ads and AdMob and sets
 * the Compose navigation tree as content. Each SDK's completion callback starts ad loading through
 * AdManager. The AdMob callback also loads an app-open ad that is shown as soon as it arrives.
 */
package com.prilarex.watchearn

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class MainActivity : ComponentActivity() {
    /**
     * Holds the loaded app-open ad and stays null until a load succeeds.
     */
    private var appOpenAd: AppOpenAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isDeviceRooted()) {
            Toast.makeText(this, "Security Alert: Rooted Device Detected. App cannot run.", Toast.LENGTH_LONG).show()
            finish()
            // This return keeps ad setup and setContent from running on an activity that is
            // already finishing.
            return
        }

        // Initialize Unity Ads
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false, object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                // Unity ads are requested only after initialization completes. On failure nothing
                // is loaded.
                AdManager.loadUnityAds()
            }
            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {}
        })

        // Initialize AdMob
        MobileAds.initialize(this) {
            loadAppOpenAd()
            AdManager.loadAllAds(this)
        }

        // Content is set without waiting for either SDK callback, so the UI can appear before any
        // ad is ready.
        setContent { WatchEarnTheme { AppNavigation(this) } }
    }

    private fun loadAppOpenAd() {
        val adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID"
        // Requests a portrait app-open ad. If the load fails, nothing is stored or shown.
        AppOpenAd.load(this, adUnitId, AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    // Show ad immediately on start
                    appOpenAd?.show(this@MainActivity)
                }
                override fun onAdFailedToLoad(e: LoadAdError) {}
            })
    }
}
