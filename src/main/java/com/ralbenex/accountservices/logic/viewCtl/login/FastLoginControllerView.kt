/*
 * Callbacks a fast-login controller uses for its buttons and navigation.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View

interface FastLoginControllerView{
  fun getLoginView(): View
  fun getOtherLoginView(): View?
  fun startBindPhone()
  fun startNormalLogin()
}
