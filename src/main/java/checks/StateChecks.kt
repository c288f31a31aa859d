package checks

object StateChecks {
    fun raise(message: String): Nothing = throw IllegalStateException(message)
}
