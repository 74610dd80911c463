package com.ralsato.common_utils.service

import android.app.Application

/**
 * A module's entry point: the app loads each module's class by name and calls init once.
 */
interface IComponentApplication {
    fun init(application: Application)
}
