package com.ralsato.album.callback;

import android.view.View;

/**
 * The click listener a data binding sets on a view with an onClick expression: it hands the click
 * to its binding with the id of the expression's source.
 */
public final class CallbackClickHandler implements View.OnClickListener {
    final InternalClickListener mListener;
    final int mSourceId;

    public CallbackClickHandler(InternalClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface InternalClickListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
