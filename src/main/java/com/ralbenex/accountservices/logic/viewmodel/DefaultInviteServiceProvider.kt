/*
 * Implements the invite provider contract by forwarding each call, with its argument, unchanged to
 * InviteServicesV2 and returning that service's Result as it is.
 */
package com.ralbenex.accountservices.logic.viewmodel

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel
import com.ralbenex.accountservices.servicesV2.InviteServicesV2

/**
 * Being an object, one shared instance serves every caller, and it holds no fields of its own.
 */
internal object DefaultInviteServiceProvider : InviteServiceProvider {
    override suspend fun getInviteCode(): Result<InviteCodeModel> = InviteServicesV2.getInviteCode()

    override suspend fun getInvitationUsers(): Result<InviteListModel> = InviteServicesV2.getInvitationUsers()

    override suspend fun activateInvitationCode(invitationCode: String): Result<BaseModel> =
        InviteServicesV2.activateInvitationCode(invitationCode)
}
