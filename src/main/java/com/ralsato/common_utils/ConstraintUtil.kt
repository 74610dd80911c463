package com.ralsato.common_utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Changes constraints of a ConstraintLayout's children in code: begin() copies the current ones,
 * each call connects one side of a view to a side of another (0: the parent), commit() applies.
 */
class ConstraintUtil(private val constraintLayout: ConstraintLayout) {
    private val set = ConstraintSet()

    fun begin(): ConstraintUtil {
        set.clone(constraintLayout)
        return this
    }

    fun Left_toLeftOf(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT)

    fun Left_toRightOf(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.RIGHT)

    fun Right_toLeftOf(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.LEFT)

    fun Right_toRightOf(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.RIGHT)

    private fun connect(viewId: Int, side: Int, targetId: Int, targetSide: Int): ConstraintUtil {
        set.clear(viewId, side)
        set.connect(viewId, side, targetId, targetSide)
        return this
    }

    fun commit() {
        set.applyTo(constraintLayout)
    }
}
