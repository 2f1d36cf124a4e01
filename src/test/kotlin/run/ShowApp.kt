/*
 * Starts the backend, launches the app against it through AppScreens, then prints and saves its
 * screen; the server's stop sits in finally, so it runs even when launching or saving throws.
 */
package run

import com.syvanix.insomnia.AppScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File

/**
 * Runs the app (README: `mvn -B test -Dtest=ShowApp`): the backend stand-in plus MainActivity under Robolectric;
 * prints the texts of the screen that shows and saves it as target/app-screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShowApp {
    @Test
    fun show() {
        val server = BackendServer.start(0)
        try {
            val activity = AppScreens.launch(server)
            println("Screen texts: " + AppScreens.texts(activity))
            // A relative path, so the image lands in the target folder under the JVM's working
            // directory.
            val png = File("target/app-screen.png")
            AppScreens.savePng(activity, png)
            println("Screen saved as ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
