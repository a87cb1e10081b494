/*
 * Posts the email and password as JSON to /auth/login with no token, and on a 200 answer turns the
 * body into the token and a LoggedInUser.
 */
package ua.net.prirolix.soa.data

import org.json.JSONObject
import ua.net.prirolix.soa.data.model.LoggedInUser

// Sign-in: an unknown email registers on the server, a known one must give its password.
class AuthApi {
    // done gets the token and the user, or null when the server refused or could not be reached.
    fun login(email: String, password: String, done: (Pair<String, LoggedInUser>?) -> Unit) {
        val body = Http.json(JSONObject().put("email", email).put("password", password))
        Http.read(null, "POST", "/auth/login", body, {
            // A missing token, userId or name throws here, and Http.read turns that throw into
            // null for done.
            JSONObject(it).let { o -> o.getString("token") to LoggedInUser(o.getString("userId"), o.getString("name")) }
        }, done)
    }
}
