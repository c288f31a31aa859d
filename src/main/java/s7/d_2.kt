package s7

import kotlinx.coroutines.flow.Flow

/** An operator flow over its upstream flow d. */
open class d_2(@JvmField val d: Flow<Any?>)
