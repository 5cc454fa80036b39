/*
 * Wraps an upstream DataSource so that a uri whose query has a numeric sid gets token parameters
 * from LivestreamTokenizer, then loses its sid before upstream opens it. Any other uri goes to
 * upstream as given. Reads, close, getUri and transfer listeners all go straight to upstream.
 * Factory pairs the tokenizer with a new upstream from its factory each time, an HTTP source
 * unless another factory is given.
 */
package app.livestream

import android.net.Uri
import android.text.TextUtils
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import logging.Logger
import kotlinx.coroutines.runBlocking
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * A data source that tokenizes uris carrying a sid and removes the sid before opening them.
 */
class TokenizedDataSource private constructor(
    private val tokenizer: LivestreamTokenizer,
    private val upstream: DataSource,
) : DataSource {

    override fun close() = upstream.close()

    override fun open(dataSpec: DataSpec): Long =
        if (dataSpec.uri.let(SidUriHelper::isSidPresent)) {
            Logger.d("MPlaybackLS", "open ${dataSpec.uri}")
            // open is synchronous, so the calling thread blocks until the token lookup finishes.
            val uri = runBlocking { tokenizer.tokenizeUri(dataSpec.uri) }
            val newDataSpec = dataSpec
                .buildUpon()
                .setUri(SidUriHelper.withoutSid(uri))
                .build()
            // The query carries the access token, so it is left out of the log.
            Logger.d("MPlaybackLS", "open result ${newDataSpec.uri.buildUpon().clearQuery().build()}")
            upstream.open(newDataSpec)
        } else {
            upstream.open(dataSpec)
        }

    override fun addTransferListener(transferListener: TransferListener) =
        upstream.addTransferListener(transferListener)

    /**
     * Always reports no headers, whatever upstream received.
     */
    override fun getResponseHeaders() = emptyMap<String, List<String>>()

    override fun getUri() = upstream.uri

    override fun read(buffer: ByteArray, offset: Int, length: Int) =
        upstream.read(buffer, offset, length)

    class Factory(
        private val tokenProvider: LivestreamTokenizer,
        private val defaultDataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory(),
    ) : DataSource.Factory {
        override fun createDataSource(): DataSource {
            val upstream = defaultDataSourceFactory.createDataSource()
            return TokenizedDataSource(tokenProvider, upstream)
        }
    }

    internal companion object SidUriHelper {
        private fun isSidPresent(uri: Uri): Boolean = uri.hasSid()

        /**
         * Removes the sid from the query parameters.
         */
        private fun withoutSid(uri: Uri): Uri = uri.removeSidParam()

        /**
         * Any sid that fails toLong, or no sid at all, gives null, so hasSid is false for it.
         */
        private fun Uri.parseSid() =
            try {
                getQueryParameter("sid")?.toLong()
            } catch (e: Exception) {
                null
            }

        private fun Uri.hasSid(): Boolean = parseSid() != null

        /**
         * Rebuilds the query without sid: "?sid=7&q=1" becomes "?q=1". A key repeated in the query
         * comes back once, with only its first value.
         */
        private fun Uri.removeSidParam(): Uri {
            val paramNames = queryParameterNames
            return buildUpon().clearQuery().build().buildUpon().apply {
                for (param in paramNames) {
                    if (!TextUtils.equals("sid", param)) {
                        appendQueryParameter(param, getQueryParameter(param))
                    } // skip adding back the sid.
                }
            }
                .build()
        }
    }
}
