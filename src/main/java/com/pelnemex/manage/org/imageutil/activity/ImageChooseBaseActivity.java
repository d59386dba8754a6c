/*
 * Base screen for picking pictures from device folders; subclasses supply the grid adapter and the
 * choose, cancel and start-argument handling. initDefaultData asks the media scanner to rescan
 * external storage, then hands the Intent to getDefaultData. initView binds the grid, labels and
 * bottom bars. getData starts the folder scan and wires the bottom-bar clicks. The scan callbacks
 * fill the grid and build the folder popup. Picking a folder in that popup calls selected, which
 * lists that directory's pictures and swaps in a new adapter. The back key and the title cancel
 * button both end in cancelClick.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.imagepicker.util.GetImageViewUtil;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;
import com.pelnemex.manage.org.imageutil.imageloader.ListImageDirPopupWindow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description:相册选择基类
 */
public abstract class ImageChooseBaseActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    protected GridView mGirdView;
    protected ListAdapter mAdapter;
    /**
     * File names, not full paths, of the pictures in the folder picked from the popup; the list is
     * replaced, not appended to, on each pick.
     */
    List<String> mImgs = new ArrayList<String>();//总加载图片
    protected TextView mChooseDir;
    protected TextView mImageCount;
    protected ProgressDialog mProgressDialog;
    protected ListImageDirPopupWindow mListImageDirPopupWindow;
    protected RelativeLayout mBottomLy;
    protected LinearLayout id_bottom_choose;
    protected TextView photo_choose_num;//已选择数量
    /**
     * Absolute path of the folder picked from the popup; it stays empty while the grid shows the
     * first folder from the scan.
     */
    String dirPath = "";//文件夹路径


    @Override
    public void initDefaultData(Intent intent) {
        // 通知媒体库更新文件夹
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        getDefaultData(intent);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_image_choose);
    }


    @Override
    public void initView() {
        initTitle();
        StatusBarCompat.compat2(ImageChooseBaseActivity.this);
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        photo_choose_num = (TextView) findViewById(R.id.photo_choose_num);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        id_bottom_choose = (LinearLayout) findViewById(R.id.id_bottom_choose);
    }

    protected void initTitle() {
        initTitleView();
        titleLayout.setOnlyTitle("选择照片");
        // The cancel button goes through CancelClickListener and the click aspect before reaching
        // cancelClick.
        titleLayout.initRightButton2("取消", 0, new CancelClickListener(this));
    }


    @Override
    public void getData() {
        // The bottom-bar folder click relies on mListImageDirPopupWindow, which only exists once
        // the scan's successAll callback has run.
        getImages();
        initEvent();
    }

    /**
     * 绑定点击事件
     *
     */
    private void initEvent() {
        /**
         * 为底部的布局设置点击事件，弹出popupWindow
         */
        mBottomLy.setOnClickListener(new ShowDirClickListener(this));

        id_bottom_choose.setOnClickListener(new ChooseClickListener(this));

    }

    /**
     * 获取手机中的图片文件夹
     */
    private void getImages() {
        // successNew shows a folder in the grid, successAll builds the folder popup from the full
        // folder list, and fail shows the message as a toast.
        new GetImageViewUtil(ImageChooseBaseActivity.this).getImage(new GetImageViewUtil.GetImageCallBack() {
            @Override
            public void successNew(ImageFloder mNewFloder) {
                data2View(mNewFloder);
            }

            @Override
            public void successAll(ImageFloder floder, List<ImageFloder> mFloders) {
                initListDirPopupWindw(mFloders);
            }

            @Override
            protected void fail(String msg) {
                ImageChooseBaseActivity.this.showToast(msg);
            }
        });
    }

    private void data2View(ImageFloder mNewFloder) {
        // Unlike selected, this passes an empty top path, with the folder's own picture list as
        // the data.
        mAdapter = getListAdaper(baseContext, mNewFloder.getListPicture(),
                R.layout.item_image_grid, "", photo_choose_num);
        mGirdView.setAdapter(mAdapter);
        mChooseDir.setText(mNewFloder.getName());
        mImageCount.setText(mNewFloder.getListPicture().size() + "张");
        // The chosen-count label restarts at 0 for the newly built grid.
        photo_choose_num.setText("0");
    }

    private void initListDirPopupWindw(List<ImageFloder> mFloders) {
        // Full width and 70% of screenHeight tall, e.g. 1920 px gives (int) 1344.0 = 1344 px; the
        // list layout is inflated without a parent.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), mFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.default_listview_notitle, null));

        // Restores full opacity, undoing the 0.3 alpha that ShowDirClickListener sets when the
        // popup opens.
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);

    }

    @Override
    public void selected(ImageFloder floder) {
        // With an empty directory path the grid and labels stay as they are, but the popup is
        // still dismissed.
        if (CcStringUtil.checkNotEmpty(floder.getDir())) {
            File rootFile = new File(floder.getDir());
            dirPath = rootFile.getAbsolutePath();
            String[] names = rootFile.list(new FilenameFilter() {
                public boolean accept(File dir, String filename) {
                    return CcStringUtil.checkIsPicture(filename);
                }
            });
            mImgs = names != null ? Arrays.asList(names) : new ArrayList<String>();
            // dirPath goes to the adapter together with the bare file names.
            mAdapter = getListAdaper(baseContext, mImgs,
                    R.layout.item_image_grid, dirPath, photo_choose_num);
            mGirdView.setAdapter(mAdapter);
            // The label shows the folder's own count, not mImgs.size().
            mImageCount.setText(floder.getCount() + "张");
            mChooseDir.setText(floder.getName());
        }
        mListImageDirPopupWindow.dismiss();
    }

    /**
     * 返回图片数据对应的适配器
     *
     * @param context
     * @param mImgs           图片数据
     * @param item_image_grid 图片布局
     */
    protected abstract ListAdapter getListAdaper(Context context, List<String> mImgs, int item_image_grid, String topPath, TextView photo_choose_num);

    /**
     * 完成选择
     */
    protected abstract void choose();

    /**
     * 取消选择
     */
    protected abstract void cancelClick();


    /**
     * 读取启动参数
     */
    protected abstract void getDefaultData(Intent intent);

    @Override
    public void onBackPressed() {
        // super is not called, so Back leaves the screen only if the subclass's cancelClick
        // finishes it.
        cancelClick();
    }
}
