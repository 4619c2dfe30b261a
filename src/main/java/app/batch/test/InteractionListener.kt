/*
 * Callbacks a row uses to report clicks on its test and to ask whether attempting is allowed.
 */
package app.batch.test

import co.classplus.app.data.model.base.TestBaseModel

/**
 * Handed in by the caller of the view holders.
 */
interface InteractionListener {

    fun onAttemptClick(test: TestBaseModel)

    fun onItemClick(test: TestBaseModel)

    fun canAttempt(): Boolean
}
