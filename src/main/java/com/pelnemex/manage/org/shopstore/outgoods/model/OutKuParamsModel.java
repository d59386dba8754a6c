/*
 * Bundles the inputs of one stock-out as a Serializable bean: the tm_ contact fields, the
 * resulting goods list and the String totals. The fields and accessors only hold values, and
 * nothing here derives the totals from the list.
 */
package com.pelnemex.manage.org.shopstore.outgoods.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OutKuParamsModel implements Serializable {

    private String tm_name;
    private String tm_person;
    private String tm_address;
    private String tm_get_money_style;
    private String tm_phone;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later edits to that list
     * show through the getter.
     */
    private ArrayList<GoodsBean> goodsBeanArrayListOne;//结果集合
    private String totalNum;//总数量

    public String getTm_name() {
        return tm_name;
    }

    public void setTm_name(String tm_name) {
        this.tm_name = tm_name;
    }

    public String getTm_person() {
        return tm_person;
    }

    public void setTm_person(String tm_person) {
        this.tm_person = tm_person;
    }

    public String getTm_address() {
        return tm_address;
    }

    public void setTm_address(String tm_address) {
        this.tm_address = tm_address;
    }

    public String getTm_get_money_style() {
        return tm_get_money_style;
    }

    public void setTm_get_money_style(String tm_get_money_style) {
        this.tm_get_money_style = tm_get_money_style;
    }

    public String getTm_phone() {
        return tm_phone;
    }

    public void setTm_phone(String tm_phone) {
        this.tm_phone = tm_phone;
    }

    public ArrayList<GoodsBean> getGoodsBeanArrayListOne() {
        return goodsBeanArrayListOne;
    }

    public void setGoodsBeanArrayListOne(ArrayList<GoodsBean> goodsBeanArrayListOne) {
        this.goodsBeanArrayListOne = goodsBeanArrayListOne;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getAverageMoney() {
        return averageMoney;
    }

    public void setAverageMoney(String averageMoney) {
        this.averageMoney = averageMoney;
    }

    public String getTotalMoneyForCheck() {
        return totalMoneyForCheck;
    }

    public void setTotalMoneyForCheck(String totalMoneyForCheck) {
        this.totalMoneyForCheck = totalMoneyForCheck;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows for instance
     * fields.
     */
    private String totalMoney;//总金额
    /**
     * Per the note, this is the money spread per jin; it is stored, not computed from totalMoney
     * and totalNum.
     */
    private String averageMoney;//平摊每斤
    /**
     * Carries the same note as totalMoney but is set separately, and nothing here keeps the two
     * equal.
     */
    private String totalMoneyForCheck;//总金额
}
