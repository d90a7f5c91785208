/*
 * Holds the app's shared Json instance, built on first use and reused after that.
 */
package config

import kotlinx.serialization.json.Json

object JsonHolder {
    /** The one JSON format of the app; keys it does not know are skipped. */
    @JvmField
    val json: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }
}
