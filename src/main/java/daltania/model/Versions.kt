package daltania.model

import kotlinx.serialization.Serializable

/**
 * Version rules of one platform: the oldest version still served, and versions known to be broken.
 */
@Serializable
data class Versions(
    val minimum: Int? = null,
    val bad: List<Int>? = null
)
