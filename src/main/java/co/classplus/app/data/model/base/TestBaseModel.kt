/*
 * Plain mutable holder for one test's fields, each defaulted so any can be left unset; timestamps
 * stay strings until the date helpers parse them.
 */
package co.classplus.app.data.model.base

/**
 * testType, onlineTestType and isAttempted hold the values of AppConstants; testDateType holds
 * a TestDateType ordinal. A numberOfAttempts that is not set holds Int.MIN_VALUE.
 */
open class TestBaseModel(
    var testName: String? = null,
    var tutorName: String? = null,
    var testType: Int = 0,
    var onlineTestType: Int = 0,
    var startTime: String? = null,
    var endTime: String? = null,
    var numberOfAttempts: Long = Int.MIN_VALUE.toLong(),
    var testDateType: Int = 0,
    var isAttempted: Int = 0
) {

    /**
     * Ordinals 0, 1 and 2 are what testDateType stores, so reordering these entries changes what
     * stored values mean.
     */
    enum class TestDateType { Completed, UpComing, OnGoing }
}
