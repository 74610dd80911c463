/*
 * Declares a Retrofit interface for redeeming an invitation code, fetching the user's own code and
 * listing invited users. Only invitation is form-encoded, sending code in the POST body. The other
 * two are bodiless POSTs without @FormUrlEncoded, because Retrofit rejects a form-encoded method
 * that has no @Field.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InviteApi {

    /**
     * 标准口令邀请
     * @param code 邀请码
     */
    @FormUrlEncoded
    @POST("/api/invitation/invitation")
    fun invitation(@Field("code") code: String): Observable<BaseModel>

    /**
     * 查找邀请码
     */
    @POST("/api/invitation/findCode")
    fun findCode(): Observable<InviteCodeModel>

    /**
     * 查找被邀请人
     */
    @POST("/api/invitation/findInvitationUsers")
    fun findInvitationUsers(): Observable<InviteListModel>

}
