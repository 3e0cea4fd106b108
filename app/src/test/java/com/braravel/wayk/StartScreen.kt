/*
 * Runs a single app screen end to end for manual inspection. It starts the local server, builds
 * the intent from system properties, and launches the activity. After letting the main looper
 * deliver responses for about a second, it prints the text of every visible TextView in the tree
 * and renders the decor view to a PNG file. The server is stopped only after the screenshot has
 * been written.
 */
package com.braravel.wayk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the stand-in backend, opens a screen under Robolectric, prints the
 * texts it shows and writes a screenshot. -Dscreen=<class under com.braravel.wayk> (default the launcher),
 * -Dextras=name=text,name:int=1,name:bool=true for its intent, -Dshot=<png path>.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        val server = startServer()
        // An unset or blank property falls back to the hot live list screen. The value is a class
        // name relative to the app package.
        val screen = System.getProperty("screen").takeUnless { it.isNullOrBlank() } ?: "activity.live.HotLiveActivity"
        val intent = Intent().setClassName("com.braravel.wayk", "com.braravel.wayk.$screen")
        // Entries without "=" are dropped, and limit 2 splits only at the first "=", so a value
        // may itself contain "=". For example, "ID=live-1,page:int=2" adds the String extra ID and
        // the Int extra page set to 2.
        System.getProperty("extras").orEmpty().split(",").filter { it.contains("=") }.forEach {
            val (key, value) = it.split("=", limit = 2)
            when {
                // toInt throws on a non-numeric value, which fails the run. toBoolean gives true
                // only for "true", ignoring case.
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                key.endsWith(":bool") -> intent.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Let the screen's requests come back and draw.
        repeat(25) { await { true }; Thread.sleep(40) }
        val root = activity.window.decorView
        printTexts(root)
        // coerceAtLeast(1) keeps createBitmap from being given a zero width or height if the
        // window was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val shot = File(System.getProperty("shot").takeUnless { it.isNullOrBlank() } ?: "screen.png").absoluteFile
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $shot")
        server.stop()
    }

    private fun printTexts(view: View) {
        // A view that is not shown is skipped together with its entire subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
