/*
 * Marker type for row models: a test row wraps one TestBaseModel, and a header row holds only a
 * date-type ordinal.
 */
package app.batch.test

import co.classplus.app.data.model.base.TestBaseModel

/**
 * A row model of the test list.
 */
interface UiModel

class TestItemUiModel(val test: TestBaseModel) : UiModel

/**
 * typeOrdinal is the ordinal of a TestBaseModel.TestDateType.
 */
class TestTitleUiModel(val typeOrdinal: Int) : UiModel
