/*
 * Reuses PrivacyDialog with the login tip string as both the tip and the function name put into
 * the agreement text.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import com.ralbenex.accountservices.logic.R

class LoginPrivacyDialog(context: Context) : PrivacyDialog(context){
    override val getTip: String
        get() = context.getString(R.string.login_privacy_dialog_tip)
    //体验的是哪个功能
    override val funName: String
        get() = getTip
}
