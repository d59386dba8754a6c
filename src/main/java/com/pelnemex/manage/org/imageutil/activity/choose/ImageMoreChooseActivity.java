/*
 * Lets the user pick several photos from the device's MediaStore, grouped into folders shown in a
 * drop-down popup. getData seeds two virtual folders, one for recent and one for all images, then
 * scans on a pool thread. The scan fills those two plus one ImageFloder per parent directory, all
 * in the shared mImageFloders list that the popup also holds. Two main-thread handlers then bind
 * the recent grid and refresh the popup. Selection state lives in ImageMoreValue: confirming calls
 * addChoose and may return RESULT_OK, while Cancel and Back call cancelChoose.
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
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;
import com.pelnemex.manage.org.imageutil.imageloader.ListImageDirPopupWindow;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageMoreChooseActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {
    /**
     * Built in initView with mImageFloders by reference, so folders added later by the scan show
     * up once updateList runs.
     */
    ListImageDirPopupWindow mListImageDirPopupWindow;
    LinearLayout           all_bg;
    /**
     * 存储文件夹中的图片数量
     */
    private int                    mPicsSize;
    /**
     * 当前选择的文件夹
     */
    private File                   mImgDir;
    /**
     * 所有的图片
     */
    private List<String>           mImgs;
    private GridView               mGirdView;
    private ImageMoreAdapter       mAdapter;
    /**
     * 临时的辅助类，用于防止同一个文件夹的多次扫描
     */
    private Map<String, ImageFloder> mDirPaths = new HashMap<String, ImageFloder>();
    /**
     * 扫描拿到所有的图片文件夹
     */
    private List<ImageFloder>      mImageFloders = new ArrayList<ImageFloder>();
    private TextView               mChooseDir;
    private TextView               mImageCount;
    private TextView               photo_choose_num;
    RelativeLayout mBottomLy;
    private Button id_bottom_choose;
    private ProgressDialog mProgressDialog;

    @Override
    public void initDefaultData(Intent intent) {
        // Asks the media scanner to scan the external storage root so the later MediaStore query
        // can see newly written files.
        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
        sendBroadcast(intent2);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_image_choose);
        all_bg = (LinearLayout)findViewById(R.id.all_bg);
        initHead_button(this);
    }

    @Override
    public void initView() {
        // These views must exist before getData, because initEvent and the handlers use them.
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        photo_choose_num = (TextView) findViewById(R.id.photo_choose_num);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        id_bottom_choose = (Button)findViewById(R.id.id_bottom_choose);
        initListDirPopupWindw();
    }

    @Override
    protected void initHead_button(Activity context) {
        initTitleView(0, null);
        StatusBarCompat.compatByColorId(this, R.color.title_bg3);
        // The title reads "select photos"; the right button "Cancel" clears the pending selection
        // before closing.
        titleLayout.setDefault("选择照片");
        titleLayout.initRightButton1("取消", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageMoreValue.cancelChoose();
                finish();
            }
        });
    }

    int totalCount = 0;
    /**
     * The two virtual folders have empty dirs, which is how selected tells them apart from real
     * directories.
     */
    ImageFloder imageFloderNew, imageFloderAll;
    @Override
    public void getData() {
        imageFloderNew = new ImageFloder();
        imageFloderNew.setCode(1);
        imageFloderNew.setDir("");
        // Added before the scan starts, so these two stay at positions 0 and 1 of the popup list,
        // ahead of every scanned directory.
        mImageFloders.add(imageFloderNew);

        imageFloderAll = new ImageFloder();
        imageFloderAll.setCode(2);
        imageFloderAll.setDir("");
        mImageFloders.add(imageFloderAll);
        getImages();
        initEvent();
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        // The popup is full width and 70% of screenHeight tall. For example, a 2000 px screen
        // gives 1400 px.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int)(screenHeight * 0.7), mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.default_listview_notitle2, null));
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Undoes the 0.3 dimming applied when the popup is shown.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * 加载图片合集
     */
    private void getImages() {
        //判断存储卡是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无存储卡", Toast.LENGTH_SHORT).show();
            return;
        }
        //显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                Uri        mImageUri   = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // Only JPEG and PNG rows are returned, newest modification first. The recent
                // folder therefore holds the newest images, and lastImage is the newest kept one.
                Cursor     mCursor     = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                int        totalNum    = mCursor.getCount();
                int        i           = 0;
                String     lastImage   = null;
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows that fail the picture check or sit under the temporary directory are
                    // skipped before any counter changes. Neither i nor either folder counts them.
                    if(!CcStringUtil.checkIsPicture(path)){
                        continue;
                    }
                    if(path.contains("tangtown/temporary")){//排除临时目录中的图片
                        continue;
                    }
                    // The all folder counts every kept row, including rows later skipped for a
                    // null parent.
                    imageFloderAll.setCount(imageFloderAll.getCount() + 1);
                    // Set once, so both virtual folders use the newest kept image as their cover.
                    if(lastImage == null){
                        lastImage = path;
                    }
                    if(i < maxCount){
                        //最近的图片
                        if(!CcStringUtil.checkNotEmpty(imageFloderNew.getFirstImagePath())){
                            imageFloderNew.setFirstImagePath(lastImage);
                        }
                        // Dropping everything through the first slash turns "/sdcard/DCIM/a.jpg"
                        // into "sdcard/DCIM/a.jpg". The virtual folders store these, and their
                        // adapter gets an empty dir argument.
                        imageFloderNew.getListPicture().add(path.substring(path.indexOf("/") + 1));
                    }
                    //全部图片
                    if(!CcStringUtil.checkNotEmpty(imageFloderAll.getFirstImagePath())){
                        imageFloderAll.setFirstImagePath(lastImage);
                    }
                    // Runs for every kept row, so the all list is a superset of the recent list,
                    // which stops at maxCount entries.
                    imageFloderAll.getListPicture().add(path.substring(path.indexOf("/") + 1));
                    i++;
                    // Fires the first UI update as soon as the recent list is complete. With
                    // maxCount 100 and 250 rows that happens at the 100th kept image, before the
                    // folder scan ends; with fewer kept images, once the scan ends.
                    if(i == maxCount){
                        imageFloderNew.setCount(i);
                        mHandler.obtainMessage(0).sendToTarget();
                    }

                    // Despite the name, this is the bare file name, e.g. "a.jpg". Real folders
                    // store it, and their adapter gets the folder's absolute path instead.
                    String     dirName     = path.substring(path.lastIndexOf("/") + 1);

                    // parentFile is a field but is used only inside this loop.
                    parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();

                    // 相应的二级文件夹已经存在，直接添加到相应的ImageFloder中
                    ImageFloder floder;
                    // mDirPaths keeps one ImageFloder per parent directory. The first, and so
                    // newest, image seen there becomes its cover.
                    if (mDirPaths.containsKey(dirPath)) {
                        floder = mDirPaths.get(dirPath);
                    } else {
                        floder = new ImageFloder();
                        floder.setDir(dirPath);
                        floder.setFirstImagePath(path);
                        //二级文件夹的第一张图片
                        mDirPaths.put(dirPath, floder);//key->value存入
                        // Mutates the list the popup holds, from the worker thread; the popup is
                        // refreshed only through mHandler2 after the loop.
                        mImageFloders.add(floder);//新的二级文件夹存入文件夹集合
                    }
                    floder.setCount(floder.getCount() + 1);
                    floder.getListPicture().add(dirName);
                }
                mCursor.close();
                // Only the case where the loop never reached maxCount. For example, with 30 kept
                // images the recent count becomes 30 here.
                if(i < maxCount){
                    imageFloderNew.setCount(i);
                    mHandler.obtainMessage(0).sendToTarget();
                }
                // Sent after the recent-grid message, so the popup refresh always follows the
                // first grid binding.
                mHandler2.obtainMessage(0).sendToTarget();//更新popupView
            }
        });

    }
    /**
     * Caps the recent folder. It also sets when the grid is first bound, as the comment inside the
     * loop explains.
     */
    int maxCount = 100;
    File parentFile;
    /**
     * Created on the main thread with the activity, so handleMessage runs on the UI thread and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            //进度条消失
            mProgressDialog.dismiss();
            //更新主界面
            data2View();
        };
    };

    /**
     * 为View绑定数据
     */
    private void data2View() {
        // With no kept images, a toast saying no picture was found is shown and the grid stays
        // empty.
        if (imageFloderNew.getListPicture().size() == 0) {
            Toast.makeText(getApplicationContext(), "抱歉，一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        mImgs = imageFloderNew.getListPicture();

        // Binds the recent folder's list directly; the adapter gets photo_choose_num so it can
        // update the selected count.
        mAdapter = new ImageMoreAdapter(this, mImgs, R.layout.item_image_grid, "",photo_choose_num);
        mGirdView.setAdapter(mAdapter);

        // 设置当前文件夹
        mChooseDir.setText(imageFloderNew.getName());
        mImageCount.setText(imageFloderNew.getCount() + " 张");
        // A fresh grid starts showing zero selected.
        photo_choose_num.setText("0");
    }

    /**
     * Dismisses the dialog again, because mHandler never runs when the scan finds no images. The
     * popup then redraws the now complete folder list.
     */
    private Handler mHandler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mProgressDialog.dismiss();
            //更新popupWindw
            mListImageDirPopupWindow.updateList();
        };
    };

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        //点击更多文件夹
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a "still loading" toast when the popup is absent.
                if (mListImageDirPopupWindow == null) {
                    showToast("正在加载相册数据,请稍后再试");
                }
                //设置动画
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity while the popup is open; the dismiss listener restores it.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });

        //点击确认
        id_bottom_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK is set only when addChoose returns true. The activity finishes either
                // way, so a false result returns the default result code.
                if(ImageMoreValue.addChoose()){
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * 选择文件夹
     */
    @Override
    public void selected(ImageFloder floder) {

        // A non-empty dir marks a scanned directory, whose entries are bare file names. The empty
        // dir of the two virtual folders falls to the else branch with an empty prefix.
        if(CcStringUtil.checkNotEmpty(floder.getDir())){
            mImgDir = new File(floder.getDir());
            mAdapter = new ImageMoreAdapter(this, floder.getListPicture(), R.layout.item_image_grid, mImgDir.getAbsolutePath(),photo_choose_num);

        }else{
            mAdapter = new ImageMoreAdapter(this, floder.getListPicture(), R.layout.item_image_grid, "",photo_choose_num);
        }
        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(floder.getCount() + " 张");
        mChooseDir.setText(floder.getName());
        // Closing the popup also triggers the dismiss listener, which restores full brightness.
        mListImageDirPopupWindow.dismiss();
    }

    @Override
    public void doAction() {

    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // Back is handled like the Cancel button, clearing the pending selection before leaving.
        ImageMoreValue.cancelChoose();
        super.onBackPressed();
    }
}
