/*
 * Binds the folder list of the directory popup. Each row shows the folder name, its first picture
 * loaded through CcImageLoader, and a localized picture count. The window reference is kept so the
 * click listener can reach the popup's selection callback when the row is tapped.
 */
package com.pelnemex.manage.org.imageutil.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcImageLoader;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;

import java.util.List;

class FolderListAdapter extends SuperAdapter<ImageFloder> {
    final ListImageDirPopupWindow window;

    FolderListAdapter(ListImageDirPopupWindow window, Context context, List<ImageFloder> datas, int layoutId) {
        super(context, datas, layoutId);
        this.window = window;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ImageFloder item) {
        holder.setText(R.id.id_dir_item_name, item.getName());
        CcImageLoader.getInstance(3, CcImageLoader.Type.LIFO)
                .loadImage(item.getFirstImagePath(), (ImageView) holder.findViewById(R.id.id_dir_item_image));
        holder.setText(R.id.id_dir_item_count, getContext().getString(R.string.app_photo_choose_num, item.getCount()));
        // A new listener is set on every bind because recycled row views must point at the item
        // now shown.
        holder.itemView.setOnClickListener(new FolderClickListener(this, item));
    }
}
