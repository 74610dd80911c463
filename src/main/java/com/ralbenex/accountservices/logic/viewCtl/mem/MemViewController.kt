/*
 * Drives a membership purchase screen: it wires the views from GetMemView to a product adapter,
 * loads products through PurchaseViewModel and turns a pay-button tap into a PurchaseReq handed to
 * PurchaseManager. init must be called once after construction. It registers the controller as a
 * lifecycle observer, sets up click handlers and observers, and re-queries VIP status and products
 * each time the activity reaches RESUMED. Product lists pass through optional
 * ProductInfoReqAdapterUpdate hooks into the adapter, and each selection runs updateUI. backType
 * and the activity result code are shared state: several paths set them, and onDestroy reports
 * backType.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.text.Html
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.logic.launchLoginActivityGetResult
import com.ralbenex.accountservices.logic.purchase.PurchaseKit
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.view.dialog.MemProtocolDialog
import com.ralbenex.accountservices.logic.viewCtl.mem.dialog.ChooseDialog
import com.ralbenex.accountservices.logic.viewCtl.mem.google.GoogleSubDescActivity
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.viewmodel.PurchaseViewModel
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.manager.purchase.PurchaseManager
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.PurchaseCallbackV2
import com.ralbenex.accountservices.proxy.PurchaseResult
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.AnalyticsHelp
import com.ralbenex.analytics.buriedpoint.PurchaseBuriedPoint
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.utils.getHtmlSpanned
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemViewController(
    val activity: BaseActivity,
    private val productAdapter: BaseProductAdapter,
    private val accountViewModel: AccountViewModel,
    private val purchaseViewModel: PurchaseViewModel
) :
    DefaultLifecycleObserver {
    /**
     * When set and returning true, the back button does nothing else: no result code, no backType
     * change, no finish.
     */
    private var backInterceptCallback: (() -> Boolean)? = null
    fun setBackInterceptCallback(callback: () -> Boolean) {
        this.backInterceptCallback = callback
    }

    private val TAG = "MemViewController"
    private val lifecycleScope: LifecycleCoroutineScope by lazy {
        activity.lifecycleScope
    }
    /**
     * Stays null unless memConfig supplies one in init, so every event call below is skipped
     * through the safe-call operator when absent.
     */
    private var purchaseBuriedPoint: PurchaseBuriedPoint? = null
    /**
     * Defaults to a no-op, so purchase results can be forwarded before any caller registers a
     * callback.
     */
    private var purchaseResultCallback: (PurchaseResult) -> Unit = {}
    fun setPurchaseResultCallback(callback: (PurchaseResult) -> Unit) {
        this.purchaseResultCallback = callback
    }

    //获取当前选中的商品
    var getSelectProduct: () -> ProductDataV2? = {
        try {
            // A var lambda so callers can replace how the selection is read; any exception from
            // the cast is swallowed and treated as no selection.
            productAdapter.selectItem as ProductDataV2?
        }  catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // Reports how the page was left, using whichever backType the last exit path assigned, or
        // the default when none did.
        purchaseBuriedPoint?.payPageBack(backType)
        super.onDestroy(owner)
    }

    private var getMemView: GetMemView? = null
    private var productInfoReqUpdate: ProductInfoReqAdapterUpdate? = null
    fun setProductInfoReqUpdate(productInfoReqUpdate: ProductInfoReqAdapterUpdate) {
        this.productInfoReqUpdate = productInfoReqUpdate
    }

    fun init(getMemView: GetMemView) {
        activity.lifecycle.addObserver(this)
        purchaseBuriedPoint =
            AccountConfig.instance.memConfig.getPurchaseBuried(activity) ?: purchaseBuriedPoint
        purchaseBuriedPoint?.sourceBuriedPoint(Mem.getInstance().fromSourcePage)
        // A later back-button tap changes this to 2, and a successful payment changes it to 0.
        activity.setResult(1) //设置默认被点击了返回不是点击支付
        this.getMemView = getMemView
        val productAdapterLayoutManager = getMemView.getProductAdapterLayoutManager()
        // A layout manager from GetMemView wins; otherwise products scroll horizontally in a
        // non-reversed list.
        if (productAdapterLayoutManager != null) {
            getMemView.getProductItem().setLayoutManager(productAdapterLayoutManager)
        } else {
            getMemView.getProductItem().setLayoutManager(
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
        }
        getMemView.getProductItem().setAdapter(productAdapter)
        productAdapter.setOnItemClickListener { adapter, view, i ->
            //如果有拦截，不向下执行
            if (productInfoReqUpdate?.interceptAdapterItemClickListener(adapter, view, i, getSelectProduct.invoke()) == true) {
                return@setOnItemClickListener
            }

            val selectProduct = getSelectProduct.invoke()
            selectProduct?.let {
                purchaseBuriedPoint?.productClick(it.subject ?: "null")
            }
            updateUI(selectProduct)
        }
        getMemView.getPayButton().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            getSelectProduct.invoke() ?.let {
                // The agreement gate applies only to subscription products outside the Google
                // module; one-off products, or a box that is already ticked, go straight to
                // paymentV2.
                if (it.isSub()&&!getMemView.getAgreementCheckBox().isChecked&&!isGoogle) {
                    activity.toast(R.string.bgas_mem_please_read_confirm_protocol)
                    try{
                        val memProtocolDialog = MemProtocolDialog(activity) {
                            getMemView.getAgreementCheckBox().isChecked = true
                            // Confirming the dialog ticks the box first, so a second tap on the
                            // pay button passes the gate.
                            paymentV2(it)
                        }
                        memProtocolDialog.show()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                } else {
                    paymentV2(it)
                }
            }

        }
        // With isHuawei the back view is always visible. Otherwise memBackBtnVisible == false
        // makes it INVISIBLE, which keeps its layout space, and a null config or any other value
        // makes it VISIBLE.
        if (AccountConfig.instance.agreementConfig.isHuawei){
            getMemView.getBackView().visibility = View.VISIBLE
        }else{
            getMemView.getBackView().visibility =
                AccountConfig.instance.remoteConfig ?.let {
                    when(it.memBackBtnVisible){
                        false-> View.INVISIBLE
                        else -> View.VISIBLE
                    }
                }?: View.VISIBLE
        }
        getMemView.getBackView().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            if (this.backInterceptCallback?.invoke() == true) {
                return@setOnClickListener
            }
            // Result 2 marks an explicit back-button exit, unlike the default 1 set in init.
            activity.setResult(2)
            backType = "BtnBack"
            AsLog.loge("CheckFastClick!!")
            activity.finish()
        }

        getMemView.getLinerLayoutCheckProtocol().setOnClickListener { //点击按钮
            getMemView.getAgreementCheckBox().isChecked = !getMemView.getAgreementCheckBox().isChecked
        }
        getMemView.getTvProtocol().text =
            activity.getString(R.string.bgas_mem_read_confirm_protocol).getHtmlSpanned()
        getMemView.getTvProtocol().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            val pair =
                AccountConfig.instance.agreementConfig.automaticRenewalAgreementEventAction
            // A configured agreement action replaces the built-in SubAgreementAct screen entirely.
            pair ?.let {
                it.invoke()
                return@setOnClickListener
            }

            activity.startActivity(SubAgreementAct::class.java)
        }
        // Google builds show plain text and open GoogleSubDescActivity on tap; other builds show
        // HTML-spanned text and open MbServiceDescAct.
        getMemView.getTvMemServiceDesc().text =  if (isGoogle) activity.getString(R.string.bgas_subscribe_explain_text_7) else activity.getString(R.string.bgas_mem_services_desc).getHtmlSpanned()
        getMemView.getTvMemServiceDesc().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            if(isGoogle){
                activity.startActivity(GoogleSubDescActivity::class.java)
                return@setOnClickListener
            }
            activity.startActivity(MbServiceDescAct::class.java)
        }
        getMemView.restoreVipView?.let {
            if (it is TextView) {
                // Wraps the label in <u> tags so it renders underlined; views that are not a
                // TextView keep their own content but still get the visibility and click handling.
                it.text =  Html.fromHtml("<u>${activity.getString(R.string.bgas_restore_mem)}</u>" , Html.FROM_HTML_MODE_LEGACY)
            }
            it.visibility = if (isGoogle) View.VISIBLE else View.GONE
            it.setOnClickListener {
                if (CheckFastClick.isFastClick()) {
                    return@setOnClickListener
                }
                lifecycleScope.launch {
                    // restoreMem suspends inside the activity's lifecycle scope, so the toast is
                    // skipped if the activity is destroyed before it returns.
                    val model = AccountManagerDispatcherV2.getInstance().restoreMem()
                    if (model.ifSuccess) {
                        activity.toast(R.string.bgas_restore_mem_success)
                    } else {
                        AsLog.loge("getRestoreVipView: ${model.message}")
                        activity.toast(model.message)
                    }
                }
            }
        }

        // The update hook runs on the IO dispatcher because it may do heavy work. Only the adapter
        // and UI changes move back to Main.
        purchaseViewModel.productInfoDatas.observe(activity) { datas ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                //如果产品需要修改
                val iteratorSkuDetail =
                    datas?.let { productInfoReqUpdate?.updateProductData(it.toMutableList()) ?: it.toMutableList() }

                withContext(Dispatchers.Main) {
                    // Returning true lets the hook take over rendering, so the default adapter
                    // refresh and first-item selection below are skipped.
                    if (productInfoReqUpdate?.proxyUpdateProductDataUI(iteratorSkuDetail) == true) {
                        return@withContext
                    }
                    // A null list from the view model leaves the adapter untouched, while an empty
                    // list clears it without selecting anything.
                    if (datas != null) {
                        productAdapter.setNewInstance(iteratorSkuDetail?.toMutableList())
                        // Selection is defaulted only when the adapter reports index -1 as
                        // selected. A selection that survives a reload is kept and just redrawn by
                        // updateUI.
                        if (datas.isNotEmpty() && productAdapter.isSelectByIndex(-1)) {
                            productAdapter.setSelectIndex(0) // 获取商品成功后,默认选中第一个商品
                            productAdapter.selectItem?.let {
                                // Records two click events for the default pick: the plain subject
                                // and a prefixed variant, so the default can be told apart from a
                                // user tap.
                                purchaseBuriedPoint?.productClick(it.subject ?: "null")
                                purchaseBuriedPoint?.productClick("默认-${it.subject ?: "null"}")
                            }
                        }
                        //刷新选择中商品的信息
                        updateUI(productAdapter.selectItem)
                    }
                }
            }
        }
        purchaseViewModel.activityFinish.observe(activity) {
            // Only the Google module closes the page on this signal; other modules ignore it.
            if (isGoogle) {
                AsLog.loge("activity.finish() isGoogle")
                activity.finish()
            }
        }
        // Reading defaultReq here forces its lazy creation. Each product-class value tested below
        // selects its own instruction text, and any other value leaves the view as the layout
        // defines it.
        val defaultReq1 = defaultReq
        if (defaultReq1.getProductClass() == 32){
            getMemView.getTvSubInstructions().visibility = View.VISIBLE
            getMemView.getTvSubInstructions().setText(R.string.bgas_mem_sub_desc_ali_sub)
        }else if (defaultReq1.getProductClass() == 4){
            getMemView.getTvSubInstructions().visibility = View.VISIBLE
            getMemView.getTvSubInstructions().setText(R.string.bgas_mem_sub_desc_xiaomi)
        }
        else if (defaultReq1.getProductClass() == 16){
            getMemView.getTvSubInstructions().visibility = View.VISIBLE
            getMemView.getTvSubInstructions().setText(R.string.bgas_mem_sub_desc_huawei)
        }else if (defaultReq1.getProductClass() == 64){
            getMemView.getTvSubInstructions().visibility = View.VISIBLE
            // Joins the general subscribe tip and the module-specific description with a newline
            // into one text.
            getMemView.getTvSubInstructions().setText(activity.getString(R.string.bgas_mem_sub_subscribe_tip)+ "\n" +activity.getString(R.string.bgas_mem_sub_desc_google))
        }
        activity.lifecycleScope.launch {
            // The block is cancelled when the activity drops below RESUMED and restarts on each
            // resume, so returning from another screen re-queries VIP status and reloads products.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.queryVIPStatus {}
                obtainProductInfo()
            }
        }
    }

    /**
     * One request instance is built lazily and reused for every load, so any change that the
     * update hook makes to it carries over to later calls.
     */
    val defaultReq: ProductInfoReq by lazy {
        ProductInfoReq.createMemReq().setNotCache(false).setNeedLoginCallback {
            try {
                activity.toast(R.string.bgas_please_login)
                activity.lifecycleScope.launch {
                    val loginResult = activity.launchLoginActivityGetResult(activity, activity.activityResultRegistry)
                    //登录返回码不是888时退出会员页
                    if (loginResult != 888) {
                        // Setting backType before finish makes onDestroy report this exit as a
                        // login failure.
                        backType = "LoginBack"
                        AsLog.loge("activity.finish() LoginBack")
                        activity.finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.apply {
            // Classes 64 and 2 ask for price-sorted results. Class 16 with isOnlyHuaweiApi
            // restricts the request to configured product IDs, but only when that list is
            // non-null.
            if (getProductClass() == 64 || getProductClass() == 2) {
                setResultSortByPrice(true)
            } else if (getProductClass() == 16 && AccountConfig.instance.memConfig.isOnlyHuaweiApi) {
                AccountConfig.instance.memConfig.allProductIdList?.let {
                    setReqProductIDs(it)
                }
            }
            setPreUseLocalData(AccountConfig.instance.memConfig.isPreUseLocalData)
        }
    }

    fun obtainProductInfo(){
        // The hook may adjust the shared defaultReq immediately before each request.
        productInfoReqUpdate?.updateProductInfoReq(defaultReq)
        purchaseViewModel.obtainProductInfo(defaultReq)
    }

    val chooseDialog: ChooseDialog by lazy {
        ChooseDialog(activity)
    }

    /**
     * Returns early for a null or empty product, or before init has supplied the views.
     */
    fun updateUI(item: ProductDataV2?) {
        if (item==null||item.isEmpty()) return
        val payView = getMemView ?: return

        payView.getProductDesc().text =
            item.discount?.discountDesc?.let { if (item.isHasDiscount() && it.isNotEmpty()) it else null }
                ?: item.desc
        var payTitle: CharSequence? = null
        // Title precedence: a non-blank discount button text (only while discounted), then a
        // non-blank product button text, then the generic pay label for one-off products, then the
        // subscribe label.
        payTitle =
            if (item.isHasDiscount() && item.discount?.buttonDesc != null && item.discount?.buttonDesc.isNullOrBlank().not()) {
                item.discount?.buttonDesc?.getHtmlSpanned()
            } else if (item.buttonDesc != null && item.buttonDesc.isNullOrBlank().not()) {
                item.buttonDesc?.getHtmlSpanned()
            } else if (!item.isSub()) {
                activity.getString(R.string.bgas_mem_btn_pay)
            } else {
                val payTitleTemp = activity.getString(R.string.bgas_mem_btn_sub)
                if(isGoogle && payView.getProductDesc().text.isNotBlank()){
                    SpannableString("$payTitleTemp\n${payView.getProductDesc().text}").apply {
                        // Only the appended description is shrunk to half size. For a 9-character
                        // label and a 7-character description, the string is 17 long and the span
                        // covers 10 to 17.
                        setSpan(RelativeSizeSpan(0.5f), length-payView.getProductDesc().text.length, length, 0)
                    }
                }else{
                    payTitleTemp
                }
            }
        payView.getPayButton().text = payTitle
        // The agreement row shows only for subscriptions outside the Google module, matching the
        // gate in the pay-button handler.
        payView.getLinerLayoutCheckProtocol().visibility =  if (item.isSub()) if (isGoogle) View.GONE else View.VISIBLE else View.GONE
        payView.getTvSubInstructions().visibility = if (item.isSub()) View.VISIBLE else View.GONE

        //重置复选框
        payView.getAgreementCheckBox().isChecked = false
    }

    /**
     * When set, its return value is used as the pay method instead of showing ChooseDialog, and
     * returning 0 cancels the purchase the same way.
     */
    private var proxyChoosesPaymentMethodCallback: ((ProductDataV2) -> Int)? = null
    fun setProxyChoosesPaymentMethodCallback(call: (ProductDataV2) -> Int) {
        this.proxyChoosesPaymentMethodCallback = call
    }

    /**
     * Suspends until the dialog is closed (0) or a method is chosen. CompletableDeferred keeps
     * only the first completion, so a close after a choice has no effect.
     */
    suspend fun chooseDialogShow(item: ProductDataV2): Int {
        val deferred = CompletableDeferred<Int>()
        // Dialog calls move to Main because paymentV2 invokes this from Dispatchers.Default.
        withContext(Dispatchers.Main) {
            chooseDialog.setDataV2(item)
            chooseDialog.show()
            chooseDialog.onCloseListener = {
                deferred.complete(0)
            }
            chooseDialog.onChooseListener = {
                deferred.complete(it)
            }
        }
        return deferred.await()
    }

    /**
     * Read once when the controller is constructed, so config changes after that are not seen
     * here.
     */
    private val isGoogle = AccountConfig.instance.moduleConfig.isGoogle
    fun paymentV2(productData: ProductDataV2) {
        lifecycleScope.launch {
            // Builds the request off the main thread. A null result, which comes only from a
            // cancelled method choice, ends the coroutine through the elvis return below.
            val productReq = withContext(Dispatchers.Default) {
                val moduleConfig = AccountConfig.instance.moduleConfig
                PurchaseReq().apply {
                    setShowLoadDialog(true)
                    setShowToast(true)
                    setProductDataV2(productData)
                    productData.pid ?.let {
                        setProductId(it.toInt().toString())
                    }
                    setProductName("${productData.subject}-${productData.title}")
                    setProductPrice(productData.price)
                    // Maps product type to price type; for example, productType 1201 gives 1, and
                    // unknown types fall back to 0 like 1001 and 1002.
                    setPriceType(when (productData.productType) {
                        1001, 1002 -> 0
                        1201 -> 1
                        1101 -> 2
                        else -> 0
                    })
                    productData.payType?.let {
                        setPayType(it.toInt())
                    }
                    // Module flags are checked in a fixed order: Google, then Huawei, then XiaoMi,
                    // then the generic branch. If no branch matches, no pay method is set.
                    if(moduleConfig.isGoogle){
                        setPayMethod(9)
                    }else if (moduleConfig.isHuawei) {
                        // On Huawei, product types 1101 and 1001 always use method 7. Other types
                        // use 10 when hasHWPaymentService is true and 7 otherwise.
                        if (productData.productType == 1101 || productData.productType == 1001) {
                            setPayMethod(7)
                        } else {
                            if (moduleConfig.hasHWPaymentService) {
                                setPayMethod(10)
                            } else {
                                setPayMethod(7)
                            }
                        }
                    } else if (moduleConfig.isXiaoMi) {
                        setPayMethod(3)
                    }else {
                        // In the generic branch, payType 12 takes precedence over any installed
                        // payment SDK, and a user choice is needed only when both hasAlipay and
                        // hasWxpay are true.
                        if (productData.payType == 12) {
                            setPayMethod(8)
                        } else if (moduleConfig.hasAlipay && moduleConfig.hasWxpay) {
                            val payMethod = proxyChoosesPaymentMethodCallback ?.invoke(productData) ?: chooseDialogShow(productData)
                            if (payMethod == 0) {
                                AsLog.logi("no choose method")
                                return@withContext null
                            }
                            this.setPayMethod(payMethod)
                        } else if (moduleConfig.hasOppoPay) {
                            setPayMethod(4)
                        } else if (moduleConfig.hasVivoPay) {
                            setPayMethod(5)
                        } else if (moduleConfig.hasAlipay) { //只有支付宝
                            setPayMethod(1)
                        } else if (moduleConfig.hasWxpay) {
                            setPayMethod(2)
                        }
                    }
                }
            } ?: return@launch
            AsLog.logue("req.setPayMethod: ", productReq.payMethod.toString(), productReq.getPurchaseClassV2().toString(), productReq.productName)
            // The order event is recorded before purchaseV2 runs, so it is logged even when
            // placing the order later fails.
            purchaseBuriedPoint?.payOrderBuriedPoint(productData.subject ?: "null")
            withContext(Dispatchers.Main) {
                PurchaseManager.purchaseV2(activity, productReq, object : PurchaseCallbackV2 {
                    override fun onPlaceOrderSuccess(orderData: OrderData) {
                        purchaseBuriedPoint?.orderSuccess()
                        // Missing user number, order number or subject are sent as the literal
                        // "null" string rather than skipped.
                        AnalyticsHelp.beginADTrackPoint().submitPayment(
                            AccountDataMeter.getUserNO() ?: "null",
                            orderData.orderNo ?: "null",
                            productData.subject ?: "null",
                            productData.price.toString()
                        )
                    }

                    override suspend fun onPlaceOrderErrorSuspend(it: Int, msg: String?): Deferred<Boolean> {
                        when (it) {
                            -3 -> {
                                // Error code -3 delegates to the login flow and returns its
                                // deferred result. Every other code shows the message and falls
                                // back to the interface's default handling.
                                return PurchaseKit.loginFromPurchase(activity)
                            }

                            else -> {
                                activity.toast(msg.orEmpty())
                                return super.onPlaceOrderErrorSuspend(it, msg)
                            }
                        }
                    }

                    override fun onPlaceOrderError(it: Int, errorMsg: String) {
                        purchaseBuriedPoint?.orderFail(it.toString(), errorMsg)
                    }

                    override fun onSkip() {}

                    override fun onPurchase(purchaseResult: PurchaseResult) {
                        // Every result reaches the external callback before any branch below runs,
                        // including cancellations and failures.
                        purchaseResultCallback.invoke(purchaseResult)
                        when (purchaseResult.code) {
                            1000, 3001 -> {
                                activity.lifecycleScope.launch {
                                    activity.showLoad()
                                    AnalyticsHelp.beginADTrackPoint().finishPayment()
                                    // Product type 1001 is marked paid and result 0 is set right
                                    // away without a membership re-check, and the page stays open.
                                    if (productData.productType == 1001) {
                                        activity.hideLoad()
                                        purchaseBuriedPoint?.paySuccess()
                                        backType = "PayBack"
                                        activity.setResult(0) //设置默认被点击了支付
                                        //终身产品没有后续查询，加载需要手动关闭
                                    } else {
                                        // Waits 1000 ms before the first VIP query. If membership
                                        // is still not confirmed, it waits 1500 ms more, queries
                                        // again and closes the page either way.
                                        delay(1000)
                                        accountViewModel.queryVIPStatusSuspend()
                                        UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                                        if (Mem.mem(activity)) { //已经是会员了
                                            AsLog.loge("onPurchase: 会员，不次查询")
                                            activity.hideLoad()
                                            activity.setResult(0) //设置默认被点击了支付
                                            purchaseBuriedPoint?.paySuccess()
                                            backType = "PayBack"
                                            activity.finish()
                                        } else {
                                            delay(1500)
                                            accountViewModel.queryVIPStatusSuspend()
                                            activity.hideLoad()
                                            activity.setResult(0) //设置默认被点击了支付
                                            purchaseBuriedPoint?.paySuccess()
                                            backType = "PayBack"
                                            activity.finish()
                                        }
                                    }
                                }
                            }

                            1001 -> {
                                purchaseBuriedPoint?.payCancel()
                            }

                            // These two codes only refresh the uninstall-menu discount state; no
                            // purchase event is recorded.
                            1006, 2005 -> {
                                activity.lifecycleScope.launch {
                                    UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                                }
                            }

                            else ->{
                                // Any code not listed above is recorded as a failure, with "null"
                                // used when the result has no message.
                                purchaseBuriedPoint?.payFail(purchaseResult.code.toString(), purchaseResult.msg ?: "null")
                            }
                        }
                    }
                })
            }
        }
    }

    // 将购买结果转发给外部回调
    fun purchaseCallback(purchaseResult: PurchaseResult){
        purchaseResultCallback.invoke(purchaseResult)
    }

    /**
     * Assigned "BtnBack", "LoginBack" or "PayBack" by the matching exit paths and read only in
     * onDestroy.
     */
    var backType = "SideslipBack" //退出会员页的方式，支付成功事件中可能会设置为PayBack
}
