/*
 * Turns nullable timestamp strings of the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' into display text
 * through DateConverter. A null receiver gives null. The date-time variants convert the date and
 * the time separately, then fill a localized resource pattern.
 */
package app.batch.test

import android.content.Context

import co.classplus.app.R

import dates.DateConverter

/**
 * The context argument is not read, and only the date part is produced.
 */
fun String?.formatDate(context: Context): String? {
    return if (this == null)
        null
    else
        DateConverter.convert(this, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateConverter.FORMAT_DATE)
}

fun String?.formatDateTime(context: Context): String? {
    return if (this == null)
        null
    else
        String.format(
            context.getString(R.string.comma_separated_full_date_time),
            DateConverter.convert(this, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateConverter.FORMAT_DATE),
            DateConverter.convert(this, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateConverter.FORMAT_TIME)
        )
}

/**
 * Builds the same text as formatDateTime: the date and time strings fill the two slots of
 * comma_separated_full_date_time.
 */
fun String?.formatDateTimeAlt(context: Context): String? {
    return if (this == null)
        null
    else
        String.format(
            context.getString(R.string.comma_separated_full_date_time),
            DateConverter.convert(this, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateConverter.FORMAT_DATE),
            DateConverter.convert(this, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateConverter.FORMAT_TIME)
        )
}
