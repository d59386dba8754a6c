/*
 * Shows a picker for a single image. On start it resets the pending choice, then queries
 * MediaStore on a pool thread for JPEG and PNG images, newest first, and groups them into folder
 * entries. Two synthetic entries lead the folder list: code 1 holds at most maxCount newest
 * images, and code 2 holds all images. One entry per parent directory follows them. mHandler fills
 * the grid and mHandler2 refreshes the folder popup. The bottom bar opens that popup, and its
 * selection swaps the grid adapter. getData needs the views and popup that initView creates.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.util.ThreadPoolUtils;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;
import com.pelnemex.manage.org.imageutil.imageloader.ListImageDirPopupWindow;
import com.pelnemex.manage.org.imageutil.utils.ImageSingleValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仅能选择一张图片
 */
public class ImageSingleChooseActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    /**
     * 中间内容gridView
     */
    private GridView mGirdView;

    /**
     * 相册名字
     */
    private TextView mChooseDir;

    /**
     * 总共图片数
     */
    private TextView mImageCount;

    /**
     * 已经选择图片数
     */
    private TextView photo_choose_num;

    /**
     * 加载进度
     */
    private ProgressDialog mProgressDialog;

    /**
     * Paths for the newest grid, stored with the part up to the first slash removed, so the
     * adapter gets an empty directory.
     */
    private List<String> mImgs;

    /**
     * Directory of the folder last picked in the popup; set only for entries with a nonempty dir.
     */
    private File mImgDir;

    /**
     * Keyed by absolute parent directory so each directory gets exactly one ImageFloder; written
     * only by the scan thread.
     */
    private Map<String, ImageFloder> mDirPaths = new HashMap<String, ImageFloder>();

    private int mPicsSize;

    /**
     * Backing list of the folder popup: the two synthetic entries first, then directory entries
     * appended on the UI thread after the scan.
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    private ImageSingleAdapter mAdapter;

    /**
     * 弹出的popupWindow
     */
    ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * 底部整体布局
     */
    RelativeLayout mBottomLy;

    /**
     * 底部选图片
     */
    private LinearLayout id_bottom_choose;

    /**
     * 全屏布局
     */
    LinearLayout all_bg;


    /**
     * Synthetic newest entry, code 1, empty dir, capped at maxCount images.
     */
    ImageFloder imageFloderNew;

    /**
     * Synthetic all-images entry, code 2, empty dir; filled on the UI thread after the scan.
     */
    ImageFloder imageFloderAll;

    /**
     * Reassigned for every scanned image on the scan thread, so it ends holding only the last
     * image's directory.
     */
    File parentFile;

    @Override
    public void initDefaultData(Intent intent) {
        ImageSingleValue.initChoose();
        // Asks the media scanner to rescan the external storage root so recent files can show up
        // in the MediaStore query.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_image_choose);
        all_bg = (LinearLayout) findViewById(R.id.all_bg);
        initHead_button(this);
    }

    @Override
    public void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        photo_choose_num = (TextView) findViewById(R.id.photo_choose_num);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        id_bottom_choose = (LinearLayout) findViewById(R.id.id_bottom_choose);
        initListDirPopupWindw();
    }

    @Override
    protected void initHead_button(final Activity context) {
        StatusBarCompat.compatByColorId(this, R.color.title_bg);
        initTitleView(0, null);
        titleLayout.setDefault("选择照片");
        titleLayout.initRightButton1("取消", 0, new CancelClickListener(this));
    }

    @Override
    public void getData() {
        // The empty dir is what selected() checks to treat both synthetic entries as non-directory
        // entries; adding them first puts them at the top of the popup.
        imageFloderNew = new ImageFloder();
        imageFloderNew.setCode(1);
        imageFloderNew.setDir("");
        mImageFloders.add(imageFloderNew);

        imageFloderAll = new ImageFloder();
        imageFloderAll.setCode(2);
        imageFloderAll.setDir("");
        mImageFloders.add(imageFloderAll);

        // getImages returns at once after starting the scan or showing the no-storage toast, so
        // initEvent wires the bottom bar before any images arrive.
        getImages();

        initEvent();
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        // Height is 70% of the screen, e.g. 1920 px gives 1344 px.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.default_listview_notitle2, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that PopupClickListener lowers to 0.3 when it shows
                // the popup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * 利用contentprovider 扫描手机中的图片，在子线程中完成扫描并按文件夹归类
     */
    private void getImages() {
        // Without mounted storage nothing is scanned, so the grid stays empty and the folder list
        // keeps only the two synthetic entries.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无存储卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        // Scans on a pool thread; UI work goes through mHandler and mHandler2, which are bound to
        // the looper of the thread that created the activity.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                //selection: 指定查询条件
                String selection = MediaStore.Images.Media.MIME_TYPE + "=?" + " or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?";
                //定义selectionArgs：
                String[] selectionArgs = {"image/jpeg", "image/png"};
                ContentResolver mContentResolver = ImageSingleChooseActivity.this.getContentResolver();
                //扫描图片==(降序)
                Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        selection, selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                //获得数据总长度
                int mMaxCount = mCursor.getCount();
                // Counts images that pass the filter, not cursor rows; drives both the
                // newest-entry cap and the grid trigger.
                int allCount = 0;
                // Folders and all-images paths are handed to the UI thread after the scan.
                final List<ImageFloder> newFloders = new ArrayList<ImageFloder>();
                final List<String> allPictures = new ArrayList<String>();
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    //排除非图片类型和临时目录
                    if (!CcStringUtil.checkIsPicture(path) || path.contains("tangtown/temporary")) {
                        continue;
                    }
                    XLogUtil.E("tangdao image ", path);
                    //增加全部标签
                    // The all-images count is applied on the UI thread after the scan.

                    // 拿到第一张图片的路径
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    // Drops everything up to the first slash, e.g. /storage/emulated/0/DCIM/a.jpg
                    // becomes storage/emulated/0/DCIM/a.jpg.
                    String pathRelative = path.substring(path.indexOf("/") + 1);
                    // Only the first maxCount accepted images (100) go into the newest entry; with
                    // the query sorted by modification date descending, these are the most recent
                    // ones.
                    if (allCount < maxCount) {
                        // firstImage is fixed at the first accepted path, so both synthetic
                        // entries use the newest image as cover.
                        if (!CcStringUtil.checkNotEmpty(ImageSingleChooseActivity.this.imageFloderNew.getFirstImagePath())) {
                            ImageSingleChooseActivity.this.imageFloderNew.setFirstImagePath(firstImage);
                        }
                        ImageSingleChooseActivity.this.imageFloderNew.getListPicture().add(pathRelative);
                    }

                    //全部图片
                    if (!CcStringUtil.checkNotEmpty(ImageSingleChooseActivity.this.imageFloderAll.getFirstImagePath())) {
                        ImageSingleChooseActivity.this.imageFloderAll.setFirstImagePath(firstImage);
                    }
                    // Collected locally and merged into imageFloderAll by the UI-thread post
                    // below, not written to it here.
                    allPictures.add(pathRelative);

                    allCount = allCount + 1;

                    //最新的
                    if (allCount == maxCount) {
                        ImageSingleChooseActivity.this.imageFloderNew.setCount(allCount);
                        mHandler.obtainMessage(0).sendToTarget();
                    }

                    // 获取图片文件名和父路径
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    parentFile = new File(path).getParentFile();
                    // An image with no parent stays in the newest and all lists but gets no
                    // directory entry.
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFloder = null;
                    // 利用一个HashMap来保存图片的路径
                    if (mDirPaths.containsKey(dirPath)) {
                        imageFloder = mDirPaths.get(dirPath);
                    } else {
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        // The first path met for a directory becomes its cover, which by the query
                        // order is its most recently modified image.
                        imageFloder.setFirstImagePath(path);
                        mDirPaths.put(dirPath, imageFloder);
                        // Only directories seen for the first time are added, in order of first
                        // appearance.
                        newFloders.add(imageFloder);

                    }

                    int picSize = imageFloder.getCount();
                    imageFloder.setCount(picSize + 1);
                    // Directory entries store bare file names, which is why selected() passes the
                    // directory path to the adapter.
                    imageFloder.getListPicture().add(fileName);

                }
                mCursor.close();

                // Fewer accepted images than the cap: show the grid now.
                if (allCount < maxCount) {
                    ImageSingleChooseActivity.this.imageFloderNew.setCount(allCount);
                    mHandler.obtainMessage(0).sendToTarget();
                }

                // Posted before the message below on the same handler, so the all-images entry and
                // folder list are filled before updateList runs.
                mHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        imageFloderAll.setCount(imageFloderAll.getCount() + allPictures.size());
                        imageFloderAll.getListPicture().addAll(allPictures);
                        mImageFloders.addAll(newFloders);
                    }
                });

                //更新相册列表
                mHandler2.obtainMessage(0).sendToTarget();
            }
        });
    }

    //展示最新的数据
    private void data2View() {
        // An empty newest list means no image passed the filter; the grid is left without an
        // adapter.
        if (imageFloderNew.getListPicture().size() == 0) {
            Toast.makeText(getApplicationContext(), "抱歉，一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        mImgs = imageFloderNew.getListPicture();
        // The empty directory argument matches stored paths, which are whole paths minus their
        // leading slash.
        mAdapter = new ImageSingleAdapter(this, mImgs, R.layout.item_image_grid, "", photo_choose_num);
        mGirdView.setAdapter(mAdapter);
        mChooseDir.setText(imageFloderNew.getName());
        mImageCount.setText(imageFloderNew.getCount() + " 张");
        photo_choose_num.setText("0");
    }

    /**
     * 为View绑定相关的事件
     */
    private void initEvent() {
        /**
         * 为底部的布局设置点击事件，弹出popupWindow
         */
        mBottomLy.setOnClickListener(new PopupClickListener(ImageSingleChooseActivity.this));
        id_bottom_choose.setOnClickListener(new ConfirmClickListener(ImageSingleChooseActivity.this));
    }

    @Override
    public void registerReceivers() {

    }


    @Override
    public void doAction() {

    }

    /**
     * 选择文件夹回调
     */
    @Override
    public void selected(ImageFloder floder) {
        // Directory entries have a nonempty dir and get their file names plus that directory. Both
        // synthetic entries have an empty dir and get imageFloderAll's list, while the count label
        // shows the picked entry's own count.
        if (CcStringUtil.checkNotEmpty(floder.getDir())) {
            mImgDir = new File(floder.getDir());
            mAdapter = new ImageSingleAdapter(this, floder.getListPicture(), R.layout.item_image_grid, mImgDir.getAbsolutePath(), photo_choose_num);
        } else {
            mAdapter = new ImageSingleAdapter(this, imageFloderAll.getListPicture(), R.layout.item_image_grid, "", photo_choose_num);
        }

        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(floder.getCount() + " 张");
        mChooseDir.setText(floder.getName());
        /**
         * 选择完成，dismiss弹出框
         */
        mListImageDirPopupWindow.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back clears the pending choice in ImageSingleValue before the default back handling
        // runs.
        ImageSingleValue.cancelChoose();
        super.onBackPressed();
    }

    /**
     * 展示图片列表
     */
    private Handler mHandler = new Handler() {
        // Dismisses the loading dialog and fills the grid; sent once per scan, either at the cap
        // or after the cursor ends.
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            data2View();
        }
    };

    private Handler mHandler2 = new Handler() {
        // Handles the final message of each scan, after the posted merge has filled the folder
        // list.
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            // 刷新文件夹列表
            mListImageDirPopupWindow.updateList();
        }
    };

    /**
     * Cap on the newest entry, read by the scan thread in getImages.
     */
    int maxCount = 100;

}
