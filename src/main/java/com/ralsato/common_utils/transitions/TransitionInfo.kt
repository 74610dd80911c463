/*
 * Tracks undo and redo counts plus a flag telling whether the last undo or redo call actually
 * moved a step.
 */
package com.ralsato.common_utils.transitions

data class TransitionInfo(
    var undoNum: Int = 0,
    var redoNum: Int = 0,
    var isAlreadyProcessed: Boolean = false
) {

    fun reset() {
        undoNum = 0
        redoNum = 0
        isAlreadyProcessed = false
    }

    fun set(undoNum: Int = 0, redoNum: Int = 0, isAlreadyProcessed: Boolean = false) {
        this.undoNum = undoNum
        this.redoNum = redoNum
        this.isAlreadyProcessed = isAlreadyProcessed
    }

    fun undo() {
        // Example: undoNum 2 and redoNum 0 become 1 and 1 with the flag true; at undoNum 0 the
        // counts stay and the flag turns false.
        isAlreadyProcessed = if (undoNum > 0) {
            undoNum--
            redoNum++
            true
        } else false
    }

    fun redo() {
        isAlreadyProcessed = if (redoNum > 0) {
            undoNum++
            redoNum--
            true
        } else false
    }

    fun canUndo(): Boolean {
        return undoNum > 0
    }

    fun canRedo(): Boolean {
        return redoNum > 0
    }

    fun isEmpty() = !canUndo() && !canRedo()
}
