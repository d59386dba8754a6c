/*
 * Screen for editing the pictures held in the shared ImageMoreEditValue list
 * selectEditModelListEditAche. A Gallery shows one thumbnail per model plus a trailing add slot,
 * and selecting a model shows it large in imageView. The buttons rotate the selected model, crop
 * it in ImageCropActivity, or flag it as the top picture. Screen-scaled bitmaps are cached by
 * gallery position in bitmapList and rotated only when displayed. Click listeners go through the
 * AspectListener aspect before their handleClick runs; confirming calls editSure and broadcasts
 * returnName, while back calls editBack.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;
import com.pelnemex.manage.org.base.circle.util.CcImageUtil;
import com.pelnemex.manage.org.base.circle.util.CcViewUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcScaleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;
import com.pelnemex.manage.org.imageutil.edit.util.ImageCropActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageEditMainActivity extends BaseActivity {
    /**
     * Static join point descriptions for the two nested listener classes, built once and reused by
     * every click.
     */
    private static final JoinPoint.StaticPart TITLE_CLICK_PART = makeClickPart(OnTitleClick.class,
            "com.pelnemex.manage.org.imageutil.edit.ImageEditMainActivity$OnTitleClick", 302);
    private static final JoinPoint.StaticPart BTN_CLICK_PART = makeClickPart(onBtnClick.class,
            "com.pelnemex.manage.org.imageutil.edit.ImageEditMainActivity$onBtnClick", 326);

    RelativeLayout imageLinear;
    ImageView imageView;
    Gallery gallery;
    LinearLayout allbg;
    TextView titleleft, titletext, titleright;
    TextView phototurn, photoTop, photocropper;
    Drawable drawableYes;
    Drawable drawableNo;

    /**
     * Instance from getInstance, also reached by AddPicClickListener; the adapter reads its list
     * live, so changes show after the next adapter rebuild or notifyDataSetChanged.
     */
    ImageMoreEditValue imageMoreEditValue
            = ImageMoreEditValue.getInstance();

    ImageAdapter imageAdapter;
    String className;
    String returnName;
    /**
     * Unrotated, screen-scaled bitmaps keyed by gallery position as a string, such as "2";
     * showSmallImg fills it and onActivityResult replaces an entry after a crop.
     */
    LruCache<String, Bitmap> bitmapList;
    int defaultPicPosition = 0;
    /**
     * Index of the model flagged isTop, or -1 when none is flagged; the photo_top button keeps it
     * in step with the models' flags.
     */
    int isTop = -1;

    // Join point describing the execution of an onClick(View) method, used by the click aspect.
    static JoinPoint.StaticPart makeClickPart(Class<?> type, String typeName, int line) {
        Factory factory = new Factory("ImageEditMainActivity.java", type);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", typeName, "android.view.View", "view", "", "void"), line);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return only lets callers write throw rethrow(t) so the
        // compiler sees the path end; the cast to T is erased, so the original throwable is thrown
        // unchanged and the method never returns.
        throw (T) thrown;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_edit_image_main);

        StatusBarCompat.compatByColorId(ImageEditMainActivity.this,
                R.color.window_bg);
    }

    @Override
    public void initView() {

        titleleft = (TextView) findViewById(R.id.title_left);
        titleleft.setOnClickListener(new OnTitleClick());
        titletext = (TextView) findViewById(R.id.title_text);
        titleright = (TextView) findViewById(R.id.title_right);
        titleright.setOnClickListener(new OnTitleClick());

        imageView = (ImageView) findViewById(R.id.imageView);
        imageLinear = (RelativeLayout) findViewById(R.id.imageLinear);

        phototurn = (TextView) findViewById(R.id.photo_turn);
        phototurn.setOnClickListener(new onBtnClick());
        photoTop = (TextView) findViewById(R.id.photo_top);
        photoTop.setOnClickListener(new onBtnClick());
        photocropper = (TextView) findViewById(R.id.photo_cropper);
        photocropper.setOnClickListener(new onBtnClick());

        gallery = (Gallery) findViewById(R.id.gallery);
        allbg = (LinearLayout) findViewById(R.id.all_bg);

        drawableNo = getResources().getDrawable(R.mipmap.icon_image_no);
        drawableYes = getResources().getDrawable(R.mipmap.icon_image_yes);

        // maxMemory is in bytes, so the cache gets an eighth of the heap limit: a 256 MB limit
        // gives 268435456 / 8 = 33554432 bytes, room for about seven 1080x1080 ARGB_8888 bitmaps
        // of 4665600 bytes each.
        final int memClass = (int) Runtime.getRuntime().maxMemory();
        final int cacheSize = memClass / 8;
        bitmapList = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(final String key, final Bitmap bitmap) {
                // The cache size will be measured in bytes rather than number of items.
                return bitmap.getByteCount();
            }
        };
    }

    @Override
    public void getData() {
        setGrallery();
    }

    /**
     * Needs initView to have run, since it uses gallery and imageView.
     */
    private void setGrallery() {
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selectSize = imageMoreEditValue.selectEditModelListEditAche.size();
                // A position equal to the list size is the trailing add slot: with 3 models, a
                // selection of 3 is pushed back to 2, so the large view shows only real models.
                if (selectSize > 0 && position < selectSize) {
                    setImageView();
                } else {
                    gallery.setSelection(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        imageAdapter = new ImageAdapter(this);
        gallery.setAdapter(imageAdapter);
        gallery.setSelection(defaultPicPosition);
    }

    /**
     * Shows the selected model large and sets the top icon, which is yes only when the selection
     * equals isTop.
     */
    private void setImageView() {
        showImg(imageAdapter.getItem(gallery.getSelectedItemPosition()), imageView);

        if (gallery.getSelectedItemPosition() != isTop) {
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableNo, null, null, null);
        } else {
            isTop = gallery.getSelectedItemPosition();
            drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableYes, null, null, null);
        }
    }

    private void showImg(EditModel model, ImageView imageView) {
        int position = gallery.getSelectedItemPosition();
        // Nothing is decoded here: the bitmap is expected to be cached already by showSmallImg
        // from drawing the thumbnail. The cached copy is unrotated, so rotation is applied on
        // every display.
        Bitmap bitmap = bitmapList.get(position + "");
        Bitmap oBitmap;
        // Cut models carry their rotation in cutRote and uncut ones in rote; a value of 0 shows
        // the cached bitmap as it is.
        if (model.isCut) {
            if (model.cutRote != 0)
                oBitmap = CcImageUtil.rotateBitmap(bitmap, model.cutRote, false);
            else
                oBitmap = bitmap;
        } else {
            if (model.rote != 0)
                oBitmap = CcImageUtil.rotateBitmap(bitmap, model.rote, false);
            else
                oBitmap = bitmap;
        }
        imageView.setImageBitmap(oBitmap);
    }

    private void showSmallImg(EditModel model, ImageView imageView, int position) {
        Bitmap bitmap = bitmapList.get(position + "");
        Bitmap oBitmap;
        // Cache miss: decode the cut file if the model is cut, else the original, scale it to fit
        // a screenWidth square, and store it under this position.
        if (bitmap == null) {
            Bitmap oHBitmap;
            if (model.isCut) {
                oHBitmap = CcImageUtil.readBitmap(model.picCutPath);
            } else {
                oHBitmap = CcImageUtil.readBitmap(model.picPath);
            }
            bitmap = CcImageUtil.getBitmapByScreen(oHBitmap, screenWidth,
                    screenWidth, true);
            bitmapList.put(position + "", bitmap);
        }

        if (model.isCut) {
            if (model.cutRote != 0)
                oBitmap = CcImageUtil.rotateBitmap(bitmap, model.cutRote, false);
            else
                oBitmap = bitmap;
        } else {
            if (model.rote != 0)
                oBitmap = CcImageUtil.rotateBitmap(bitmap, model.rote, false);
            else
                oBitmap = bitmap;
        }
        imageView.setImageBitmap(oBitmap);
    }

    @Override
    public void initDefaultData(Intent intent) {
        // className names the launching screen; the confirm button compares it, so it must be
        // present.
        returnName = intent.getStringExtra("returnName");
        className = intent.getStringExtra("className");
        defaultPicPosition = intent.getIntExtra("defaultPicPosition", 0);
        isTop = imageMoreEditValue.getTop();
        // A -1 from getTop becomes 0, which flags the first model as top, so the list must hold at
        // least one model.
        if (isTop == -1)
            isTop = 0;
        imageMoreEditValue.selectEditModelListEditAche.get(isTop).isTop = true;
    }

    private void initTop() {
        if (isTop == defaultPicPosition) {
            drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableYes, null, null, null);
        } else {
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableNo, null, null, null);
        }
    }


    @Override
    public void registerReceivers() {
        addReceivers("refreshEdit", new CcBroadcastReceiver() {
            @Override
            public void onReceived(Context context, Intent intent, Message message) {
                // The Handler is created inside onReceived and so binds to that thread's Looper;
                // its message rebuilds the adapter so the gallery re-reads the shared list.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        imageAdapter = new ImageAdapter(ImageEditMainActivity.this);
                        gallery.setAdapter(imageAdapter);
                    }
                }.sendMessage(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void finish() {
        // Cache sizes are byte counts, so trimming to 9 evicts every bitmap larger than 9 bytes.
        // This runs on back and on confirm alike, since both end in finish.
        bitmapList.trimToSize(9);
        super.finish();
    }

    private void goBack() {
        imageMoreEditValue.editBack();
        finish();
    }


    @Override
    public void doAction() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the result code accepted from the screen started for result, which here is only
        // ImageCropActivity, launched by the crop button.
        if (resultCode == 100) {
            EditModel model = (EditModel) data.getSerializableExtra("editModel");
            int position = data.getIntExtra("position", 0);
            EditModel oModel = imageMoreEditValue.selectEditModelListEditAche.get(position);
            int currentPosition = gallery.getSelectedItemPosition();
            // The cached bitmap depends on which file the model shows, so it is reloaded only when
            // a cut is involved. An uncut model that comes back cut reads picCutPath; if neither
            // is cut, the cache entry stays because rotation is applied at display.
            if (oModel.isCut || model.isCut) {
                Bitmap bitmap;
                if (model.isCut)
                    bitmap = CcImageUtil.readBitmap(model.picCutPath);
                else
                    bitmap = CcImageUtil.readBitmap(model.picPath);
                bitmap = CcImageUtil.getBitmapByScreen(bitmap,
                        screenWidth, screenWidth, true);
                bitmapList.put(currentPosition + "", bitmap);
            }
            // The returned model is handed to edit on the stored instance, then the adapter is
            // rebuilt and the edited position is selected again.
            imageMoreEditValue.selectEditModelListEditAche.get(position).edit(model);
            imageAdapter = new ImageAdapter(this);
            gallery.setAdapter(imageAdapter);
            gallery.setSelection(position);
        }

    }

    public class ImageAdapter extends CcBaseAdapter<EditModel> {
        /**
         * Square thumbnail side: 146 scaled for the device by CcViewUtil.scaleValue.
         */
        int width = 0;
        int height = 0;

        public ImageAdapter(Context context) {
            super(context, R.layout.item_image_gird_defaut, CommomUtil.getIns(context));
            width = height = CcViewUtil.scaleValue(context, 146f);
        }

        /**
         * Returns null for the add slot, which convert uses to tell it apart from a model.
         */
        @Override
        public EditModel getItem(int position) {
            int selectSize = imageMoreEditValue.selectEditModelListEditAche.size();
            if (selectSize > 0 && position < selectSize) {
                return imageMoreEditValue.selectEditModelListEditAche.get(position);
            } else {
                return null;
            }
        }

        /**
         * One slot past the models for the add tile.
         */
        @Override
        public int getCount() {
            return imageMoreEditValue.selectEditModelListEditAche.size() + 1;
        }

        /**
         * Does nothing while the add slot is selected; otherwise adds 90 degrees through
         * addRoteBy, then redraws the large view and refreshes the thumbnails.
         */
        public void rote() {
            if (gallery.getSelectedItemPosition() != imageMoreEditValue.selectEditModelListEditAche.size()) {
                imageMoreEditValue.selectEditModelListEditAche.get(gallery.getSelectedItemPosition())
                        .addRoteBy(90);
                setImageView();
                notifyDataSetChanged();
            }
        }

        @Override
        public void convert(CcViewHolder viewHolder, EditModel item) {
            CcScaleImageView imageView = (CcScaleImageView) viewHolder
                    .getView(R.id.imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageWidth(width);
            imageView.setImageHeight(height);
            // The add tile shows while there are fewer than MAX models and is hidden at MAX: with
            // MAX 4 and 4 models, getCount is 5 and 5 - 1 == 4, so the tile is GONE.
            if (item == null && (getCount() - 1 < imageMoreEditValue.MAX)) {
                imageView.setVisibility(View.VISIBLE);
                imageView
                        .setImageResource(R.mipmap.pic_add);
                imageView.setOnClickListener(new AddPicClickListener(ImageEditMainActivity.this));
            } else if (item == null && (getCount() - 1 == imageMoreEditValue.MAX)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // The holder's position keys the bitmap cache, so the thumbnail and the large view
                // share one entry.
                showSmallImg(item, (ImageView) viewHolder.getView(R.id.imageView), viewHolder.getPosition());
            }
        }
    }

    class OnTitleClick implements View.OnClickListener {

        // Clicks are routed through the AspectListener around advice, which proceeds to handleClick.
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(TITLE_CLICK_PART, this, this, v);
                AspectListener.aspectOf().onClickListener(new TitleClickClosure(new Object[]{this, v, joinPoint})
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        void handleClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.title_left:
                    goBack();
                    break;
                // Confirm: editSure, then broadcast an Intent whose action is returnName, plus a
                // "finish" broadcast when className names ImageMoreEditChooseActivity.
                case R.id.title_right:
                    imageMoreEditValue.editSure();
                    sendBroadcast(new Intent(returnName));
                    if (className.equals(ImageMoreEditChooseActivity.class.getName())) {
                        sendBroadcast(new Intent("finish"));
                    }
                    finish();
                    break;
            }
        }
    }

    class onBtnClick implements View.OnClickListener {

        // Clicks are routed through the AspectListener around advice, which proceeds to handleClick.
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(BTN_CLICK_PART, this, this, v);
                AspectListener.aspectOf().onClickListener(new BtnClickClosure(new Object[]{this, v, joinPoint})
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        void handleClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.photo_cropper:
                    int selectSize = imageMoreEditValue.selectEditModelListEditAche.size();
                    int currentPosition = gallery.getSelectedItemPosition();
                    // The add slot has no model: with 3 models and selection 3, currentPosition
                    // becomes 2. The result returns through onActivityResult.
                    if (selectSize < imageMoreEditValue.MAX && currentPosition == selectSize)
                        currentPosition--;
                    Intent intent = new Intent(ImageEditMainActivity.this, ImageCropActivity.class);
                    intent.putExtra("editModel", imageMoreEditValue.selectEditModelListEditAche.get(currentPosition));
                    intent.putExtra("position", currentPosition);
                    ImageEditMainActivity.this.startActivityForResult(intent, 0);
                    break;
                case R.id.photo_top:
                    // Toggle: tapping the current top clears it to -1; otherwise the previous top
                    // is unflagged first, so at most one model keeps isTop set.
                    if (gallery.getSelectedItemPosition() == isTop) {
                        isTop = -1;
                        imageMoreEditValue.selectEditModelListEditAche.get(gallery.getSelectedItemPosition()).isTop = false;
                        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
                        photoTop.setCompoundDrawables(drawableNo, null, null, null);
                    } else {
                        if (isTop != -1)
                            imageMoreEditValue.selectEditModelListEditAche.get(isTop).isTop = false;
                        isTop = gallery.getSelectedItemPosition();
                        imageMoreEditValue.selectEditModelListEditAche.get(isTop).isTop = true;
                        drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
                        photoTop.setCompoundDrawables(drawableYes, null, null, null);
                    }
                    break;
                case R.id.photo_turn:
                    imageAdapter.rote();
                    break;
            }
        }
    }
}
