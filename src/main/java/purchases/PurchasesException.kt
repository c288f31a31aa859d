package purchases

/** A failed purchases call, with its error. */
class PurchasesException(@JvmField val error: o3.m2_2) : Exception(error.toString())
