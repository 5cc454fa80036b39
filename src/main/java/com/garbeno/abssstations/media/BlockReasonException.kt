/*
 * Runtime exception whose message is the given block reason.
 */
package com.garbeno.abssstations.media

class BlockReasonException(blockReason: String) : RuntimeException(blockReason)
