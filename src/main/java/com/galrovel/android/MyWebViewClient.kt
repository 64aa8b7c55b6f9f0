package com.galrovel.android

import android.webkit.WebViewClient

// WebViewClient's own behaviour keeps the pages and links that the web app opens inside the WebView.
class MyWebViewClient : WebViewClient()
