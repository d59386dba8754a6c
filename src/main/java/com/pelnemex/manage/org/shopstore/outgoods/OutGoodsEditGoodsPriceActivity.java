/*
 * Lets the user choose received goods lines, re-price them with a discount typed on an on-screen
 * keypad, and return the edited list to the caller. initDefaultData reads the flat item list from
 * the intent and groups it by goods id for the RecyclerView adapter. The groups hold the same item
 * objects, so choosing an item through the adapter or select-all also changes the flat list. The
 * shared price field holds the chosen items' number times unit price: calculateTotalPrice, the
 * adapter's listener callback, updates it per toggle, and calculateSelectAll rebuilds it. Keypad
 * presses build a discount string checked by checkPriceStringRule, and most of them refresh a
 * preview of price times discount; the finish key writes the discount into the chosen items and
 * the save button returns the whole list with result code 1888.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.PriceEditAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.PriceChooseListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsPriceEditModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 *
 * 类描述：编辑商品价格
 *<p>
 */
public class OutGoodsEditGoodsPriceActivity extends BaseActivity implements PriceChooseListener, View.OnClickListener {

    RecyclerView tm_out_goods_list;
    ImageView tm_select_all;
    TextView tm_out_choose_num,tm_out_choose_count;
    /**
     * Keypad keys; each of them, and the select-all icon, is routed to this activity's onClick.
     */
    TextView tm_btn_1,tm_btn_2,tm_btn_3,tm_btn_4,tm_btn_5,tm_btn_6,tm_btn_7,tm_btn_8,tm_btn_9,tm_btn_0,tm_btn_point;
    TextView tm_btn_ba_zhe,tm_btn_ban_zhe, tm_btn_finish,tm_btn_percent,tm_result;

    LinearLayout tm_btn_del;

