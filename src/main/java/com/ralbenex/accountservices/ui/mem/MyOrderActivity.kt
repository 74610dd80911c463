/*
 * Both onCreate overloads set an empty Compose content block, so the activity shows a blank screen
 * whichever one runs.
 */
package com.ralbenex.accountservices.ui.mem

import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MyOrderActivity :ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

        }
    }

    /**
     * Android calls this overload only for activities whose persistableMode is
     * persistAcrossReboots. Otherwise only the one-argument onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContent {

        }
    }
}
