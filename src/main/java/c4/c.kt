package c4

import kotlinx.serialization.Serializable

/** A checkpoint rule set: one item of the checkpoint_rules topic. */
@Serializable
data class c(val rules: List<String>)
