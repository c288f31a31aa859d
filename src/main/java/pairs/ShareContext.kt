package pairs

import operators.FlowOperator
import services.ErrorReporter

/** One share call: where its error goes, and the flow whose payload tracks its state. */
class ShareContext(@JvmField val reporter: ErrorReporter, @JvmField val tracker: FlowOperator)
