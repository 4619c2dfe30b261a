/*
 * Reformats timestamp text from one pattern to another, reading it as UTC and writing it in the
 * default zone.
 */
package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateConverter {

    const val FORMAT_DATE = "dd MMM yyyy"
    const val FORMAT_TIME = "hh:mm a"

    /**
     * Reads the text in inputPattern as UTC and writes it in outputPattern in the device's time
     * zone. Text that does not parse gives null.
     */
    fun convert(text: String, inputPattern: String, outputPattern: String): String? {
        // New formatters on each call let a change of the default time zone take effect at once,
        // and no formatter is shared between threads.
        val input = SimpleDateFormat(inputPattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return try {
            SimpleDateFormat(outputPattern, Locale.getDefault()).format(input.parse(text))
        } catch (e: ParseException) {
            null
        }
    }
}
