/*
 * Shows saved ID photos from the local database in a three-column grid, newest id first, and lets
 * the user select and delete them. tvSelect toggles a selection mode whose state is the visibility
 * of tvSelectAll. adapter.selects holds one flag per photo in the same order as
 * idPhotoGalleryBeans, so index i in both refers to the same row. Deleting removes the flagged
 * rows by id, and then loadData rebuilds the list and the flags.
 */
package com.melbeno.idphoto.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.adapter.GalleryPhotoAdapter;
import com.melbeno.idphoto.bean.IDPhotoGalleryBean;
import com.melbeno.idphoto.bean.IDPhotoGalleryDataBean;
import com.melbeno.idphoto.databinding.ActivityIdPhotoGalleryBinding;
import com.melbeno.idphoto.gen.IDPhotoGalleryBeanDao;
import com.ralsato.common_base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IDPhotoGalleryActivity extends BaseActivity {
    private ActivityIdPhotoGalleryBinding binding;
    private IDPhotoGalleryBeanDao dao;
    /**
     * Rows in display order; loadData replaces it, and the selection code indexes it in step with
     * adapter.selects.
     */
    private List<IDPhotoGalleryBean> idPhotoGalleryBeans;
    private GalleryPhotoAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_id_photo_gallery;
    }

    @Override
    public boolean openDataBind() {
        return true;
    }

    @Override
    public void initUi() {
        binding = (ActivityIdPhotoGalleryBinding) getBinding();
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.rcvGallery.setLayoutManager(new GridLayoutManager(IDPhotoGalleryActivity.this,3));
        adapter=new GalleryPhotoAdapter(R.layout.item_photo_gallery);
        binding.rcvGallery.setAdapter(adapter);
        // The DAO must be set before loadData, which queries it.
        dao = ((BaseApp) getApplication()).getDaoSession().getIDPhotoGalleryBeanDao();
        loadData();
        binding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering selection mode; the mode is tracked only through tvSelectAll's
                // visibility.
                if (binding.tvSelectAll.getVisibility()==View.GONE){
                    binding.rlBack.setVisibility(View.GONE);
                    binding.tvSelectAll.setVisibility(View.VISIBLE);
                    binding.tvSelect.setText(R.string.str_delete);
                    // With no photos the controls still switch, but no flag array is made.
                    if (idPhotoGalleryBeans == null || idPhotoGalleryBeans.size() == 0) {
                        return;
                    }
                    // A fresh array starts every photo unselected each time the mode is entered.
                    adapter.selects=new boolean[idPhotoGalleryBeans.size()];
                }else {
                    binding.rlBack.setVisibility(View.VISIBLE);
                    binding.tvSelectAll.setVisibility(View.GONE);
                    binding.tvSelect.setText(R.string.str_choose);
                    if (idPhotoGalleryBeans == null || idPhotoGalleryBeans.size() == 0) {
                        return;
                    }
                    // Example: rows with ids 7, 5, 3 and flags [true, false, true] delete ids 7
                    // and 3, and loadData then shows only id 5.
                    for (int i=0;i<adapter.selects.length;i++){
                        if (adapter.selects[i]){
                            dao.deleteByKey(idPhotoGalleryBeans.get(i).getId());
                            adapter.selects[i]=false;
                        }
                    }
                    loadData();

                }
            }
        });



        binding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idPhotoGalleryBeans == null || idPhotoGalleryBeans.size() == 0) {
                    return;
                }
                // Sets every flag to the opposite of the first one: [false, true, false] becomes
                // all true, [true, false] all false.
                boolean mSelect = adapter.selects[0];
                Arrays.fill(adapter.selects, !mSelect);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (binding.tvSelectAll.getVisibility()==View.VISIBLE){
                    // The bound check skips a click on a position the flag array does not cover.
                    if (position<IDPhotoGalleryActivity.this.adapter.selects.length) {
                        IDPhotoGalleryActivity.this.adapter.selects[position]=!IDPhotoGalleryActivity.this.adapter.selects[position];
                        IDPhotoGalleryActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }




    private void loadData() {
        // Sorting by Id descending means ids 3, 7, 5 load as 7, 5, 3.
        idPhotoGalleryBeans = dao.queryBuilder().
                orderDesc(IDPhotoGalleryBeanDao.Properties.Id).build().list();
        // The flags are reset only when rows exist; with an empty result the previous array is
        // kept.
        if (idPhotoGalleryBeans != null && idPhotoGalleryBeans.size() > 0) adapter.selects = new boolean[idPhotoGalleryBeans.size()] ;
        List<IDPhotoGalleryDataBean> result = new ArrayList<>();
        // Copies id, photo id and picture into separate data beans for the adapter, keeping the
        // query order so positions match the flags.
        for (IDPhotoGalleryBean idPhotoGalleryBean : idPhotoGalleryBeans) {
            IDPhotoGalleryDataBean idPhotoGalleryDataBean = new IDPhotoGalleryDataBean();
            idPhotoGalleryDataBean.setId(idPhotoGalleryBean.getId());
            idPhotoGalleryDataBean.setPhotoId(idPhotoGalleryBean.getPhotoId());
            idPhotoGalleryDataBean.setPic(idPhotoGalleryBean.getPic());
            result.add(idPhotoGalleryDataBean);
        }
        adapter.setNewInstance(result);
    }
}
