/*
 * Shows one stored ID-photo order, looked up by the "orderid" intent extra, and lets the user
 * delete it or pay for its extra services. initUi reads the order row from the greenDAO session,
 * fills the binding with time, number, images, options and price, and wires the back, delete and
 * pay buttons. A successful purchase, or the second Mem.mem callback, goes through
 * paySuccessUpDateDataAndSave. That method copies the order's cached image files to the photo
 * store via saveAfterPay, marks the order paid with status 1, stores the row, posts an
 * UpdateOrderEvent and closes the screen. Status 1 is what hides the pay area here and what the
 * paid tab of the order list filters on.
 */
package com.melbeno.idphoto.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralbenex.accountservices.logic.LoginKt;
import com.ralbenex.accountservices.logic.Mem;
import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.bean.OrderDataBean;
import com.melbeno.idphoto.bean.UpdateOrderEvent;
import com.melbeno.idphoto.databinding.ActivityOrderDetailBinding;
import com.melbeno.idphoto.gen.OrderDataBeanDao;
import com.melbeno.idphoto.utils.IDPhotoSaveUtils;
import com.melbeno.idphoto.utils.ImageUtils;
import com.melbeno.idphoto.utils.oneTimePurchase.OneTimePurchaseUtils;
import com.melbeno.idphoto.widget.DialogDeleteOrder;
import com.ralsato.common_base.BaseActivity;
import com.ralsato.common_base.net.moudle.VipListModel;
import com.ralsato.common_utils.PMMKVHelper;
import com.ralsato.common_utils.ToastUtils;
import com.ralsato.common_utils.files.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class OrderDetailActivity extends BaseActivity {
    private ActivityOrderDetailBinding binding;
    /**
     * Discount taken off the stored price when the background option is combined with HD or
     * clothing. With a stored price of "9" the total reads ￥6.0, because the double result is
     * concatenated as it is.
     */
    private int PRICE_SIX_BG = 3;
    private VipListModel vipListModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean openDataBind() {
        return true;
    }

    @Override
    public void initUi() {
        // The extra is both the lookup key here and, further down, a millisecond timestamp for the
        // order time.
        String orderId = getIntent().getStringExtra("orderid");
        OrderDataBeanDao orderDataBeanDao = ((BaseApp) getApplication()).getDaoSession().getOrderDataBeanDao();
        // unique() gives null when no row matches, which the branch below handles; more than one
        // row with the same order id makes greenDAO throw instead.
        OrderDataBean orderDataBean = orderDataBeanDao.queryBuilder().where(OrderDataBeanDao.Properties.OrderId.eq(orderId)).unique();
        // The binding is cast to the class generated for activity_order_detail, the layout
        // returned by getLayoutResId.
        binding = (ActivityOrderDetailBinding) getBinding();
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (orderDataBean != null) {
            // Long.parseLong throws if the order id is not all digits. The id is formatted in the
            // device's default time zone as year-month-day hour:minute:second.
            binding.tvOrderTime.setText(getString(R.string.str_order_time) + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(orderId))));
        } else {
            // A deleted order or a missing extra leaves nothing to show, so the screen closes.
            finish();
            return;
        }
        binding.tvOrderId.setText(getString(R.string.str_order_num) + ":" + orderId);
        // Both images are kept in the row as strings and turned back into bitmaps by
        // ImageUtils.stringtoBitmap.
        binding.ivSingleFormat.setImageBitmap(ImageUtils.stringtoBitmap(orderDataBean.getPic()));
        binding.ivPrintFormat.setImageBitmap(ImageUtils.stringtoBitmap(orderDataBean.getPicPrint()));


        // Size and pixel values go into tvName and tvSize respectively; appending "" turns each
        // value into text whatever its type.
        binding.tvName.setText(orderDataBean.getSize() + "");
        binding.tvSize.setText(orderDataBean.getPixel() + "");

        // Each selected option adds its label with a fixed ￥3.00, and an unselected one shows
        // ￥0.00. For an HD order without clothing the text is the HD label followed by
        // "￥3.00;￥0.00".
        binding.tvService.setText((orderDataBean.getIsHd() ? getString(R.string.save_high_definition) + "￥3.00" : "￥0.00") + ";" + (orderDataBean.getHasClothes() ? (getString(R.string.id_photo_clothing) + "￥3.00") : "￥0.00"));

        binding.llColor.setVisibility(orderDataBean.getHasBgColor() ? View.VISIBLE : View.GONE);
        // Both flags are OR-ed because setFlags replaces all of the paint's flags, so
        // anti-aliasing would be lost without it.
        binding.tvTotalOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Mem.mem receives two callbacks and decides which one runs. The first writes the price;
        // the second shows the member-free label, with the full price struck through in
        // tvTotalOld.
        Mem.Companion.mem(
                this,
                () -> {
                    // The discount applies only to background plus at least one of HD or clothing.
                    // A background-only order shows the stored price unchanged, and tvTotalOld is
                    // not set in that case.
                    if (orderDataBean.isHasBgColor() && (orderDataBean.isHd() || orderDataBean.isHasClothes())) {
                        binding.tvTotal.setText(getString(R.string.str_total_price) + ":￥" + (Double.parseDouble(orderDataBean.getPrice()) - PRICE_SIX_BG));
                        binding.tvTotalOld.setText("￥" + orderDataBean.getPrice());
                        binding.tvTotalPrice.setText(getString(R.string.str_total_price) + ":￥" + (Double.parseDouble(orderDataBean.getPrice()) - PRICE_SIX_BG));
                    } else {
                        binding.tvTotal.setText("￥" + orderDataBean.getPrice());
                        binding.tvTotalPrice.setText("￥" + orderDataBean.getPrice());
                    }
                    return null;
                },
                () -> {
                    binding.tvTotal.setText(getString(R.string.mem_free));
                    binding.tvTotalOld.setText("￥" + orderDataBean.getPrice());
                    binding.tvTotalPrice.setText(getString(R.string.mem_free));
                    return null;
                }
        );


        // Status 1 is the paid state written by paySuccessUpDateDataAndSave, so a paid order shows
        // no pay area.
        binding.llPay.setVisibility(orderDataBean.getStatus() == 1 ? View.GONE : View.VISIBLE);
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for the dialog's confirm button; cancel only dismisses the
                // dialog.
                DialogDeleteOrder dialogDeleteOrder = new DialogDeleteOrder(OrderDetailActivity.this);
                dialogDeleteOrder.setOnCancelListenr(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDeleteOrder.dismiss();
                    }
                });
                dialogDeleteOrder.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm deletes the row by its primary key (getId), not by order id, and
                        // then closes the screen. The order list reloads on its own onResume.
                        dialogDeleteOrder.dismiss();
                        ((BaseApp) getApplicationContext()).getDaoSession().getOrderDataBeanDao().deleteByKey(orderDataBean.getId());
                        finish();
                    }
                });
                dialogDeleteOrder.show();
            }
        });

        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the purchase paths the loading indicator is hidden inside the purchase result
                // callback.
                showLoad();
                // When not logged in, the loading goes, the login screen opens and this tap ends.
                // The user has to press pay again after logging in.
                if (!LoginKt.isLogin(OrderDetailActivity.this)) {
                    hideLoad();
                    LoginKt.startLoginActivity(OrderDetailActivity.this);
                    return;
                } else {
                    // The product is chosen by the mix of options. Background alone uses
                    // idphoto_bg_color_3, clothing without HD uses idphoto_clothes2, and HD
                    // without clothing uses idphoto_hd. Everything else, meaning HD plus clothing
                    // or no option at all, uses idphoto_clothes_hd.
                    if (orderDataBean.isHasBgColor() && !orderDataBean.isHasClothes() && !orderDataBean.isHd()) {
                        // In each branch the first callback starts a one-time purchase, and the
                        // second marks the order paid directly, without a purchase.
                        Mem.Companion.mem(
                                OrderDetailActivity.this,
                                () -> {
                                    // The result lambda gets a Boolean. Only true runs the paid
                                    // path, and both outcomes log an analytics event.
                                    OneTimePurchaseUtils.Companion.oneTimePurchase(OrderDetailActivity.this, "idphoto_bg_color_3", (aBoolean -> {
                                        hideLoad();
                                        if (aBoolean) {
                                            paySuccessUpDateDataAndSave(orderDataBean);
                                            BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "底色&购买成功");
                                        } else {
                                            Toast.makeText(OrderDetailActivity.this, "购买失败", Toast.LENGTH_SHORT).show();
                                            BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "底色&购买失败");
                                        }

                                        return null;
                                    }));
                                    return null;
                                },
                                () -> {
                                    paySuccessUpDateDataAndSave(orderDataBean);
                                    return null;
                                }
                        );


                    } else if (orderDataBean.isHasClothes() && !orderDataBean.isHd()) {
                        // Background may or may not be set on this path, so the analytics label
                        // includes the background part only when it is.
                        Mem.Companion.mem(
                                OrderDetailActivity.this,
                                () -> {
                                    OneTimePurchaseUtils.Companion.oneTimePurchase(OrderDetailActivity.this, "idphoto_clothes2", (aBoolean -> {
                                        hideLoad();
                                        if (aBoolean) {
                                            paySuccessUpDateDataAndSave(orderDataBean);
                                            if (orderDataBean.isHasBgColor()) {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "服装&底色&购买成功");

                                            } else {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "服装&购买成功");

                                            }
                                        } else {
                                            if (orderDataBean.isHasBgColor()) {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "服装&底色&购买失败");

                                            } else {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "服装&购买失败");

                                            }

                                        }
                                        return null;
                                    }));

                                    return null;
                                },
                                () -> {
                                    paySuccessUpDateDataAndSave(orderDataBean);
                                    return null;
                                }
                        );

                    } else if (orderDataBean.isHd() && !orderDataBean.isHasClothes()) {
                        // Same pattern with the HD product; reached when HD is set and clothing is
                        // not.
                        Mem.Companion.mem(
                                OrderDetailActivity.this,
                                () -> {
                                    OneTimePurchaseUtils.Companion.oneTimePurchase(OrderDetailActivity.this, "idphoto_hd", (aBoolean -> {
                                        hideLoad();
                                        if (aBoolean) {
                                            paySuccessUpDateDataAndSave(orderDataBean);
                                            if (orderDataBean.isHasBgColor()) {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&底色&购买成功");

                                            } else {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&购买成功");

                                            }


                                        } else {
                                            if (orderDataBean.isHasBgColor()) {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&底色&购买失败");

                                            } else {
                                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&购买失败");
                                            }

                                        }
                                        return null;
                                    }));

                                    return null;
                                },
                                () -> {
                                    paySuccessUpDateDataAndSave(orderDataBean);
                                    return null;
                                }
                        );
                    } else {
                        // Reached for HD plus clothing, and also when none of the three options is
                        // set. The analytics labels here always name all three options.
                        Mem.Companion.mem(
                                OrderDetailActivity.this,
                                () -> {
                                    OneTimePurchaseUtils.Companion.oneTimePurchase(OrderDetailActivity.this, "idphoto_clothes_hd", (aBoolean -> {
                                        hideLoad();
                                        if (aBoolean) {
                                            paySuccessUpDateDataAndSave(orderDataBean);
                                            BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&服装&底色&购买成功");

                                        } else {
                                            BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&服装&底色&购买失败");
                                        }
                                        return null;
                                    }));

                                    return null;
                                },
                                () -> {
                                    paySuccessUpDateDataAndSave(orderDataBean);
                                    return null;
                                }
                        );
                    }
                }


            }
        });

    }

    /**
     * The order of steps matters. Cached files are saved before the status changes. The row is
     * updated before the event is posted, so the order list queries the paid state. initUi
     * re-reads the row so the pay area is hidden before finish.
     */
    private void paySuccessUpDateDataAndSave(OrderDataBean orderDataBean) {

        // Each selected option logs its own Results_page event, so a combined order logs several.
        if (orderDataBean.isHasClothes()) {
            BaseApp.Companion.getInstance().umengBurialPoint("Results_page", "source", "选择服装并保存");

        }
        if (orderDataBean.isHd()) {
            BaseApp.Companion.getInstance().umengBurialPoint("Results_page", "source", "高清照并保存");

        }
        if (orderDataBean.isHasBgColor()) {
            BaseApp.Companion.getInstance().umengBurialPoint("Results_page", "source", "6种底色并保存");

        }

        saveAfterPay(orderDataBean);
        // Status 1 moves the order from the unpaid tab (status 0) to the paid tab in
        // OrderHomeActivity.
        orderDataBean.setStatus(1);
        ((BaseApp) getApplicationContext()).getDaoSession().getOrderDataBeanDao().update(orderDataBean);
        // initUi queries the row again and rebinds every view and listener; setOnClickListener
        // replaces the earlier listeners rather than adding to them.
        initUi();
        ToastUtils.showToast(this, R.string.save_success, 100);
        // OrderHomeActivity subscribes to UpdateOrderEvent and reloads its current tab; it does
        // not read the event's string.
        EventBus.getDefault().post(new UpdateOrderEvent(""));
        BaseApp.Companion.getInstance().umengBurialPoint("Order_page", "source", "保存成功");

        // The screen closes right after being rebuilt, so the user lands on the previous screen
        // with the list already refreshed by the event.
        finish();

    }

    /**
     * Scans the app's external DCIM directory for files whose names contain the order id. Each
     * match is read as text, decoded to a bitmap, saved with IDPhotoSaveUtils and then deleted, so
     * a second call finds nothing to save. Matching is by substring, so any file name containing
     * the id counts. A null or empty listing saves nothing.
     */
    private void saveAfterPay(OrderDataBean orderDataBean) {
        Log.e("支付成功后", "1");
        File fileDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File[] files = fileDir.listFiles();
        if (files != null && files.length > 0) {
            for (int j = 0; j < files.length; j++) {
                if (files[j].getName().contains(orderDataBean.getOrderId())) {
                    String strbitmap = FileUtils.readFile2String(files[j]);
                    IDPhotoSaveUtils.INSTANCE.save(ImageUtils.stringtoBitmap(strbitmap));
                    FileUtils.delFile(files[j]);
                }


            }
        }

    }

    private void saveAfterPay2(OrderDataBean orderDataBean) {
        Log.e("支付成功后", "1");
        File fileDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File[] files = fileDir.listFiles();
        for (int j = 0; j < files.length; j++) {
            if (files[j].getName().contains(orderDataBean.getOrderId())) {
                String strbitmap = FileUtils.readFile2String(files[j]);
                IDPhotoSaveUtils.INSTANCE.save(ImageUtils.stringtoBitmap(strbitmap));
                FileUtils.delFile(files[j]);
            }


        }

    }


    private void savePaySuccessResult2() {
        PMMKVHelper pmmkvHelper = new PMMKVHelper();
        pmmkvHelper.setIsBuySix(false);
        pmmkvHelper.setIsBuyCloth(false);
        pmmkvHelper.setIsBuyHd(false);
    }

}
