package com.ralsato.common_ui.dialog.base

/** A step of a dialog builder: [build] ends it with what it builds. */
abstract class BaseBuild<T> {
    abstract fun build(): T
}
