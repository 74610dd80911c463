/*
 * Keeps a group of CompoundButtons mutually exclusive: each added button sends its touch and
 * checked-change events here. Checking one button unchecks the one checked before and reports both
 * to onCheckedChangeListener with the controller's tag. Touches on the checked button are
 * consumed, so a tap cannot uncheck it. addCheck and removeCheck also set checked states so that
 * one member stays checked as buttons come and go.
 */
package com.ralsato.common_ui.save.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.IdRes

/**
 * 这是一个控制彼此互斥的蕴藏式选中的切换控制器，用于控件选中
 * 使用方法：
 * 假设存在两个控件 A、B
 *
 * 随便定义一下标志位
 * SwitchController controller = SwitchController(0)
 * controller.addCheck(button1);
 * controller.addCheck(button2);
 * //设置切换监听（在控制器里实现彼此互斥）
 * controller.setOnCheckedChangeListener(listener)
 */
class SwitchController(private val tag: Int) : View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    var checkButton: CompoundButton? = null
        private set
    var onCheckedChangeListener: OnCheckedChangeListener? = null
    var onTouchListener: View.OnTouchListener? = null
    private val checkList = ArrayList<CompoundButton>(2)
    /**
     * Holds the checked state to give the next added button; after the second button it is false,
     * so later buttons join unchecked.
     */
    private var isNewCheck = true
    fun addCheck(vararg checks: CompoundButton) {
        for (button in checks) addCheck(button)
    }

    fun addCheck(check: CompoundButton) {
        // Listeners are detached before isChecked is forced, so the forced state does not run
        // onCheckedChanged.
        check.setOnTouchListener(null)
        check.setOnCheckedChangeListener(null)
        if (checkList.size == 0) {
            isNewCheck = !check.isChecked
        } else {
            if (checkList.size == 1) {
                // If the first button is unchecked the second becomes checked; if the first is
                // checked the second becomes unchecked.
                isNewCheck = !checkList[0].isChecked
            }
            check.isChecked = isNewCheck
            isNewCheck = false
        }
        if (check.isChecked) {
            checkButton = check
        }
        check.setOnTouchListener(this)
        check.setOnCheckedChangeListener(this)
        checkList.add(check)
    }

    fun removeCheck(check: CompoundButton) {
        check.setOnTouchListener(null)
        check.setOnCheckedChangeListener(null)
        checkList.remove(check)
        // Removing an unchecked button changes nothing. A checked removal with one or no buttons
        // left just clears checkButton. With two or more left, the first one is checked, and since
        // it still has this controller as listener, onCheckedChanged unchecks the removed button
        // and reports it as oldCheck.
        isNewCheck = check.isChecked
        if (!isNewCheck || checkList.size <= 1) {
            if (isNewCheck) {
                checkButton = null
            }
            return
        }
        checkList[0].isChecked = true
        checkButton = checkList[0]
        isNewCheck = false
    }

    /**
     * Detaches listeners only; checkButton and isNewCheck keep their values.
     */
    fun clear() {
        for (checkBox in checkList) {
            checkBox.setOnTouchListener(null)
            checkBox.setOnCheckedChangeListener(null)
        }
        checkList.clear()
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // An outside onTouchListener that returns true consumes the event first; otherwise
        // returning isChecked swallows touches on the checked button.
        return if (onTouchListener != null && onTouchListener!!.onTouch(v, event)) {
            true
        } else if (v is CompoundButton) {
            v.isChecked
        } else {
            false
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the newly checked side acts; setting oldCheck to false reenters this method with
        // isChecked false, which does nothing.
        if (isChecked) {
            val oldCheck = checkButton
            if (oldCheck != null) {
                oldCheck.isChecked = false
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener!!.onCheckedChanged(tag, buttonView, oldCheck)
                }
            }
            checkButton = buttonView
        }
    }

    fun setCheckButton(checkButton: CompoundButton) {
        // Goes through onCheckedChanged, so the old button is unchecked and the listener notified;
        // buttons outside the list are ignored.
        if (checkList.contains(checkButton) && !checkButton.isChecked) {
            checkButton.isChecked = true
        }
    }

    fun setCheckButton(@IdRes buttonId: Int) {
        // Matches by view id; if several members share the id, each is checked in turn and the
        // last one ends as checkButton.
        for (compoundButton in checkList) {
            if (buttonId == compoundButton.id && !compoundButton.isChecked) {
                compoundButton.isChecked = true
            }
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(tag: Int, newCheck: CompoundButton, oldCheck: CompoundButton)
    }

}
