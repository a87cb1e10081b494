/*
 * Carries update details that UpdateChecker.parse builds from version.json.
 */
package ua.net.prirolix.soa.data

/**
 * Fields missing from the JSON arrive as -1, empty strings or false.
 */
data class UpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val apkUrl: String,
    val mandatory: Boolean,
)
