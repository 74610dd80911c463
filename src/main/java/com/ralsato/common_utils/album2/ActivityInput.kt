/*
 * Lets an object build the Intent that launches its activity.
 */
package com.ralsato.common_utils.album2

import android.content.Context
import android.content.Intent

interface ActivityInput {
    fun createIntent(context: Context): Intent
}
