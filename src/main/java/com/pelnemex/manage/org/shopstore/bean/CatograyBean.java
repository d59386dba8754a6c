package com.pelnemex.manage.org.shopstore.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods category with its goods (type, list, count chosen); the same shape also carries a saved order: its code and codeContent (the order as JSON) and goodsList.
 */
public class CatograyBean implements Serializable {
    private String type;
    private ArrayList<GoodsBean> list = new ArrayList<>();
    private int count;
    private String code;
    private String codeContent;
    private ArrayList<GoodsBean> goodsList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<GoodsBean> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeContent() {
        return codeContent;
    }

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
    }

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
