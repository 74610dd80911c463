/*
 * Holds two objects of one type and a flag that picks which one is current; the other one is last.
 * Reads go through the open getObject, so a subclass can rework what each slot returns.
 */
package com.ralsato.common_utils.operate

open class ToggleObject<T>(var nativeObject: T, var toggleObject: T) {

    var isToggle = false
        private set

    open fun toggleAndGet(): T {
        toggle()
        return current
    }

    /**
     * Example: with isToggle false, this flips the flag to true and returns nativeObject, the
     * object that was current before the flip.
     */
    open fun getAndToggle(): T {
        toggle()
        return last
    }

    open fun toggle() {
        isToggle = !isToggle
    }

    open fun changeObject(newObject: T, isToggle: Boolean) {
        if (isToggle) {
            toggleObject = newObject
        } else {
            nativeObject = newObject
        }
    }

    /**
     * Compares with equals, not identity.
     */
    open fun hasObject(o: T): Boolean {
        if (nativeObject == o) {
            return true
        }
        if (toggleObject == o) {
            return true
        }
        return false
    }

    open fun changeCurrent(newObject: T) {
        changeObject(newObject, isToggle)
    }

    open fun changeLast(newObject: T) {
        changeObject(newObject, !isToggle)
    }

    open val current: T
        get() = getObject(isToggle)

    open val last: T
        get() = getObject(!isToggle)

    open fun getObject(isToggle: Boolean): T {
        return if (isToggle) {
            toggleObject
        } else {
            nativeObject
        }
    }
}
