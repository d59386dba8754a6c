/*
 * Shows a goods-receiving list for one supplier, built from the InKuParamsModel passed in the
 * intent, and lets the user attach a photo and submit. initDefaultData sets up the COS upload
 * client and reads type and the model. initView finds the views and calls initData, which fills
 * the header, the totals and three lists. InKuGoodsAdapter1 reports input through getTheMoney,
 * which recomputes the totals and stores the money total in the model. A tap on the picture view
 * opens the selector; onActivityResult previews the image and starts getHeadImg, whose upload sets
 * pictureUrl for SubmitClickListener to send.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jwkj.libzxing.QRCodeManager;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.adapter.InKuGoodsAdapter1;
import com.pelnemex.manage.org.shopstore.inku.adapter.InkuGoodsAdapter;
import com.pelnemex.manage.org.shopstore.inku.adapter.NewManuFacturerAdapter;
import com.pelnemex.manage.org.shopstore.inku.model.InKuParamsModel;
import com.pelnemex.manage.org.shopstore.inku.model.ScanInKuModel;
import com.pelnemex.manage.org.shopstore.inku.view.MyHorizontalScrollView;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ShopStoreInKuActivity extends BaseActivity implements InKuGoodsAdapter1.InputListener {
    TextView tm_in_ku_store_name;
    TextView tm_in_ku_person_name;
    TextView tm_in_ku_address;
    TextView tm_in_ku_pay_style;
    TextView tm_in_ku_phone;

    RecyclerView tm_shop_in_ku_list;
    RecyclerView tm_shop_in_ku_list_1;

    LinearLayout tm_get_focus;
    MyHorizontalScrollView tm_horizontalScrollView;

    ImageView tm_in_ku_img_1;
    ImageView tm_in_ku_img_2;

    TextView tm_in_ku_money;
    TextView tm_in_ku_ave_money;

    ImageView tm_shop_store_add_pc;
    RelativeLayout tm_shop_store_add_pc_view;

    TextView tm_btn_putin;

    TextView tm_shop_store_add_pc_text;

    LinearLayout tm_price_change;

    TextView tm_dj_zj;

    TextView tm_in_ku_num;
    ImageView tm_big_pic;

    RecyclerView tm_manufactur_list;


    /**
     * Set from the intent in initDefaultData. initData, getTheMoney and SubmitClickListener all
     * read it, and getTheMoney writes the money total back into it for submit.
     */
    InKuParamsModel inKuParamsModel;

    InkuGoodsAdapter inkuGoodsAdapter;
    InKuGoodsAdapter1 inKuGoodsAdapter1;

    /**
     * The goods list taken from the model. Both adapters are given this same reference, and
     * getTheMoney sums over it.
     */
    ArrayList<GoodsBean> goodsBeanArrayListOne;

    /**
     * Built in initDefaultData from serviceConfig and credentialProvider; transferManager wraps
     * it, and getHeadImg uploads through transferManager.
     */
    private CosXmlService cosXmlService;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlServiceConfig serviceConfig;
    private TransferConfig transferConfig;
    private TransferManager transferManager;

    private UserInfo userInfo;
    /**
     * SubmitClickListener sends this as receivingRecordPicture.
     */
    String pictureUrl;

    /**
     * These three stay empty strings unless type is "2", when initData copies them from the model;
     * submit sends them either way.
     */
    String supplierStoreId = "";
    String supplierUserId = "";
    String orderNumber = "";
    /**
     * Taken from the intent extra "type". Only the value "2" changes behaviour: the adapter mode
     * and the supplier fields. initData calls equals on it, so the extra must be present.
     */
    String type;

    ScanInKuModel scanInKuModel;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_in_ku);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("入库清单");
        tm_in_ku_store_name = findViewById(R.id.tm_in_ku_store_name);
        tm_in_ku_person_name = (TextView) findViewById(R.id.tm_in_ku_person_name);
        tm_in_ku_address = (TextView) findViewById(R.id.tm_in_ku_address);
        tm_in_ku_pay_style = (TextView) findViewById(R.id.tm_in_ku_pay_style);
        tm_in_ku_phone = (TextView) findViewById(R.id.tm_in_ku_phone);

        tm_shop_in_ku_list = (RecyclerView) findViewById(R.id.tm_shop_in_ku_list);
        tm_shop_in_ku_list_1 = (RecyclerView) findViewById(R.id.tm_shop_in_ku_list_1);
        tm_get_focus = (LinearLayout) findViewById(R.id.tm_get_focus);
        tm_horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.tm_horizontalScrollView);
        // The post makes this run later on the UI thread, after initView has assigned
        // tm_in_ku_img_1 and tm_in_ku_img_2 further down. It starts the row scrolled 101 dp to the
        // right, with right arrows.
        tm_horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                tm_horizontalScrollView.scrollTo(CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")), 0);
                tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_right);
                tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_right);
            }
        });

        tm_horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A move of more than 2 px snaps the row. A rightward move snaps to the 101 dp
                // offset with right arrows, and a leftward one to minus 101 dp with left arrows.
                // Moves of 2 px or less are left alone.
                if (scrollX - oldScrollX > 2) {
                    tm_horizontalScrollView.scrollTo(CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")), 0);
                    tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_right);
                    tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_right);
                } else if (oldScrollX - scrollX > 2) {
                    tm_horizontalScrollView.scrollTo(0 - CommomUtil.getIns().dip2px(baseContext, Float.parseFloat("101")), 0);
                    tm_in_ku_img_1.setImageResource(R.mipmap.tm_shop_arrow_left);
                    tm_in_ku_img_2.setImageResource(R.mipmap.tm_shop_arrow_left);
                }
            }
        });
        tm_get_focus.requestFocus();

        tm_in_ku_img_1 = (ImageView) findViewById(R.id.tm_in_ku_img_1);
        tm_in_ku_img_2 = (ImageView) findViewById(R.id.tm_in_ku_img_2);

        tm_in_ku_money = (TextView) findViewById(R.id.tm_in_ku_money);
        tm_in_ku_ave_money = (TextView) findViewById(R.id.tm_in_ku_ave_money);
        tm_shop_store_add_pc = (ImageView) findViewById(R.id.tm_shop_store_add_pc);

        tm_shop_store_add_pc_view = (RelativeLayout) findViewById(R.id.tm_shop_store_add_pc_view);
        // Both listeners keep this activity and call back into it: the picture view opens the
        // selector, and tm_btn_putin posts the receiving record.
        tm_shop_store_add_pc_view.setOnClickListener(new PictureClickListener(this));

        tm_btn_putin = (TextView) findViewById(R.id.tm_btn_putin);
        tm_btn_putin.setOnClickListener(new SubmitClickListener(this));
        tm_shop_store_add_pc_text = (TextView) findViewById(R.id.tm_shop_store_add_pc_text);
        tm_price_change = findViewById(R.id.tm_price_change);
        tm_dj_zj = (TextView) findViewById(R.id.tm_dj_zj);
        tm_in_ku_num = (TextView) findViewById(R.id.tm_in_ku_num);
        tm_big_pic = (ImageView) findViewById(R.id.tm_big_pic);
        tm_manufactur_list = (RecyclerView) findViewById(R.id.tm_manufactur_list);
        tm_manufactur_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initData();
    }

    @Override
    public void initDefaultData(Intent intent) {
        // The COS chain is built in order: config, credential provider, service, then the transfer
        // manager that getHeadImg uploads through.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();

        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);

        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);

        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);


        userInfo = (UserInfo) Paper.book().read("userInfos");
        // initData reads type and inKuParamsModel, so both have to be set before it runs.
        type = intent.getStringExtra("type");
        inKuParamsModel = (InKuParamsModel) intent.getSerializableExtra("inKuParamsModel");
    }


    /**
     * Request code 21 is the value onActivityResult checks to tell a picked picture from a scan
     * result.
     */
    final void selectPicture() {
        PictureSelector
                .create(ShopStoreInKuActivity.this, 21)
                .selectPicture(true);
    }


    /**
     * Uploads the picked image in the background. pictureUrl changes only on success, so a failed
     * or unfinished upload leaves it at its previous value (null at first), and that is what
     * submit sends. A failure is told.
     */
    private void getHeadImg(String path) {
        // A time value T and userId U give the key ruku/TUruku.jpg.
        String dataS = TimeDateUtil.time() + "";
        String cosPath = "ruku/" + dataS + userId + "ruku.jpg"; //保存在腾讯云的文件路径,自定义
        // Uploads the local file at path under cosPath. The result arrives only through the
        // listener set next.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("examplebucket-1250000000", cosPath, path, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // The result is cast to COSXMLUploadTaskResult to reach accessUrl, the URL of the
                // stored object.
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                //上传成功后，重新放回后的链接
                pictureUrl = result.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // runOnUiThread makes the toast run on the UI thread, whatever thread calls the
                // listener.
                runOnUiThread(() -> showToast("图片上传失败"));
            }
        });
    }


    /**
     * Decodes the image at path and returns it stretched to exactly w by h, so the aspect ratio is
     * not kept. A first pass reads only the size. The larger of the width and height ratios,
     * truncated, becomes inSampleSize. For example, 2600×840 into 1300×420 gives ratios 2.0 and
     * 2.0, so sampling at 2 decodes 1300×420 directly.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        if (width > w || height > h) {
            // 缩放
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        // A 3000×400 image into 1300×420 gives ratios 2.31 and 0.95, so sampling is 2: it decodes
        // at 1500×200 and is then stretched. An image that already fits leaves scale at 0, which
        // BitmapFactory treats as 1, a full-size decode.
        opts.inSampleSize = (int) scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A file that cannot be decoded gives no picture (null).
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }


    /**
     * Fills the header text and totals as the model holds them, then sets up the three lists.
     * getTheMoney replaces the header totals whenever it runs.
     */
    private void initData() {
        tm_in_ku_store_name.setText(inKuParamsModel.getTm_name());
        tm_in_ku_person_name.setText(inKuParamsModel.getTm_person());
        tm_in_ku_address.setText(inKuParamsModel.getTm_address());
        tm_in_ku_pay_style.setText(inKuParamsModel.getTm_get_money_style());
        tm_in_ku_phone.setText(inKuParamsModel.getTm_phone());

        tm_in_ku_num.setText(inKuParamsModel.getTotalNum());
        tm_in_ku_money.setText(inKuParamsModel.getTotalMoney());
        tm_in_ku_ave_money.setText(inKuParamsModel.getAverageMoney());
        goodsBeanArrayListOne = inKuParamsModel.getGoodsBeanArrayListOne();

        tm_shop_in_ku_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        inkuGoodsAdapter = new InkuGoodsAdapter(this, goodsBeanArrayListOne);
        tm_shop_in_ku_list.setAdapter(inkuGoodsAdapter);

        tm_shop_in_ku_list_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Type "2" builds InKuGoodsAdapter1 with the extra mode argument 2; any other type uses
        // the two-argument constructor.
        if (type.equals("2")) {
            inKuGoodsAdapter1 = new InKuGoodsAdapter1(this, goodsBeanArrayListOne, 2);
        } else {
            inKuGoodsAdapter1 = new InKuGoodsAdapter1(this, goodsBeanArrayListOne);
        }
        // This registration is what routes the adapter's input to getTheMoney.
        inKuGoodsAdapter1.setInputListener(this);
        tm_shop_in_ku_list_1.setAdapter(inKuGoodsAdapter1);

        tm_manufactur_list.setAdapter(new NewManuFacturerAdapter(this, inKuParamsModel.getManuFacturerModelArrayList()));

        // Only type "2" takes supplier ids and an order number from the model. Otherwise the empty
        // defaults stay and are sent.
        if (type.equals("2")) {
            supplierUserId = inKuParamsModel.getSupplierUserId();
            supplierStoreId = inKuParamsModel.getSupplierStoreId();
            orderNumber = inKuParamsModel.getOrderNumber();
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data intent are dropped, so neither the preview nor the QR handler sees
        // them.
        if (data == null) {
            return;
        }
        // 21 is the code selectPicture uses. Any other request is passed to QRCodeManager to parse
        // a scan.
        if (requestCode == 21) {
            //解析返回图片
            PictureBean pictureBean = data.getParcelableExtra("picture_result");

            // The preview is scaled to 1300×420 px and shown as the background of the add-picture
            // view.
            Bitmap mBitmap = convertToBitmap(pictureBean.getPath(), 1300, 420);
            BitmapDrawable bd = new BitmapDrawable(mBitmap);

            tm_shop_store_add_pc_view.setBackground(bd);
            // Hiding the add icon and its text leaves only the chosen picture visible. The upload
            // starts next, and until it succeeds pictureUrl keeps its previous value.
            tm_shop_store_add_pc.setVisibility(View.GONE);
            tm_shop_store_add_pc_text.setVisibility(View.GONE);
            getHeadImg(pictureBean.getPath());
        } else {
            QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);//解析扫描结果
        }
    }



    @Override
    public void getData() {

    }


    /**
     * Recomputes the totals over every item on each input change; num and how are not used. E.g.
     * 2.50 × 4 and 1.00 × 3 give money 13.00 and count 7. The average 13.00 / 7 keeps money's
     * scale and rounds down to 1.85. With zero items in total the average stays 0 rather than
     * dividing by zero. The money total is also what submit sends as grossPrice.
     */
    @Override
    public void getTheMoney(int num, int how) {
        BigDecimal moeny = new BigDecimal(0);
        BigDecimal num_all = new BigDecimal(0);
        BigDecimal num_ave = new BigDecimal(0);
        // Each line adds price × num to the money total and num to the piece count.
        for (int i = 0; i < goodsBeanArrayListOne.size(); i++) {
            moeny = moeny.add(new BigDecimal(goodsBeanArrayListOne.get(i).getGoodsPrice()).multiply(new BigDecimal(goodsBeanArrayListOne.get(i).getNum())));
            num_all = num_all.add(new BigDecimal(goodsBeanArrayListOne.get(i).getNum()));
        }
        if (num_all.compareTo(BigDecimal.ZERO) != 0) {
            num_ave = moeny.divide(num_all, RoundingMode.DOWN);
        }
        // This shows the number of lines, not pieces: the example above shows 2 batches although
        // the count is 7.
        tm_in_ku_num.setText("已选" + goodsBeanArrayListOne.size() + "个批次");
        tm_in_ku_money.setText("货品共计:￥" + moeny.toString());
        // Stored in the model as a string. SubmitClickListener sends this value, not the header
        // text.
        inKuParamsModel.setTotalMoneyForCheck(moeny.toString());
        tm_in_ku_ave_money.setText("单件货品均额为:" + num_ave.toString() + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
