/*
 * Base for list rows; bind accepts any UiModel, so a holder can be handed the other row kind's
 * model.
 */
package app.batch.test

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the test list. The caller binds each row with its model and its own listener.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(uiModel: UiModel, interactionListener: InteractionListener)
}
