/*
 * base is a getter, so the property is read on every access and a change applies to the next
 * request.
 */
package ua.net.prirolix.soa.data

/**
 * The one place that holds the server's base address: the JVM property soa.server when it is set
 * (runs and tests point it at the stand-in on this machine), else the app's own host.
 */
object Server {
    val base: String
        get() = System.getProperty("soa.server") ?: "https://updates.example"
}
