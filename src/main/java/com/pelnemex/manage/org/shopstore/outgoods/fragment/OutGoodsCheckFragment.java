/*
 * Shows one outbound goods item for inspection and records the check result in its OutGoodsModel.
 * newInstance packs the model and position into the arguments, onCreateView unpacks them, and
 * fillTheData paints the item, its batch picture and any earlier verdict. The qualified and
 * unqualified buttons switch the four problem rows between greyed and clickable. Each row opens a
 * ChooseCheckNumDialog, whose count comes back through getTheNum and is written to the model. A
 * picked picture returns through onActivityResult under request code 21, is previewed locally,
 * then uploaded through the COS transfer manager built in onCreate, and its access URL is stored
 * on the model.
 */
package com.pelnemex.manage.org.shopstore.outgoods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.outgoods.dialog.ChooseCheckNumDialog;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.FragmentDataListener;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.OutKuCheckListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

public class OutGoodsCheckFragment extends Fragment implements View.OnClickListener, OutKuCheckListener {

    /**
     * The tm_q_1 to tm_q_4 views mirror the four problem categories in order: damaged,
     * contaminated, metamorphic and other. Only the fourth has a divider and a reason field, which
     * appear once it has a count.
     */
    private ImageView tm_add_pic,tm_hege_pic,tm_unhege_pic,tm_q_1_img,tm_q_2_img,tm_q_3_img,tm_q_4_img;
    private View tm_q_4_line;
    private LinearLayout tm_check,tm_question_1,tm_question_2,tm_question_3,tm_question_4;
    private TextView tm_name,tm_guige,tm_num,tm_inku_time,tm_pch,tm_question_title,
            tm_question_1_text,tm_question_2_text,tm_question_3_text,tm_question_4_text,tm_q_1_num,tm_q_2_num,tm_q_3_num,tm_q_4_num;
    public EditText tm_check_editText,tm_q_4_reason;
    private Boolean isQualified = true;
    /**
     * pictureUrl holds the last access URL returned by a successful upload. checkedNumId is the
     * model's checked number id, set to empty when the model has none.
     */
    private String pictureUrl,checkedNumId;
    private FragmentDataListener fragmentDataListener;
    /**
     * The COS client chain is built once in onCreate: region config, then credentials, then the
     * service, then the TransferManager that getHeadImg uploads through.
     */
    private CosXmlServiceConfig serviceConfig;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    private ShortTimeCredentialProvider credentialProvider;
    /**
     * The item under inspection. The verdict, problem counts, reason and picture URL are all
     * written back into this object.
     */
    private OutGoodsModel outGoodsModel;
    private int position=0;
    private ImageView tm_add_icon;
    private TextView tm_add_icon_text;
    private int slideFlag = 0;

    public void setFragmentDataListener(FragmentDataListener fragmentDataListener){
        this.fragmentDataListener = fragmentDataListener;
    }


