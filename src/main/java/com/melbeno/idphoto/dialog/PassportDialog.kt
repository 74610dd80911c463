/*
 * Shows a full-width bottom dialog that lists passport photo sizes read from
 * passport/passport.json, turned into IDType entries and shown in svgCountry. A choice in that
 * list is passed on to onIDTypeSelected. The search box filters the same entries when the
 * keyboard's send action or Enter is used.
 */
package com.melbeno.idphoto.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.bean.PassportItem
import com.melbeno.idphoto.databinding.DialogPassportBinding
import com.melbeno.idphoto.utils.GetJsonDataUtil
import com.melbeno.idphoto.utils.IDType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import kotlin.jvm.JvmOverloads

class PassportDialog @JvmOverloads constructor(context: Context) :
    Dialog(context, R.style.dialog_full) {

    private lateinit var binding: DialogPassportBinding
    private val TAG = "PassportDialog"
    /**
     * Full list built in onCreate; searches filter from it, and an empty search restores it.
     */
    private val dataList = ArrayList<IDType>()
    private var passportList: List<PassportItem> = ArrayList()
    /**
     * Receives the type picked in the list; while null, picks are ignored.
     */
    var onIDTypeSelected: ((type: IDType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPassportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Parsed through a TypeToken so Gson knows the element type is PassportItem; a plain class
        // literal would lose the element type.
        passportList = Gson().fromJson(
            GetJsonDataUtil.getJson(context, "passport/passport.json"),
            object : TypeToken<List<PassportItem>>() {}.type
        )
        for (item in passportList) {
            // Each item becomes an IDType with titleResId when BaseApp.isShowChinese is set and
            // titleResId_en otherwise; sizes and dpi are copied as they are.
            dataList.add(
                IDType(
                    item.iconResId,
                    if (BaseApp.isShowChinese) item.titleResId else item.titleResId_en,
                    item.millimeterW,
                    item.millimeterH,
                    item.pixelW,
                    item.pixelH,
                    item.dpi
                )
            )
        }
        binding.rlDown.setOnClickListener { dismiss() }
        binding.svgCountry.setDataList(dataList)
        binding.svgCountry.onIDTypeSelected = { type ->
            onIDTypeSelected?.invoke(
                type
            )
        }
        // Handles both the IME send action and a hardware Enter key event; returning true consumes
        // it, and any other action returns false.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                        && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                if (TextUtils.isEmpty(binding.etSearch.text.toString())) {
                    binding.svgCountry.setDataList(dataList)
                } else {
                    val searchList: MutableList<IDType> = ArrayList()
                    for (type in dataList) {
                        // Case-sensitive substring match against the title or the size text;
                        // either match keeps the entry, and a null value never matches.
                        if (type.titleResId?.contains(binding.etSearch.text.toString()) == true
                            || type.pixelAndMillimeterStr
                                ?.contains(binding.etSearch.text.toString()) == true
                        ) {
                            searchList.add(type)
                        }
                    }
                    binding.svgCountry.setDataList(searchList)
                }
                // After filtering, the soft keyboard is hidden from the window of the focused
                // view.
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
                true
            } else false
        }
    }
}
