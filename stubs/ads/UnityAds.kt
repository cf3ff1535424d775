// Stand-in for the Unity Ads SDK (com.unity3d.ads), which is not served here: only the members that
// MainActivity and AdManager call. Initialising reports completion at once, a load reports the
// placement loaded, and show() shows nothing and reports the ad completed.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowComplete(placementId: String)
}

object UnityAds {
    enum class UnityAdsInitializationError { INTERNAL_ERROR }

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) =
        listener.onInitializationComplete()

    fun load(placementId: String, listener: IUnityAdsLoadListener) = listener.onUnityAdsAdLoaded(placementId)

    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) =
        listener.onUnityAdsShowComplete(placementId)
}
