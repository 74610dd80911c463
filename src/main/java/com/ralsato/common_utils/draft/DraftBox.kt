package com.ralsato.common_utils.draft

/**
 * A draft box's configuration, saved as draft.knockout JSON; each draft type extends it.
 */
open class DraftBox
