// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: only the
// members that MainActivity and AdManager call. Initialising reports completion at once, and a load
// delivers an ad whose show() shows nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, onComplete: () -> Unit) = onComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
