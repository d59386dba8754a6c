/*
 * Maps numeric result codes to fixed Chinese messages through one exact-match lookup; the three
 * code properties can be read from anywhere but reassigned only inside this object.
 */
package com.pelnemex.manage.org.base.http

object ResultCode {

    var result_success = 100000
    private set
    var result_nodata = 200000
    private set

    var result_login_out = 21014
    private set

    //获取返回码
    fun getResultMsg(code: Int): String {
        // Codes are matched exactly, so any value not listed falls to the unknown-error message,
        // including this object's own result_success (100000) and result_login_out (21014).
        return when (code) {
            0 -> "成功"
            -1 -> "失败"
            /***用户校验信息*****/
            10001 -> "访问用户userCode不存在"
            10002 -> "访问用户密码passwd错误"
            10003 -> "访问用户不合法"
            10004 -> "加密错误（key或者vi错误）"
            /*****参数信息******/
            10005 -> "参数值解析错误"
            10006 -> "参数值格式错误"
            10007 -> "查询值为空"
            10008 -> "缺少参数"
            10009 -> "参数不合法"
            /*****其他信息******/
            10010 -> "条件不足"
            10011 -> "重复提交错误"
            10012 -> "地址不存在"
            10013 -> "权限错误"
            10014 -> "访问错误"
            else -> "未知错误,请联系系统管理员"
        }
    }

}
