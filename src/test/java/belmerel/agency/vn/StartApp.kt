/*
 * Starts the app as its launcher would, in Robolectric: launches the MAIN/LAUNCHER activity of the
 * manifest, lets the looper run, prints which activity and fragment are showing and writes a
 * screenshot to target/start.png. Run it with `mvn test -Dtest=StartApp`; it asserts nothing and
 * is not part of the test run.
 */
package belmerel.agency.vn

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(AppCompatActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        println("Activity showing: ${activity.javaClass.name}")
        activity.supportFragmentManager.fragments.forEach { println("Fragment showing: ${it.javaClass.name}") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
