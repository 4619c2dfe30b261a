/*
 * Integer codes stored in TestBaseModel fields; the default testType of 0 matches no TestType.
 */
package co.classplus.app.utils

object AppConstants {

    enum class TestType(val value: Int) { Online(1), Offline(2), Practice(3) }

    enum class OnlineTestType(val value: Int) { CLP_CMS(1), TB_CMS(2) }

    enum class AttemptStatus(val value: Int) { YES(1) }
}
