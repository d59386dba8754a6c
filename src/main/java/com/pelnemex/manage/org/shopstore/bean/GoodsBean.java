/*
 * Models one goods item as a serializable bean whose fields, mostly strings, are reached through
 * plain accessors, with its batch records kept as instances of the nested GoodsBatch class. Three
 * constructors fill it from different sources: the no-argument one keeps field defaults, the
 * Parcel one reads a fixed subset of fields in sequence, and the OutGoodsModel one copies
 * stock-out data and parses two numeric strings into ints. GoodsBatch has a Parcel constructor of
 * its own, and because it is an inner class, each batch is bound to the GoodsBean instance that
 * created it.
 */
package com.pelnemex.manage.org.shopstore.bean;

import android.os.Parcel;

import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品
 */
public class GoodsBean implements Serializable{

    /**
     * Keeps every field at its default: strings null, ints 0, and goodsBatch an empty list.
     */
    public GoodsBean() {
    }

    private String manufacturer;//生产商
    private String batchNumber;//批次号
    private String choosen;//选中状态
    private String warningStock;//预警库存
    private String warningDate;//预警日期
    private String goodsDiscountPrice;//   商品折扣金额，
    private String fullReductionId;//  满减活动id,
    private int changeGoodsNum=0;// 0以上表示当前窗口准备兑环的商品数
    /**
     * Starts empty, so getGoodsBatch returns a non-null list until setGoodsBatch is given null.
     */
    private ArrayList<GoodsBatch> goodsBatch = new ArrayList<>();
    /**
     * Public, so callers can change it directly without going through setNum.
     */
    public  int num;//商品数量
   private int goodsId;
    private String storeId;//店铺id
    private String goodsName;//商品名字
    private String goodsBrand;//品牌
    private String goodsPicture;//商品图片地址
    private String goodsBarCode;//商品条码
    private String goodsSpecifications;//规格
    private String goodsAllergen;//过敏源
    private String goodsPrice;//零售价
    private String goodsUnit;//单位
    private String goodsTypeId;//类型id（分类id）
    private String goodsStatus;//商品状态（商品上下架）
    private String weekSalesVolume;//周销量
    /**
     * An int that defaults to 0. Unlike the price and sales fields, it needs no parsing before
     * arithmetic.
     */
    private int goodsStock;//库存
    private String changeGoodsId;//可兑换的商品id
    private int conversionRatio;//兑换比率
    private String changeGoodsUnit;//兑换的商品单位
    private int createTime;//时间
    private String batchStockId;

    public String getBatchStockId() {
        return batchStockId;
    }

