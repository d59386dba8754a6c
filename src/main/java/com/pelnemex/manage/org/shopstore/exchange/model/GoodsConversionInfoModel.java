package com.pelnemex.manage.org.shopstore.exchange.model;

/**
 * A goods the chosen goods can be converted into (store/goodsConversionInfo), with how many can be made (number).
 */
public class GoodsConversionInfoModel extends ConversionGoodsInfoModel {
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
