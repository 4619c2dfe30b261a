/*
 * Binds one header row and four test rows under Robolectric and prints what each row shows instead
 * of asserting it. The listener only prints. Every row is created against the same throwaway
 * FrameLayout parent, bound once, and then read back through its synthetic view properties. The
 * four models cover online, CMS online, practice and offline tests with different attempt counts.
 * The output shows how labels, time text and attempt controls change, and two clicks at the end
 * print which callback each control reaches.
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

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListExample {

    /**
     * canAttempt always returns true here, so whether attempt controls appear depends only on the
     * model.
     */
    private val listener = object : InteractionListener {
        override fun onAttemptClick(test: TestBaseModel) = println("listener: onAttemptClick(${test.testName})")
        override fun onItemClick(test: TestBaseModel) = println("listener: onItemClick(${test.testName})")
        override fun canAttempt() = true
    }

    /**
     * Gives 'hidden' for both INVISIBLE and GONE; for a TextView, a button included, it prints the
     * quoted text instead of 'shown'.
     */
    private fun View.shown() = if (visibility != View.VISIBLE) "hidden" else if (this is TextView) "'$text'" else "shown"

    @Test
    fun run() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val title = TestTitleViewHolder.create(parent).apply { bind(TestTitleUiModel(TestDateType.OnGoing.ordinal), listener) }
        println("header: " + title.itemView.findViewById<TextView>(R.id.tv_header_text).text)

        val ongoing = TestDateType.OnGoing.ordinal
        // Attempt counts are 3, -1 (unlimited), 0 and 1, and only the last row is upcoming rather
        // than ongoing.
        val rows = listOf(
            TestBaseModel("Algebra", "Asha", TestType.Online.value, 0, "2026-03-05T09:00:00.000Z", "2026-03-05T11:00:00.000Z", 3, ongoing),
            TestBaseModel("Physics", "Ravi", TestType.Online.value, OnlineTestType.CLP_CMS.value, "2026-03-05T10:00:00.000Z", "2026-03-06T10:00:00.000Z", -1, ongoing, AttemptStatus.YES.value),
            TestBaseModel("Chemistry", "Meera", TestType.Practice.value, OnlineTestType.TB_CMS.value, "2026-03-04T08:30:00.000Z", null, 0, ongoing),
            TestBaseModel("Biology", "Kiran", TestType.Offline.value, 0, "2026-03-09T04:30:00.000Z", null, 1, TestDateType.UpComing.ordinal)
        ).map { TestItemViewHolder.create(parent).apply { bind(TestItemUiModel(it), listener) }.itemView }
        rows.forEach {
            println("row: ${it.tv_test_name.text} | ${it.tv_assignee_name.text} | online ${it.ll_online_label.shown()}, offline ${it.ll_offline_label.shown()}, practice ${it.ll_practice_label.shown()}"
                    + " | time ${it.tv_test_time.shown()} | button ${it.btnAttemptTest.shown()} | attempts ${it.tvAttemptsLeft.shown()}")
        }
        // The first click goes through the attempt button and the second through the whole offline
        // row, so each reaches a different callback.
        rows[0].btnAttemptTest.performClick()
        rows[3].performClick()
    }
}
