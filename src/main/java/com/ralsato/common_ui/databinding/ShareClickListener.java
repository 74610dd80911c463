/*
 * Forwards each click, with its view, to the controller's share method; controller must be
 * assigned before any click.
 */
package com.ralsato.common_ui.databinding;

import android.view.View;

import com.ralsato.common_ui.save.SaveViewController;

public final class ShareClickListener implements View.OnClickListener {
	public SaveViewController controller;
	@Override
	public final void onClick(View arg0) {
		this.controller.share(arg0);
	}
}
