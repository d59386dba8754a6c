/*
 * Adds a piece of equipment to the current store. The user fills text fields, picks a production
 * date from a day-level picker, and taps an image area to take or choose a photo. The photo is
 * shown as that area's background and uploaded in the background through the COS transfer manager,
 * and the returned access URL is kept in pictureUrl. On submit, the field texts, the date string,
 * the picture URL and the store id from the ShopStoreModel cached in Paper are posted to the
 * supplier addapparatus endpoint, and a success reply closes the screen.
 */
package com.pelnemex.manage.org.shopstore.material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShopAddMachineActivity extends BaseActivity {


    EditText tm_shop_store_deliver_machine_name;
    EditText tm_shop_store_deliver_machine_brand;
    /**
     * This TextView shows the picked production date as year/month/day and opens the date picker
     * when tapped.
     */
    TextView tm_shop_store_deliver_machine_type;
    //规格
    EditText tm_shop_store_deliver_machine_specs;
    //数量
    EditText tm_shop_store_deliver_machine_num;
    //所属水线
    EditText tm_shop_store_deliver_machine_water_line;
    //器械介绍
    EditText tm_shop_store_deliver_machine_introduce;

    TextView tm_shop_store_deliver_machine_up_button;

    LinearLayout tm_shop_store_deliver_machine_layout;
    ImageView tm_shop_store_deliver_machine_layout_image;
    ImageView tm_shop_store_deliver_machine_plus;
    //上传图片到服务器上的返回地址
    String pictureUrl;

    /**
     * Filled from Paper storage in initDefaultData; the submit handler reads its store id from
     * here.
     */
    ShopStoreModel shopStoreModel;


    //初始化----腾讯云
    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider ;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    /**
     * Built last in initView from cosXmlService; getHeadImg uploads through it, so initView must
     * have run before a photo result arrives.
     */
    private TransferManager transferManager;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_add_machine_layout);

    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("增设器械");
        // Each step feeds the next: the region config and credential provider build the service,
        // and the service plus default transfer settings build the transfer manager. Debug output
        // is switched on in the config.
        serviceConfig = new CosXmlServiceConfig.Builder().setRegion(AppConfig.region).setDebuggable(true).builder();
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300L);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        tm_shop_store_deliver_machine_name = findViewById(R.id.tm_shop_store_deliver_machine_name);
        tm_shop_store_deliver_machine_brand = findViewById(R.id.tm_shop_store_deliver_machine_brand);
        tm_shop_store_deliver_machine_type = findViewById(R.id.tm_shop_store_deliver_machine_type);
        tm_shop_store_deliver_machine_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                date = new Date();
                calendar_star = Calendar.getInstance();
                calendar_end = Calendar.getInstance();
                calendar_star.setTime(date);
                // Any date up to today can be selected. The picker opens on today.
                calendar_star.getTime();
                calendar_end.setTime(date);
                calendar_end.getTime();
                // On confirm, the picked date is split into zero-padded parts by getTime. The
                // field shows the parts separated by slashes, while dateStr joins them with no
                // separator, which is the form later sent as producedDate.
                TimePickerView pvTime = new TimePickerBuilder(ShopAddMachineActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        year =getTime(date,"yyyy");
                        month =getTime(date,"MM");
                        day =getTime(date,"dd");
                        tm_shop_store_deliver_machine_type.setText(year+"/"+month+"/"+day);
                        dateStr = year+month+day;
                    }
                })
                        .setType(new boolean[]{true, true, true, false,false,false})
                        .setDate(calendar_star)
                        .setRangDate(null,calendar_end)
                        .setLineSpacingMultiplier(1.8f)
                        .build();
                // The picker is rebuilt on every tap. Its type flags show only the year, month and
                // day columns and hide hour, minute and second.
                pvTime.show();

            }
        });
        tm_shop_store_deliver_machine_specs = findViewById(R.id.tm_shop_store_deliver_machine_specs);
        tm_shop_store_deliver_machine_num = findViewById(R.id.tm_shop_store_deliver_machine_num);
        tm_shop_store_deliver_machine_water_line = findViewById(R.id.tm_shop_store_deliver_machine_water_line);
        tm_shop_store_deliver_machine_introduce = findViewById(R.id.tm_shop_store_deliver_machine_introduce);
        tm_shop_store_deliver_machine_plus = findViewById(R.id.tm_shop_store_deliver_machine_plus);

        tm_shop_store_deliver_machine_up_button = findViewById(R.id.tm_shop_store_deliver_machine_up_button);
        tm_shop_store_deliver_machine_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtils httpUtils = new HttpUtils();
                // Parameters pair up by position in the varargs list: the number field goes as
                // model, specs as producer and water line as unit, while name, brand and
                // introduction go under their like-named keys. pictureUrl and dateStr are sent as
                // they stand at click time, so each is null if no upload has finished or no date
                // was picked.
                httpUtils.setUrl(URLUtil.getBaseUrl(8050)+"supplier/addapparatus").setParams("userId",userId
                        ,"storeId",shopStoreModel.getStoreInfo().getStoreId()
                        ,"model",tm_shop_store_deliver_machine_num.getText().toString()
                        ,"apparatusName",tm_shop_store_deliver_machine_name.getText().toString()
                        ,"apparatusBrand",tm_shop_store_deliver_machine_brand.getText().toString()
                        ,"producer",tm_shop_store_deliver_machine_specs.getText().toString()
                        ,"producedDate",dateStr
                        ,"apparatusPicture",pictureUrl
                        ,"about",tm_shop_store_deliver_machine_introduce.getText().toString()
                        ,"unit",tm_shop_store_deliver_machine_water_line.getText().toString()

                ).setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
                    // Error replies and empty replies both do nothing, so the form stays open with
                    // its input.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message msg) {
                        // Any reply routed to dealMessage counts as success: the toast shows and
                        // the screen closes.
                        Toast.makeText(getBaseContext(), "该器械添加成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });

        tm_shop_store_deliver_machine_layout = findViewById(R.id.tm_shop_store_deliver_machine_layout);
        tm_shop_store_deliver_machine_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照上传
                tm_shop_store_deliver_machine_plus.setVisibility(View.GONE);
                // The plus icon hidden above is not shown again, even if no photo comes back.
                selectPicture();
            }
        });

    }

    @Override
    public void initDefaultData(Intent intent) {
        // The store model cached under this key supplies the store id sent on submit.
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
    }

    @Override
    public void getData() {

    }
    //拍摄照片
    final void selectPicture(){
        // Request code 21 is the one onActivityResult checks for.
        PictureSelector.create(this, 21)
                .selectPicture(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns here, before the code reads any extra or decodes anything.
        if (data==null)
            return;
        if (requestCode == 21) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // The background gets a copy down-sampled and stretched to exactly 1300 by 420, while
            // the upload below uses the original file path.
            Bitmap bmp = convertToBitmap(pictureBean.getPath(), 1300, 420);//宽度和高度  可根据自己的情况调整
            BitmapDrawable drawable = new BitmapDrawable(bmp);
            tm_shop_store_deliver_machine_layout.setBackground(drawable);
            String picturePath = pictureBean.getPath(); // 照片的本地路径
            getHeadImg(picturePath);
        }
    }

    private void getHeadImg(String picturePath) {
        // The object key is the goods/ prefix, then the TimeDateUtil time value, then userId, then
        // goods.jpg.
        String cosPath = "goods/" + TimeDateUtil.time() + userId + "goods.jpg";
        transferManager.upload("examplebucket-0000000000", cosPath, picturePath, "")
                .setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // The generic result is cast to the upload task result to read accessUrl,
                        // which becomes the pictureUrl sent by the next submit.
                        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        XLogUtil.E("com.pelnemex", uploadResult.accessUrl);
                        pictureUrl = uploadResult.accessUrl;

                    }
                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // On failure pictureUrl keeps its previous value and the user is asked to
                        // retry.
                        showToast("操作失败，请重试...");
                    }
                });
    }

    /**
     * Decodes a down-sampled copy, then stretches it to exactly w by h regardless of the source
     * aspect ratio. The first decode reads only the bounds. With w=1300 and h=420, a 2600×840
     * photo gives scales of 2 and 2, so the sample size is 2, it decodes at 1300×420 and the final
     * scaling leaves it unchanged. A 3000×600 photo gives scales of 2.31 and 1.43; the larger one
     * truncates to 2, so it decodes at 1500×300 and is then stretched to 1300×420.
     */
    public Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleX = 0f;
        float scaleY = 0f;
        // For an image within both limits the scales stay 0, so inSampleSize becomes 0, which the
        // decoder treats as 1 (full size).
        if (width > w || height > h) {
            scaleX = (float) width / w;
            scaleY = (float) height / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleX, scaleY);
        // The cast truncates, so the down-sampled image can still be larger than w by h;
        // createScaledBitmap then brings it to the exact size.
        opts.inSampleSize = (int) scale;
        Bitmap decoded = BitmapFactory.decodeFile(path, opts);
        return Bitmap.createScaledBitmap(decoded, w, h, true);
    }


    /**
     * Picker state written by the date field's listener; of these fields only dateStr is read
     * elsewhere, by the submit handler.
     */
    Date date;
    Calendar calendar_star;
    Calendar calendar_end;
    String year;
    String month;
    String day;
    //生产日期
    String dateStr;
    /**
     * 格式化时间
     */
    final String getTime(Date date,String pattent) {//可根据需要自行截取数据显示
        // A new formatter is made on each call, using the default locale. The picker passes yyyy,
        // MM and dd, which give a four-digit year and a zero-padded month and day.
        SimpleDateFormat format = new SimpleDateFormat(pattent);
        return format.format(date);

    }
}
