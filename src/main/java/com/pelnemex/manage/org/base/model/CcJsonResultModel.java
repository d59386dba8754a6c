/*
 * Parses a JSON string into six fields, and checkSuccess reports whether result is "OK" and code
 * is 200.
 */
package com.pelnemex.manage.org.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json数据基础实体，没有resMsg节点
 */

public class CcJsonResultModel implements Serializable {
    public String result;       //返回值
    public int code;            //状态码
    public String message;      //返回消息
    public String token;        //Token
    public String online_url;   //在线播放地址
    public String offline_url;  //离线下载地址

    public CcJsonResultModel() {
    }

    @SuppressWarnings("unused")
    public boolean checkSuccess() {
        // result must be non-null here, and the no-arg constructor leaves it null.
        return result.equals("OK") && code == 200;
    }

    public CcJsonResultModel(String jsonString) {
        JSONObject obj;
        try {
            obj = new JSONObject(jsonString);
            // Each getter throws JSONException when its key is missing. Fields parsed before that
            // point keep their values, the rest stay at defaults, and result becomes "FAIL". So
            // {"result":"OK","code":200} with no message makes checkSuccess return false.
            this.result = obj.getString("result");
            this.code = obj.getInt("code");
            this.message = obj.getString("message");
            this.token = obj.getString("token");
            this.online_url = obj.getString("online_url");
            this.offline_url = obj.getString("offline_url");
        } catch (JSONException e) {
            this.result = "FAIL";
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "CcJsonResultModel{" +
                "result='" + result + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", token='" + token + '\'' +
                ", online_url='" + online_url + '\'' +
                ", offline_url='" + offline_url + '\'' +
                '}';
    }
}
