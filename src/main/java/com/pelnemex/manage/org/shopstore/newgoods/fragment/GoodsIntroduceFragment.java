/*
 * Collects the introductory fields for a new goods item (image, name, suggested retail price,
 * shelf life, unit and goods type) inside NewGoodsAddMainActivity, which must be its host because
 * every activity access is a cast to that class. The host triggers the photo capture result and
 * then calls uploadImageView, whose upload callback records the access URL and hands UI work to
 * MyHandler. init builds the storage client the first time the fragment becomes visible, so
 * uploads depend on that having happened. Before moving on, the host is expected to call
 * judgeIfCanBeNext and then setData, which copies the fields into its addGoodsInfoModel.
 */
package com.pelnemex.manage.org.shopstore.newgoods.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ShelfLifeDialog;
import com.pelnemex.manage.org.shopstore.model.GoodTypeModel;
import com.pelnemex.manage.org.shopstore.newgoods.CameraSurfaceViewActivity;
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsAddMainActivity;

import java.util.ArrayList;

public class GoodsIntroduceFragment extends BaseFragment implements View.OnClickListener, ShelfLifeDialog.ShelfLifeDialogListener{
    EditText tm_name;
    public CcRoundAngleImageView tm_goods_img;
    EditText tm_regNum;
    TextView tm_capital;
    EditText tm_person;
    private TextView tm_regNum_unit;

    TextView tm_type_goods;
    TextView tm_type_material;

    TextView tm_choose_type;

    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlServiceConfig serviceConfig;

    private TransferConfig transferConfig;
    private CosXmlService cosXmlService;
    private TransferManager transferManager;
    /**
     * Access URL of the last successful upload from this fragment; stays null until one succeeds.
     */
    String url;
    static String bucket="example-bucket-0000000000";
    static String uploadId="";
    /**
     * Created in init on the thread that runs it, so messages sent from upload callbacks are
     * handled on that thread.
     */
    MyHandler handler;
    public GoodsIntroduceFragment() {
        super(R.layout.tm_goods_introduce_layout);
    }

    /**
     * Builds the storage client chain (service config, short-lived credential provider with a key
     * duration of 300, service, transfer manager) plus the handler; uploadImageView uses
     * transferManager and handler, so it needs this to have run first.
     */
    private void init(){
        String region = AppConfig.region;
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(true)
                .builder();

        long duration = 300;
        String secretId = AppConfig.secretId;
        String secretKey = AppConfig.secretKey;

        credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, duration);
        cosXmlService = new CosXmlService(getActivity(), serviceConfig, credentialProvider);

        transferConfig = new TransferConfig.Builder().build();

