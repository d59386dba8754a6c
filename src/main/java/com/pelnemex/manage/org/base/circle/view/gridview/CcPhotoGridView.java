/*
 * Shows a grid of picked photos that measures to its full height and ends in an add tile. It runs
 * in one of two modes chosen by initData: plain mode lists paths from the static
 * ImageMoreValue.selectPath, and edit mode lists EditModel entries from ImageMoreEditValue.
 * Adapters are rebuilt, not notified, when a receiver fires, a photo is deleted or refresh is
 * called, and the click listeners reach back into the grid through each adapter's photoGridView.
 * uploadImage and uploadEditImage show a loading dialog, wait 1.5 seconds, write resized copies to
 * the temporary directory and hand them to UploadFileUtil, whose callbacks are forwarded to the
 * caller's OnUploadCallBack.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageLoaderUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageUtil;
import com.pelnemex.manage.org.base.circle.util.CcViewUtil;
import com.pelnemex.manage.org.base.circle.view.imageview.CcScaleImageView;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.model.UploadResultModel;
import com.pelnemex.manage.org.base.util.UploadFileUtil;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.imageutil.edit.ImageMoreEditValue;
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CcPhotoGridView extends GridView implements  UploadFileUtil.OnUploadProcessListener {

    /**
     * The host context is cast to BaseActivity in initBr and to Activity by
     * EditPhotoClickListener, so the grid must sit in such an activity.
     */
    Context context;
    /**
     * The adapter for each mode is replaced by a new instance on every rebuild, so a reference to
     * an old one goes stale.
     */
    GridAdapertNoEdit adapterNoEdit;
    GridAdapertEdit adapertEdit;
    /**
     * The shared edit selection is set only in edit mode, by initData; the edit adapter, handler2
     * and the delete and edit listeners read its selectList.
     */
    ImageMoreEditValue imageMoreEditValue;
    private CommomUtil commomUtil;
    private CcImageLoaderUtil imageLoaderUtil;
    UploadFileUtil uploadFileUtil;
    /**
     * The loading dialog comes from the latest upload call. The handlers close it on empty input
     * or failure, and onUploadFinally closes it after an upload.
     */
    Dialog dgPic;
    /**
     * This callback is assigned inside the delayed runnable, not at call time; the handlers and
     * the four upload listener methods call it.
     */
    OnUploadCallBack onUploadCallBack;
    /**
     * The default is overwritten by initData and passed to every new adapter.
     */
    int photoMax = 9;

    public CcPhotoGridView(Context context) {
        super(context);
        init(context);
    }


    public CcPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CcPhotoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST size this large makes the grid measure all of its rows. Shifting by two keeps
        // the value inside a MeasureSpec's size bits, because the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Registers this grid as the upload listener on the instance returned by getInstance; it is
     * public so it can be called again later.
     */
    public void setUploadUtil() {
        uploadFileUtil = UploadFileUtil.getInstance();
        uploadFileUtil.setOnUploadProcessListener(this);
    }


    boolean isEdit = false;

    private void init(Context context) {
        this.context = context;
        commomUtil = CommomUtil.getIns(context);
        imageLoaderUtil = CommomUtil.getIns().imageLoaderUtil;

        setUploadUtil();


    }

    /**
     * initData must run before the grid is used, because the receivers and the adapter are only
     * set up here. In edit mode the shared selection is refreshed first, since GridAdapertEdit
     * reads it in its constructor.
     */
    public void initData(int photoMax, boolean isEdit) {
        this.photoMax = photoMax;
        this.isEdit = isEdit;
        initBr();
        if (isEdit) {
            imageMoreEditValue = ImageMoreEditValue.getInstance();
            imageMoreEditValue.refresh();
            adapertEdit = new GridAdapertEdit(context, commomUtil, photoMax);
            this.setAdapter(adapertEdit);
        } else {
            adapterNoEdit = new GridAdapertNoEdit(context, commomUtil, photoMax);
            this.setAdapter(adapterNoEdit);
        }
    }

    /**
     * Only plain mode reacts. The paths are appended to the static selection, duplicates included,
     * and a new adapter is needed because GridAdapertNoEdit copies that list when it is built.
     */
    public void addPhotoList(List<String> lsit) {
        if (!isEdit) {
            ImageMoreValue.selectPath.addAll(lsit);
            adapterNoEdit = new GridAdapertNoEdit(context, commomUtil, photoMax);
            this.setAdapter(adapterNoEdit);
        }

    }

    /**
     * Receivers are registered by name on the host BaseActivity. Plain mode rebuilds on
     * "refreshPhoto" or "photoLoad"; edit mode rebuilds only on "refreshPhoto".
     */
    private void initBr() {
        //接受刷新广播
        if (!isEdit) {
            ((BaseActivity) context).addReceivers("refreshPhoto", new CcBroadcastReceiver() {
                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    handlerNoEdit.sendEmptyMessage(0);

                }
            });
            ((BaseActivity) context).addReceivers("photoLoad", new CcBroadcastReceiver() {
                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    handlerNoEdit.sendEmptyMessage(0);
                }
            });
        } else {
            ((BaseActivity) context).addReceivers("refreshPhoto", new CcBroadcastReceiver() {
                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    handlerEdit.sendEmptyMessage(0);
                }
            });
        }

    }

    /**
     * Each message, whatever its content, rebuilds the plain adapter from the current static
     * selection.
     */
    CcHandler handlerNoEdit = new CcHandler() {
        @Override
        public void dealMessage(Message msg) {
        }

        @Override
        public void handleMessage(Message msg) {
            adapterNoEdit = new GridAdapertNoEdit(context, commomUtil, photoMax);
            setAdapter(adapterNoEdit);
            super.handleMessage(msg);
        }

        @Override
        public void hasNoNet() {
        }
    };

    /**
     * When canNoImage is true, an empty selection is reported as success with an empty
     * UploadResultModel instead of a toast.
     */
    boolean canNoImage = false;

    /**
     * The callback and handler1 run only after a 1.5 second delay while the dialog is already
     * showing. A second call within that window replaces dgPic and canNoImage.
     */
    public void uploadImage(final boolean canNoImage, final OnUploadCallBack onUploadCallBack) {
        dgPic = commomUtil.showLoadDialog();
        this.canNoImage = canNoImage;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnUploadCallBack(onUploadCallBack);
                handler1.sendEmptyMessage(0);
            }
        }, 1500);
    }

    List<String> listPic = new ArrayList<String>();                      //所有图片列表
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            // On an empty selection, canNoImage gives the caller an immediate onSuccess. Otherwise
            // only a toast appears and the callback is not called on this path.
            if (canNoImage && ImageMoreValue.selectPath.size() == 0) {
                dgPic.dismiss();
                onUploadCallBack.onSuccess(new UploadResultModel());
                return;
            } else if (!canNoImage && ImageMoreValue.selectPath.size() == 0) {
                dgPic.dismiss();
                commomUtil.showToast("至少选择一张图片上传");
                return;
            }
            try {
                listPic.clear();

                // Form keys follow the index. Three paths give image0, image1 and image2, in the
                // same order as the copies in listPic.
                String[] imgsUrl = new String[ImageMoreValue.selectPath.size()];
                for (int i = 0; i < ImageMoreValue.selectPath.size(); i++) {
                    String str = ImageMoreValue.selectPath.get(i);
                    imgsUrl[i] = "image" + i;
                    String oldPath = str;
                    String name = System.currentTimeMillis() + "_" + i + ".jpg";                  //图片名字（防止重复）
                    String newPath = CcFileUtil.fileTemporaryDir + File.separator + name;
                    // Writes a resized copy to newPath with bounds 480 and 800, passing the
                    // rotation degree read from the source file.
                    CcImageUtil.revitionImageSize(oldPath, newPath, 480, 800, CcImageUtil.readPictureDegree(oldPath));
                    listPic.add(newPath);
                }

                // The results arrive through onUploadSuccess, onUploadFail or onUploadNoFile, and
                // through onUploadFinally.
                uploadFileUtil.uploadFileByPath(listPic, AppConfig.UPLOADIMG_URL, imgsUrl, true);
                // The dialog closes as soon as the upload call returns; onUploadFinally dismisses
                // it once more.
                dgPic.dismiss();
            } catch (Exception e) {
                dgPic.dismiss();
                e.printStackTrace();
                e.printStackTrace();
                onUploadCallBack.onFail(1, "上传失败");
            }

        }

    };


    /**
     * listOldPic holds the same copy paths as listPic, so the list can be appended to itself to
     * match the doubled keys.
     */
    List<String> listOldPic = new ArrayList<String>();

    /**
     * Works like uploadImage but has no empty-selection allowance, and it triggers handler2.
     */
    public void uploadEditImage(final OnUploadCallBack onUploadCallBack) {

        dgPic = commomUtil.showLoadDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnUploadCallBack(onUploadCallBack);
                handler2.sendEmptyMessage(0);
            }
        }, 1500);

    }

    /**
     * An empty selectList only closes the dialog and shows a toast, without calling the callback.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            if (imageMoreEditValue.selectList.size() == 0) {
                dgPic.dismiss();
                commomUtil.showToast("至少选择一张图片上传");
                return;
            }


            try {
                listPic.clear();
                listOldPic.clear();
                // The keys cover twice the selection: two entries give image0 to image3. They are
                // matched by the copy list followed by the same list again.
                String[] imgsUrl = new String[imageMoreEditValue.selectList.size() * 2];

                for (int i = 0; i < imgsUrl.length; i++) {
                    imgsUrl[i] = "image" + i;
                }

                for (int i = 0; i < imageMoreEditValue.selectList.size(); i++) {
                    String str;
                    int rote;
                    EditModel model = imageMoreEditValue.selectList.get(i);
                    // A cropped entry uploads the crop file with its own rotation; any other entry
                    // uses the original path and rotation.
                    if (model.isCut) {
                        rote = model.cutRote;
                        str = model.picCutPath;
                    } else {
                        rote = model.rote;
                        str = model.picPath;

                    }
                    String name = System.currentTimeMillis() + "_" + i + ".jpg";                  //图片名字（防止重复）
                    String newPath = CcFileUtil.fileTemporaryDir + File.separator + name;
                    CcImageUtil.revitionImageSize(str, newPath, 480, 800, rote);
                    listPic.add(newPath);
                    listOldPic.add(newPath);
                }
                //图片列表再追加一份，与两倍数量的key对应
                listPic.addAll(listOldPic);
                // Unlike the plain path, the dialog stays open here until onUploadFinally or the
                // catch block closes it.
                uploadFileUtil.uploadFileByPath(listPic, AppConfig.UPLOADIMG_URL, imgsUrl, true);
            } catch (Exception e) {
                dgPic.dismiss();
                e.printStackTrace();
                onUploadCallBack.onFail(1, "上传失败");
            }

        }

    };


    /**
     * Each message rebuilds the edit adapter from the shared edit selection.
     */
    CcHandler handlerEdit = new CcHandler() {
        @Override
        public void dealMessage(Message msg) {
        }

        @Override
        public void handleMessage(Message msg) {
            adapertEdit = new GridAdapertEdit(context, commomUtil, photoMax);
            setAdapter(adapertEdit);
            super.handleMessage(msg);
        }

        @Override
        public void hasNoNet() {
        }
    };

    @Override
    public void onUploadSuccess(String result, UploadResultModel model) {
        onUploadCallBack.onSuccess(model);
    }

    /**
     * Both failure callbacks log the error and report code 1, each with its own message.
     */
    @Override
    public void onUploadFail(String error) {
        XLogUtil.E("CcPhotoGridView uploadError1:", error);
        onUploadCallBack.onFail(1, "上传失败");
    }

    @Override
    public void onUploadNoFile(String error) {
        XLogUtil.E("CcPhotoGridView uploadError2:", error);
        onUploadCallBack.onFail(1, "未找到文件");
    }

    /**
     * Passes the temporary directory, which holds every resized copy from either handler, to
     * deleteFile.
     */
    @Override
    public void onUploadFinally() {
        dgPic.dismiss();
        CcFileUtil.deleteFile(new File(CcFileUtil.fileTemporaryDir));
    }

    public void setOnUploadCallBack(OnUploadCallBack callBack) {
        this.onUploadCallBack = callBack;
    }

    public interface OnUploadCallBack {
        void onSuccess(UploadResultModel model);

        void onFail(int i, String error);
    }

    /**
     * Adapter for plain mode. It snapshots the static selection in its constructor, so later
     * changes to that list show only after a new adapter is set.
     */
    public class GridAdapertNoEdit extends CcBaseAdapter<String> {

        int photoMax = 9;
        //供点击监听类访问所属的视图
        final CcPhotoGridView photoGridView = CcPhotoGridView.this;

        public GridAdapertNoEdit(Context context, CommomUtil commomUtil, int photoMax) {
            super(context, R.layout.item_image_gird_defaut, commomUtil);
            mDatas.addAll(ImageMoreValue.selectPath);
            this.photoMax = photoMax;

        }

        @Override
        public int getCount() {
            // One extra position is kept for the add tile after the photos.
            return mDatas.size() + 1;
        }

        @Override
        public void convert(final CcViewHolder helper, String item) {
            int count = getCount();   //数据源数量
            CcScaleImageView img = (CcScaleImageView) helper.getView(R.id.imageView);
            CcViewUtil.setViewSize(img, 154, 154);

            // The last position becomes the add tile only while it is below photoMax. With
            // photoMax 9 and 3 photos, count is 4 and position 3 shows the add icon; with 9
            // photos, position 9 fails this test.
            if (helper.getPosition() + 1 == count && helper.getPosition() < photoMax) {//如果position是数据源的个数，显示添加按钮
                helper.setImageResource(R.id.imageView, R.mipmap.pic_add);
                helper.setViewOnclickListener(R.id.imageView, new AddClickListener(this));
            } else {
                // A position equal to photoMax is the add slot of a full grid, so it is hidden.
                if (helper.getPosition() == photoMax) {
                    helper.setViewVisible(R.id.imageView, View.GONE);
                } else {
                    helper.setImageByLocalUrl(R.id.imageView, item);
                    helper.setViewOnclickListener(R.id.imageView, new PhotoClickListener(this, helper));
                }
            }
        }
    }

    Map<String, Bitmap> listBitmap = new HashMap<String, Bitmap>();                                 //图片缓存  离开后释放

    /**
     * Adapter for edit mode. It reads imageMoreEditValue.selectList directly, so getCount and
     * getItem reflect that list when they are called.
     */
    public class GridAdapertEdit extends CcBaseAdapter<EditModel> {

        int photoMax = 9;
        //供点击监听类访问所属的视图
        final CcPhotoGridView photoGridView = CcPhotoGridView.this;

        public GridAdapertEdit(Context context, CommomUtil commomUtil, int photoMax) {
            super(context, R.layout.item_image_gird_defaut, commomUtil);
            this.photoMax = photoMax;
            // A single remaining entry is marked as the cover whenever an adapter is built.
            if (imageMoreEditValue.selectList.size() == 1) {
                imageMoreEditValue.selectList.get(0).isTop = true;
            }

        }

        @Override
        public EditModel getItem(int i) {
            // Returns null for the add-tile position, which equals the list size.
            if (imageMoreEditValue.selectList.size() > 0 && i < imageMoreEditValue.selectList.size()) {
                return imageMoreEditValue.selectList.get(i);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return imageMoreEditValue.selectList.size() + 1;
        }

        @Override
        public void convert(final CcViewHolder helper, final EditModel item) {
            int count = getCount();   //数据源数量
            // The delete button starts hidden on every tile and is shown below only on photo
            // tiles.
            helper.setViewVisible(R.id.imageView_btn, View.GONE);

            CcScaleImageView img = (CcScaleImageView) helper.getView(R.id.imageView);
            img.setImageWidth(CcViewUtil.scaleValue(mContext, 154));
            img.setImageHeight(CcViewUtil.scaleValue(mContext, 154));
            if (helper.getPosition() + 1 == count && helper.getPosition() < photoMax) {//如果position是数据源的个数，显示添加按钮
                helper.setImageResource(R.id.imageView, R.mipmap.pic_add);
                helper.setViewOnclickListener(R.id.imageView, new EditAddClickListener(this));
            } else {
                if (helper.getPosition() == photoMax) {
                    helper.setViewVisible(R.id.imageView_btn, View.GONE);
                    helper.setViewVisible(R.id.imageView, View.GONE);

                } else {
                    if (item.isTop) {
                        helper.setText(R.id.textView, "封面");
                    } else {
                        helper.setViewVisible(R.id.imageView_btn, View.GONE);
                    }

                    helper.setViewVisible(R.id.imageView_btn, View.VISIBLE);
                    // The delete listener keeps this holder and item. It removes the entry by the
                    // holder's position and checks that item's cover flag.
                    helper.setViewOnclickListener(R.id.imageView_btn, new EditDeleteClickListener(this, helper, item));


                    // The tile's image is decoded on each bind at 154 scaled to the device, and
                    // the bitmap is kept in listBitmap.
                    showImg(item, (ImageView) helper.getView(R.id.imageView), CcViewUtil.scaleValue(mContext, 154), CcViewUtil.scaleValue(mContext, 154));
                    helper.setViewOnclickListener(R.id.imageView, new EditPhotoClickListener(this, helper));
                }
            }
        }
    }

    /**
     * Loads the cropped or the original file, rotates it when the matching rotation is non-zero,
     * scales it to width by height and shows it.
     */
    private void showImg(EditModel item, ImageView img, int width, int height) {
        Bitmap bitmap;
        if (item.isCut) {
            bitmap = CcImageUtil.readBitmap(item.picCutPath);
        } else {
            bitmap = CcImageUtil.readBitmap(item.picPath);
        }

        int rote = item.isCut ? item.cutRote : item.rote;
        bitmap = CcImageUtil.getBitmapByScreen(rote != 0 ? CcImageUtil.rotateBitmap(bitmap, rote, false) : bitmap, width, height, true);
        img.setImageBitmap(bitmap);
        // The key is the map size at insert time ("0", "1" and so on), so every call adds an entry
        // until refresh recycles and clears them.
        listBitmap.put("" + listBitmap.size(), bitmap);
    }


    /**
     * Resets the shared selection for the current mode and installs a fresh adapter. In edit mode,
     * after the new adapter is set, the cached bitmaps are recycled, skipping null or already
     * recycled ones, and the cache is emptied. Temporary files are cleared in both modes.
     */
    public void refresh() {
        if (isEdit) {
            imageMoreEditValue.refresh();
            adapertEdit = new GridAdapertEdit(context, commomUtil, photoMax);

            this.setAdapter(adapertEdit);
            for (String k : listBitmap.keySet()) {
                if (listBitmap.get(k) == null || listBitmap.get(k).isRecycled())
                    continue;
                listBitmap.get(k).recycle();
            }
            listBitmap.clear();
        } else {
            ImageMoreValue.refresh();
            adapterNoEdit = new GridAdapertNoEdit(context, commomUtil, photoMax);
            this.setAdapter(adapterNoEdit);
        }
        CcFileUtil.clearTemFile();
    }
}
