/*
 * Shows a full-screen WebView that loads the app's web page, with a splash image and a countdown
 * laid over it that fades out after about four seconds. The activity hands its content to the
 * Compose function MyApp inside the app theme. MyApp keeps the countdown as Compose state, and a
 * coroutine lowers it each second. The same value decides whether the overlay is visible and what
 * number it shows, so the web page loads underneath while the splash is on screen.
 */
package com.galrovel.android

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.galrovel.android.ui.theme.GalrovelTheme
import kotlinx.coroutines.delay

/**
 * Entry activity; its only work is to install the Compose content in onCreate.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GalrovelTheme {
                MyApp()
            }
        }
    }
}

@Composable
fun MyApp() {
    // Countdown state; reads of it in the overlay recompose when it changes.
    var seconds by remember { mutableStateOf(5) }

    // Keyed on Unit, so the loop starts once when MyApp enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        // Stops at 1, not 0: from 5 it runs four ticks (5, 4, 3, 2, 1), about four seconds, and
        // the overlay shows 5 to 2 before fading out at 1.
        while (seconds > 1) {
            delay(1000)
            seconds--
        }
    }

    // The Box stacks its children, so the overlay, declared after the web view, is drawn on top of
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // JavaScript and DOM storage are on for the web app, and the wide viewport
                    // with overview mode fits the page to the screen width.
                    settings.apply {
                        javaScriptEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        domStorageEnabled = true
                    }
                    // Without this the view keeps the default white background until the page
                    // draws.
                    setBackgroundColor(android.graphics.Color.BLACK)
                    webViewClient = MyWebViewClient()
                }
            },
            update = { webView ->
                webView.loadUrl("https://x.app.example/?_platform=android&_type=app&_version=0.0.1&theme=dark")
            }
        )

        // Splash overlay with countdown, shown on top of the web view while the countdown runs
        AnimatedVisibility(
            visible = seconds > 1,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(21, 31, 44, 250))
            ) {
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fills the column, so the image is centred both ways on the screen.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.kaiping4),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // The two paddings add up to a 41dp inset from the top-right corner.
                Text(
                    text = "$seconds",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(28.dp)
                        .padding(13.dp),
                    color = Color.White,
                    fontSize = 33.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Studio preview of the same screen inside the theme.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    GalrovelTheme(true, false) {
        MyApp()
    }
}
