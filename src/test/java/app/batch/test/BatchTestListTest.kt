/*
 * Robolectric tests for binding test rows and header rows and for the date text helpers. They use
 * a listener that records every click and whose canAttempt answer can be switched. test() builds a
 * model from defaults that each test overrides, and row() binds it to a fresh holder or to one
 * passed in, so rebinding can be checked. setUp resets the process-wide default zone to UTC before
 * each test.
 */
package app.batch.test

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import co.classplus.app.R
import co.classplus.app.data.model.base.TestBaseModel
import co.classplus.app.data.model.base.TestBaseModel.TestDateType
import co.classplus.app.utils.AppConstants.AttemptStatus
import co.classplus.app.utils.AppConstants.OnlineTestType
import co.classplus.app.utils.AppConstants.TestType

import kotlinx.android.synthetic.main.item_batch_test.view.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BatchTestListTest {

    private val context = RuntimeEnvironment.getApplication()

    private val parent = FrameLayout(context)

    /**
     * Records each callback as a label plus the model it carried, in order, so tests check both
     * which callback fired and which instance.
     */
    private val clicks = mutableListOf<Pair<String, TestBaseModel>>()

    /**
     * Read through canAttempt; the rebind test changes it between the two binds of each case.
     */
    private var attemptAllowed = true

    private val listener = object : InteractionListener {
        override fun onAttemptClick(test: TestBaseModel) { clicks += "attempt" to test }
        override fun onItemClick(test: TestBaseModel) { clicks += "item" to test }
        override fun canAttempt() = attemptAllowed
    }

    /**
     * Defaults describe an ongoing online test with three attempts and a valid end time, starting
     * at 14:30 UTC.
     */
    private fun test(
        testType: TestType = TestType.Online,
        onlineTestType: Int = 0,
        endTime: String? = "2026-03-06T17:45:00.000Z",
        numberOfAttempts: Long = 3,
        dateType: TestDateType = TestDateType.OnGoing,
        isAttempted: Int = 0
    ) = TestBaseModel("Algebra", "Asha", testType.value, onlineTestType, "2026-03-05T14:30:00.000Z", endTime, numberOfAttempts, dateType.ordinal, isAttempted)

    /**
     * Passing an already bound holder rebinds it, which is how tests catch views left over from
     * the previous model.
     */
    private fun row(test: TestBaseModel, holder: TestItemViewHolder = TestItemViewHolder.create(parent)) =
        holder.apply { bind(TestItemUiModel(test), listener) }.itemView

    private fun shown(vararg views: View) = views.map { it.visibility == View.VISIBLE }

    private fun TextView.string() = text.toString()

    @Before
    fun setUp() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @Test
    fun dateTextIsUtcTimestampInDeviceZone() {
        // 20:00 UTC is already the next day in Kolkata (+05:30).
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val utc = "2026-03-05T20:00:00.000Z"
        // Expected to give the date only; null and a date-only string without the time part give
        // null.
        assertEquals("06 Mar 2026", utc.formatDate(context))
        assertNull(null.formatDate(context))
        assertNull("2026-03-05".formatDate(context))
    }

    @Test
    fun dateTimeTextFillsTemplateWithDateThenTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val utc = "2026-03-05T20:00:00.000Z"
        // 20:00 UTC plus 05:30 is 01:30 AM the next day; both variants expect the date, a comma,
        // then the time.
        assertEquals("06 Mar 2026, 01:30 AM", utc.formatDateTime(context))
        assertEquals("06 Mar 2026, 01:30 AM", utc.formatDateTimeAlt(context))
        assertNull(null.formatDateTime(context))
        assertNull(null.formatDateTimeAlt(context))
    }

    @Test
    fun testRowShowsNameTutorTypeAndEndTime() {
        val row = row(test())
        assertEquals("Algebra", row.tv_test_name.string())
        assertEquals("By Asha", row.tv_assignee_name.string())
        assertEquals(listOf(false, true, false, false), shown(row.ll_header_text, row.ll_online_label, row.ll_offline_label, row.ll_practice_label))
        // With the default zone at UTC, a 17:45 end time reads 05:45 PM.
        assertEquals("Ends at 06 Mar 2026, 05:45 PM", row.tv_test_time.string())
    }

    @Test
    fun timeTextFollowsTypeAndEndTime() {
        val offline = row(test(TestType.Offline))
        // Offline tests are expected to show the start time and start date instead of the end
        // time.
        assertEquals("Starts at 05 Mar 2026, 02:30 PM", offline.tv_test_time.string())
        assertEquals("05 Mar 2026", offline.tv_test_date.string())
        assertEquals(listOf(false, true, false), shown(offline.ll_online_label, offline.ll_offline_label, offline.ll_practice_label))
        val cms = row(test(onlineTestType = OnlineTestType.CLP_CMS.value))
        assertEquals("05 Mar 2026, 02:30 PM - 06 Mar 2026, 05:45 PM", cms.tv_test_time.string())
        // An end time without its time part is expected to drop out, leaving only the start.
        val cmsWithoutEnd = row(test(onlineTestType = OnlineTestType.TB_CMS.value, endTime = "2026-03-06"))
        assertEquals("05 Mar 2026, 02:30 PM", cmsWithoutEnd.tv_test_time.string())
        // Bound first with an end time, then rebound without one: the time text must become empty
        // rather than keep the old value.
        val recycled = TestItemViewHolder.create(parent).also { row(test(), it) }
        assertEquals("", row(test(endTime = null), recycled).tv_test_time.string())
    }

    @Test
    fun attemptButtonAndRowClicksReportTheBoundTest() {
        val holder = TestItemViewHolder.create(parent)
        row(test(), holder)
        // Rebinding the same holder must point both click handlers at the second model, which
        // assertSame checks below.
        val second = test(numberOfAttempts = 2)
        val row = row(second, holder)
        assertEquals("* 2 attempts left", row.tvAttemptsLeft.string())
        assertEquals(listOf(true, true), shown(row.btnAttemptTest, row.tvAttemptsLeft))
        assertEquals("Attempt", row.btnAttemptTest.string())
        row.btnAttemptTest.performClick()
        row.performClick()
        assertEquals(listOf("attempt", "item"), clicks.map { it.first })
        clicks.forEach { assertSame(second, it.second) }
    }

    @Test
    fun attemptControlsFollowCountTypeAndAttemptStatus() {
        fun controls(test: TestBaseModel) = row(test).let { shown(it.btnAttemptTest, it.tvAttemptsLeft) }
        // -1 (unlimited) shows the button without a count, 0 hides both, and a practice test shows
        // the button without a count.
        assertEquals(listOf(true, false), controls(test(numberOfAttempts = -1)))
        assertEquals(listOf(false, false), controls(test(numberOfAttempts = 0)))
        assertEquals(listOf(true, false), controls(test(TestType.Practice)))
        val yes = AttemptStatus.YES.value
        // An already attempted test shows Reattempt for both unlimited and counted attempts.
        assertEquals("Reattempt", row(test(numberOfAttempts = -1, isAttempted = yes)).btnAttemptTest.string())
        assertEquals("Reattempt", row(test(isAttempted = yes)).btnAttemptTest.string())
    }

    @Test
    fun attemptControlsNotOfferedAreHiddenOnRebind() {
        val holder = TestItemViewHolder.create(parent)
        // Each case hides the controls for a different reason: unset count, upcoming date, offline
        // type, or canAttempt returning false.
        listOf(
            test(numberOfAttempts = Int.MIN_VALUE.toLong()) to true,
            test(dateType = TestDateType.UpComing) to true,
            test(TestType.Offline) to true,
            test() to false
        ).forEach { (model, canAttempt) ->
            attemptAllowed = true
            // A default bind first shows both controls, so the assertion proves the next bind
            // hides them.
            row(test(), holder)
            attemptAllowed = canAttempt
            val row = row(model, holder)
            assertEquals(listOf(false, false), shown(row.btnAttemptTest, row.tvAttemptsLeft))
        }
    }

    @Test
    fun headerShowsLabelOfDateType() {
        // One fresh header per date type, bound by ordinal, so the labels come out in enum order.
        val labels = TestDateType.values().map {
            TestTitleViewHolder.create(parent).apply { bind(TestTitleUiModel(it.ordinal), listener) }
                .itemView.findViewById<TextView>(R.id.tv_header_text).string()
        }
        assertEquals(listOf("Completed", "Upcoming", "Ongoing"), labels)
    }

    @Test
    fun wrongModelHidesRow() {
        // Each holder gets the other row kind's model, and both are expected to hide their whole
        // item view.
        val item = TestItemViewHolder.create(parent).apply { bind(TestTitleUiModel(0), listener) }
        val title = TestTitleViewHolder.create(parent).apply { bind(TestItemUiModel(test()), listener) }
        assertEquals(listOf(false, false), shown(item.itemView, title.itemView))
    }
}
