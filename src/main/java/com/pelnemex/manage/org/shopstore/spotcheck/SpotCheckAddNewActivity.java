/*
 * Lets the user add a check item by name and content. initDefaultData reads the stored
 * ShopStoreModel from Paper. Tapping the sure button calls add, which checks the input and then
 * posts it with the user and store ids. A reply handled by dealMessage closes the screen, while
 * hasError and hasNoData do nothing, so the screen stays open with the input kept.
 */
package com.pelnemex.manage.org.shopstore.spotcheck;

import android.content.Intent;
import android.os.Message;
import android.widget.EditText;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import java.util.ArrayList;

import io.paperdb.Paper;

/**
 * 新增其他项目: a check item of the store's testing list that is not tied to a goods, with its name
 * and what is checked. Saving adds it to the list (make/addfixeddetection) and closes the screen;
 * the testing list reloads when it shows again.
 */
public class SpotCheckAddNewActivity extends com.pelnemex.manage.org.base.activity.BaseActivity {

    ShopStoreModel shopStoreModel;
    EditText tm_name, tm_content;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_spot_check_add_new);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("新增其他项目");
        tm_name = findViewById(R.id.tm_spot_check_add_new_name);
        tm_content = findViewById(R.id.tm_spot_check_add_new_content);
        findViewById(R.id.tm_spot_check_add_new_sure).setOnClickListener(v -> add());
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // Paper returns null when nothing is stored under this key. add checks for that, so a
        // missing store only blocks saving.
        shopStoreModel = Paper.book().read("ShopStoreModel");
    }

    private void add() {
        // Both texts are trimmed first, so input of only spaces counts as empty and is rejected.
        String name = tm_name.getText().toString().trim();
        String content = tm_content.getText().toString().trim();
        if (!CcStringUtil.checkNotEmpty(name) || !CcStringUtil.checkNotEmpty(content) || shopStoreModel == null
                || shopStoreModel.getStoreInfo() == null) {
            showToast("请先完善参数");
            return;
        }
        // process is sent as a list with exactly one entry, the content text.
        ArrayList<String> process = new ArrayList<>();
        process.add(content);
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/addfixeddetection")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "mfdName", name, "goodsId", "", "process", process)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // msg is not read, so any reply that reaches dealMessage closes the
                        // screen.
                        finish();
                    }

                    @Override
                    public void hasError() {
                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }
}
