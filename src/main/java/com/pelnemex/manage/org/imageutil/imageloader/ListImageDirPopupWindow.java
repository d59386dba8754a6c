/*
 * Popup listing picture folders. The constructor gives the base class the content view, size, a
 * true flag and the data list, and initViews attaches a FolderListAdapter built over that same
 * list. A caller registers OnImageDirSelected, which folder rows call on a tap, and calls
 * updateList after changing the list so the rows redraw.
 */
package com.pelnemex.manage.org.imageutil.imageloader;

import android.view.View;
import android.widget.ListView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.popup.BasePopupWindowForListView;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;

import java.util.List;

public class ListImageDirPopupWindow extends BasePopupWindowForListView<ImageFloder> {

    public ListImageDirPopupWindow(int width, int height,
                                   List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true, datas);
    }

    public void updateList() {
        ((SuperAdapter) mListDir.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void init() {

    }

    private ListView mListDir;

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {

    }

    @Override
    public void initViews() {
        mListDir = (ListView) findViewById(R.id.listView);
        mListDir.setAdapter(new FolderListAdapter(this, context, mDatas, R.layout.item_list_dir));
    }

    @Override
    public void initEvents() {

    }

    /**
     * Read by FolderClickListener when a row is tapped; left null, taps are ignored.
     */
    OnImageDirSelected mImageDirSelected;

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

}
