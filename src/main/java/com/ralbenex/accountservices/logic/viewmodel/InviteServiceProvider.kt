/*
 * Declares three suspend operations: fetching an invite code, listing invited users and activating
 * a given code, each returning its model wrapped in a Result.
 */
package com.ralbenex.accountservices.logic.viewmodel

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel

interface InviteServiceProvider {
    suspend fun getInviteCode(): Result<InviteCodeModel>

    suspend fun getInvitationUsers(): Result<InviteListModel>

    suspend fun activateInvitationCode(invitationCode: String): Result<BaseModel>
}
