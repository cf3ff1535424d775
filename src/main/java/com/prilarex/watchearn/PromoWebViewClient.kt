/*
 * Returns false for every URL request, so the WebView loads each link itself instead of handing it
 * to another app.
 */
package com.prilarex.watchearn

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PromoWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = false
}
