/*
 * Shows a text-only dialog that dismisses itself after a delay. Build takes a DialogSuperBinding,
 * leaves only tvSimple visible, creates the Dialog, binds the optional TextViewBuild and registers
 * the finished controller with the DialogBuildFactory. The controller observes its own RxJava
 * timers. Each show() starts one, and a shared counter makes it dismiss only when the last
 * outstanding timer ends.
 */
package com.ralsato.common_ui.dialog.controller

import android.app.Dialog

import androidx.annotation.StringRes

import com.ralsato.common_ui.R
import com.ralsato.common_ui.autofit.AutoFitTextView
import com.ralsato.common_ui.databinding.DialogSuperBinding
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.base.DialogController
import com.ralsato.common_ui.dialog.build.TextViewBuild

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SimpleController(
    build: Build,
    dialog: Dialog,
) :
    DialogController<DialogSuperBinding, Dialog>(build, dialog), Observer<Long> {

    class Build(
        binding: DialogSuperBinding,
        private val factory: DialogBuildFactory
    ) : DialogController.Build<DialogSuperBinding, Dialog>(binding) {
        private var simpleTextViewBuild: TextViewBuild<Build>? = null

        /**
         * Each call replaces the previously stored builder, so only the last one returned is bound
         * in bindDialog.
         */
        fun buildSimpleTextView(): TextViewBuild<Build> {
            simpleTextViewBuild = TextViewBuild<Build>(this)
            return simpleTextViewBuild!!
        }

        override fun createDialog(): Dialog {
            return  Dialog(binding.root.context).also {
                it.window?.setBackgroundDrawableResource(R.color.transparent)

            }
        }


        /**
         * Visibility is set and the optional text builder is bound before the root view is
         * attached to the dialog.
         */
        override fun bindDialog(dialog: Dialog) {
            initView()
            simpleTextViewBuild?.bindView(simpleTextView)
            dialog.setContentView(binding.root)
        }

        override fun unBindDialog() {
            simpleTextViewBuild?.unBindView()
        }

        override fun build(): SimpleController {
            val dialog = createDialog()
            bindDialog(dialog)
            return SimpleController(this, dialog).also {
                factory.setController(it)
            }
        }

        val simpleTextView: AutoFitTextView = binding.tvSimple

        override fun initView() {
            showView(simpleTextView)
            binding.apply {
                hideView(
                    ivClose, tvTitle,
                    rvTextList, tvConfirm, tvBottomPrompt
                );
            }
        }

    }

    override fun destroy() {
        dismiss()
        // Every timer subscription is held in timerDisposables; mDisposable is the most recent one.
        timerDisposables.clear()
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        build.unBindDialog()
    }


    val simpleTextView:AutoFitTextView

    init {
        simpleTextView = build.simpleTextView
    }

    fun setTextResId(@StringRes resId: Int) {
        simpleTextView.setText(resId)
    }

    fun setTextStr(str: String) {
        simpleTextView.text = str
    }

    private var mDisposable: Disposable? = null
    private val timerDisposables = CompositeDisposable()
    /**
     * Counts the timers still running. Example: show() with 2000 ms at t=0 and show() again at
     * t=1000 raise it to 2. The first completion at t=2000 leaves 1, so the dialog stays until the
     * second completes at t=3000.
     */
    private val lock = AtomicInteger(0)
    override fun onSubscribe(d: Disposable) {
        mDisposable = d
        timerDisposables.add(d)
    }

    override fun onComplete() {
        if (lock.decrementAndGet() == 0)
            dismiss()
    }

    override fun onError(e: Throwable) {
        if (lock.decrementAndGet() == 0)
            dismiss()

    }

    /**
     * Observable.timer emits one tick before completing, and only completion matters here.
     */
    override fun onNext(t: Long) {

    }

    override fun show() {
        super.show()
        timer(milliseconds)
    }


    /**
     * The given duration is stored, so later plain show() calls reuse it instead of the 2000 ms
     * default.
     */
    fun show(time: Long) {
        milliseconds = time
        show()
    }

    private var milliseconds = 2 * 1000L
    /**
     * The counter is raised before subscribing, so the completion callback, delivered on the main
     * thread, finds this timer already counted.
     */
    fun timer(time: Long) {
        lock.getAndIncrement()
        Observable.timer(time, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(this)
    }


}
