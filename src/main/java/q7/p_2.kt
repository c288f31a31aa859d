package q7

import kotlinx.coroutines.channels.ProducerScope

typealias p_2 = ProducerScope<Any?>
