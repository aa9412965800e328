package com.brimerix.godskin.core

/**
 * Metadata about the codex's source provenance (schema version,
 * Goetia edition and Enochian attribution).
 */
data class CodexProvenanceMeta(
    val schemaVersion: String,
    val goetiaSourceEdition: String,
    val goetiaPlateDivergenceNote: String,
    val enochianAttribution: String
)
