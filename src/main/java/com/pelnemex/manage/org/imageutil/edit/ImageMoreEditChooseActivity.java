/*
 * Lets the user pick photos from the device's jpeg and png images, grouped into a newest entry, an
 * all entry and one entry per parent folder. getData seeds the two built-in entries, starts a
 * MediaStore scan on a pool thread and wires the bottom bars. The scan fills the entries and
 * signals the UI thread through two Handlers: the first binds the newest images to the grid, and
 * the second refreshes the popup after the scanned folders are merged into mImageFloders. Picking
 * a folder in the popup calls selected, which rebuilds the grid adapter, and confirming hands over
 * to ImageEditMainActivity.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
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
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.util.ThreadPoolUtils;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;
import com.pelnemex.manage.org.imageutil.imageloader.ListImageDirPopupWindow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageMoreEditChooseActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    LinearLayout all_bg;
    private GridView mGirdView;
    private int mPicsSize;
    private File mImgDir;
    private List<String> mImgs;

    private LinearLayout id_bottom_choose;

    private ProgressDialog mProgressDialog;

    /**
     * Keyed by a folder's absolute path so each folder gets one ImageFloder however many of its
     * images the scan meets; only the scan thread writes it.
     */
    private Map<String, ImageFloder> mDirPaths = new HashMap<String, ImageFloder>();

    /**
     * Both built-in entries have an empty dir, which is what selected uses to set them apart from
     * real folders.
     */
    ImageFloder imageFloderAll;
    ImageFloder imageFloderNew;

    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
    RelativeLayout mBottomLy;
    private TextView mChooseDir;
    private TextView mImageCount;

    int totalCount = 0;


    private ImageMoreEditAdapter mAdapter;

    ListImageDirPopupWindow mListImageDirPopupWindow;

    private TextView photo_choose_num;


    File parentFile;

    private ImageMoreEditValue imageMoreEditValue = ImageMoreEditValue.getInstance();

    /**
     * Caps how many of the newest images go into imageFloderNew, and is the count at which the
     * first grid is shown.
     */
    int maxCount = 100;


    String className;
    String returnName;
    @Override
    public void initDefaultData(Intent mIntent) {
        className = mIntent.getStringExtra("className");
        // returnName is kept so goChoose can forward it to ImageEditMainActivity.
        returnName = mIntent.getStringExtra("returnName");
        //通知系统扫描图片
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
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
    protected void initHead_button(Activity cc) {
        initTitleView(0, null);
        StatusBarCompat.compat2(this);
        titleLayout.setOnlyTitle("选择照片");
        // The right title button uses CancelClickListener, which clears the choice and finishes
        // this screen.
        titleLayout.initRightButton1("取消", 0, new CancelClickListener(this));
    }

    @Override
    public void getData() {
        imageFloderNew = new ImageFloder();
        imageFloderNew.setCode(1);
        imageFloderNew.setDir("");
        // The newest entry goes first in mImageFloders and the all entry second, ahead of any
        // folder the scan appends.
        mImageFloders.add(imageFloderNew);
        imageFloderAll = new ImageFloder();
        imageFloderAll.setCode(2);
        imageFloderAll.setDir("");
        mImageFloders.add(imageFloderAll);
        // getImages must follow the two built-in entries, which it fills, and initEvent needs
        // mBottomLy and id_bottom_choose from initView.
        getImages();
        initEvent();
    }

    @Override
    public void doAction() {

    }


    @Override
    public void registerReceivers() {
        // A receiver registered under "finish" lets other parts of the app close this screen.
        addReceivers("finish", new CcBroadcastReceiver() {
            @Override
            public void onReceived(Context context, Intent intent, Message msg) {
                ImageMoreEditChooseActivity.this.finish();
            }
        });
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        // The popup height is 70% of screenHeight, truncated: a height of 1920 gives 1344 pixels.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (screenHeight * 0.7), mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.default_listview_notitle2, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;//没这句背景不能改变亮度
                getWindow().setAttributes(lp);

            }
        });
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中
     */
    private void getImages() {
        // Without mounted external storage no scan runs, so the progress dialog and the grid
        // adapter stay unset.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无存储卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        // The query and the row walk run on a pool thread, and only the handlers at the end touch
        // views.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();

                // 只查询jpeg和png的图片
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                int count = mCursor.getCount();
                int num = 0;
                String imageFirst = null;
                // Folders and all-images paths are handed to the UI thread after the scan.
                final List<ImageFloder> newFloders = new ArrayList<ImageFloder>();
                final List<String> allPictures = new ArrayList<String>();

                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Images that fail the picture check or whose path contains the excluded
                    // temporary folder are skipped entirely and not counted.
                    if (CcStringUtil.checkIsPicture(path) && !path.contains("tangtown/temporary")){
                        // The all-images count is applied on the UI thread after the scan.
                        if (imageFirst == null){
                            imageFirst = path;
                        }
                        if (num < maxCount) {

                            // Rows come newest first by DATE_MODIFIED, so imageFirst is the newest
                            // accepted image and becomes the cover of both built-in entries.
                            if (!CcStringUtil.checkNotEmpty(imageFloderNew.getFirstImagePath()))
                                imageFloderNew.setFirstImagePath(imageFirst);
                            // Drops everything up to the first slash:
                            // /storage/emulated/0/DCIM/a.jpg becomes
                            // storage/emulated/0/DCIM/a.jpg, the form the adapter gets with an
                            // empty directory prefix.
                            imageFloderNew.getListPicture().add(path.substring(path.indexOf("/") + 1));

                        }
                        if (!CcStringUtil.checkNotEmpty(imageFloderAll.getFirstImagePath()))
                            imageFloderAll.setFirstImagePath(imageFirst);
                        // Collected locally, then merged into imageFloderAll on the UI thread by
                        // the runnable posted below.
                        allPictures.add(path.substring(path.indexOf("/") + 1));

                        num++;
                        // Fires once, at the 100th accepted image; with fewer accepted images it
                        // fires once the whole cursor has been read.
                        if (num == maxCount) {
                            imageFloderNew.setCount(num);
                            mHandler.obtainMessage(0).sendToTarget();
                        }

                        // 获取图片文件名和父路径名
                        String dirPath = path.substring(path.lastIndexOf("/") + 1);
                        parentFile = new File(path).getParentFile();
                        // A path with no parent gets no folder entry, although it was already
                        // counted and listed above.
                        if (parentFile == null)
                            continue;
                        String dirName = parentFile.getAbsolutePath();
                        // 利用一个HashMap来保存图片的路径，如果找到相对应的对象则加计数，没找到则创建一个对象
                        ImageFloder imageFloder = null;
                        // The first image seen in a folder creates its entry with that image, the
                        // folder's newest, as cover, and queues the entry in newFloders for the UI
                        // thread.
                        if (mDirPaths.containsKey(dirName)) {
                            imageFloder = mDirPaths.get(dirName);

                        } else {
                            imageFloder = new ImageFloder();
                            imageFloder.setDir(dirName);
                            imageFloder.setFirstImagePath(path);
                            mDirPaths.put(dirName, imageFloder);
                            newFloders.add(imageFloder);
                        }

                        imageFloder.setCount(imageFloder.getCount() + 1);
                        imageFloder.getListPicture().add(dirPath);

                    }

                }

                mCursor.close();
                // With fewer than 100 accepted images the in-loop signal never fired, so the first
                // grid is shown now; with 100 or more it already fired, so mHandler gets exactly
                // one message per scan.
                if (num < maxCount) {
                    imageFloderNew.setCount(num);
                    mHandler.obtainMessage(0).sendToTarget();
                }

                // The post and the message below go to the same queue in order, so the merge runs
                // before mHandler2 refreshes the popup list.
                mHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        imageFloderAll.setCount(imageFloderAll.getCount() + allPictures.size());
                        imageFloderAll.getListPicture().addAll(allPictures);
                        // Real folders land after the two built-in entries, in the order their
                        // newest image appeared.
                        mImageFloders.addAll(newFloders);
                    }
                });

                mHandler2.obtainMessage(0).sendToTarget();

            }
        });

    }

    /**
     * 首批图片扫描完成后绑定数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was built with the activity on the UI thread, so this runs there and
            // closes the loading dialog once the first images are ready.
            mProgressDialog.dismiss();
            data2View();
        }
    };

    private Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            // By now the posted merge has already added the scanned folders to mImageFloders.
            mListImageDirPopupWindow.updateList();
        }
    };

    /**
     * 为View绑定数据
     */
    private void data2View() {
        // 为GridView设置适配器
        if (imageFloderNew.getListPicture().size() == 0) {
            // Returning here leaves mAdapter null, which onRestart checks for.
            Toast.makeText(getApplicationContext(), "抱歉，一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        // The newest images; the scan adds no more to this list once this runs.
        mImgs = imageFloderNew.getListPicture();

        // The directory prefix is empty because these entries are slash-stripped full paths, not
        // bare file names.
        mAdapter = new ImageMoreEditAdapter(this, mImgs, R.layout.item_image_grid, "", photo_choose_num);
        mGirdView.setAdapter(mAdapter);

        // The labels come from imageFloderNew, the list the grid shows.
        mChooseDir.setText(imageFloderNew.getName());
        mImageCount.setText(imageFloderNew.getCount() + " 张");
        // The choice counter starts at 0, and the same view is also handed to the adapter.
        photo_choose_num.setText("0");
    }

    private void initEvent() {
        /*
         * 为底部的布局设置点击事件，弹出popupWindow
		 */
        mBottomLy.setOnClickListener(new ShowDirClickListener(this));
        id_bottom_choose.setOnClickListener(new ConfirmClickListener(this));



    }

    @Override
    public void selected(ImageFloder floder) {
        // The built-in entries take the else branch and show imageFloderAll's list, while a real
        // folder is read from disk.
        if (CcStringUtil.checkNotEmpty(floder.getDir())) {
            mImgDir = new File(floder.getDir());
            // Lists the folder's current files that pass checkIsPicture, so files the MediaStore
            // query never returned can also appear.
            String[] names = mImgDir.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (CcStringUtil.checkIsPicture(filename)) {
                                return true;
                            }
                            return false;
                        }
                    });
            // list returns null when the directory can't be read, which becomes an empty grid.
            mImgs = Arrays.asList(names != null ? names : new String[0]);
            // Here the adapter gets bare file names, with the folder path as their prefix.
            mAdapter = new ImageMoreEditAdapter(this, mImgs,
                    R.layout.item_image_grid, mImgDir.getAbsolutePath(), photo_choose_num);
        }else{
            mAdapter = new ImageMoreEditAdapter(this, imageFloderAll.getListPicture(),
                    R.layout.item_image_grid, "", photo_choose_num);
        }
        mGirdView.setAdapter(mAdapter);

        // The count shown is the scan's count for the entry, not the number of files just listed.
        mImageCount.setText(floder.getCount() + "张");
        mChooseDir.setText(floder.getName());
        mListImageDirPopupWindow.dismiss();

    }



    @Override
    public void onBackPressed() {
        goBack();
    }



    /**
     * Package-private so ConfirmClickListener, in the same package, can call it.
     */
    final void goChoose(){
        if (imageMoreEditValue.pubToChooseSure()) {
            Intent mIntent = new Intent(this, ImageEditMainActivity.class);
            // The edit screen receives this class's name as className, plus the returnName this
            // screen was opened with.
            mIntent.putExtra("className", ImageMoreEditChooseActivity.class.getName());
            mIntent.putExtra("returnName", returnName);
            startActivity(mIntent);
        }else{
            showToast("请选择照片");
        }
    }


    private void goBack() {
        finish();
    }

    @Override
    protected void onRestart() {
        // Redraws the grid on return, so the adapter shows data that may have changed while this
        // screen was stopped.
        super.onRestart();
        // 没有扫描到图片时适配器未创建
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
