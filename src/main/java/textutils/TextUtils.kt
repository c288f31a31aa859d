package textutils

import java.nio.charset.Charset

object TextChecks {
    fun isBlank(text: String): Boolean = m7.f_2.H0(text)
}

object TextCharsets {
    val standard: Charset get() = m7.a_2.a
}
