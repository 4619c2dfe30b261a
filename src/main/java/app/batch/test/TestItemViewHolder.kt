/*
 * Binds one test row of a list. It fills the name, tutor, type label and a time text from
 * TestItemUiModel, then decides whether an attempt button and an attempts-left note show, and
 * routes clicks to the InteractionListener. Visibility and text are reset or rewritten on each
 * bind, so a reused row mostly does not keep another test's values. The time text depends on
 * whether the test is offline and on its online subtype. The attempt controls depend on the
 * listener's canAttempt, the date type and the attempt count.
 */
package app.batch.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.classplus.app.R
import co.classplus.app.data.model.base.TestBaseModel
import co.classplus.app.utils.AppConstants

import extensions.isAttemptAllowed
import extensions.isValidDate
import extensions.toVisibility

import kotlinx.android.synthetic.main.item_batch_test.view.*

import java.util.Locale

class TestItemViewHolder(view: View) : BaseViewHolder(view) {

    companion object {
        /**
         * Inflates item_batch_test without attaching it, leaving attachment to the parent list.
         */
        fun create(parent: ViewGroup): TestItemViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_batch_test, parent, false)
                .let { TestItemViewHolder(it) }

        private fun onAttemptClicked(
            interactionListener: InteractionListener,
            test: TestBaseModel,
            view: View
        ) {
            interactionListener.onAttemptClick(test)
        }

        private fun onItemClicked(
            interactionListener: InteractionListener,
            uiModel: TestItemUiModel,
            view: View
        ) {
            interactionListener.onItemClick(uiModel.test)
        }
    }

    /**
     * Only TestItemUiModel is bound; any other model hides the whole row instead of failing.
     */
    override fun bind(uiModel: UiModel, interactionListener: InteractionListener) {
        if (uiModel is TestItemUiModel) {
            val test = uiModel.test

            itemView.ll_header_text.visibility = View.GONE

            itemView.tv_test_name.text = test.testName

            itemView.tv_assignee_name.text = itemView.context.getString(R.string.by_person, test.tutorName)

            // The date line is hidden here, even though a date is written into it later in this
            // method.
            itemView.tv_test_date.visibility = View.GONE

            itemView.tv_test_time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_time_colorsecondarytext,0,0,0)

            // Each label shows only when testType equals its own type value, so a testType
            // matching none of them hides all three.
            itemView.ll_online_label.visibility = (test.testType == AppConstants.TestType.Online.value).toVisibility()
            itemView.ll_offline_label.visibility = (test.testType == AppConstants.TestType.Offline.value).toVisibility()
            itemView.ll_practice_label.visibility = (test.testType == AppConstants.TestType.Practice.value).toVisibility()

            // Offline tests show a start time; every other type shows an end time, a range or a
            // start.
            if (test.testType != AppConstants.TestType.Offline.value) {
                when {
                    // Tests that are not CLP_CMS or TB_CMS show only "ends at". Without a valid end
                    // time the text is cleared, so a recycled row shows no earlier row's time.
                    test.onlineTestType != AppConstants.OnlineTestType.CLP_CMS.value && test.onlineTestType != AppConstants.OnlineTestType.TB_CMS.value -> {
                        if (test.endTime.isValidDate())
                            itemView.tv_test_time.text =
                                String.format(
                                    Locale.getDefault(),
                                    "%s %s",
                                    itemView.context.getString(R.string.ends_at),
                                    test.endTime.formatDateTimeAlt(itemView.context)
                                )
                        else
                            itemView.tv_test_time.text = ""
                    }
                    // CLP_CMS or TB_CMS tests with a valid end show both times joined as start -
                    // end.
                    test.endTime.isValidDate() -> {
                        itemView.tv_test_time.text = String.format(
                            Locale.getDefault(),
                            "%s - %s",
                            test.startTime.formatDateTimeAlt(itemView.context),
                            test.endTime.formatDateTimeAlt(itemView.context)
                        )
                    }
                    else -> {
                        // With no valid end, these tests show only the start date-time.
                        itemView.tv_test_time.text =
                            String.format(
                                Locale.getDefault(),
                                "%s",
                                test.startTime.formatDateTimeAlt(itemView.context)
                            )
                    }
                }

                // The date text is replaced only when the end is valid, so an invalid end leaves
                // whatever the view held before.
                if (test.endTime.isValidDate()) {
                    itemView.tv_test_date.text = test.endTime.formatDate(itemView.context)
                }
            } else {
                // Offline rows read the starts_at text, a space and the start date-time, and put
                // the start date into the hidden date view.
                itemView.tv_test_time.text =
                    String.format(
                        Locale.getDefault(),
                        "%s %s",
                        itemView.context.getString(R.string.starts_at),
                        test.startTime.formatDateTimeAlt(itemView.context)
                    )
                itemView.tv_test_date.text =
                    test.startTime.formatDate(itemView.context)
            }

            // Both attempt controls are reset to hidden first, so a recycled row shows them only
            // when the checks below pass again.
            itemView.btnAttemptTest.visibility = View.GONE
            itemView.tvAttemptsLeft.visibility = View.GONE

            // Attempt controls are only offered for ongoing online or practice tests
            if (test.numberOfAttempts != Int.MIN_VALUE.toLong()
                && interactionListener.canAttempt()
                && test.testDateType == TestBaseModel.TestDateType.OnGoing.ordinal
                && (test.testType == AppConstants.TestType.Online.value || test.testType == AppConstants.TestType.Practice.value)
            ) {
                // When isAttemptAllowed says yes, the button shows without a count, and its label
                // switches to reattempt when isAttempted equals YES.
                if (test.numberOfAttempts.isAttemptAllowed()) {
                    itemView.tvAttemptsLeft.visibility = View.GONE
                    itemView.btnAttemptTest.visibility = View.VISIBLE
                    itemView.btnAttemptTest.setText(R.string.label_attempt_test)
                    if (test.isAttempted == AppConstants.AttemptStatus.YES.value)
                        itemView.btnAttemptTest.setText(R.string.label_reattempt_test)
                } else {
                    // A count of zero hides both controls, leaving the row with no attempt action.
                    if (test.numberOfAttempts == 0L) {
                        itemView.btnAttemptTest.visibility = View.GONE
                        itemView.tvAttemptsLeft.visibility = View.GONE
                    } else {
                        // Practice tests keep the count hidden but still get the button.
                        if (test.testType == AppConstants.TestType.Practice.value)
                            itemView.tvAttemptsLeft.visibility = View.GONE
                        else
                            itemView.tvAttemptsLeft.visibility = View.VISIBLE

                        // The attempts_left text is placed into the pattern itself, so 3 attempts
                        // give "* 3 " followed by that text.
                        itemView.tvAttemptsLeft.text =
                            String.format(
                                Locale.getDefault(),
                                "* %d ${itemView.context.getString(R.string.attempts_left)}",
                                test.numberOfAttempts
                            )
                        itemView.btnAttemptTest.visibility = View.VISIBLE
                        itemView.btnAttemptTest.setText(R.string.label_attempt_test)
                        if (test.isAttempted == AppConstants.AttemptStatus.YES.value)
                            itemView.btnAttemptTest.setText(R.string.label_reattempt_test)
                    }
                }
            }

            // Listeners are set on every matching bind and replace those of earlier binds, so
            // clicks report this row's current test and model.
            itemView.btnAttemptTest.setOnClickListener {
                onAttemptClicked(interactionListener, test, it)
            }
            itemView.setOnClickListener {
                onItemClicked(interactionListener, uiModel, it)
            }
        } else
            itemView.visibility = View.GONE
    }
}
