/*
 * Builds a focusable popup from a layout resource, sized to the screen, and shows it pinned to the
 * top of the window. Callers run getP first, which creates the view and the PopupWindow kept in
 * fields, then show, and closeP dismisses it. The height is the display height, enlarged by the
 * status and navigation bar heights when the channel check in BaseApp is true. A registered
 * PopupWindowListener is told when the inflated view's focus changes.
 */
package com.melbeno.idphoto.network.oss;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.melbeno.idphoto.BaseApp;

public class PopupWindowUtil {

    private PopupWindow popupWindow;

    private View view;



    /**
     * Each call replaces the stored popup and view, so an earlier popup is no longer reachable
     * through closeP.
     */
    public View getP(Context context,int resId){
        view = LayoutInflater.from(context).inflate(resId, null, false);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        if (BaseApp.Companion.isXiaomiChannel()){
            // Example: display height 2000, navigation bar 130 and status bar 80 give a popup 2210
            // pixels tall.
            popupWindow.setHeight(context.getResources().getDisplayMetrics().heightPixels+getNavigationBarHeight(context)+getStatusBarHeight(context));
        }else {
            popupWindow.setHeight(context.getResources().getDisplayMetrics().heightPixels);
        }

        popupWindow.setFocusable(true);
        // Fires on focus gain and loss alike, since hasFocus is not checked; the listener is
        // called without a null check, so set it before the popup is shown.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("asdasdasd", "sdadasda");
                popupWindowListener.onPopupWindowShown();
            }
        });
        return view;
    }





    /**
     * Anchors on the root of the inflated view with zero offsets; getP must have run first, or
     * both fields are still null.
     */
    public void show(){
        popupWindow.showAtLocation(view.getRootView(), Gravity.TOP,0,0);
    }


    private PopupWindowListener popupWindowListener;

    public interface PopupWindowListener{
        void onPopupWindowShown();
    }

    public void setPopupWindowListener(PopupWindowListener popupWindowListener) {
        this.popupWindowListener = popupWindowListener;
    }

    /**
     * Does nothing if getP has never been called.
     */
    public void closeP(){
        if (null  != popupWindow){
            popupWindow.dismiss();
        }

    }
    public int getStatusBarHeight(Context context){
        int statusBarHeight = 0;

        // Looks the platform dimen up by name; getIdentifier returns 0 when it is absent, and then
        // the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    public int getNavigationBarHeight(Context context){
        int navigationHeight = 0;

        // Same lookup as getStatusBarHeight, giving 0 when the platform defines no such dimen.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navigationHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return navigationHeight;
    }


}
