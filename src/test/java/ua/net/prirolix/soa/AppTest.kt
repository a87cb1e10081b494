package ua.net.prirolix.soa

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.SoaServer
import ua.net.prirolix.soa.data.AuthApi

// Each test gets its own stand-in server, and soa.server points the app at it.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: SoaServer
    val versionFile: File = File.createTempFile("version", ".json")
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // What the system does on a device at the app's start: create the manifest's startup provider,
        // which starts WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ua.net.prirolix.soa.androidx-startup")
        versionFile.writeText("""{"versionCode": 1, "versionName": "1.0", "apkUrl": "https://x.test/soa.apk"}""")
        server = SoaServer(0, versionFile).start()
        System.setProperty("soa.server", server.url)
    }

    @After
    fun stopServer() = server.stop()

    // Runs the main looper until the condition holds; the app's answers arrive from OkHttp's threads.
    fun until(cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    // Signs in through the app's own call and keeps the token as sign-in does.
    fun signIn(email: String): String {
        var token: String? = null
        AuthApi().login(email, "secret1") { token = it?.first }
        until { token != null }
        context.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().putString("jwt", token).commit()
        return token!!
    }

    // Starts the activity that the given one started last, as the system would.
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        if (intent.component?.className != type.name) fail("started ${intent.component}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
