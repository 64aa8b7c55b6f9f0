/*
 * Robolectric tests that start MainActivity and check that it loads the web app in a configured
 * WebView, shows a splash countdown that then disappears, and applies each GalrovelTheme branch.
 * Helpers search the window's views for a given type and read visible text from the Compose
 * semantics tree. idleFor advances the main looper's clock so timed UI work runs.
 */
package com.galrovel.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.galrovel.android.ui.theme.GalrovelTheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Searches depth-first: the view itself is checked before its children, and the first match in
     * child order wins. Returns null when nothing in the subtree matches.
     */
    private fun <T> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Reads the unmerged semantics tree, so each text node is listed separately; nodes without
     * Text add nothing.
     */
    private fun texts(): List<String> = find(activity.window.decorView, ViewRootForTest::class.java)!!
        .semanticsOwner.getAllSemanticsNodes(false)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /**
     * Runs main-looper tasks that fall due within the given time; idleFor(0) only runs what is
     * already queued, such as a recomposition.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun startsTheWebAppInsideTheApp() {
        val webView = find(activity.window.decorView, WebView::class.java)!!
        assertEquals("https://x.app.example/?_platform=android&_type=app&_version=0.0.1&theme=dark",
            shadowOf(webView).lastLoadedUrl)
        assertEquals(android.graphics.Color.BLACK, shadowOf(webView).backgroundColor)
        with(webView.settings) {
            assertTrue(javaScriptEnabled && domStorageEnabled && loadWithOverviewMode && useWideViewPort)
        }
        val client = webView.webViewClient
        assertTrue(client is MyWebViewClient)
        // False means the WebView loads the link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://x.app.example/page"))
    }

    @Test
    fun splashCountsDownThenFadesOut() {
        // Expected timeline: 5 at 0s, 4 at 1s, 3 at 2s and 2 at 3s. The loop ends at 4s, and by 5s
        // no text remains.
        for (second in listOf("5", "4", "3", "2")) {
            assertEquals(listOf(second), texts())
            idleFor(1)
        }
        idleFor(1)
        assertEquals(emptyList<String>(), texts())
    }

    @Test
    fun themeGivesTheColourSchemeOfEachBranch() {
        var scheme: ColorScheme? = null
        fun schemeOf(darkTheme: Boolean, dynamicColor: Boolean): ColorScheme {
            // Each call replaces the activity's content, and the lambda stores the provided scheme
            // in the shared var.
            activity.setContent { GalrovelTheme(darkTheme, dynamicColor) { scheme = MaterialTheme.colorScheme } }
            idleFor(0)
            return scheme!!
        }
        assertEquals(darkColorScheme().primary, schemeOf(true, false).primary)
        assertEquals(lightColorScheme().primary, schemeOf(false, false).primary)
        // This matches only when Robolectric runs at API 31 or above; below that, the dark default
        // scheme is used instead.
        assertEquals(dynamicDarkColorScheme(activity).primary, schemeOf(true, true).primary)
    }

    @Test
    fun previewShowsTheApp() {
        activity.setContent { GreetingPreview() }
        idleFor(0)
        assertEquals(listOf("5"), texts())
    }
}
