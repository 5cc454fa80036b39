/*
 * Adds token, client id and timestamp query parameters to a uri whose query holds a numeric sid.
 * The values come from the token repository, and a uri without such a sid is returned unchanged.
 */
package app.livestream

import android.net.Uri
import android.text.TextUtils
import com.garbeno.domain.data.LSTokenRepository

class LivestreamTokenizer(private val tokenService: LSTokenRepository) {

    /**
     * Yields null when the path is empty, when sid is missing, or when it is not a Long: "sid=abc"
     * throws, and the throw is caught here.
     */
    private fun Uri.parseSid() =
        if (!TextUtils.isEmpty(path)) {
            try {
                getQueryParameter("sid")?.toLong()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

    /**
     * The sid stays in the returned uri. Failures of getLSToken are not caught here and reach the
     * caller.
     */
    suspend fun tokenizeUri(uri: Uri): Uri =
        (uri.parseSid()?.let { tokenService.getLSToken(it) })?.let { token ->
            uri.buildUpon()
                .appendQueryParameter("token", token.token)
                .appendQueryParameter("clientId", token.cid)
                .appendQueryParameter("timestamp", token.timestamp.toString())
                .build()
        } ?: uri
}
