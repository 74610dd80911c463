// Stand-in for the Aliyun one-key (carrier) login SDK: the delegate of a custom view registered on
// the authorization page. The stand-in shows no page, so it is never called back.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
