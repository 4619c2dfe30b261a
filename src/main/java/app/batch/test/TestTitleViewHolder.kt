/*
 * Binds a section header row. The model's typeOrdinal selects a TestDateType constant, which picks
 * the completed, upcoming or ongoing text for tv_header_text; any other model hides the row.
 */
package app.batch.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.classplus.app.R
import co.classplus.app.data.model.base.TestBaseModel

class TestTitleViewHolder(view: View) : BaseViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): TestTitleViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_batch_test_title, parent, false)
                .let { TestTitleViewHolder(it) }
    }

    override fun bind(uiModel: UiModel, interactionListener: InteractionListener) {
        if (uiModel is TestTitleUiModel)
            itemView.apply {
                // typeOrdinal must be a valid index into TestDateType.values(), or the array
                // access throws. The when covers every constant, so it needs no else.
                findViewById<TextView>(R.id.tv_header_text).text = when (TestBaseModel.TestDateType.values()[uiModel.typeOrdinal]) {
                    TestBaseModel.TestDateType.Completed -> context.getString(R.string.event_completed)
                    TestBaseModel.TestDateType.UpComing -> context.getString(R.string.upcoming)
                    TestBaseModel.TestDateType.OnGoing -> context.getString(R.string.event_ongoing)
                }
            }
        else
            itemView.visibility = View.GONE
    }
}
