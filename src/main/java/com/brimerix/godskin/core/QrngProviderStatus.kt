/*
 * Immutable record of one provider's endpoint, state text, harvested byte count and latency.
 */
package com.brimerix.godskin.core

data class QrngProviderStatus(
    val name: String,
    val endpoint: String,
    val state: String,
    val bytesHarvested: Int,
    val lastLatencyMs: Long,
    val detail: String,
)
