/*
 * Optional list of sources plus a map of default string sets by key.
 */
package daltania.model

import kotlinx.serialization.Serializable

@Serializable
data class Conf(
    val sources: List<String>? = null,
    val default: Map<String, Set<String>>? = null
)
