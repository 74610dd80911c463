/*
 * Turns an Android layout resource id into the data-binding object for that layout. getDataBinder
 * maps the resource id to a local id from 1 to 65 through INTERNAL_LAYOUT_ID_LOOKUP. It then sends
 * that local id to one of two switch helpers, chosen by blocks of 50, and the helper checks the
 * root view's tag before building the binding class. getLayoutId runs the reverse path, from a tag
 * string back to a resource id, through InnerLayoutIdLookup, and convertBrIdToString turns binding
 * variable ids 0 to 13 into their names. collectDependencies hands the framework ten further
 * mappers from other packages. All tables are static and filled once, so instances share them and
 * carry no state of their own.
 */
package com.melbeno.idphoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeno.idphoto.databinding.ACsjSplashBindingImpl;
import com.melbeno.idphoto.databinding.AboutLayoutBindingImpl;
import com.melbeno.idphoto.databinding.ActivityAiIdPhotoBindingImpl;
import com.melbeno.idphoto.databinding.ActivityChinaVipBindingImpl;
import com.melbeno.idphoto.databinding.ActivityDiscountPackageBindingImpl;
import com.melbeno.idphoto.databinding.ActivityFirstLoginXiaomiBindingImpl;
import com.melbeno.idphoto.databinding.ActivityIdPhotoGalleryBindingImpl;
import com.melbeno.idphoto.databinding.ActivityIdPhotoMainBindingImpl;
import com.melbeno.idphoto.databinding.ActivityMainBindingImpl;
import com.melbeno.idphoto.databinding.ActivityNewIdPhotoMainBindingImpl;
import com.melbeno.idphoto.databinding.ActivityOrderDetailBindingImpl;
import com.melbeno.idphoto.databinding.ActivityOrderHomeBindingImpl;
import com.melbeno.idphoto.databinding.ActivitySinglePurchaseBindingImpl;
import com.melbeno.idphoto.databinding.ContactUsBindingImpl;
import com.melbeno.idphoto.databinding.ControllerBackgroundColorBindingImpl;
import com.melbeno.idphoto.databinding.ControllerBeautyBindingImpl;
import com.melbeno.idphoto.databinding.ControllerClothingBindingImpl;
import com.melbeno.idphoto.databinding.ControllerDermabrasionBindingImpl;
import com.melbeno.idphoto.databinding.ControllerEraserBindingImpl;
import com.melbeno.idphoto.databinding.ControllerSpecificationsBindingImpl;
import com.melbeno.idphoto.databinding.ControllerTransformBindingImpl;
import com.melbeno.idphoto.databinding.ControllerWhiteningBindingImpl;
import com.melbeno.idphoto.databinding.DialogBottomSheetBindingImpl;
import com.melbeno.idphoto.databinding.DialogCameraRaidersBindingImpl;
import com.melbeno.idphoto.databinding.DialogCustomBindingImpl;
import com.melbeno.idphoto.databinding.DialogCustomSizeBindingImpl;
import com.melbeno.idphoto.databinding.DialogProgressBindingImpl;
import com.melbeno.idphoto.databinding.DialogSaveResultBindingImpl;
import com.melbeno.idphoto.databinding.DialogUpdateBindingImpl;
import com.melbeno.idphoto.databinding.DialogUpdateTipBindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoAboutUsBindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoCamera2BindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoCameraBindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoContactUsBindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoPrivacyBindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoPurchaseAgreementBindingImpl;
import com.melbeno.idphoto.databinding.FragmentIdPhotoUserAgreementBindingImpl;
import com.melbeno.idphoto.databinding.FragmentMinePageBindingImpl;
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBindingImpl;
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoCamearBindingImpl;
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoMainBindingImpl;
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoSaveNewTypeBindingImpl;
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoSearchBindingImpl;
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoSettingBindingImpl;
import com.melbeno.idphoto.databinding.FragmentSecondaryClassificationBindingImpl;
import com.melbeno.idphoto.databinding.FragmentVipXmBindingImpl;
import com.melbeno.idphoto.databinding.FragmentXiaomiLoginBindingImpl;
import com.melbeno.idphoto.databinding.ItemAlertSheetBindingImpl;
import com.melbeno.idphoto.databinding.ItemBackgroundColorBindingImpl;
import com.melbeno.idphoto.databinding.ItemClothingBindingImpl;
import com.melbeno.idphoto.databinding.ItemIdPhotoBottomBindingImpl;
import com.melbeno.idphoto.databinding.ItemIdPhotoControllerBindingImpl;
import com.melbeno.idphoto.databinding.ItemIdPhotoTopBindingImpl;
import com.melbeno.idphoto.databinding.ItemOrderBindingImpl;
import com.melbeno.idphoto.databinding.ItemPhotoGalleryBindingImpl;
import com.melbeno.idphoto.databinding.ItemSidebarBindingImpl;
import com.melbeno.idphoto.databinding.ItemSidebarChildBindingImpl;
import com.melbeno.idphoto.databinding.ItemSinglePurchaseBindingImpl;
import com.melbeno.idphoto.databinding.ItemSizeSelectBindingImpl;
import com.melbeno.idphoto.databinding.ItemSpecificationsBindingImpl;
import com.melbeno.idphoto.databinding.LayoutAiIdphotoSexBindingImpl;
import com.melbeno.idphoto.databinding.LayoutControllerBottomBindingImpl;
import com.melbeno.idphoto.databinding.LayoutControllerTopBindingImpl;
import com.melbeno.idphoto.databinding.PayLogListLayoutBindingImpl;
import com.melbeno.idphoto.databinding.ToolbarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances declare no fields, so every instance reads the same static tables; creating several
 * mappers costs nothing beyond the object itself. Adding a layout means touching five places in
 * step: an import, a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the helper
 * chosen by (id - 1) / 50, and an InnerLayoutIdLookup entry whose key matches the helper's tag
 * literal exactly.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run 1 to 65 with no gaps, in alphabetical order of the layout file names.
     * Numbering starts at 1 because SparseIntArray.get answers 0 for a missing key, so 0 has to
     * mean "not one of ours". For this id, (1 - 1) / 50 = 0 selects internalGetViewDataBinding0.
     */
    private static final int LAYOUT_ACSJSPLASH = 1;

    /**
     * Local id 2; the helper for this layout accepts only the tag "layout/about_layout_0".
     */
    private static final int LAYOUT_ABOUTLAYOUT = 2;

    /**
     * Local id 3; (3 - 1) / 50 = 0, so internalGetViewDataBinding0 builds
     * ActivityAiIdPhotoBindingImpl for it.
     */
    private static final int LAYOUT_ACTIVITYAIIDPHOTO = 3;

    private static final int LAYOUT_ACTIVITYCHINAVIP = 4;

    private static final int LAYOUT_ACTIVITYDISCOUNTPACKAGE = 5;

    private static final int LAYOUT_ACTIVITYFIRSTLOGINXIAOMI = 6;

    private static final int LAYOUT_ACTIVITYIDPHOTOGALLERY = 7;

    private static final int LAYOUT_ACTIVITYIDPHOTOMAIN = 8;

    /**
     * Local id 9 for R.layout.activity_main; its case in helper 0 returns ActivityMainBindingImpl
     * only when the tag is "layout/activity_main_0".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 9;

    private static final int LAYOUT_ACTIVITYNEWIDPHOTOMAIN = 10;

    private static final int LAYOUT_ACTIVITYORDERDETAIL = 11;

    private static final int LAYOUT_ACTIVITYORDERHOME = 12;

    private static final int LAYOUT_ACTIVITYSINGLEPURCHASE = 13;

    /**
     * Local id 14; its name carries no prefix and sorts between the activity_ and controller_
     * layouts, which is why it sits here in the numbering.
     */
    private static final int LAYOUT_CONTACTUS = 14;

    /**
     * Ids 15 to 22 are the controller_ layouts, kept together by the alphabetical order; every one
     * of them falls in helper 0.
     */
    private static final int LAYOUT_CONTROLLERBACKGROUNDCOLOR = 15;

    private static final int LAYOUT_CONTROLLERBEAUTY = 16;

    private static final int LAYOUT_CONTROLLERCLOTHING = 17;

    private static final int LAYOUT_CONTROLLERDERMABRASION = 18;

    private static final int LAYOUT_CONTROLLERERASER = 19;

    private static final int LAYOUT_CONTROLLERSPECIFICATIONS = 20;

    private static final int LAYOUT_CONTROLLERTRANSFORM = 21;

    private static final int LAYOUT_CONTROLLERWHITENING = 22;

    /**
     * Ids 23 to 30 are the dialog_ layouts; (30 - 1) / 50 = 0, so the whole group is handled by
     * internalGetViewDataBinding0.
     */
    private static final int LAYOUT_DIALOGBOTTOMSHEET = 23;

    private static final int LAYOUT_DIALOGCAMERARAIDERS = 24;

    private static final int LAYOUT_DIALOGCUSTOM = 25;

    private static final int LAYOUT_DIALOGCUSTOMSIZE = 26;

    private static final int LAYOUT_DIALOGPROGRESS = 27;

    private static final int LAYOUT_DIALOGSAVERESULT = 28;

    private static final int LAYOUT_DIALOGUPDATE = 29;

    private static final int LAYOUT_DIALOGUPDATETIP = 30;

    private static final int LAYOUT_FRAGMENTIDPHOTOABOUTUS = 31;

    /**
     * Local id 32; "fragment_id_photo_camera" sorts before "fragment_id_photo_camera_2", so this
     * one takes the lower number.
     */
    private static final int LAYOUT_FRAGMENTIDPHOTOCAMERA = 32;

    /**
     * Local id 33 for R.layout.fragment_id_photo_camera_2; its expected tag is
     * "layout/fragment_id_photo_camera_2_0", where the layout's own "_2" comes before the trailing
     * "_0".
     */
    private static final int LAYOUT_FRAGMENTIDPHOTOCAMERA2 = 33;

    private static final int LAYOUT_FRAGMENTIDPHOTOCONTACTUS = 34;

    private static final int LAYOUT_FRAGMENTIDPHOTOPRIVACY = 35;

    private static final int LAYOUT_FRAGMENTIDPHOTOPURCHASEAGREEMENT = 36;

    private static final int LAYOUT_FRAGMENTIDPHOTOUSERAGREEMENT = 37;

    private static final int LAYOUT_FRAGMENTMINEPAGE = 38;

    private static final int LAYOUT_FRAGMENTNEWIDPHOTO = 39;

    /**
     * Local id 40; the spelling "camear" is part of the layout name and has to match exactly in
     * the lookup, the tag literal and the binding class name.
     */
    private static final int LAYOUT_FRAGMENTNEWIDPHOTOCAMEAR = 40;

    private static final int LAYOUT_FRAGMENTNEWIDPHOTOMAIN = 41;

    private static final int LAYOUT_FRAGMENTNEWIDPHOTOSAVENEWTYPE = 42;

    private static final int LAYOUT_FRAGMENTNEWIDPHOTOSEARCH = 43;

    private static final int LAYOUT_FRAGMENTNEWIDPHOTOSETTING = 44;

    private static final int LAYOUT_FRAGMENTSECONDARYCLASSIFICATION = 45;

    private static final int LAYOUT_FRAGMENTVIPXM = 46;

    private static final int LAYOUT_FRAGMENTXIAOMILOGIN = 47;

    /**
     * Ids 48 to 60 are the item_ layouts; they straddle the block boundary, so 48 to 50 go to
     * helper 0 and 51 to 60 go to helper 1.
     */
    private static final int LAYOUT_ITEMALERTSHEET = 48;

    private static final int LAYOUT_ITEMBACKGROUNDCOLOR = 49;

    /**
     * Local id 50 is the last one helper 0 handles: (50 - 1) / 50 = 0.
     */
    private static final int LAYOUT_ITEMCLOTHING = 50;

    /**
     * Local id 51 is the first one helper 1 handles: (51 - 1) / 50 = 1. Renumbering across this
     * boundary means moving the case to the other helper.
     */
    private static final int LAYOUT_ITEMIDPHOTOBOTTOM = 51;

    private static final int LAYOUT_ITEMIDPHOTOCONTROLLER = 52;

    private static final int LAYOUT_ITEMIDPHOTOTOP = 53;

    private static final int LAYOUT_ITEMORDER = 54;

    private static final int LAYOUT_ITEMPHOTOGALLERY = 55;

    private static final int LAYOUT_ITEMSIDEBAR = 56;

    private static final int LAYOUT_ITEMSIDEBARCHILD = 57;

    private static final int LAYOUT_ITEMSINGLEPURCHASE = 58;

    private static final int LAYOUT_ITEMSIZESELECT = 59;

    private static final int LAYOUT_ITEMSPECIFICATIONS = 60;

    /**
     * Ids 61 to 63 are the layout_ files; like every id from 51 up, they are resolved by
     * internalGetViewDataBinding1.
     */
    private static final int LAYOUT_LAYOUTAIIDPHOTOSEX = 61;

    private static final int LAYOUT_LAYOUTCONTROLLERBOTTOM = 62;

    private static final int LAYOUT_LAYOUTCONTROLLERTOP = 63;

    private static final int LAYOUT_PAYLOGLISTLAYOUT = 64;

    /**
     * Local id 65 is the highest in use. Helper 1 can take ids up to 100, since (100 - 1) / 50 =
     * 1. Id 101 would give (101 - 1) / 50 = 2, which the switch in getDataBinder has no case for,
     * so that layout would silently get null.
     */
    private static final int LAYOUT_TOOLBARLAYOUT = 65;

    /**
     * Keyed by R.layout resource id, valued by local id. The initial capacity of 65 equals the
     * number of put calls below, so the array starts out big enough. Looking up a key that is not
     * listed gives 0, and getDataBinder relies on that value.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);
    static {
        // Filled once, when the outer class initializes. Each resource id appears once; a repeated
        // key would overwrite the earlier local id instead of adding a second one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.a_csj_splash, LAYOUT_ACSJSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.about_layout, LAYOUT_ABOUTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_ai_id_photo, LAYOUT_ACTIVITYAIIDPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_china_vip, LAYOUT_ACTIVITYCHINAVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_discount_package, LAYOUT_ACTIVITYDISCOUNTPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_first_login_xiaomi, LAYOUT_ACTIVITYFIRSTLOGINXIAOMI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_id_photo_gallery, LAYOUT_ACTIVITYIDPHOTOGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_id_photo_main, LAYOUT_ACTIVITYIDPHOTOMAIN);
        // Maps R.layout.activity_main to 9, which helper 0 turns into ActivityMainBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_new_id_photo_main, LAYOUT_ACTIVITYNEWIDPHOTOMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_order_home, LAYOUT_ACTIVITYORDERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.activity_single_purchase, LAYOUT_ACTIVITYSINGLEPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.contact_us, LAYOUT_CONTACTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_background_color, LAYOUT_CONTROLLERBACKGROUNDCOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_beauty, LAYOUT_CONTROLLERBEAUTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_clothing, LAYOUT_CONTROLLERCLOTHING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_dermabrasion, LAYOUT_CONTROLLERDERMABRASION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_eraser, LAYOUT_CONTROLLERERASER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_specifications, LAYOUT_CONTROLLERSPECIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_transform, LAYOUT_CONTROLLERTRANSFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.controller_whitening, LAYOUT_CONTROLLERWHITENING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_bottom_sheet, LAYOUT_DIALOGBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_camera_raiders, LAYOUT_DIALOGCAMERARAIDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_custom_size, LAYOUT_DIALOGCUSTOMSIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_save_result, LAYOUT_DIALOGSAVERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.dialog_update_tip, LAYOUT_DIALOGUPDATETIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_about_us, LAYOUT_FRAGMENTIDPHOTOABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_camera, LAYOUT_FRAGMENTIDPHOTOCAMERA);
        // The camera_2 layout maps to 33 and its sibling on the line above maps to 32; mixing them
        // up would build the wrong binding class, or throw because the tag does not match.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_camera_2, LAYOUT_FRAGMENTIDPHOTOCAMERA2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_contact_us, LAYOUT_FRAGMENTIDPHOTOCONTACTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_privacy, LAYOUT_FRAGMENTIDPHOTOPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_purchase_agreement, LAYOUT_FRAGMENTIDPHOTOPURCHASEAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_id_photo_user_agreement, LAYOUT_FRAGMENTIDPHOTOUSERAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_mine_page, LAYOUT_FRAGMENTMINEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_new_id_photo, LAYOUT_FRAGMENTNEWIDPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_new_id_photo_camear, LAYOUT_FRAGMENTNEWIDPHOTOCAMEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_new_id_photo_main, LAYOUT_FRAGMENTNEWIDPHOTOMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_new_id_photo_save_new_type, LAYOUT_FRAGMENTNEWIDPHOTOSAVENEWTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_new_id_photo_search, LAYOUT_FRAGMENTNEWIDPHOTOSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_new_id_photo_setting, LAYOUT_FRAGMENTNEWIDPHOTOSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_secondary_classification, LAYOUT_FRAGMENTSECONDARYCLASSIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_vip_xm, LAYOUT_FRAGMENTVIPXM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.fragment_xiaomi_login, LAYOUT_FRAGMENTXIAOMILOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_alert_sheet, LAYOUT_ITEMALERTSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_background_color, LAYOUT_ITEMBACKGROUNDCOLOR);
        // The last entry that resolves into helper 0, at local id 50.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_clothing, LAYOUT_ITEMCLOTHING);
        // The first entry that resolves into helper 1, at local id 51.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_id_photo_bottom, LAYOUT_ITEMIDPHOTOBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_id_photo_controller, LAYOUT_ITEMIDPHOTOCONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_id_photo_top, LAYOUT_ITEMIDPHOTOTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_order, LAYOUT_ITEMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_photo_gallery, LAYOUT_ITEMPHOTOGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_sidebar, LAYOUT_ITEMSIDEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_sidebar_child, LAYOUT_ITEMSIDEBARCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_single_purchase, LAYOUT_ITEMSINGLEPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_size_select, LAYOUT_ITEMSIZESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.item_specifications, LAYOUT_ITEMSPECIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.layout_ai_idphoto_sex, LAYOUT_LAYOUTAIIDPHOTOSEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.layout_controller_bottom, LAYOUT_LAYOUTCONTROLLERBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.layout_controller_top, LAYOUT_LAYOUTCONTROLLERTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.pay_log_list_layout, LAYOUT_PAYLOGLISTLAYOUT);
        // The final entry, at local id 65; the count of entries from the first put to here is 65,
        // which matches the capacity given above.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.melbeno.idphoto.R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    }

    /**
     * Handles local ids 1 to 50, the first block chosen by getDataBinder. Each case returns a new
     * binding built from the component and the view, or throws IllegalArgumentException when the
     * tag differs from that layout's literal. An id outside this block drops past the switch and
     * returns null.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Local id 1. Every case keeps the same shape: compare the tag, construct, or throw.
            case  LAYOUT_ACSJSPLASH: {
                // Calling equals on the string literal means a tag of another type simply fails to
                // match, with no ClassCastException. A null tag never gets here, because
                // getDataBinder rejects it first.
                if ("layout/a_csj_splash_0".equals(tag)) {
                    return new ACsjSplashBindingImpl(component, view);
                }
                // String concatenation turns any tag into text, so the message shows exactly what
                // the view carried, for example a tag meant for another layout.
                throw new IllegalArgumentException("The tag for a_csj_splash is invalid. Received: " + tag);
            }
            case  LAYOUT_ABOUTLAYOUT: {
                if ("layout/about_layout_0".equals(tag)) {
                    return new AboutLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for about_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYAIIDPHOTO: {
                if ("layout/activity_ai_id_photo_0".equals(tag)) {
                    return new ActivityAiIdPhotoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_id_photo is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHINAVIP: {
                if ("layout/activity_china_vip_0".equals(tag)) {
                    return new ActivityChinaVipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_china_vip is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDISCOUNTPACKAGE: {
                if ("layout/activity_discount_package_0".equals(tag)) {
                    return new ActivityDiscountPackageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_discount_package is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFIRSTLOGINXIAOMI: {
                if ("layout/activity_first_login_xiaomi_0".equals(tag)) {
                    return new ActivityFirstLoginXiaomiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_first_login_xiaomi is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYIDPHOTOGALLERY: {
                if ("layout/activity_id_photo_gallery_0".equals(tag)) {
                    return new ActivityIdPhotoGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_id_photo_gallery is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYIDPHOTOMAIN: {
                if ("layout/activity_id_photo_main_0".equals(tag)) {
                    return new ActivityIdPhotoMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_id_photo_main is invalid. Received: " + tag);
            }
            // Local id 9. A view inflated from activity_main whose tag is anything other than
            // "layout/activity_main_0" ends in the throw below, not in a null return.
            case  LAYOUT_ACTIVITYMAIN: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNEWIDPHOTOMAIN: {
                if ("layout/activity_new_id_photo_main_0".equals(tag)) {
                    return new ActivityNewIdPhotoMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_id_photo_main is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYORDERDETAIL: {
                if ("layout/activity_order_detail_0".equals(tag)) {
                    return new ActivityOrderDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYORDERHOME: {
                if ("layout/activity_order_home_0".equals(tag)) {
                    return new ActivityOrderHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_home is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSINGLEPURCHASE: {
                if ("layout/activity_single_purchase_0".equals(tag)) {
                    return new ActivitySinglePurchaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_purchase is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTACTUS: {
                if ("layout/contact_us_0".equals(tag)) {
                    return new ContactUsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_us is invalid. Received: " + tag);
            }
            // First of the eight controller_ cases, local ids 15 to 22, each built the same way.
            case  LAYOUT_CONTROLLERBACKGROUNDCOLOR: {
                if ("layout/controller_background_color_0".equals(tag)) {
                    return new ControllerBackgroundColorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_background_color is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERBEAUTY: {
                if ("layout/controller_beauty_0".equals(tag)) {
                    return new ControllerBeautyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_beauty is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERCLOTHING: {
                if ("layout/controller_clothing_0".equals(tag)) {
                    return new ControllerClothingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_clothing is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERDERMABRASION: {
                if ("layout/controller_dermabrasion_0".equals(tag)) {
                    return new ControllerDermabrasionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_dermabrasion is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERERASER: {
                if ("layout/controller_eraser_0".equals(tag)) {
                    return new ControllerEraserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_eraser is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERSPECIFICATIONS: {
                if ("layout/controller_specifications_0".equals(tag)) {
                    return new ControllerSpecificationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_specifications is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERTRANSFORM: {
                if ("layout/controller_transform_0".equals(tag)) {
                    return new ControllerTransformBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_transform is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTROLLERWHITENING: {
                if ("layout/controller_whitening_0".equals(tag)) {
                    return new ControllerWhiteningBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for controller_whitening is invalid. Received: " + tag);
            }
            // First of the dialog_ cases, local ids 23 to 30.
            case  LAYOUT_DIALOGBOTTOMSHEET: {
                if ("layout/dialog_bottom_sheet_0".equals(tag)) {
                    return new DialogBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCAMERARAIDERS: {
                if ("layout/dialog_camera_raiders_0".equals(tag)) {
                    return new DialogCameraRaidersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_camera_raiders is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCUSTOM: {
                if ("layout/dialog_custom_0".equals(tag)) {
                    return new DialogCustomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCUSTOMSIZE: {
                if ("layout/dialog_custom_size_0".equals(tag)) {
                    return new DialogCustomSizeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_custom_size is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGPROGRESS: {
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new DialogProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGSAVERESULT: {
                if ("layout/dialog_save_result_0".equals(tag)) {
                    return new DialogSaveResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_save_result is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGUPDATE: {
                if ("layout/dialog_update_0".equals(tag)) {
                    return new DialogUpdateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGUPDATETIP: {
                if ("layout/dialog_update_tip_0".equals(tag)) {
                    return new DialogUpdateTipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update_tip is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIDPHOTOABOUTUS: {
                if ("layout/fragment_id_photo_about_us_0".equals(tag)) {
                    return new FragmentIdPhotoAboutUsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_about_us is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIDPHOTOCAMERA: {
                if ("layout/fragment_id_photo_camera_0".equals(tag)) {
                    return new FragmentIdPhotoCameraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_camera is invalid. Received: " + tag);
            }
            // Local id 33. The tag literal keeps the "_2" of the layout name before the "_0"
            // suffix, matching the key stored in InnerLayoutIdLookup.
            case  LAYOUT_FRAGMENTIDPHOTOCAMERA2: {
                if ("layout/fragment_id_photo_camera_2_0".equals(tag)) {
                    return new FragmentIdPhotoCamera2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_camera_2 is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIDPHOTOCONTACTUS: {
                if ("layout/fragment_id_photo_contact_us_0".equals(tag)) {
                    return new FragmentIdPhotoContactUsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_contact_us is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIDPHOTOPRIVACY: {
                if ("layout/fragment_id_photo_privacy_0".equals(tag)) {
                    return new FragmentIdPhotoPrivacyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_privacy is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIDPHOTOPURCHASEAGREEMENT: {
                if ("layout/fragment_id_photo_purchase_agreement_0".equals(tag)) {
                    return new FragmentIdPhotoPurchaseAgreementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_purchase_agreement is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIDPHOTOUSERAGREEMENT: {
                if ("layout/fragment_id_photo_user_agreement_0".equals(tag)) {
                    return new FragmentIdPhotoUserAgreementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_id_photo_user_agreement is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINEPAGE: {
                if ("layout/fragment_mine_page_0".equals(tag)) {
                    return new FragmentMinePageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_page is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWIDPHOTO: {
                if ("layout/fragment_new_id_photo_0".equals(tag)) {
                    return new FragmentNewIdPhotoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_id_photo is invalid. Received: " + tag);
            }
            // Local id 40; the tag and the class name both keep the "camear" spelling of the
            // layout name.
            case  LAYOUT_FRAGMENTNEWIDPHOTOCAMEAR: {
                if ("layout/fragment_new_id_photo_camear_0".equals(tag)) {
                    return new FragmentNewIdPhotoCamearBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_id_photo_camear is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWIDPHOTOMAIN: {
                if ("layout/fragment_new_id_photo_main_0".equals(tag)) {
                    return new FragmentNewIdPhotoMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_id_photo_main is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWIDPHOTOSAVENEWTYPE: {
                if ("layout/fragment_new_id_photo_save_new_type_0".equals(tag)) {
                    return new FragmentNewIdPhotoSaveNewTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_id_photo_save_new_type is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWIDPHOTOSEARCH: {
                if ("layout/fragment_new_id_photo_search_0".equals(tag)) {
                    return new FragmentNewIdPhotoSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_id_photo_search is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWIDPHOTOSETTING: {
                if ("layout/fragment_new_id_photo_setting_0".equals(tag)) {
                    return new FragmentNewIdPhotoSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_id_photo_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSECONDARYCLASSIFICATION: {
                if ("layout/fragment_secondary_classification_0".equals(tag)) {
                    return new FragmentSecondaryClassificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_secondary_classification is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTVIPXM: {
                if ("layout/fragment_vip_xm_0".equals(tag)) {
                    return new FragmentVipXmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_xm is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXIAOMILOGIN: {
                if ("layout/fragment_xiaomi_login_0".equals(tag)) {
                    return new FragmentXiaomiLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xiaomi_login is invalid. Received: " + tag);
            }
            // Local id 48. The item_ cases begin here and continue in helper 1 after id 50.
            case  LAYOUT_ITEMALERTSHEET: {
                if ("layout/item_alert_sheet_0".equals(tag)) {
                    return new ItemAlertSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alert_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMBACKGROUNDCOLOR: {
                if ("layout/item_background_color_0".equals(tag)) {
                    return new ItemBackgroundColorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_background_color is invalid. Received: " + tag);
            }
            // Local id 50, the last case in this helper; the next id, 51, belongs to
            // internalGetViewDataBinding1.
            case  LAYOUT_ITEMCLOTHING: {
                if ("layout/item_clothing_0".equals(tag)) {
                    return new ItemClothingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_clothing is invalid. Received: " + tag);
            }
        }
        // Reached only for ids outside 1 to 50. getDataBinder never sends such an id here, because
        // its (id - 1) / 50 split gives this helper exactly that block.
        return null;
    }

    /**
     * Handles local ids 51 to 65, the second block. It uses the same compare, construct or throw
     * pattern as helper 0, and returns null for any id outside its cases.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Local id 51, reached when (51 - 1) / 50 = 1 in getDataBinder.
            case  LAYOUT_ITEMIDPHOTOBOTTOM: {
                if ("layout/item_id_photo_bottom_0".equals(tag)) {
                    return new ItemIdPhotoBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_id_photo_bottom is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMIDPHOTOCONTROLLER: {
                if ("layout/item_id_photo_controller_0".equals(tag)) {
                    return new ItemIdPhotoControllerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_id_photo_controller is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMIDPHOTOTOP: {
                if ("layout/item_id_photo_top_0".equals(tag)) {
                    return new ItemIdPhotoTopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_id_photo_top is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMORDER: {
                if ("layout/item_order_0".equals(tag)) {
                    return new ItemOrderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPHOTOGALLERY: {
                if ("layout/item_photo_gallery_0".equals(tag)) {
                    return new ItemPhotoGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photo_gallery is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSIDEBAR: {
                if ("layout/item_sidebar_0".equals(tag)) {
                    return new ItemSidebarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sidebar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSIDEBARCHILD: {
                if ("layout/item_sidebar_child_0".equals(tag)) {
                    return new ItemSidebarChildBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sidebar_child is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSINGLEPURCHASE: {
                if ("layout/item_single_purchase_0".equals(tag)) {
                    return new ItemSinglePurchaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_single_purchase is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSIZESELECT: {
                if ("layout/item_size_select_0".equals(tag)) {
                    return new ItemSizeSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_size_select is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSPECIFICATIONS: {
                if ("layout/item_specifications_0".equals(tag)) {
                    return new ItemSpecificationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_specifications is invalid. Received: " + tag);
            }
            // Local id 61, first of the three layout_ cases.
            case  LAYOUT_LAYOUTAIIDPHOTOSEX: {
                if ("layout/layout_ai_idphoto_sex_0".equals(tag)) {
                    return new LayoutAiIdphotoSexBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_ai_idphoto_sex is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCONTROLLERBOTTOM: {
                if ("layout/layout_controller_bottom_0".equals(tag)) {
                    return new LayoutControllerBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_controller_bottom is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCONTROLLERTOP: {
                if ("layout/layout_controller_top_0".equals(tag)) {
                    return new LayoutControllerTopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_controller_top is invalid. Received: " + tag);
            }
            // Local id 64; the tag must be "layout/pay_log_list_layout_0".
            case  LAYOUT_PAYLOGLISTLAYOUT: {
                if ("layout/pay_log_list_layout_0".equals(tag)) {
                    return new PayLogListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pay_log_list_layout is invalid. Received: " + tag);
            }
            // Local id 65, the last case; a layout added after it with id up to 100 belongs in
            // this switch too.
            case  LAYOUT_TOOLBARLAYOUT: {
                if ("layout/toolbar_layout_0".equals(tag)) {
                    return new ToolbarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
            }
        }
        // Falls through here for ids outside 51 to 65; getDataBinder's partition sends this helper
        // only that block.
        return null;
    }

    /**
     * Builds the binding for a single root view. The resource id goes through
     * INTERNAL_LAYOUT_ID_LOOKUP, an id that is not listed returns null, a missing tag throws, and
     * otherwise the block of 50 picks the helper. For example, R.layout.item_order gives local id
     * 54, (54 - 1) / 50 = 1, so helper 1 checks the tag "layout/item_order_0" and returns
     * ItemOrderBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id from outside this module's 65 layouts comes back as 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Ids that are not listed skip the tag read entirely and end in the null return at the
        // bottom, so views from other layouts are neither inspected nor rejected here.
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known to belong here; the helpers compare it
            // against the layout's expected string.
            final Object tag = view.getTag();
            // A null tag is reported with a RuntimeException before any helper runs, which keeps
            // null away from the equals checks and the IllegalArgumentException messages.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in chunks of 50 per helper method
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Only method indexes 0 and 1 exist; local ids from 1 to 65 always give one of them,
            // as 1 -> 0, 50 -> 0, 51 -> 1 and 65 -> 1.
            switch(methodIndex) {
                case 0: {
                    // Ids 1 to 50; the helper either returns a binding or throws, so this return
                    // hands back a non-null value for every id in that range.
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Ids 51 to 65, resolved the same way by the second helper.
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the resource id is not one of this module's layouts.
        return null;
    }

    /**
     * Overload for a layout whose root is an array of views. A null or empty array returns null
     * before any lookup. For a known layout the first view's tag must be non-null, yet no binding
     * is constructed here, so the result is null for every id, known or not.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            // Throws even though the method would return null anyway, so a tagless first view of a
            // known layout is reported, not ignored.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check in the helpers: turns a tag string such as "layout/item_order_0"
     * into R.layout.item_order. Any string that is not a stored key, such as "layout/item_order"
     * without the "_0", gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null means InnerLayoutIdLookup is not touched, so its table is not
        // built for a null query.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys initializes InnerLayoutIdLookup and fills all 65 entries; later
        // calls reuse the same map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check before unboxing avoids a NullPointerException when the tag is not found,
        // and turns the miss into 0, the same "unknown" value the SparseIntArray uses.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a binding variable id to its name through InnerBrLookup, for example 9 -> "idType" and
     * 12 -> "registerMode". An id outside 0 to 13 has no entry, and SparseArray.get returns null
     * for it, so callers can get null back.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Each call returns a fresh list holding new instances of the ten mappers below; the capacity
     * of 10 matches the number of add calls, so the list never grows.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        // The androidx base adapters mapper comes first in the list; the rest follow in the fixed
        // order written here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ralbenex.accountservices.DataBinderMapperImpl());
        result.add(new com.ralbenex.accountservices.logic.DataBinderMapperImpl());
        result.add(new com.ralbenex.accountservices.ui.DataBinderMapperImpl());
        result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        result.add(new com.ralsato.album.DataBinderMapperImpl());
        result.add(new com.ralsato.common_base.DataBinderMapperImpl());
        result.add(new com.ralsato.common_ui.DataBinderMapperImpl());
        result.add(new com.ralsato.common_utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: its static table is built only when convertBrIdToString first reads sKeys, not
     * when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 14 equals the entries put below, ids 0 through 13 with no gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            // Id 0 is "_all"; ids 1 to 13 follow in alphabetical order of the variable names.
            sKeys.put(0, "_all");
            sKeys.put(1, "account");
            sKeys.put(2, "bean");
            sKeys.put(3, "controller");
            sKeys.put(4, "ctl");
            sKeys.put(5, "data");
            sKeys.put(6, "dialog");
            sKeys.put(7, "folder");
            sKeys.put(8, "fragment");
            sKeys.put(9, "idType");
            sKeys.put(10, "image");
            sKeys.put(11, "imageBean");
            sKeys.put(12, "registerMode");
            // Id 13 is the highest; convertBrIdToString returns null for 14 and above.
            sKeys.put(13, "saveCtl");
        }
    }

    /**
     * The same 65 layouts as INTERNAL_LAYOUT_ID_LOOKUP, but keyed by tag string and valued by
     * resource id. Its keys must equal the tag literals in the two helpers character for
     * character, or getLayoutId and getDataBinder would disagree about a layout. It is initialized
     * lazily on the first getLayoutId call with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * One entry per layout, 65 in all; a tag repeated below would overwrite the earlier
         * resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

        static {
            // Every key takes the form "layout/" + layout name + "_0", the same form the helpers
            // compare the view tag against.
            sKeys.put("layout/a_csj_splash_0", com.melbeno.idphoto.R.layout.a_csj_splash);
            sKeys.put("layout/about_layout_0", com.melbeno.idphoto.R.layout.about_layout);
            sKeys.put("layout/activity_ai_id_photo_0", com.melbeno.idphoto.R.layout.activity_ai_id_photo);
            sKeys.put("layout/activity_china_vip_0", com.melbeno.idphoto.R.layout.activity_china_vip);
            sKeys.put("layout/activity_discount_package_0", com.melbeno.idphoto.R.layout.activity_discount_package);
            sKeys.put("layout/activity_first_login_xiaomi_0", com.melbeno.idphoto.R.layout.activity_first_login_xiaomi);
            sKeys.put("layout/activity_id_photo_gallery_0", com.melbeno.idphoto.R.layout.activity_id_photo_gallery);
            sKeys.put("layout/activity_id_photo_main_0", com.melbeno.idphoto.R.layout.activity_id_photo_main);
            sKeys.put("layout/activity_main_0", com.melbeno.idphoto.R.layout.activity_main);
            sKeys.put("layout/activity_new_id_photo_main_0", com.melbeno.idphoto.R.layout.activity_new_id_photo_main);
            sKeys.put("layout/activity_order_detail_0", com.melbeno.idphoto.R.layout.activity_order_detail);
            sKeys.put("layout/activity_order_home_0", com.melbeno.idphoto.R.layout.activity_order_home);
            sKeys.put("layout/activity_single_purchase_0", com.melbeno.idphoto.R.layout.activity_single_purchase);
            sKeys.put("layout/contact_us_0", com.melbeno.idphoto.R.layout.contact_us);
            sKeys.put("layout/controller_background_color_0", com.melbeno.idphoto.R.layout.controller_background_color);
            sKeys.put("layout/controller_beauty_0", com.melbeno.idphoto.R.layout.controller_beauty);
            sKeys.put("layout/controller_clothing_0", com.melbeno.idphoto.R.layout.controller_clothing);
            sKeys.put("layout/controller_dermabrasion_0", com.melbeno.idphoto.R.layout.controller_dermabrasion);
            sKeys.put("layout/controller_eraser_0", com.melbeno.idphoto.R.layout.controller_eraser);
            sKeys.put("layout/controller_specifications_0", com.melbeno.idphoto.R.layout.controller_specifications);
            sKeys.put("layout/controller_transform_0", com.melbeno.idphoto.R.layout.controller_transform);
            sKeys.put("layout/controller_whitening_0", com.melbeno.idphoto.R.layout.controller_whitening);
            sKeys.put("layout/dialog_bottom_sheet_0", com.melbeno.idphoto.R.layout.dialog_bottom_sheet);
            sKeys.put("layout/dialog_camera_raiders_0", com.melbeno.idphoto.R.layout.dialog_camera_raiders);
            sKeys.put("layout/dialog_custom_0", com.melbeno.idphoto.R.layout.dialog_custom);
            sKeys.put("layout/dialog_custom_size_0", com.melbeno.idphoto.R.layout.dialog_custom_size);
            sKeys.put("layout/dialog_progress_0", com.melbeno.idphoto.R.layout.dialog_progress);
            sKeys.put("layout/dialog_save_result_0", com.melbeno.idphoto.R.layout.dialog_save_result);
            sKeys.put("layout/dialog_update_0", com.melbeno.idphoto.R.layout.dialog_update);
            sKeys.put("layout/dialog_update_tip_0", com.melbeno.idphoto.R.layout.dialog_update_tip);
            sKeys.put("layout/fragment_id_photo_about_us_0", com.melbeno.idphoto.R.layout.fragment_id_photo_about_us);
            sKeys.put("layout/fragment_id_photo_camera_0", com.melbeno.idphoto.R.layout.fragment_id_photo_camera);
            // The key keeps the layout's own "_2" before the "_0" suffix, matching the literal in
            // the local id 33 case.
            sKeys.put("layout/fragment_id_photo_camera_2_0", com.melbeno.idphoto.R.layout.fragment_id_photo_camera_2);
            sKeys.put("layout/fragment_id_photo_contact_us_0", com.melbeno.idphoto.R.layout.fragment_id_photo_contact_us);
            sKeys.put("layout/fragment_id_photo_privacy_0", com.melbeno.idphoto.R.layout.fragment_id_photo_privacy);
            sKeys.put("layout/fragment_id_photo_purchase_agreement_0", com.melbeno.idphoto.R.layout.fragment_id_photo_purchase_agreement);
            sKeys.put("layout/fragment_id_photo_user_agreement_0", com.melbeno.idphoto.R.layout.fragment_id_photo_user_agreement);
            sKeys.put("layout/fragment_mine_page_0", com.melbeno.idphoto.R.layout.fragment_mine_page);
            sKeys.put("layout/fragment_new_id_photo_0", com.melbeno.idphoto.R.layout.fragment_new_id_photo);
            // The "camear" spelling must match the tag literal in the local id 40 case for the
            // reverse lookup to succeed.
            sKeys.put("layout/fragment_new_id_photo_camear_0", com.melbeno.idphoto.R.layout.fragment_new_id_photo_camear);
            sKeys.put("layout/fragment_new_id_photo_main_0", com.melbeno.idphoto.R.layout.fragment_new_id_photo_main);
            sKeys.put("layout/fragment_new_id_photo_save_new_type_0", com.melbeno.idphoto.R.layout.fragment_new_id_photo_save_new_type);
            sKeys.put("layout/fragment_new_id_photo_search_0", com.melbeno.idphoto.R.layout.fragment_new_id_photo_search);
            sKeys.put("layout/fragment_new_id_photo_setting_0", com.melbeno.idphoto.R.layout.fragment_new_id_photo_setting);
            sKeys.put("layout/fragment_secondary_classification_0", com.melbeno.idphoto.R.layout.fragment_secondary_classification);
            sKeys.put("layout/fragment_vip_xm_0", com.melbeno.idphoto.R.layout.fragment_vip_xm);
            sKeys.put("layout/fragment_xiaomi_login_0", com.melbeno.idphoto.R.layout.fragment_xiaomi_login);
            sKeys.put("layout/item_alert_sheet_0", com.melbeno.idphoto.R.layout.item_alert_sheet);
            sKeys.put("layout/item_background_color_0", com.melbeno.idphoto.R.layout.item_background_color);
            sKeys.put("layout/item_clothing_0", com.melbeno.idphoto.R.layout.item_clothing);
            sKeys.put("layout/item_id_photo_bottom_0", com.melbeno.idphoto.R.layout.item_id_photo_bottom);
            sKeys.put("layout/item_id_photo_controller_0", com.melbeno.idphoto.R.layout.item_id_photo_controller);
            sKeys.put("layout/item_id_photo_top_0", com.melbeno.idphoto.R.layout.item_id_photo_top);
            sKeys.put("layout/item_order_0", com.melbeno.idphoto.R.layout.item_order);
            sKeys.put("layout/item_photo_gallery_0", com.melbeno.idphoto.R.layout.item_photo_gallery);
            sKeys.put("layout/item_sidebar_0", com.melbeno.idphoto.R.layout.item_sidebar);
            sKeys.put("layout/item_sidebar_child_0", com.melbeno.idphoto.R.layout.item_sidebar_child);
            sKeys.put("layout/item_single_purchase_0", com.melbeno.idphoto.R.layout.item_single_purchase);
            sKeys.put("layout/item_size_select_0", com.melbeno.idphoto.R.layout.item_size_select);
            sKeys.put("layout/item_specifications_0", com.melbeno.idphoto.R.layout.item_specifications);
            sKeys.put("layout/layout_ai_idphoto_sex_0", com.melbeno.idphoto.R.layout.layout_ai_idphoto_sex);
            sKeys.put("layout/layout_controller_bottom_0", com.melbeno.idphoto.R.layout.layout_controller_bottom);
            sKeys.put("layout/layout_controller_top_0", com.melbeno.idphoto.R.layout.layout_controller_top);
            sKeys.put("layout/pay_log_list_layout_0", com.melbeno.idphoto.R.layout.pay_log_list_layout);
            // The last of the 65 entries, for toolbar_layout, which maps back to the resource id
            // that INTERNAL_LAYOUT_ID_LOOKUP turns into local id 65.
            sKeys.put("layout/toolbar_layout_0", com.melbeno.idphoto.R.layout.toolbar_layout);
        }
    }
}
