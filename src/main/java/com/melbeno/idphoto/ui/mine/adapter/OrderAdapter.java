/*
 * Binds saved ID-photo orders to list rows and handles tapping, deleting and paying for each one.
 * convert fills a row from an OrderBean, decodes its stored picture string to a bitmap, and picks
 * the shown price through the two callbacks given to Mem.mem. Paying first requires login, then
 * picks a one-time purchase product from the order's background, clothes and HD flags. A
 * successful purchase, or Mem's second callback, runs paySuccessUpDateDataAndSave. That method
 * saves the matching photo files to the gallery, marks the order paid in memory and in the order
 * table, and posts an UpdateOrderEvent. setStatus supplies the status value that the table query
 * filters on.
 */
package com.melbeno.idphoto.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralbenex.accountservices.logic.LoginKt;
import com.ralbenex.accountservices.logic.Mem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.bean.OrderBean;
import com.melbeno.idphoto.bean.OrderDataBean;
import com.melbeno.idphoto.bean.UpdateOrderEvent;
import com.melbeno.idphoto.databinding.ItemOrderBinding;
import com.melbeno.idphoto.gen.OrderDataBeanDao;
import com.melbeno.idphoto.ui.activity.OrderDetailActivity;
import com.melbeno.idphoto.utils.IDPhotoSaveUtils;
import com.melbeno.idphoto.utils.ImageUtils;
import com.melbeno.idphoto.utils.oneTimePurchase.OneTimePurchaseUtils;
import com.melbeno.idphoto.widget.DialogDeleteOrder;
import com.ralsato.common_base.BaseActivity;
import com.ralsato.common_utils.files.FileUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseDataBindingHolder<ItemOrderBinding>> {

    /**
     * Status value that paySuccessUpDateDataAndSave matches stored orders against; it stays 0
     * until setStatus assigns it.
     */
    private int mType;
    /**
     * Host screen passed to the Mem check, the login check and every purchase; the purchase calls
     * cast it to FragmentActivity, so it must be one.
     */
    private Activity activity;
    /**
     * Amount taken off the shown total for orders that have background colours plus HD or clothes;
     * see the Mem callback in convert.
     */
    private int PRICE_SIX_BG = 3;

    /**
     * Sets activity, which the Mem, login and purchase calls in convert all pass along.
     */
    public OrderAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Takes initial rows but does not set activity; only the other constructor supplies it.
     */
    public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bound row, including recycled ones, so each view and click listener is set
     * again here for the current order.
     */
    @Override
    protected void convert(@NotNull BaseDataBindingHolder<ItemOrderBinding> holder, OrderBean orderDataBean) {
        //尺寸
        holder.getDataBinding().tvName.setText(orderDataBean.getSize());
        //时间
        holder.getDataBinding().tvTime.setText(orderDataBean.getTime());
        //状态
        holder.getDataBinding().tvStatus.setText(orderDataBean.getStatus() == 1 ? getContext().getString(R.string.str_paied) : getContext().getString(R.string.tobe_paied));
        //现在的照片
        Bitmap bitmap = ImageUtils.stringtoBitmap(orderDataBean.getPic());
        // ImageUtils.stringtoBitmap turns the order's stored pic string into the bitmap shown as
        // the thumbnail.
        holder.getDataBinding().ivPic.setImageBitmap(bitmap);

        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
        // listed again next to the strike-through.
        holder.getDataBinding().tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //原价
        holder.getDataBinding().tvOldPrice.setText("￥" + orderDataBean.getPrice());

        // The first callback writes a computed total and the second writes the mem_free text
        // instead; only one of them sets tvPrice for this row.
        Mem.Companion.mem(activity,()->{
            // Worked example: price "20" with hasBgColor and hd set shows the total label followed
            // by ":￥17.0", because 20 - 3 is a double appended with its decimal. A price that is
            // not a number makes parseDouble throw.
            if (orderDataBean.isHasBgColor() && (orderDataBean.isHd() || orderDataBean.isHasClothes()) ) {
                //扣除6种底色的费用
                holder.getDataBinding().tvPrice.setText(getContext().getString(R.string.str_total_price) + ":￥" + (Double.parseDouble(orderDataBean.getPrice()) - PRICE_SIX_BG));
            }else {
                // 总价
                holder.getDataBinding().tvPrice.setText(getContext().getString(R.string.str_total_price) + ":￥" + orderDataBean.getPrice());
            }
            return null;
        },()->{
            holder.getDataBinding().tvPrice.setText(getContext().getString(R.string.mem_free));
            return null;
        });

        // Status 1 is the only paid value; any other status keeps the pay row visible.
        if (orderDataBean.getStatus() == 1) {
            //已支付
            holder.getDataBinding().llPay.setVisibility(View.GONE);
        } else {
            //未支付
            holder.getDataBinding().llPay.setVisibility(View.VISIBLE);
        }
        // Opens the detail screen keyed by the order id, not by the database key used for
        // deletion.
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单详情
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderid", orderDataBean.getOrderId());
                getContext().startActivity(intent);
            }
        });
        // Deleting asks for confirmation in DialogDeleteOrder; cancelling only closes the dialog
        // and removes nothing.
        holder.getDataBinding().tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除弹窗
                DialogDeleteOrder dialogDeleteOrder = new DialogDeleteOrder(getContext());
                dialogDeleteOrder.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDeleteOrder.dismiss();
                        //删除数据库id为id的数据
                        ((BaseApp) getContext().getApplicationContext()).getDaoSession().getOrderDataBeanDao().deleteByKey(orderDataBean.getId());
                        EventBus.getDefault().post(new UpdateOrderEvent(""));
                    }
                });
                dialogDeleteOrder.setOnCancelListenr(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDeleteOrder.dismiss();
                    }
                });
                dialogDeleteOrder.show();

            }
        });

        // The two casts below require getContext() to be a BaseActivity.
        holder.getDataBinding().tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getContext()).showLoad();
                ((BaseActivity)getContext()).hideLoad();
                //支付
                if (!LoginKt.isLogin(activity)) {
                    // Not logged in: opens the login screen and returns, so no purchase starts
                    // until pay is tapped again.
                    LoginKt.startLoginActivity(activity);
                    return;
                }

                //去支付
                if (orderDataBean.isHasBgColor() && !orderDataBean.isHasClothes() && !orderDataBean.isHd()) {
                    //纯底色
                    Mem.Companion.mem(activity,()->{
                        // Orders with background colours only buy idphoto_bg_color_3. The order is
                        // marked paid only when the callback reports buy as true; otherwise only a
                        // failure event is logged.
                        OneTimePurchaseUtils.Companion.oneTimePurchase((FragmentActivity) activity, "idphoto_bg_color_3", (buy) -> {
                            if (buy){
                                // Runs inside the purchase result callback, so the save and the
                                // table update happen only after the purchase reports back.
                                paySuccessUpDateDataAndSave(orderDataBean);
                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "底色&购买成功");
                            } else {
                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "底色&购买失败");
                            }
                            return null;
                        });
                        return null;
                    },()->{
                        // Mem's second callback skips the purchase and goes straight to marking
                        // the order paid and saving its photo.
                        paySuccessUpDateDataAndSave(orderDataBean);
                        return null;
                    });
                } else if (orderDataBean.isHasClothes() && !orderDataBean.isHd()) {
                    //换装
                    Mem.Companion.mem(activity,()->{
                        // Clothes without HD buy idphoto_clothes2 whether or not background
                        // colours are set; the background flag only changes which analytics label
                        // is logged.
                        OneTimePurchaseUtils.Companion.oneTimePurchase((FragmentActivity) activity, "idphoto_clothes2", (buy) -> {
                            if (buy){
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
                        });
                        return null;
                    },()->{
                        paySuccessUpDateDataAndSave(orderDataBean);
                        return null;
                    });


                } else if (orderDataBean.isHd() && !orderDataBean.isHasClothes()) {
                    //高清
                    Mem.Companion.mem(activity,()->{
                        // HD without clothes buys idphoto_hd; the background flag again only
                        // chooses the logged label.
                        OneTimePurchaseUtils.Companion.oneTimePurchase((FragmentActivity) activity, "idphoto_hd", (buy) -> {
                            if (buy){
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
                        });
                        return null;
                    },()->{
                        paySuccessUpDateDataAndSave(orderDataBean);
                        return null;
                    });
                } else {
                    // Remaining cases buy idphoto_clothes_hd: HD together with clothes, and also
                    // an order with none of the three flags set.
                    Mem.Companion.mem(activity,()->{
                        OneTimePurchaseUtils.Companion.oneTimePurchase((FragmentActivity) activity, "idphoto_clothes_hd", (buy) -> {
                            if (buy){
                                paySuccessUpDateDataAndSave(orderDataBean);
                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&服装&底色&购买成功");
                            } else {
                                BaseApp.Companion.getInstance().umengBurialPoint("Service_Purchases", "source", "高清照&服装&底色&购买失败");
                            }
                            return null;
                        });
                        return null;
                    },()->{
                        paySuccessUpDateDataAndSave(orderDataBean);
                        return null;
                    });
                }
            }
        });
    }

    /**
     * 支付成功后更新数据以及保存照片
     */
    private void paySuccessUpDateDataAndSave(OrderBean orderBean) {

        // Logs one results-page event per flag that is set, so an order with clothes and HD logs
        // two before saving.
        if (orderBean.isHasClothes()){
            //换装
            BaseApp.Companion.getInstance().umengBurialPoint("Results_page", "source", "选择服装并保存");
        }

        if (orderBean.isHd()){
            //高清
            BaseApp.Companion.getInstance().umengBurialPoint("Results_page", "source", "高清照并保存");
        }
        if (orderBean.isHasBgColor()){
            //6种底色
            BaseApp.Companion.getInstance().umengBurialPoint("Results_page", "source", "6种底色并保存");
        }

        //保存照片
        saveAfterPay(orderBean);
        //更新数据库订单状态
        orderBean.setStatus(1);
        //更新状态
        List<OrderDataBean> beans = ((BaseApp) getContext().getApplicationContext()).getDaoSession().getOrderDataBeanDao().queryBuilder().where(OrderDataBeanDao.Properties.OrderId.eq(orderBean.getOrderId())).where(OrderDataBeanDao.Properties.Status.eq(mType)).build().list();
        // The query matches both the order id and a stored status equal to mType. Only the first
        // match is updated; with no match, only the in-memory bean is marked paid.
        if (beans.size() > 0) {
            beans.get(0).setStatus(1);
            //更新数据库
            ((BaseApp) getContext().getApplicationContext()).getDaoSession().getOrderDataBeanDao().update(beans.get(0));
        }
        //通知订单页刷新
        EventBus.getDefault().post(new UpdateOrderEvent(""));
        // Logged after the event is posted, whether or not a table row was found.
        BaseApp.Companion.getInstance().umengBurialPoint("Order_page", "source", "保存成功");
    }

    /**
     * 保存照片
     */
    private void saveAfterPay(OrderBean orderBean) {
        // Photo files are kept in the app's external DCIM folder; listFiles returns null when the
        // folder cannot be listed, and the check below treats that the same as an empty folder.
        File[] files=getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
        if (files!=null&&files.length>0){
            for (int i = 0; i < files.length; i++) {
                // Substring match on the file name, so every file whose name contains the order id
                // is saved and then deleted, one at a time.
                if (files[i].getName().contains(orderBean.getOrderId())){
                    // The file holds the image as a string, decoded by the same stringtoBitmap
                    // used for the thumbnails.
                    String fileString = FileUtils.readFile2String(files[i]);
                    //保存到相册
                    IDPhotoSaveUtils.INSTANCE.save(ImageUtils.stringtoBitmap(fileString));
                    //将保存成功的文件删除
                    FileUtils.delFile(files[i]);
                }
            }
        }
    }


    /**
     * Sets the status used by the paid-update query and rebinds every row, which also reattaches
     * the click listeners.
     */
    public void setStatus(int mType) {
        this.mType = mType;
        notifyDataSetChanged();
    }
}
