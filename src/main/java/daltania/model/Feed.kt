/*
 * Wraps a required article list with an optional versions map and external flag.
 */
package daltania.model

import kotlinx.serialization.Serializable

@Serializable
data class Feed(
    val articles: List<Article>,
    val versions: Map<String, Versions>? = null,
    val external: Boolean? = null
)
