/*
 * Collects written feedback of at least COUNT characters, tags it with a category picked in a
 * spinner and hands it to a mail app through a mailto intent. onCreate inflates the view binding,
 * then initUI fills the spinner labels before initViews looks views up by id and attaches the
 * listeners. The submit handler checks the length, reads the selected label and calls Feedback.
 * When no mail app can take the intent, Feedback falls back to CopyEmail, which puts the address
 * read from tv_email on the clipboard.
 */
package com.melbeno.idphoto.ui.activity

import com.melbeno.idphoto.ui.fragment.IdPhotoPurchaseAgreementActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ToastUtils
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ActivityContactCustomerServiceBinding

class ContactCustomerServiceActivity : AppCompatActivity() {
    lateinit var binding: ActivityContactCustomerServiceBinding

    /**
     * Must be filled in initUI before initViews builds spAdapter from it, or the lateinit read
     * throws.
     */
    private lateinit var spList: Array<String>

    //组件
    private lateinit var spAdapter: ArrayAdapter<String>
    private lateinit var sp_feedback: Spinner
    private lateinit var bt_submit: Button
    private lateinit var tv_learnMore: TextView
    private lateinit var tv_email: TextView

    private lateinit var tv_currentLength: TextView
    private lateinit var ll_root: LinearLayout
    private lateinit var et_content: EditText

    //字数统计
    private var textLength = 0 //输入框字数

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactCustomerServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUI()
    }

    fun initUI() {
        findViewById<Toolbar>(R.id.login_back).setNavigationOnClickListener {
            finish()
        }
        // Three labels, so the spinner starts on the first one and selectedItem has a value when
        // submit reads it.
        spList = arrayOf(
            getString(R.string.sp_suggestions),
            getString(R.string.sp_advice),
            getString(R.string.sp_guidelines)
        )
        initViews()
    }

    //获取组件,初始化设置组件及监听
    private fun initViews() {
        ll_root = findViewById(R.id.ll_root)
        //字数统计
        tv_currentLength = findViewById(R.id.tv_currentLength)
        tv_email = findViewById(R.id.tv_email)
        //编辑框
        et_content = findViewById(R.id.et_content)
        //提交按钮
        bt_submit = findViewById(R.id.bt_submit)
        //下拉列表
        sp_feedback = findViewById(R.id.sp_feedback)
        tv_learnMore = findViewById(R.id.tv_learnMore)
        //初始化Spinner
        spAdapter = ArrayAdapter<String>(
            this, R.layout.spinner_item, spList
        )
        sp_feedback.setAdapter(spAdapter)
        // Selection events are ignored; the submit handler reads sp_feedback.selectedItem directly
        // when it needs the category.
        sp_feedback.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        //编辑框内容监听
        et_content.addTextChangedListener(object : TextWatcher {
            // Runs before the edit is applied, so it shows the length stored by the previous
            // change; afterTextChanged then shows the new one, e.g. typing a 10th character shows
            // 9/50, then 10/50.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tv_currentLength.setText(textLength.toString() + "/" + COUNT)
            }

            // textLength starts at 0 and is only updated here, so both display callbacks depend on
            // this one.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //统计字数
                textLength = et_content.getText().length
            }

            override fun afterTextChanged(s: Editable?) {
                //设置显示当前字数
                tv_currentLength.setText(textLength.toString() + "/" + COUNT)
            }
        })
        //复制邮箱
        tv_email.setOnClickListener(View.OnClickListener { v: View? -> CopyEmail() })
        //learnMore
        tv_learnMore.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    IdPhotoPurchaseAgreementActivity::class.java
                )
            )
        }
        //提交按钮及监听
        bt_submit.setOnClickListener(View.OnClickListener { v: View? ->
            //判断编辑框是否输入少于50字
            if (et_content.length() < COUNT) {
                // Reached when length() is below COUNT: 49 characters toast and stop, while
                // exactly 50 skip this branch and go on to Feedback.
                ToastUtils.showShort(getString(R.string.EnterAtLeast50Characters))
                return@OnClickListener
            }
            //编辑框字数不少于50字符时
            //获取下拉列表选择的标题
            val feedback = sp_feedback.selectedItem.toString()
            //获取编辑框内容
            //反馈
            Feedback(feedback, et_content.text.toString())
        })
    }

    //使用系统方法,跳转至邮箱
    //只能调用邮箱应用,不能调用网页
    fun Feedback(title: String, content: String) {
        // Subject is the app label followed directly by the chosen category, with no separator
        // between them.
        val smail =
            BaseApp.context.applicationInfo.loadLabel(packageManager).toString() + title
        // Raw string, so the channel line, the feedback heading and the user's text each start on
        // a new line with the leading space written in the literal.
        val dmail =
            """${getString(R.string.DownloadChannels)}：honor 
 ${getString(R.string.FeedbackContent)} 
 $content"""
        // ACTION_SENDTO with a mailto URI only resolves to mail apps; with none installed
        // startActivity throws, and the catch copies the address instead.
        try {
            val uri = Uri.parse("mailto:feedback@mail.example")
            val it = Intent(Intent.ACTION_SENDTO, uri)
            //邮箱标题
            it.putExtra(Intent.EXTRA_SUBJECT, smail)
            //邮箱内容
            it.putExtra(Intent.EXTRA_TEXT, dmail)
            startActivity(it)
        } catch (e: Exception) {
            //没有邮箱app,复制邮箱
            CopyEmail()
        }
    }

    //复制邮箱
    fun CopyEmail() {
        // The copied text is whatever tv_email shows at call time, not a value held in this class.
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", tv_email.getText().toString())
        cm.setPrimaryClip((clipData))
        ToastUtils.showShort(getString(R.string.CopySuccess))
    }

    /**
     * Serves both as the minimum length for submission and as the denominator in the counter, so
     * changing it changes both.
     */
    companion object {
        //修改字数
        const val COUNT = 50
    }
}
