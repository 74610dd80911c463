/*
 * Forwards each click, with its view, to the controller's bottomPrompt method; controller must be
 * assigned before any click.
 */
package com.ralsato.common_ui.databinding;

import android.view.View;

import com.ralsato.common_ui.dialog.base.BaseController;

public final class BottomPromptClickListener implements View.OnClickListener {
	public BaseController controller;
	@Override
	public final void onClick(View arg0) {
		this.controller.bottomPrompt(arg0);
	}
}
