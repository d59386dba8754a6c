/*
 * Top-level helpers for login state and server-side permissions. Login is judged from the "id"
 * value in local storage. The permission model is cached in the Paper book under "permission", and
 * getPermissionModel reads that cache before falling back to a request. Responses arrive through
 * HttpHandler callbacks that write into local variables or the cache.
 */
package com.pelnemex.manage.org.base.commom

import android.content.Intent
import android.os.Message

import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.login.MainLoginActivity
import com.pelnemex.manage.org.main.fragment.home_child.IsOpenStoreModel
import com.pelnemex.manage.org.main.model.PermissionModel

import io.paperdb.Paper

import kotlinx.coroutines.runBlocking

/**
 * Opens MainLoginActivity from the shared context when no login is stored, and still returns the
 * login state.
 */
fun checkLogin(): Boolean {
    val isLogin = checkLoginOnly()
    if (!isLogin) {
        CommomUtil.getIns().context.startActivity(Intent(CommomUtil.getIns().context, MainLoginActivity::class.java))
    }
    return isLogin
}

fun checkLoginOnly(): Boolean {
    // An absent "id" falls back to "", so it counts as logged out.
    return readDefault<String>("id", "") != ""
}

/**
 * 查询是否开通了商城
 */
fun checkShopStore(): Boolean {
    var permissionObject: IsOpenStoreModel? = null
    HttpUtils().setUrl(URLUtil.getBaseHost(8050) + "store/getstorejurisdiction")
        .setParams("userId", CommomUtil.getIns().userInfoForPaper.id)
        .setClass(IsOpenStoreModel::class.java)
        .setMode(HttpUtils.Mode.Object)
        .post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                permissionObject = msg.obj as IsOpenStoreModel
            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }
        }.setIsShowHttpError(false))

    // Returns true only if dealMessage has already set the model with status "1"; otherwise the
    // null model yields false.
    return permissionObject?.status == "1"
}

fun getPermissionModel(): PermissionModel? {
    // A cached model is returned without any request.
    if (Paper.book().exist("permission")) {
        return Paper.book().read<PermissionModel>("permission")
    }
    runBlocking {
        getHttpPermissionData()
    }
    // The second read returns whatever dealMessage has written by then, or null if nothing is
    // stored.
    return Paper.book().read<PermissionModel>("permission")
}

fun getHttpPermissionData() {
    // When no login is stored, no request is sent and the cache is left unchanged.
    if (checkLoginOnly()) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryuserallservicefunction")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id)
            .setMode(HttpUtils.Mode.Object)
            .setClass(PermissionModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    val model = msg.obj as PermissionModel
                    Paper.book().write("permission", model)
                }

                // No-data and error responses leave any cached model in place.
                override fun hasNoData() {
                }

                override fun hasError() {
                }
            })
    }

}


/**
 * Sends the same request as getHttpPermissionData but without the login check; a successful
 * response overwrites the "permission" cache entry.
 */
fun getHttpPermissionData2() : PermissionModel?{
    var re : PermissionModel? = null
    runBlocking {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryuserallservicefunction")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id)
            .setMode(HttpUtils.Mode.Object)
            .setClass(PermissionModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    val model = msg.obj as PermissionModel
                    Paper.book().write("permission", model)
                }

                override fun hasNoData() {
                }

                override fun hasError() {
                }
            })
    }
    return  re
}
