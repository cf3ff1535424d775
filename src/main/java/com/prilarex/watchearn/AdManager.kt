/*
 * Two preload slots, one per ad network, are filled by the load callbacks and emptied by
 * showGlobalInterstitial, which takes at most one ad per call. Each slot is cleared before its ad
 * is shown and refilled by a new load that starts when that ad closes. Callers must run loadAllAds
 * and loadUnityAds once beforehand; until a load finishes, a show call just runs onClosed.
 */
package com.prilarex.watchearn

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

// Holds the interstitials shown before some navigations: AdMob first, Unity Ads when AdMob has none
object AdManager {
    private const val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private const val UNITY_PLACEMENT_ID = "Interstitial_Android"
    /**
     * Set only by a successful AdMob load and cleared when the ad is taken for showing, so a
     * loaded ad is shown once at most.
     */
    private var interstitial: InterstitialAd? = null
    /**
     * True from a finished Unity load until the next show takes it.
     */
    private var unityReady = false

    fun loadAllAds(ctx: Context) {
        InterstitialAd.load(ctx, INTERSTITIAL_AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
            }
        })
    }

    fun loadUnityAds() {
        UnityAds.load(UNITY_PLACEMENT_ID, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                unityReady = true
            }
        })
    }

    // Shows whichever ad is ready and runs onClosed when it closes, or at once when none is
    fun showGlobalInterstitial(ctx: Context, onClosed: () -> Unit) {
        // Without an Activity in the context chain neither network can show, so the caller goes on
        // at once.
        val activity = findActivity(ctx)
        val ad = interstitial
        if (activity != null && ad != null) {
            // Cleared before show, so a second call while this ad is on screen moves on to Unity
            // or runs its callback at once.
            interstitial = null
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The next AdMob ad is requested only on dismissal, so the slot stays empty
                    // while this one is visible.
                    loadAllAds(ctx)
                    onClosed()
                }
            }
            ad.show(activity)
        } else if (activity != null && unityReady) {
            unityReady = false
            UnityAds.show(activity, UNITY_PLACEMENT_ID, object : IUnityAdsShowListener {
                override fun onUnityAdsShowComplete(placementId: String) {
                    loadUnityAds()
                    onClosed()
                }
            })
        } else {
            onClosed()
        }
    }

    // Loads a fresh interstitial after a task's claim
    fun reloadAd(ctx: Context, taskId: Int) {
        loadAllAds(ctx)
    }
}
