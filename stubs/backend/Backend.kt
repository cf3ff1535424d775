// Stand-in for the app's backend (POST api/auth.php), which cannot be had here: a small working
// server on the JDK's HttpServer that keeps its users, installs and notifications in memory. Form
// fields are those of ApiService, answers are the JSON of AuthResponse with HTTP 200 and status
// "success" or "error"; while `down` is set, every call gets HTTP 500. The admin notice, latest
// version, notifications and a user's withdraw history are the server's own data: the tests and
// the start set them here.
package watchearn.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class Backend {
    class User(val name: String, val email: String, val password: String, val referralCode: String, val referredBy: String) {
        var coins = 0
        var token: String? = null
        var withdrawHistory = ""
        var hasNewNotification = false
        val taskTimes = mutableMapOf<String, Long>()
    }

    val users = mutableMapOf<String, User>()
    val installs = mutableListOf<String>()
    var adminNotice = ""
    var latestVersion = 1
    var updateUrl = ""
    val promoLink = "https://watchearn.example/promo"
    private val notifications = mutableListOf<Map<String, String?>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"
    @Volatile var down = false

    fun start(): Backend {
        server.createContext("/api/auth.php") { ex ->
            if (down) {
                ex.sendResponseHeaders(500, -1)
                ex.close()
                return@createContext
            }
            val fields = ex.requestBody.readBytes().decodeToString().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val body = Gson().toJson(synchronized(this) { answer(fields) }).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        return this
    }

    @Synchronized
    fun addNotification(title: String, message: String, actionUrl: String? = null) {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        notifications.add(0, mapOf("title" to title, "message" to message, "created_at" to date, "action_url" to actionUrl))
        users.values.forEach { it.hasNewNotification = true }
    }

    private fun error(message: String) = mapOf("status" to "error", "message" to message)

    private fun success(message: String, user: User? = null, vararg more: Pair<String, Any?>) = mapOf(
        "status" to "success", "message" to message,
        "user" to user?.let { mapOf("name" to it.name, "email" to it.email, "total_coins" to it.coins, "referral_code" to it.referralCode) }
    ) + more

    private fun answer(f: Map<String, String>): Map<String, Any?> {
        val email = f["email"].orEmpty()
        val user = users[email]
        val signedIn = user != null && user.token != null && user.token == f["auth_token"]
        return when (f["action"]) {
            "register" -> when {
                email.isBlank() || f["name"].isNullOrBlank() || f["password"].isNullOrBlank() -> error("Name, email and password are required")
                user != null -> error("Email already registered")
                else -> {
                    val code = "WE" + (1001 + users.size)
                    users[email] = User(f.getValue("name"), email, f.getValue("password"), code, f["referred_by"].orEmpty())
                    success("Registration successful! Please login.")
                }
            }
            "verify_referral" -> users.values.find { it.referralCode == f["referral_code"] }
                ?.let { success("Code is valid", null, "referrer_name" to it.name) } ?: error("Invalid referral code")
            "login" -> if (user == null || user.password != f["password"]) error("Invalid email or password") else {
                user.token = UUID.randomUUID().toString()
                success("Login successful", user, "auth_token" to user.token)
            }
            "track_install" -> {
                installs.add(f["fingerprint"].orEmpty())
                success("Install recorded")
            }
            "sync_home_data" -> if (!signedIn) error("Session expired") else success(
                "Synced", user, "server_time" to System.currentTimeMillis(), "task_times" to user!!.taskTimes,
                "withdraw_history" to user.withdrawHistory, "promo_link" to promoLink,
                "latest_version" to latestVersion, "update_url" to updateUrl, "admin_notice" to adminNotice,
                "has_new_notification" to user.hasNewNotification
            )
            "claim_task_reward" -> {
                val task = f["task_id"].orEmpty()
                val claimedAt = user?.taskTimes?.get(task) ?: 0L
                when {
                    !signedIn -> error("Session expired")
                    System.currentTimeMillis() - claimedAt < 3 * 60 * 60 * 1000L -> error("Task already completed. Try again later.")
                    else -> {
                        user!!.coins += f["coins"]?.toIntOrNull() ?: 0
                        user.taskTimes[task] = System.currentTimeMillis()
                        success("Reward added", user)
                    }
                }
            }
            "get_notifications" -> if (!signedIn) error("Session expired") else {
                user!!.hasNewNotification = false
                success("Notifications", user, "notifications" to notifications)
            }
            "forgot_password" -> if (user == null) error("Email not registered") else success("Password reset link sent to $email")
            else -> error("Unknown action")
        }
    }
}
