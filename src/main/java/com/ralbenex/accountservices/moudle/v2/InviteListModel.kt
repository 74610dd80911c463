package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

/**
 * POST /api/invitation/findInvitationUsers: the users the current user invited.
 */
open class InviteListModel(
    val data: List<InviteRecordData>? = null
) : BaseModel()
