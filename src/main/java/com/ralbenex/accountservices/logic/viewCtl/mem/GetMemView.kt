/*
 * Lists the views a membership screen exposes; BaseMemActivity implements it and passes itself to
 * MemViewController.init. restoreVipView and getProductAdapterLayoutManager default to null, so
 * implementers may leave them out.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

interface GetMemView {

    val restoreVipView: View? get() = null

    fun getPayButton(): TextView

    fun getBackView(): View

    fun getTvSubInstructions(): TextView

    fun getTvMemServiceDesc(): TextView

    fun getTvProtocol(): TextView

    fun getAgreementCheckBox(): CheckBox

    fun getProductItem(): RecyclerView

    fun getProductDesc(): TextView

    fun getLinerLayoutCheckProtocol(): LinearLayout

    fun getProductAdapterLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }
}
