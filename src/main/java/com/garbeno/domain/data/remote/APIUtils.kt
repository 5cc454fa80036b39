/*
 * Holds shared network constants and one lenient Gson instance used by the Retrofit factories,
 * plus a helper that reads the bundled radios.json asset into one string. The helper returns the
 * text on success and an empty string if opening or reading fails.
 */
package com.garbeno.domain.data.remote

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object APIUtils {
    const val X_AUTHORIZATION_TAG: String = "X-Authorization"
    const val API_KEY: String = "YOUR_API_KEY"
    const val API_BASE_URL: String = "https://legacy-api.example/v1/"
    const val NEW_API_BASE_URL: String = "https://backend.example/api/v1/"
    const val GEOBLOCKING_BASE_URL: String = "https://backend.example/api/v1/"
    const val LSTOKEN_BASE_URL: String = "https://backend.example/api/v1/"
    const val VIDEO_ANALYTICS_API_BASE_URL: String = "https://backend.example/api/v1/"
    /**
     * Lenient parsing accepts slightly malformed JSON, and both RadiosApi and VideoAnalyticsApi
     * build their converters from this one instance.
     */
    val gson: Gson = GsonBuilder().setLenient().create()

    @JvmStatic
    fun getStringFromDataFile(assetManager: AssetManager): String {
        var reader: BufferedReader? = null
        try {
            val sb = StringBuilder()
            reader = BufferedReader(InputStreamReader(assetManager.open("radios.json")))
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                // Lines are appended without separators, so every line break in the file is
                // dropped from the result.
                sb.append(line)
            }
            return sb.toString()
        } catch (e: IOException) {
            Logger.info("TAG", "IOException: " + e.localizedMessage)
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                Logger.info("TAG", "IOException: " + e.localizedMessage)
            }
        }
        return ""
    }
}
