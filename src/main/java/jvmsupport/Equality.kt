package jvmsupport

object Equality {
    fun areEqual(first: Any?, second: Any?): Boolean = f7.h_2.a(first, second)
}
