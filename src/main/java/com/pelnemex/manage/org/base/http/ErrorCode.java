package com.pelnemex.manage.org.base.http;

/**
 * How a request ended. toString gives the text shown to the user for a local failure.
 */
public enum ErrorCode {
    Error_Success("请求成功"),
    Error_Params("请求参数错误"),
    Error_TimeOut("网络连接超时,请检查网络"),
    Error_Read("读取数据失败"),
    Error_Result_Parsr_error("数据解析失败"),
    Error_Result_none("暂无数据"),
    Error_Result_error("请求失败"),
    Error_Result_out_login("登录已失效,请重新登录"),
    Error_Unknow("未知错误");

    private final String msg;

    ErrorCode(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
