/*
 * Bottom dialog, 360 dp wide, with two EasyPickerView wheels for choosing the province and the
 * city that a bank card belongs to. Opening the dialog posts a request for the province list. When
 * the province wheel stops, getCity posts that province and refills the city wheel and
 * cityModelArrayList from the reply. The city wheel only records its index in currentIndex. Clicks
 * go through the AspectJ AspectListener to onClick_aroundBody0, where Sure hands the CityModel at
 * currentIndex to the CityListener set with setCityListener.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.shopcertification.model.CityModel;
import com.pelnemex.manage.org.shopstore.shopcertification.view.EasyPickerView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShopChooseBankCityDialog extends Dialog implements View.OnClickListener  {
    TextView tm_cancel, tm_sure;
    Context context;
    EasyPickerView tm_test_picker_province, tm_test_picker_city;
    ArrayList<String> provinces, citys;
    CityListener cityListener;
    /**
     * Full city records for the current province, in the same order as citys. The field is null
     * until the first city reply arrives.
     */
    ArrayList<CityModel> cityModelArrayList;
    /**
     * Index on the city wheel. It starts at 0 and follows every scroll step and every scroll end.
     */
    int currentIndex = 0;
    /**
     * The last city handed to the listener on Sure.
     */
    CityModel city;

    public ShopChooseBankCityDialog(Context context) {
        super(context, R.style.quick_option_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_choose_city_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The 360 dp width is converted to pixels for this device.
        lp.width = CommomUtil.getIns().dip2px(context, 360.0F);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_test_picker_province = findViewById(R.id.tm_test_picker_province);
        tm_test_picker_city = findViewById(R.id.tm_test_picker_city);

        tm_test_picker_province.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {

            }

            // The city list is requested only from here, when the province wheel settles on an
            // index.
            @Override
            public void onScrollFinished(int curIndex) {
                getCity(provinces.get(curIndex));
            }
        });

        tm_test_picker_city.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {
                currentIndex = curIndex;
            }

            @Override
            public void onScrollFinished(int curIndex) {
                currentIndex = curIndex;
            }
        });
        tm_cancel.setOnClickListener(this);
        tm_sure.setOnClickListener(this);
        // Provinces are loaded last, after the wheels and buttons exist, because the reply writes
        // into tm_test_picker_province.
        getProvinces();
    }
    private void getCity(String provinceName){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/bankCardBelongedCity")
                .setParams("province", provinceName)
                .setMode(HttpUtils.Mode.List)
                .setClass(CityModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // Replaces the previous list, so Sure reads from the list of the province
                        // answered most recently.
                        cityModelArrayList = (ArrayList<CityModel>) message.obj;
                        citys = new ArrayList<>();
                        for (CityModel cityModel : cityModelArrayList){
                            citys.add(cityModel.getCity());
                        }
                        tm_test_picker_city.setDataList(citys);
                    }

                    // An error or an empty reply changes nothing, so the wheel and
                    // cityModelArrayList keep the previous province's cities.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }
    private void getProvinces(){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/bankCardBelongedProvince")
                .setMode(HttpUtils.Mode.List)
                .setClass(String.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // Kept so that onScrollFinished can turn a wheel index back into a
                        // province name.
                        provinces = (ArrayList<String>) message.obj;
                        tm_test_picker_province.setDataList(provinces);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }
    /**
     * Static description of the onClick execution, made once when the class loads.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShopChooseBankCityDialog.java", ShopChooseBankCityDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopChooseBankCityDialog", "android.view.View", "v", "", "void"), 140);
    }
    // Routes the click through the aspect listener, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The slot order this, v, joinPoint matches the casts in
            // ShopChooseBankCityDialogClosure.run.
            Object[] state = new Object[]{this, v, joinPoint};
            AspectListener.aspectOf().onClickListener((new ShopChooseBankCityDialogClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Cancel only dismisses. Sure always dismisses too, but it delivers a city only when a city
     * list has been loaded and currentIndex is not -1.
     */
    static final void onClick_aroundBody0(ShopChooseBankCityDialog dialog, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.tm_cancel){
            dialog.dismiss();
        }else if (id == R.id.tm_sure){
            if (dialog.cityModelArrayList == null || dialog.currentIndex == -1) {
                Toast.makeText(dialog.context, "请先选择城市", Toast.LENGTH_SHORT).show();
            } else {
                dialog.city = dialog.cityModelArrayList.get(dialog.currentIndex);
                // cityListener must have been set with setCityListener before Sure is tapped with
                // a city list loaded.
                dialog.cityListener.setCity(dialog.city);
            }
            dialog.dismiss();
        }
    }

    public void setCityListener(CityListener cityListener) {
        this.cityListener = cityListener;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves onClick unchanged even if
        // it is a checked exception.
        throw (T) thrown;
    }

    /**
     * Implemented by the caller to receive the chosen CityModel when Sure is tapped.
     */
    public interface CityListener{
        void setCity(CityModel cityModel);
    }
}
