package io.syvino.scouting

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README (`mvn -B test -Dtest=StartApp`; Surefire's default run leaves it
 * out): the app from its launcher intent, against the replacement server, under Robolectric. It
 * lets the screens settle, prints the navigation destination and writes a screenshot of the window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = startServer()
        try {
            launchApp().use { app ->
                app.settle(60) { it.destination == R.id.mapView }
                app.onActivity { activity ->
                    println("destination: " + activity.destination?.let(activity.resources::getResourceEntryName))
                    val window = activity.window.decorView
                    val screenshot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
                    window.draw(Canvas(screenshot))
                    val file = File("target/start-screen.png")
                    file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("screenshot: $file")
                }
            }
        } finally {
            server.stop()
        }
    }
}