        transferManager = new TransferManager(cosXmlService, transferConfig);
        handler=new MyHandler();
    }
    @Override
    protected void firstInitViews(View mView) {
        tm_goods_img = (CcRoundAngleImageView) mView.findViewById(R.id.tm_goods_img);
        tm_name = mView.findViewById(R.id.tm_name);
        tm_regNum = mView.findViewById(R.id.tm_regNum);
        tm_capital = mView.findViewById(R.id.tm_capital);
        tm_person = mView.findViewById(R.id.tm_person);
        tm_type_goods = mView.findViewById(R.id.tm_type_goods);
        tm_type_material = mView.findViewById(R.id.tm_type_material);
        tm_choose_type = mView.findViewById(R.id.tm_choose_type);
        tm_regNum_unit = (TextView) mView.findViewById(R.id.tm_regNum_unit);

        tm_goods_img.setOnClickListener(this);

        tm_choose_type.setOnClickListener(this);
        tm_type_goods.setOnClickListener(this);
        tm_type_material.setOnClickListener(this);

        tm_capital.setOnClickListener(this);
        typeArrayList = new ArrayList<>();

        // Shows the unit label next to the price only while the price field has text.
        tm_regNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                XLogUtil.E("com.pelnemex","1111");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                XLogUtil.E("com.pelnemex","1111");
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (CcStringUtil.checkNotEmpty(s.toString())){
                    tm_regNum_unit.setVisibility(View.VISIBLE);
                }else {
                    tm_regNum_unit.setVisibility(View.GONE);
                }
            }
        });

        tm_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (CcStringUtil.checkNotEmpty(s.toString())){
                    tm_regNum_unit.setText("元/"+s.toString());
                }else {
                    tm_regNum_unit.setText("元");
                }
            }
        });
    }
    /**
     * Stays null until a type button or a picker choice sets it, which judgeIfCanBeNext checks
     * for.
     */
    String goodsTypeId;
    @Override
    protected void onFirstUserVisible() {
        init();
        if(((NewGoodsAddMainActivity)getActivity()).goodsInfoFragment.goodsInfoModel.getImageLink()!=null){
            CommomUtil.getIns().imageLoaderUtil.display(((NewGoodsAddMainActivity)getActivity()).goodsInfoFragment.goodsInfoModel.getImageLink(),tm_goods_img);
        }
        if(!((NewGoodsAddMainActivity)getActivity()).goodsInfoFragment.tm_name.getText().toString().equals("")){
            tm_name.setText(((NewGoodsAddMainActivity)getActivity()).goodsInfoFragment.tm_name.getText().toString());
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tm_goods_img:
                Intent i2 = new Intent(getActivity(),CameraSurfaceViewActivity.class);
                // Started through the activity rather than the fragment, so the result with
                // request code 5723 goes to the host activity's onActivityResult.
                getActivity().startActivityForResult(i2,5723);
                break;
            case R.id.tm_capital:
                // This fragment is the dialog's listener, so the chosen shelf life comes back in
                // _ShelfLifeDialogCallbacl.
                ShelfLifeDialog shelfLifeDialog = new ShelfLifeDialog(getActivity(), 1, "", "");
                shelfLifeDialog.setShelfLifeDialogListener(this);
                shelfLifeDialog.show();
                break;
            case R.id.tm_type_goods:
                tm_type_goods.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                tm_type_goods.setTextColor(getResources().getColor(R.color.white));

                tm_type_material.setBackground(getResources().getDrawable(R.drawable.bg_gray_circle_corner_1));
                tm_type_material.setTextColor(getResources().getColor(R.color.text_default124));
                tm_choose_type.setVisibility(View.VISIBLE);
                // Choosing this button shows the type chooser; a later picker choice replaces "1"
                // with the selected model's id.
                goodsTypeId="1";
                break;
            case R.id.tm_type_material:
                tm_type_goods.setBackground(getResources().getDrawable(R.drawable.bg_gray_circle_corner_1));
                tm_type_goods.setTextColor(getResources().getColor(R.color.text_default124));

                tm_type_material.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                tm_type_material.setTextColor(getResources().getColor(R.color.white));
                tm_choose_type.setVisibility(View.GONE);
                // Choosing this button hides the type chooser, so "17" stays the type id unless
                // the other button is pressed again.
                goodsTypeId="17";
                break;
            case R.id.tm_choose_type:
                setShopType();
                break;
        }
    }

    ArrayList<String> typeArrayList;

    ArrayList<GoodTypeModel> goodTypeModelArrayList;
    /**
     * Fetches the type list from the server on every click and opens the picker only when data
     * arrives; on an error or no data nothing is shown and goodsTypeId keeps its value.
     */
    private void setShopType() {
        String url = URLUtil.getBaseUrl(8050) + "goods/getgoodstypes";
        new HttpUtils()
                .setUrl(url)
                .setParams("userId", getUserId())
                .setMode(HttpUtils.Mode.List)
                .setClass(GoodTypeModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        goodTypeModelArrayList = (ArrayList<GoodTypeModel>) msg.obj;
                        // Rebuilds the label list in the same order as goodTypeModelArrayList so
                        // the picker index maps straight back to the matching model.
                        typeArrayList.clear();
                        for (int i = 0; i < goodTypeModelArrayList.size(); i++) {
                            typeArrayList.add(goodTypeModelArrayList.get(i).getType());

                        }
                        showTypeView();
                    }
                    @Override
                    public void hasError() {

                    }
                    @Override
                    public void hasNoData() {

                    }
                });
    }
    public void showTypeView() {
        OptionsPickerView pv = new OptionsPickerBuilder(baseContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes both lists, so the shown text and the stored id come
                        // from the same GoodTypeModel.
                        tm_choose_type.setText(goodTypeModelArrayList.get(options1).getType());
                        goodsTypeId=goodTypeModelArrayList.get(options1).getId();
                    }
                })
                .setLineSpacingMultiplier(1.9f)
                .build();
        pv.setPicker(typeArrayList);
        pv.show();
    }



    /**
     * Checks the requirements in order and returns false at the first one missing: an uploaded or
     * inherited image link, name, price, shelf life text, unit, and a type id.
     */
    public boolean judgeIfCanBeNext() {
        if(((NewGoodsAddMainActivity)getActivity()).goodsInfoFragment.goodsInfoModel.getImageLink()==null){
            return false;
        }else if(judgeIFEmpty(tm_name)){
            return false;
        }else if(judgeIFEmpty(tm_regNum)){
            return false;
        }else if(judgeIfTextViewEmpty(tm_capital)){
            return false;
        }else if(judgeIFEmpty(tm_person)){
            return false;
        }else if(goodsTypeId==null){
            return false;
        }
        return true;
    }

    /**
     * Treats text that is empty after trimming as empty, so a field holding only spaces fails the
     * check.
     */
    private boolean judgeIfTextViewEmpty(TextView tm_code){
        if(tm_code.getText().toString().trim() ==null ||tm_code.getText().toString().trim().equals("") ){
            return true;
        }
        return false;
    }
    private boolean judgeIFEmpty(EditText editText){
        if(editText.getText().toString().trim() ==null ||editText.getText().toString().trim().equals("") ){
            return true;
        }
        return false;
    }
    /**
     * The image link is only overwritten when this fragment uploaded one; otherwise
     * addGoodsInfoModel keeps whatever link it already had. Text fields are stored trimmed.
     */
    public void setData() {
        if(url!=null){
            ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setImageLink(url);
        }
        ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setGoodsName(tm_name.getText().toString().trim());
        ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setSuggestedRetailPrice(tm_regNum.getText().toString().trim());
        ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setGoodsUnit(tm_person.getText().toString().trim());
        ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setGoodsTypeId(goodsTypeId);
    }


    @Override
    public void _ShelfLifeDialogCallbacl(String content, String unit, int type) {
        tm_capital.setText(content+unit);
        ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setGoodsExpirationDate(content);
        ((NewGoodsAddMainActivity)getActivity()).addGoodsInfoModel.setGed(unit);
    }
    public void uploadImageView(String uploadPath) {
        // The key joins its parts with no separators, e.g. a time of 1700 and user 42 give
        // "ruku/170042ruku.jpg", so two uploads by the same user with the same time value share
        // one key.
        String cosPath ="ruku/" + TimeDateUtil.time()+getUserId()+"ruku.jpg";
        final COSXMLUploadTask cosxmlUploadTask =
                transferManager.upload(bucket, cosPath, uploadPath, uploadId);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload task result to read accessUrl, which becomes
                // both this fragment's url and the sibling model's image link that
                // judgeIfCanBeNext checks.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                url=cOSXMLUploadTaskResult.accessUrl;
                ((NewGoodsAddMainActivity)getActivity()).goodsInfoFragment.goodsInfoModel.setImageLink(cOSXMLUploadTaskResult.accessUrl);
                // The view is not touched here; the handler shows the new image on its own thread.
                handler.sendEmptyMessage(1);
            }
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failure leaves url and the image link as they were, so an earlier successful
                // image still counts.
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Runs the UI follow-up of an upload on the thread that created it in init, showing the
     * uploaded image or a short failure toast.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is sent after a successful upload, what == 2 after a failed one.
            if(msg.what==1){
                CommomUtil.getIns().imageLoaderUtil.display(url,tm_goods_img);
            }else if(msg.what==2){
                Toast.makeText(baseContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
