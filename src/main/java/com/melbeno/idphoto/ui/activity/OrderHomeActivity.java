/*
 * Lists stored orders in three tabs (all, unpaid and paid), reading the data straight from the
 * greenDAO session. A SwitchSelectController over the three tab views sets the adapter status and
 * the current tab index, and getRecord then queries the rows and replaces the adapter's data. The
 * list reloads for the remembered tab on every onResume and on every UpdateOrderEvent posted over
 * EventBus, such as after a payment in OrderDetailActivity. EventBus registration happens in
 * initUi and is undone in onDestroy.
 */
package com.melbeno.idphoto.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.bean.OrderBean;
import com.melbeno.idphoto.bean.OrderDataBean;
import com.melbeno.idphoto.bean.UpdateOrderEvent;
import com.melbeno.idphoto.databinding.ActivityOrderHomeBinding;
import com.melbeno.idphoto.gen.OrderDataBeanDao;
import com.melbeno.idphoto.ui.mine.adapter.OrderAdapter;
import com.melbeno.idphoto.utils.SwitchSelectController;
import com.ralsato.common_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class OrderHomeActivity extends BaseActivity {
    private OrderAdapter orderAdapter;
    private RecyclerView recyclerView;
    /**
     * Tab index used for reloads: 0 means all orders, 1 means status 0 (unpaid) and 2 means status
     * 1 (paid). It starts at 0, the all tab.
     */
    private int curretType = 0;


    @Override
    public void initUi() {
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.rcv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(R.layout.item_order, this);
        recyclerView.setAdapter(orderAdapter);
        ActivityOrderHomeBinding binding = (ActivityOrderHomeBinding) getBinding();
        SwitchSelectController<View> controller = new SwitchSelectController<View>(
                0,
                binding.stvOrderAll,
                binding.stvOrderNotPay,
                binding.stvOrderPaied
        );
        controller.setOnSelectChangeListener(new SwitchSelectController.OnSelectChangeListener() {
            @Override
            public void onSelectChange(@NotNull View cur, @NotNull View pre) {
                // Comparing by reference works because cur is always one of the three views handed
                // to the controller.
                if (cur == binding.stvOrderAll) {
                    // 所有的订单
                    orderAdapter.setStatus(0);
                    curretType = 0;
                    getRecord(0);
                } else if (cur == binding.stvOrderNotPay) {
                    // 未支付
                    orderAdapter.setStatus(1);
                    curretType = 1;
                    getRecord(1);
                } else if (cur == binding.stvOrderPaied) {
                    // 支付过
                    getRecord(2);
                    curretType = 2;
                    orderAdapter.setStatus(2);
                }
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("OrderHomeActivity", "onResume+getRecord");
        // Reloading here picks up deletions made in OrderDetailActivity, which post no event.
        getRecord(curretType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted UpdateOrderEvent while the activity is registered; the
     * event's content is ignored.
     */
    @Subscribe
    public void updateOrder(UpdateOrderEvent event) {

        Log.d("OrderHomeActivity", "event+updateOrder");
        getRecord(curretType);
    }

    /**
     * Every query sorts by order id, descending. Type 1 keeps status 0, and any type other than 0
     * or 1 falls through to status 1. Each row is copied field by field into an OrderBean, and
     * setNewInstance replaces the adapter's whole list.
     */
    private void getRecord(int type) {
        List<OrderBean> list = new ArrayList<>();
        List<OrderDataBean> dataBeans;
        if (type == 0) {
            dataBeans = ((BaseApp) getApplication()).getDaoSession().getOrderDataBeanDao().queryBuilder().orderDesc(OrderDataBeanDao.Properties.OrderId).build().list();

        } else if (type == 1) {
            dataBeans = ((BaseApp) getApplication()).getDaoSession().getOrderDataBeanDao().queryBuilder().orderDesc(OrderDataBeanDao.Properties.OrderId).
                    where(OrderDataBeanDao.Properties.Status.eq(0)).build().list();
        } else {
            dataBeans = ((BaseApp) getApplication()).getDaoSession().getOrderDataBeanDao().queryBuilder().orderDesc(OrderDataBeanDao.Properties.OrderId).
                    where(OrderDataBeanDao.Properties.Status.eq(1)).build().list();
        }
        for (OrderDataBean bean : dataBeans) {
            list.add(new OrderBean(bean.getId(), bean.getOrderId(), bean.getPic(), bean.getSize(), bean.getPrice(), bean.getTime(), bean.getStatus(), bean.getUserToken(), bean.getPixel(), bean.getIsHd(), bean.getHasBgColor(), bean.getHasClothes(),bean.getPicPrint()));
        }
        orderAdapter.setNewInstance(list);
        orderAdapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_home;
    }

    @Override
    public boolean openDataBind() {
        return true;
    }
}