    /**
     * Flat item list received under the extra "chooseGoodsBeanList" and returned under the same
     * key on save; the finish key edits its items in place.
     */
    ArrayList<OutGoodsModel> chooseGoodsBeanList;
    /**
     * One entry per distinct goods id, in first-seen order, each holding references to that id's
     * items from chooseGoodsBeanList; this is the adapter's data.
     */
    ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList;
    PriceEditAdapter priceEditAdapter;
    /**
     * Current select-all state; the finish key forces it back to false.
     */
    boolean selectAllStatus=false;
    /**
     * Sum of goods number times unit price over the chosen items, shown in tm_out_choose_num and
     * multiplied by the discount for the preview.
     */
    Double price = 0.00;
    /**
     * Discount as typed: digits with at most one dot, or digits ending in "%", or the presets
     * "0.8" and "0.5". It is not cleared after finish.
     */
    String discount ="";
    /**
     * Last currency-formatted discounted total written to tm_result.
     */
    String result;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_outgoods_edit_price_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("编辑单价");
        // Save returns the flat list with result code 1888 and closes the screen; only changes
        // already written by the finish key go back, and a pending discount that was never
        // finished is not applied.
        titleLayout.initRightButton1("保存", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("chooseGoodsBeanList",chooseGoodsBeanList);
                setResult(1888,intent);
                finish();
            }
        });
        tm_select_all = findViewById(R.id.tm_select_all);
        tm_select_all.setOnClickListener(this);
        tm_out_goods_list = findViewById(R.id.tm_out_goods_list);
        tm_out_goods_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter receives the grouped list as it stands at this point, so initDefaultData
        // must have built it before initView runs; otherwise the adapter gets null.
        priceEditAdapter = new PriceEditAdapter(this,outGoodsPriceEditModelArrayList);
        priceEditAdapter.setPriceChooseListener(this);
        tm_out_goods_list.setAdapter(priceEditAdapter);
        tm_out_choose_num = findViewById(R.id.tm_out_choose_num);

        tm_btn_1=findViewById(R.id.tm_btn_1);
        tm_btn_2=findViewById(R.id.tm_btn_2);
        tm_btn_3=findViewById(R.id.tm_btn_3);
        tm_btn_4=findViewById(R.id.tm_btn_4);
        tm_btn_5=findViewById(R.id.tm_btn_5);
        tm_btn_6=findViewById(R.id.tm_btn_6);
        tm_btn_7=findViewById(R.id.tm_btn_7);
        tm_btn_8=findViewById(R.id.tm_btn_8);
        tm_btn_9=findViewById(R.id.tm_btn_9);
        tm_btn_0=findViewById(R.id.tm_btn_0);
        tm_btn_del=findViewById(R.id.tm_btn_del);
        tm_btn_ba_zhe=findViewById(R.id.tm_btn_ba_zhe);
        tm_btn_ban_zhe=findViewById(R.id.tm_btn_ban_zhe);
        tm_btn_finish=findViewById(R.id.tm_btn_finish);
        tm_result=findViewById(R.id.tm_result);
        tm_btn_percent=findViewById(R.id.tm_btn_percent);

        tm_btn_1.setOnClickListener(this);
        tm_btn_2.setOnClickListener(this);
        tm_btn_3.setOnClickListener(this);
        tm_btn_4.setOnClickListener(this);
        tm_btn_5.setOnClickListener(this);
        tm_btn_6.setOnClickListener(this);
        tm_btn_7.setOnClickListener(this);
        tm_btn_8.setOnClickListener(this);
        tm_btn_9.setOnClickListener(this);
        tm_btn_0.setOnClickListener(this);
        tm_btn_del.setOnClickListener(this);
        tm_btn_ba_zhe.setOnClickListener(this);
        tm_btn_ban_zhe.setOnClickListener(this);
        tm_btn_finish.setOnClickListener(this);
        tm_btn_percent.setOnClickListener(this);

        tm_out_choose_count = findViewById(R.id.tm_out_choose_count);
        tm_btn_point=findViewById(R.id.tm_btn_point);
        tm_btn_point.setOnClickListener(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent data) {
        // The cast expects the extra to be an ArrayList of OutGoodsModel; a missing extra leaves
        // the list null, and handleListData then throws on size().
        chooseGoodsBeanList = (ArrayList<OutGoodsModel>)data.getSerializableExtra("chooseGoodsBeanList");
        outGoodsPriceEditModelArrayList = new ArrayList<>();
        handleListData();
    }

    private void handleListData(){
        //将得到的chooseGoodsBeanList数据按商品分类，例如东京粘豆包 1000，东京粘豆包 2000
        outGoodsPriceEditModelArrayList = new ArrayList<>();
        for (int i=0;i<chooseGoodsBeanList.size();i++){
            // While the group list is empty, the else branch runs, so the first item always starts
            // a group; both branches build a group the same way.
            if (outGoodsPriceEditModelArrayList.size()!=0){
                //已经添加过了不再添加
                boolean isHave = false;
                for (int z=0;z<outGoodsPriceEditModelArrayList.size();z++){
                    if (outGoodsPriceEditModelArrayList.get(z).getGoodsId().equals(chooseGoodsBeanList.get(i).getGoodsId())){
                        isHave = true;
                        break;
                    }
                }
                if (isHave==false){
                    OutGoodsPriceEditModel outGoodsPriceEditModel = new OutGoodsPriceEditModel();
                    outGoodsPriceEditModel.setGoodsId(chooseGoodsBeanList.get(i).getGoodsId());
                    outGoodsPriceEditModel.setGoodsName(chooseGoodsBeanList.get(i).getGoodsName());
                    outGoodsPriceEditModel.setGoodsSpecifications(chooseGoodsBeanList.get(i).getGoodsSpecifications());
                    outGoodsPriceEditModel.setOutGoodsModelArrayList(new ArrayList<>());
                    outGoodsPriceEditModelArrayList.add(outGoodsPriceEditModel);
                }

            }else{
                OutGoodsPriceEditModel outGoodsPriceEditModel = new OutGoodsPriceEditModel();
                outGoodsPriceEditModel.setGoodsId(chooseGoodsBeanList.get(i).getGoodsId());
                outGoodsPriceEditModel.setGoodsName(chooseGoodsBeanList.get(i).getGoodsName());
                outGoodsPriceEditModel.setGoodsSpecifications(chooseGoodsBeanList.get(i).getGoodsSpecifications());
                outGoodsPriceEditModel.setOutGoodsModelArrayList(new ArrayList<>());
                outGoodsPriceEditModelArrayList.add(outGoodsPriceEditModel);
            }
        }
        for (int i=0;i<chooseGoodsBeanList.size();i++){
            for (int z=0;z<outGoodsPriceEditModelArrayList.size();z++){
                // The break stops at the first matching group; after the first pass each id has
                // exactly one group.
                if (chooseGoodsBeanList.get(i).getGoodsId().equals(outGoodsPriceEditModelArrayList.get(z).getGoodsId())){
                    outGoodsPriceEditModelArrayList.get(z).getOutGoodsModelArrayList().add(chooseGoodsBeanList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Listener callback: for each item with this batch stock id, adds number times unit price to
     * price if the item is now chosen and subtracts it if not. E.g. number "3" and unit price
     * "2.5" add 7.5. The total is kept incrementally, so each toggle must be reported exactly once
     * or price will no longer match a full recount. The discounted preview is not refreshed here.
     */
    @Override
    public void calculateTotalPrice(String  batchStockId) {
        //改变选中总价，如果总价为0，显示0.0
        for (OutGoodsModel outGoodsModel: chooseGoodsBeanList){
            if (outGoodsModel.getBatchStockId().equals(batchStockId)){
                if (outGoodsModel.getChoose()){
                    // Number is parsed as an int and unit price as a double, so non-numeric text
                    // throws NumberFormatException; the BigDecimal result is turned back into a
                    // double to store in price.
                    price = BigDecimal.valueOf(price).add(BigDecimal.valueOf(Integer.parseInt(outGoodsModel.getGoodsNumber())).multiply(BigDecimal.valueOf(Double.parseDouble(outGoodsModel.getUnitPrice())))).doubleValue();
                }else{
                    price = BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(Integer.parseInt(outGoodsModel.getGoodsNumber())).multiply(BigDecimal.valueOf(Double.parseDouble(outGoodsModel.getUnitPrice())))).doubleValue();
                }
                if (price==0.00){
                    tm_out_choose_num.setText("0.0");
                }else{
                    tm_out_choose_num.setText(price+"");
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each digit key checks the would-be string first, so invalid text is never stored. A
        // rejected key shows a toast but still recomputes the preview from the unchanged discount.
        switch (v.getId()){
            case R.id.tm_btn_0:
                if (checkPriceStringRule(discount+"0")==true){
                    discount = discount+"0";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_1:
                if (checkPriceStringRule(discount+"1")==true){
                    discount = discount+"1";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_2:
                if (checkPriceStringRule(discount+"2")==true){
                    discount = discount+"2";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_3:
                if (checkPriceStringRule(discount+"3")==true){
                    discount = discount+"3";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_4:
                if (checkPriceStringRule(discount+"4")==true){
                    discount = discount+"4";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_5:
                if (checkPriceStringRule(discount+"5")==true){
                    discount = discount+"5";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_6:
                if (checkPriceStringRule(discount+"6")==true){
                    discount = discount+"6";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_7:
                if (checkPriceStringRule(discount+"7")==true){
                    discount = discount+"7";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_8:
                if (checkPriceStringRule(discount+"8")==true){
                    discount = discount+"8";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_9:
                if (checkPriceStringRule(discount+"9")==true){
                    discount = discount+"9";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_del:
                // Removes the last character. When that empties the string, calculateTheTotalPrice
                // returns early, so tm_result keeps its previous text.
                if (discount.length()>0){
                    int lastIndex = discount.length();
                    discount = discount.substring(0,lastIndex-1);
                    if (discount==null||discount.equals("")){
                        discount = "";
                    }
                    tm_out_choose_count.setText(discount);
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_finish:
                //百分比折扣先换算成小数
                if (discount.contains("%")){
                    // E.g. "80%" becomes 80 / 100 as a float and is stored as "0.8"; the check
                    // rules guarantee there are digits before the "%".
                    String dis = "";
                    dis = discount.substring(0,discount.length()-1);
                    float disc = Float.parseFloat(dis)/100;
                    discount = ""+disc;
                }
                // Applies the discount to the chosen items, then forces select-all off and clears
                // every item's choice, so calculateSelectAll resets price to 0 and the next
                // discount starts from an empty selection.
                settleAccounts();
                selectAllStatus = false;
                tm_select_all.setImageResource(R.mipmap.tm_service_enable);
                selectAll();
                calculateSelectAll();
                break;
            case R.id.tm_btn_ba_zhe:
                //八折
                discount = "0.8";
                tm_out_choose_count.setText(discount);
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_ban_zhe:
                //半折
                discount = "0.5";
                tm_out_choose_count.setText(discount);
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_percent:
                if (checkPriceStringRule(discount +"%")==true){
                    discount = discount+"%";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                calculateTheTotalPrice();
                break;
            case R.id.tm_btn_point:
                // Unlike the other keys, this one does not refresh the preview; a trailing dot
                // leaves the value unchanged.
                if (checkPriceStringRule(discount +".")==true){
                    discount = discount+".";
                    tm_out_choose_count.setText(discount);
                }else{
                    Toast.makeText(OutGoodsEditGoodsPriceActivity.this, "折扣输入格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tm_select_all:
                //全选
                selectAllStatus = !selectAllStatus;
                if (selectAllStatus==true){
                    tm_select_all.setImageResource(R.mipmap.tm_service_disable);
                }else{
                    tm_select_all.setImageResource(R.mipmap.tm_service_enable);
                }
                selectAll();
                calculateSelectAll();
                break;
        }
    }


    /**
     *全选
     */
    private void selectAll(){
        // Writes through the groups, which share their item objects with chooseGoodsBeanList, so
        // calculateSelectAll sees the change; a single notify redraws the list.
        for (OutGoodsPriceEditModel outGoodsPriceEditModel: outGoodsPriceEditModelArrayList){
            for (OutGoodsModel model: outGoodsPriceEditModel.getOutGoodsModelArrayList()){
                model.setChoose(selectAllStatus);
            }
        }
        priceEditAdapter.notifyDataSetChanged();
    }

    /**
     * Full recount of price over the chosen items in double arithmetic, e.g. chosen items 2 × 3.5
     * and 1 × 4 give 11.0; shows "0.0" when nothing is chosen.
     */
    private void calculateSelectAll(){
        price = 0.00;
        for (OutGoodsModel outGoodsModel: chooseGoodsBeanList){
            if (outGoodsModel.getChoose()){
                price = price+(Integer.parseInt(outGoodsModel.getGoodsNumber())*Double.parseDouble(outGoodsModel.getUnitPrice()));
            }
        }
        if (price==0.00){
            tm_out_choose_num.setText("0.0");
        }else{
            tm_out_choose_num.setText(price+"");
        }
    }


    /**
     * 判断输入的打折数字是否符合规则
     */
    private Boolean checkPriceStringRule(String price){
        // Checks the keypad text as it would be after the next key. It allows at most 6
        // characters. With a dot: exactly one dot, at most 2 digits after it, no "%", and not the
        // dot alone. Without a dot: at most one "%", only at the end after at least one digit, and
        // no leading zero on a number of more than one digit. E.g. "0.85" and "80%" pass; "0.855",
        // "08", "%" and "." fail.
        Boolean isTrue = false;
        // The parameter is the candidate discount text, not a money amount. Keypad input is
        // checked one added character at a time before it is stored, so strings such as "08" or
        // "1.2.3" can never build up.
        if (price.length()>=7){
            return isTrue;
        }else{
            if (price.contains(".")){
                //包含点时，只能有一个点，最多2位小数，不能有%
                if (price.length()==1){
                    return isTrue;
                }
                if (showTheNumOfString(price)>1){
                    isTrue = false;
                    return isTrue;
                }
                if (getTheNumOfString(price)>2){
                    isTrue = false;
                    return isTrue;
                }
                if (price.contains("%")){
                    isTrue=false;
                    return isTrue;
                }
                isTrue = true;
            }else{
                //如果不包含点，就需要是整数。可以有%，只能有一个
                if (price.contains("%")){
                    // The percent key only appends, so once a "%" is present every later key
                    // fails: "80%5" fails the endsWith test and "80%%" fails the count.
                    if (price.length()==1||!price.endsWith("%")){
                        isTrue = false;
                        return isTrue;
                    }
                    if (showTheNumOfPercent(price)>1){
                        isTrue = false;
                        return isTrue;
                    }
                    isTrue =true;
                    return isTrue;
                }
                if (price.length()>1){
                    if (price.startsWith("0")){
                        isTrue = false;
                        return isTrue;
                    }
                }
                isTrue = true;
            }
        }
        return isTrue;
    }

    /**
     * 判断点的数量
     */
    private int showTheNumOfString(String price){
        // Counts dots as the drop in length after removing them: "1.2.3" gives 5 - 3 = 2.
        return price.length() - price.replace(".", "").length();
    }

    /**
     * 判断%的个数
     */
    private int showTheNumOfPercent(String price){
        // Same length-difference count for "%": "8%%" gives 3 - 1 = 2.
        return price.length() - price.replace("%", "").length();
    }


    /**
     * 获取点之后的位数
     */
    private int getTheNumOfString(String price){
        int num = 0;
        // Takes the text after the first dot, e.g. "0.855" gives "855" and 3; the only caller
        // checks that a dot is present.
        String newString = price.substring(price.indexOf(".") + 1);
        if (newString.length()>0){
            num = newString.length();
        }
        return num;
    }


    /**
     * 根据输入打折数字，计算折后总价。
     */

    private void calculateTheTotalPrice(){
        // A null or empty discount leaves tm_result showing its last text. Otherwise the preview
        // multiplies the current selected total by the discount and formats the product with the
        // default locale's currency format.
        if (discount==null){
            return;
        }
        if (discount.equals("")){
            return;
        }
        if (discount.contains("%")){
            NumberFormat nt = NumberFormat.getCurrencyInstance();
            String dis;
            dis = discount.substring(0,discount.length()-1);

            // The float percentage is widened exactly into BigDecimal, so "80%" multiplies by
            // about 0.80000001 rather than 0.8. The currency format rounds the product, so a total
            // of 100 shows as 80 with the locale's currency digits.
            Float floatDis = Float.parseFloat(dis)/100;
            BigDecimal b2 = new BigDecimal(floatDis);
            result = nt.format(new BigDecimal(price).multiply(b2));
            tm_result.setText(result);
            return;
        }
        char last = discount.charAt(discount.length()-1);
        // A trailing dot is dropped and the rest is used, so "0." multiplies by 0 and "1." by 1.
        if (last=='.'){
            NumberFormat nt = NumberFormat.getCurrencyInstance();
            BigDecimal b2 = new BigDecimal(discount.substring(0,discount.length()-1));
            result = nt.format(new BigDecimal(price).multiply(b2));
            tm_result.setText(result);
            return;
        }
        //折扣格式已有限制，此处按数字处理
        NumberFormat nt = NumberFormat.getCurrencyInstance();
        // Otherwise the text is the direct multiplier: "0.85" on a total of 200 previews 170.
        BigDecimal b2 = new BigDecimal(discount);
        result = nt.format(new BigDecimal(price).multiply(b2));
        tm_result.setText(result);
    }

    /**
     * For each chosen item, stores the discount text, marks the item changed with "1", unchooses
     * it, and sets its real price to unit price times discount as a BigDecimal string, e.g.
     * "12.50" × "0.8" gives "10.000". An empty discount changes nothing. Items not chosen keep
     * their earlier values, so successive discounts can go to different selections.
     */
    private void settleAccounts(){
        if (discount==null||discount.equals("")){
            return;
        }
        for (OutGoodsModel outGoodsModel: chooseGoodsBeanList){
            if (outGoodsModel.getChoose()){
                outGoodsModel.setDiscount(discount);
                outGoodsModel.setChoose(false);
                outGoodsModel.setIsChanged("1");
                outGoodsModel.setRealPrice(""+(new BigDecimal(outGoodsModel.getUnitPrice()).multiply(new BigDecimal(discount))));
                // The adapter is notified once for each changed item.
                priceEditAdapter.notifyDataSetChanged();
            }
        }
    }
}