    /**
     * These keys must match the ones read in onCreateView. The model travels as a Serializable.
     */
    public static OutGoodsCheckFragment newInstance(OutGoodsModel outGoodsModel,int position) {
        OutGoodsCheckFragment fragment = new OutGoodsCheckFragment();
        Bundle args = new Bundle();
        args.putSerializable("outGoodsModel", outGoodsModel);
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // Each signature this provider creates is valid for 300 seconds.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);
        // getContext is available here because onCreate runs only after the fragment is attached.
        cosXmlService = new CosXmlService(getContext(),serviceConfig,credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the arguments are read because fillTheData writes into them.
        View view = inflater.inflate(R.layout.tm_fragment_out_check,container,false);
        findViewById(view);
        Bundle bundle = getArguments();
        // Without arguments, outGoodsModel stays null and the views keep their layout defaults.
        if (bundle!=null){
            outGoodsModel = (OutGoodsModel) bundle.getSerializable("outGoodsModel");
            position = bundle.getInt("position");
            fillTheData();
        }
        return view;
    }

    private void fillTheData(){
        tm_name.setText(outGoodsModel.getGoodsName());
        tm_guige.setText(outGoodsModel.getGoodsSpecifications());
        tm_num.setText(outGoodsModel.getGoodsNumber()+outGoodsModel.getGoodsUnit());
        tm_inku_time.setText(getTime(outGoodsModel.getCreateTime()));
        tm_pch.setText(outGoodsModel.getBatchNumber());

        // A missing id is shown as an empty field.
        if (outGoodsModel.getCheckedNumId()!=null){
            checkedNumId = outGoodsModel.getCheckedNumId();
        }else {
            checkedNumId = "";
        }
        tm_check_editText.setText(checkedNumId);

        // With no stored URL, the orange placeholder and the add hint are shown. Otherwise the
        // remote picture is loaded and the hint is hidden. The upload's onFail uses the same split
        // to restore the preview.
        if (outGoodsModel.getBatchPicUrl()==null){
            tm_add_pic.setImageResource(R.mipmap.tm_out_pic_check_orange_rec);
            tm_add_icon.setVisibility(View.VISIBLE);
            tm_add_icon_text.setVisibility(View.VISIBLE);
        }else {
            CommomUtil.getIns().imageLoaderUtil.display(outGoodsModel.getBatchPicUrl(),tm_add_pic);
            tm_add_icon.setVisibility(View.GONE);
            tm_add_icon_text.setVisibility(View.GONE);
        }
        // Status "0" marks the qualified choice and greys the problem rows. Status "1" marks
        // unqualified, enables the rows and refills their counts through unHeGeShow. Any other
        // value, including "2", leaves the layout as inflated.
        if (outGoodsModel.getCheckedStatus()!=null){
            if (outGoodsModel.getCheckedStatus().equals("0")){
                tm_hege_pic.setImageResource(R.mipmap.tm_service_disable);
                tm_unhege_pic.setImageResource(R.mipmap.tm_out_check_un_choose);
                changeTextColor(0);
            }else if (outGoodsModel.getCheckedStatus().equals("1")){
                tm_hege_pic.setImageResource(R.mipmap.tm_out_check_un_choose);
                tm_unhege_pic.setImageResource(R.mipmap.tm_service_disable);
                changeTextColor(1);
                unHeGeShow();
            }else if (outGoodsModel.getCheckedStatus().equals("2")){

            }
        }
    }

    /**
     * Refills only the categories whose stored count passes checkIfEmpty. For example, a damaged
     * count of "3" shows 3 with a selected icon, while "0" or empty leaves that row untouched. The
     * reason text is restored only when the other category has a count.
     */
    private void unHeGeShow() {
        if (checkIfEmpty(outGoodsModel.getDamagedNumber())){
            tm_q_1_num.setText(outGoodsModel.getDamagedNumber());
            tm_q_1_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
        }
        if (checkIfEmpty(outGoodsModel.getContaminatedNumber())){
            tm_q_2_num.setText(outGoodsModel.getContaminatedNumber());
            tm_q_2_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
        }
        if (checkIfEmpty(outGoodsModel.getMetamorphicNumber())){
            tm_q_3_num.setText(outGoodsModel.getMetamorphicNumber());
            tm_q_3_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
        }
        if (checkIfEmpty(outGoodsModel.getOtherNumber())){
            tm_q_4_num.setText(outGoodsModel.getOtherNumber());
            tm_q_4_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
            tm_q_4_line.setVisibility(View.VISIBLE);
            tm_q_4_reason.setVisibility(View.VISIBLE);
            if (outGoodsModel.getReason()!=null){
                tm_q_4_reason.setText(outGoodsModel.getReason());
            }
        }
    }

    /**
     * Returns true only for a count worth showing: false for null, empty or "0", and true for
     * anything else, such as "00". The literal-first equals calls keep a null argument from
     * throwing before the null test is reached.
     */
    private boolean checkIfEmpty(String str){
        if ("".equals(str) || str==null || "0".equals(str)){
           return  false;
        }else {
            return true;
        }
    }

    /**
     * Gets year, month and day for the int timestamp from TimeDateUtil and puts each one before
     * its Chinese unit character. No zero padding is added here.
     */
    private String getTime(int createDate){
        return TimeDateUtil.getYear(createDate)+"年"+TimeDateUtil.getMonth(createDate)+"月"+TimeDateUtil.getDay(createDate)+"日";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached here, after onCreateView has bound the views. The problem rows
        // get theirs only from changeTextColor(1).
        tm_add_pic.setOnClickListener(this);
        tm_hege_pic.setOnClickListener(this);
        // Moves focus to the tm_check container as the screen comes up.
        tm_check.requestFocus();
        tm_unhege_pic.setOnClickListener(this);

    }

    /**
     * Binds every view field. Each later UI method assumes this has already run.
     */
    private void findViewById(View view){
        tm_name = view.findViewById(R.id.tm_name);
        tm_guige = view.findViewById(R.id.tm_guige);
        tm_num = view.findViewById(R.id.tm_num);
        tm_add_icon = view.findViewById(R.id.tm_add_icon);
        tm_add_icon_text = view.findViewById(R.id.tm_add_icon_text);
        tm_add_pic = view.findViewById(R.id.tm_add_pic);
        tm_inku_time = view.findViewById(R.id.tm_inku_time);
        tm_pch = view.findViewById(R.id.tm_pch);
        tm_check = view.findViewById(R.id.tm_check);
        tm_hege_pic = view.findViewById(R.id.tm_hege_pic);
        tm_unhege_pic = view.findViewById(R.id.tm_unhege_pic);
        tm_question_title = view.findViewById(R.id.tm_question_title);
        tm_question_1_text = view.findViewById(R.id.tm_question_1_text);
        tm_question_2_text = view.findViewById(R.id.tm_question_2_text);
        tm_question_3_text = view.findViewById(R.id.tm_question_3_text);
        tm_question_4_text = view.findViewById(R.id.tm_question_4_text);
        tm_question_1 = view.findViewById(R.id.tm_question_1);
        tm_question_2 = view.findViewById(R.id.tm_question_2);
        tm_question_3 = view.findViewById(R.id.tm_question_3);
        tm_question_4 = view.findViewById(R.id.tm_question_4);
        tm_q_1_num = view.findViewById(R.id.tm_q_1_num);
        tm_q_2_num = view.findViewById(R.id.tm_q_2_num);
        tm_q_3_num = view.findViewById(R.id.tm_q_3_num);
        tm_q_4_num = view.findViewById(R.id.tm_q_4_num);
        tm_q_1_img = view.findViewById(R.id.tm_q_1_img);
        tm_q_2_img = view.findViewById(R.id.tm_q_2_img);
        tm_q_3_img = view.findViewById(R.id.tm_q_3_img);
        tm_q_4_img = view.findViewById(R.id.tm_q_4_img);
        tm_q_4_line = view.findViewById(R.id.tm_q_4_line);
        tm_q_4_reason = view.findViewById(R.id.tm_q_4_reason);
        tm_check_editText = view.findViewById(R.id.tm_check_editText);
    }

    @Override
    public void onClick(View view) {
        // Only views that were given this fragment as listener arrive here. The picture and the
        // two verdict buttons always do; the four problem rows do only while the verdict is
        // unqualified.
        switch (view.getId()){
            case R.id.tm_add_pic:
                selectPicture();
                break;
            case R.id.tm_hege_pic:
                // Qualified: the selected image moves to the qualified button, the rows are greyed
                // and locked, and changeOutGoodsModel(0) clears all four counts on both the model
                // and the screen.
                tm_hege_pic.setImageResource(R.mipmap.tm_service_disable);
                tm_unhege_pic.setImageResource(R.mipmap.tm_out_check_un_choose);
                isQualified = true;
                changeTextColor(0);
                changeOutGoodsModel(0);
                break;
            case R.id.tm_unhege_pic:
                // Unqualified keeps any existing counts and only unlocks the rows and sets the
                // status. The setCheckedStatus call below writes the same "1" that
                // changeOutGoodsModel(1) has already stored.
                tm_hege_pic.setImageResource(R.mipmap.tm_out_check_un_choose);
                tm_unhege_pic.setImageResource(R.mipmap.tm_service_disable);
                isQualified = false;
                changeTextColor(1);
                changeOutGoodsModel(1);
                outGoodsModel.setCheckedStatus("1");
                break;
            case R.id.tm_question_1:
                // The last argument tells the dialog which category it edits, from 0 to 3 for
                // damaged, contaminated, metamorphic and other. The same value comes back as mode
                // in getTheNum.
                ChooseCheckNumDialog chooseCheckNumDialog1 = new ChooseCheckNumDialog(getContext(),outGoodsModel,0);
                chooseCheckNumDialog1.setOutKuCheckListener(this);
                chooseCheckNumDialog1.show();
                break;
            case R.id.tm_question_2:
                ChooseCheckNumDialog chooseCheckNumDialog2 = new ChooseCheckNumDialog(getContext(),outGoodsModel,1);
                chooseCheckNumDialog2.setOutKuCheckListener(this);
                chooseCheckNumDialog2.show();
                break;
            case R.id.tm_question_3:
                ChooseCheckNumDialog chooseCheckNumDialog3 = new ChooseCheckNumDialog(getContext(),outGoodsModel,2);
                chooseCheckNumDialog3.setOutKuCheckListener(this);
                chooseCheckNumDialog3.show();
                break;
            case R.id.tm_question_4:
                ChooseCheckNumDialog chooseCheckNumDialog4 = new ChooseCheckNumDialog(getContext(),outGoodsModel,3);
                chooseCheckNumDialog4.setOutKuCheckListener(this);
                chooseCheckNumDialog4.show();
                break;
        }
    }

    @Override
    public void getTheNum(int num, int mode) {
        switch (mode){
            case 0:
                if (num==0){
                    outGoodsModel.setDamagedNumber("");
                    tm_q_1_num.setText("");
                    tm_q_1_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
                }else {
                    tm_q_1_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
                    tm_q_1_num.setText(num+"");
                    outGoodsModel.setDamagedNumber(num+"");
                }
                break;
            case 1:
                if (num==0){
                    outGoodsModel.setContaminatedNumber("");
                    tm_q_2_num.setText("");
                    tm_q_2_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
                }else {
                    tm_q_2_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
                    tm_q_2_num.setText(num+"");
                    outGoodsModel.setContaminatedNumber(num+"");
                }
                break;
            case 2:
                if (num==0){
                    outGoodsModel.setMetamorphicNumber("");
                    tm_q_3_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
                    tm_q_3_num.setText("");
                }else {
                    tm_q_3_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
                    tm_q_3_num.setText(num+"");
                    outGoodsModel.setMetamorphicNumber(num+"");
                }
                break;
            case 3:
                // Setting the other count back to zero clears the count and icon but leaves the
                // divider and reason field as they are. Only changeOutGoodsModel(0) hides them.
                if (num==0){
                    outGoodsModel.setOtherNumber("");
                    tm_q_4_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
                    tm_q_4_num.setText("");
                }else {
                    tm_q_4_img.setImageResource(R.mipmap.tm_out_check_rec_hege_choose);
                    tm_q_4_num.setText(""+num);
                    outGoodsModel.setOtherNumber(""+num);
                    tm_q_4_line.setVisibility(View.VISIBLE);
                    tm_q_4_reason.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * With 0, the title and row labels turn grey and lose their listeners, so no count dialog can
     * open. With 1, they turn dark and send clicks to onClick. Any other value changes nothing.
     */
    private void changeTextColor(int i){
        if (i==0){
            tm_question_title.setTextColor(Color.parseColor("#aaaaaa"));
            tm_question_1_text.setTextColor(Color.parseColor("#aaaaaa"));
            tm_question_2_text.setTextColor(Color.parseColor("#aaaaaa"));
            tm_question_3_text.setTextColor(Color.parseColor("#aaaaaa"));
            tm_question_4_text.setTextColor(Color.parseColor("#aaaaaa"));

            tm_question_title.setOnClickListener(null);
            tm_question_1.setOnClickListener(null);
            tm_question_2.setOnClickListener(null);
            tm_question_3.setOnClickListener(null);
            tm_question_4.setOnClickListener(null);

        }else if (i==1){
            tm_question_title.setTextColor(Color.parseColor("#434343"));
            tm_question_1_text.setTextColor(Color.parseColor("#434343"));
            tm_question_2_text.setTextColor(Color.parseColor("#434343"));
            tm_question_3_text.setTextColor(Color.parseColor("#434343"));
            tm_question_4_text.setTextColor(Color.parseColor("#434343"));

            tm_question_title.setOnClickListener(this);
            tm_question_1.setOnClickListener(this);
            tm_question_2.setOnClickListener(this);
            tm_question_3.setOnClickListener(this);
            tm_question_4.setOnClickListener(this);
        }
    }

    /**
     * With 0, the status and all four counts are reset to empty, and every row icon, count, the
     * divider and the reason field return to their unselected state. With 1, only the status is
     * set, so earlier counts survive a switch to unqualified.
     */
    private void changeOutGoodsModel(int i){
        if (i==0){
            outGoodsModel.setCheckedStatus("0");
            outGoodsModel.setOtherNumber("");
            outGoodsModel.setDamagedNumber("");
            outGoodsModel.setMetamorphicNumber("");
            outGoodsModel.setContaminatedNumber("");

            tm_q_1_num.setText("");
            tm_q_1_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
            tm_q_2_num.setText("");
            tm_q_2_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
            tm_q_3_num.setText("");
            tm_q_3_img.setImageResource(R.mipmap.tm_out_check_rec_hege);

            tm_q_4_img.setImageResource(R.mipmap.tm_out_check_rec_hege);
            tm_q_4_num.setText("");
            tm_q_4_line.setVisibility(View.GONE);
            tm_q_4_reason.setVisibility(View.GONE);



        }else if (i==1){
            outGoodsModel.setCheckedStatus("1");
        }
    }

    /**
     * Request code 21 must match the check in onActivityResult, or the picked picture is never
     * handled.
     */
    private void selectPicture() {
        PictureSelector
                .create(this, 21)
                .selectPicture(true);
    }

    // Uploads the picked image to COS and stores the resulting URL on the model
    private void getHeadImg(String imgPath){
        // The object key joins the folder prefix, the current time from TimeDateUtil, the user id
        // and a fixed suffix. For example, time T and user id 42 give ruku/T42ruku.jpg.
        String cosPath = "ruku/" + TimeDateUtil.time()+ CommomUtil.getIns().getUserInfoForPaper().getId() +"ruku.jpg";

        String srcPath = imgPath;


        COSXMLUploadTask uploadTask = transferManager.upload("YOUR_BUCKET-YOUR_APPID", cosPath, srcPath, "");

        // The model gets the new URL only on success. Until then getBatchPicUrl keeps its previous
        // value, though the preview already shows the new local image. A failure is told and the
        // preview goes back to the model's picture.
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The generic result is cast to the upload task's result type to read accessUrl.
                // Only the field and the model are written here, not views, so no hop to the UI
                // thread is made.
                COSXMLUploadTask.COSXMLUploadTaskResult cResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                pictureUrl = cResult.accessUrl;
                outGoodsModel.setBatchPicUrl(pictureUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // onFail may run off the main thread, so the toast and preview changes are posted
                // through runOnUiThread.
                Activity activity = getActivity();
                if (activity == null) return; // left before the upload answered
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                    if (outGoodsModel.getBatchPicUrl() == null) {
                        tm_add_pic.setImageResource(R.mipmap.tm_out_pic_check_orange_rec);
                        tm_add_icon.setVisibility(View.VISIBLE);
                        tm_add_icon_text.setVisibility(View.VISIBLE);
                    } else {
                        CommomUtil.getIns().imageLoaderUtil.display(outGoodsModel.getBatchPicUrl(), tm_add_pic);
                    }
                });
            }
        });
    }

    public void fillThePic(Intent data){
        // The selector returns a PictureBean under the picture_result key. Its path is decoded for
        // the preview and also passed to the upload.
        final PictureBean pictureBean = (PictureBean) data.getParcelableExtra("picture_result");
        // The file is decoded at full size for the preview. The placeholder hint is hidden before
        // the upload result is known.
        tm_add_pic.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
        tm_add_icon.setVisibility(View.GONE);
        tm_add_icon_text.setVisibility(View.GONE);
        getHeadImg(pictureBean.getPath());
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Only the request code and a non-null data intent decide
        // whether the picture is handled.
        if (requestCode == 21 && data != null) {
            fillThePic(data);
        }
    }
}
