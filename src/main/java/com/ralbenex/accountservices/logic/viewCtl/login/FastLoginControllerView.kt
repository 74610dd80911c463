package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View

interface FastLoginControllerView{
  val loginView:View
  /**
   * This may be null, and then no other-login entry is wired.
   */
  val otherLoginView:View?
  fun startBindPhone()
  fun startNormalLogin()
}
