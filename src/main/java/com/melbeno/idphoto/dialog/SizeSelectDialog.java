package com.melbeno.idphoto.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.adapter.SizeSelectAdapter;
import com.melbeno.idphoto.utils.IDPhotoUtil;
import com.melbeno.idphoto.utils.IDType;

/**
 * Bottom sheet listing the ID photo sizes (IDPhotoUtil.getIDType) two to a row; a tap hands the
 * size to the SizeSelectListener (which dismisses the sheet when it is done with it).
 */
public class SizeSelectDialog extends BottomSheetDialog {

    public interface SizeSelectListener {
        void onSizeSelect(IDType type);
    }

    private SizeSelectListener sizeSelectListener;

    public SizeSelectDialog(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        SizeSelectAdapter adapter = new SizeSelectAdapter(R.layout.item_size_select, IDPhotoUtil.getIDType());
        adapter.setOnItemClickListener((a, view, position) -> {
            if (sizeSelectListener != null) sizeSelectListener.onSizeSelect(adapter.getItem(position));
        });
        list.setAdapter(adapter);
        setContentView(list);
    }

    public void setSizeSelectListener(SizeSelectListener listener) {
        sizeSelectListener = listener;
    }
}
