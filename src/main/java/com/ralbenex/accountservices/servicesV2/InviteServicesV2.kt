/*
 * Wraps invite-code requests as suspend calls: each method calls one InviteApi endpoint and passes
 * it through setSubscribeResult with the caller's progress flag, yielding a Result of the response
 * model.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.InviteApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel
import com.ralbenex.accountservices.netV2.ServerV2API

object InviteServicesV2 : AccountServicesV2() {
   
    /// 受邀请码
    private val inviteApi: InviteApi = ServerV2API.inviteAPI

   
    suspend fun getInviteCode(show_progress: Boolean = false): Result<InviteCodeModel> =
        inviteApi.findCode().setSubscribeResult(show_progress)


    suspend fun getInvitationUsers(show_progress: Boolean = false): Result<InviteListModel> =
        inviteApi.findInvitationUsers().setSubscribeResult(show_progress)

    /**
     * Unlike the two lookups, activation defaults show_progress to true; the code goes to
     * invitation unchanged, with no local check for empty input.
     */
    suspend fun activateInvitationCode(invitation_code: String, show_progress: Boolean = true): Result<BaseModel> =
        inviteApi.invitation(invitation_code).setSubscribeResult(show_progress)


}
