package fm.superplayer.jukebot

import android.graphics.Bitmap
import android.graphics.Canvas
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The start command (README): launches the app's launcher under Robolectric against the server
 * stand-in, follows the splash, prints the screen that shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        var activity: android.app.Activity = AppDriver.launch(SplashActivity::class.java)
        while (true) activity = AppDriver.follow(activity, 8000) ?: break
        AppDriver.run(2000)
        println("Showing: ${activity.javaClass.name}")
        AppDriver.texts(activity).forEach { println("  $it") }
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: target/start.png")
        }
    }
}