    public void setBatchStockId(String batchStockId) {
        this.batchStockId = batchStockId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public ArrayList<GoodsBatch> getGoodsBatch() {
        return goodsBatch;
    }

    /**
     * Stores the caller's list reference, so any later change the caller makes to that list shows
     * through getGoodsBatch.
     */
    public void setGoodsBatch(ArrayList<GoodsBatch> goodsBatch) {
        this.goodsBatch = goodsBatch;
    }


    /**
     * Reads the Parcel strictly in sequence, so the writer must put the same values in the same
     * order: num, goodsId, twelve strings and ints from storeId to changeGoodsUnit, then
     * changeGoodsNum. Fields that are not read, such as manufacturer, batchNumber, createTime,
     * batchStockId and goodsBatch, keep their initial values of null, 0 or an empty list.
     */
    protected GoodsBean(Parcel in) {
        num = in.readInt();
        goodsId = in.readInt();
        storeId = in.readString();
        goodsName = in.readString();
        goodsBrand = in.readString();
        goodsPicture = in.readString();
        goodsBarCode = in.readString();
        goodsSpecifications = in.readString();
        goodsAllergen = in.readString();
        goodsPrice = in.readString();
        goodsUnit = in.readString();
        goodsTypeId = in.readString();
        goodsStatus = in.readString();
        weekSalesVolume = in.readString();
        goodsStock = in.readInt();
        changeGoodsId = in.readString();
        conversionRatio = in.readInt();
        changeGoodsUnit = in.readString();
        // Read last; the value from the Parcel replaces the initial 0.
        changeGoodsNum = in.readInt();
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getChoosen() {
        return choosen;
    }

    public void setChoosen(String choosen) {
        this.choosen = choosen;
    }

    public String getWarningStock() {
        return warningStock;
    }

    public void setWarningStock(String warningStock) {
        this.warningStock = warningStock;
    }

    public String getWarningDate() {
        return warningDate;
    }

    public void setWarningDate(String warningDate) {
        this.warningDate = warningDate;
    }

    public String getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public void setGoodsDiscountPrice(String goodsDiscountPrice) {
        this.goodsDiscountPrice = goodsDiscountPrice;
    }

    public String getFullReductionId() {
        return fullReductionId;
    }

    public void setFullReductionId(String fullReductionId) {
        this.fullReductionId = fullReductionId;
    }

    public int getChangeGoodsNum() {
        return changeGoodsNum;
    }

    public void setChangeGoodsNum(int changeGoodsNum) {
        this.changeGoodsNum = changeGoodsNum;
    }

    public String getChangeGoodsId() {
        return changeGoodsId;
    }

    public void setChangeGoodsId(String changeGoodsId) {
        this.changeGoodsId = changeGoodsId;
    }

    public int getConversionRatio() {
        return conversionRatio;
    }

    public void setConversionRatio(int conversionRatio) {
        this.conversionRatio = conversionRatio;
    }

    public String getChangeGoodsUnit() {
        return changeGoodsUnit;
    }

    public void setChangeGoodsUnit(String changeGoodsUnit) {
        this.changeGoodsUnit = changeGoodsUnit;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getWeekSalesVolume() {
        return weekSalesVolume;
    }

    public void setWeekSalesVolume(String weekSalesVolume) {
        this.weekSalesVolume = weekSalesVolume;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getGoodsBarCode() {
        return goodsBarCode;
    }

    public void setGoodsBarCode(String goodsBarCode) {
        this.goodsBarCode = goodsBarCode;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public String getGoodsAllergen() {
        return goodsAllergen;
    }

    public void setGoodsAllergen(String goodsAllergen) {
        this.goodsAllergen = goodsAllergen;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }


    /**
     * 出库的时候需要的Bean
     *
     * @param model
     */
    public GoodsBean(OutGoodsModel model) {
        // Integer.parseInt turns a goods id of "12" into 12, but it throws NumberFormatException
        // when the id is null, empty or not a number. Construction then fails and nothing is
        // returned.
        goodsId = Integer.parseInt(model.getGoodsId());
        batchNumber = model.getBatchNumber();
        goodsName = model.getGoodsName();
        goodsPrice = model.getUnitPrice();//单价或者批发单价
        // Parsed the same way as the id: "3" becomes num 3, and a non-numeric quantity throws
        // before the picture, unit, time and stock id are copied.
        num = Integer.parseInt(model.getGoodsNumber());
        goodsPicture = model.getBatchPicUrl();
        goodsUnit = model.getGoodsUnit();
        createTime = model.getCreateTime();
        batchStockId=model.getBatchStockId();//库存id
    }

    /**
     * A non-static inner class, so creating one needs an enclosing GoodsBean (bean.new
     * GoodsBatch()), and serializing a batch also writes that enclosing bean.
     */
    public class GoodsBatch implements Serializable {
        /**
         * 商品批次属性
         */
        String batchStockId;//批次库存id
        String batchNumber;//批次号
        String storageNum;
        /**
         * A Boolean, so it can hold null as a third state alongside true and false.
         */
        Boolean choose;//      true选中
        String chooseNum;//操作本商品次的数量
        String manufacturer;//厂家
        int createTime;//时间
        String price;
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getChooseNum() {
            return chooseNum;
        }

        public void setChooseNum(String chooseNum) {
            this.chooseNum = chooseNum;
        }
        /**
         * Reads seven values in this order: batchStockId, batchNumber, storageNum, the choose
         * byte, chooseNum, manufacturer and price. createTime is not read and stays 0.
         */
        protected GoodsBatch(Parcel in) {
            batchStockId = in.readString();
            batchNumber = in.readString();
            storageNum = in.readString();
            byte tmpChoose = in.readByte();
            // A byte of 0 becomes null, 1 becomes true, and any other value, for example 2,
            // becomes false.
            choose = tmpChoose == 0 ? null : tmpChoose == 1;
            chooseNum = in.readString();
            manufacturer = in.readString();
            price = in.readString();
        }

        /**
         * Leaves every batch field null except createTime, which is 0.
         */
        public GoodsBatch( ) {
        }

        public Boolean getChoose() {
            return choose;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }

        public String getBatchStockId() {
            return batchStockId;
        }

        public void setBatchStockId(String batchStockId) {
            this.batchStockId = batchStockId;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getStorageNum() {
            return storageNum;
        }

        public void setStorageNum(String storageNum) {
            this.storageNum = storageNum;
        }
    }
}
