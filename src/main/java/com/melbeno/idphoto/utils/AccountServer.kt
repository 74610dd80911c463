package com.melbeno.idphoto.utils

import com.melbeno.idphoto.net.ServerAPI2
import com.ralsato.common_base.net.moudle.LoginStatusListModel
import com.ralsato.common_base.net.moudle.MiSubModel
import com.ralsato.common_base.net.moudle.PayLogModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The membership calls of the account server (net.API through ServerAPI2, token as the Auth
 * header). Each request runs on the IO scheduler and answers the observer on the main thread.
 */
object AccountServer {

    /** The Xiaomi membership products (/vip/miProducts). */
    @JvmStatic
    fun getXmVipList(token: String?, observer: Observer<LoginStatusListModel>) {
        ServerAPI2.API.getMiVipList(token).call(observer)
    }

    /** The user's purchase records (/vip/records2). */
    @JvmStatic
    fun getBuyLog2(token: String?, observer: Observer<PayLogModel>) {
        ServerAPI2.API.getBuyLog2(token).call(observer)
    }

    /** Creates a Xiaomi subscription order for productId (/vip/miSub). */
    @JvmStatic
    fun payMiSubOrder(token: String?, productId: String?, observer: Observer<MiSubModel>) {
        ServerAPI2.API.getMiSub(token, productId).call(observer)
    }

    private fun <T : Any> Observable<T>.call(observer: Observer<T>) {
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
