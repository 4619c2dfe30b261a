/*
 * Small helpers that map a flag to a view visibility, check row timestamps and read attempt
 * counts.
 */
package extensions

import android.view.View

import dates.DateConverter

/**
 * GONE rather than INVISIBLE, so a hidden view takes no space.
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * True only for a UTC timestamp in the pattern that the test rows use.
 */
fun String?.isValidDate(): Boolean =
    this != null && DateConverter.convert(this, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateConverter.FORMAT_DATE) != null

/**
 * A negative count means unlimited attempts.
 */
fun Long.isAttemptAllowed(): Boolean = this < 0
