/*
 * Forwards each click, with its view, to the controller's confirm method; controller must be
 * assigned before any click.
 */
package com.ralsato.common_ui.databinding;

import android.view.View;

import com.ralsato.common_ui.dialog.base.BaseController;

public final class ConfirmClickListener implements View.OnClickListener {
	public BaseController controller;
	@Override
	public final void onClick(View arg0) {
		this.controller.confirm(arg0);
	}
}
