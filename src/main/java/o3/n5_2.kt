package o3

import kotlinx.serialization.Serializable

/** A topic's items merged into one config. */
@Serializable
data class n5_2(val rules: List<String> = emptyList(), val workflows: List<String> = emptyList())
