/*
 * Binds service entries to rows of the shop-store item layout and gives the first two positions
 * their own styling and click actions. Tapping position 0 posts the user id and the saved store id
 * to a backend endpoint, then opens BackDataMainActivity with the team id from the response.
 * Tapping position 1 reads a saved permission list from Paper and either opens RankActivity2 or
 * shows a toast. Both actions expect Paper to already hold ShopStoreModel and
 * ShopStorePowerModelList. Rows at other positions get only their two title texts.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.executive.adapter

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.model.Home_Executive_fragmentServiceModel
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.ShopStorePowerModel
import com.pelnemex.manage.org.shopstore.backdata.BackDataMainActivity
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewPoersonOrGroupSelectAllModel
import com.pelnemex.manage.org.shopstore.rank.RankActivity2

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

class Home_Executive_fragmentServiceAdapter(context: Context, items: MutableList<Home_Executive_fragmentServiceModel>) : SuperAdapter<Home_Executive_fragmentServiceModel>(context, items, com.pelnemex.manage.org.R.layout.item_shop_store) {

    /**
     * Styling and behaviour are chosen by layoutPosition, not by item content, so which action a
     * row gets depends only on where it sits in the list.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: Home_Executive_fragmentServiceModel?) {
        helper?.setText(com.pelnemex.manage.org.R.id.item_shop_store_text0, item?._titleNmae)
        helper?.setText(com.pelnemex.manage.org.R.id.item_shop_store_text1, item?._titleNmae_en)

        if (layoutPosition == 0) {
            helper?.setBackgroundResource(com.pelnemex.manage.org.R.id.item_shop_store_text3, com.pelnemex.manage.org.R.mipmap.tm_shop_store_manger_button)
            var linearLayout = helper?.findViewById(com.pelnemex.manage.org.R.id.tm_sold_out_get_item_layout) as LinearLayout?
            linearLayout!!.background = context.resources.getDrawable(com.pelnemex.manage.org.R.mipmap.tm_shop_store_service_bg_0)

            helper?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The store id is read from the ShopStoreModel saved in Paper only when the
                    // row is tapped, so the chained !! throw at tap time if that record or its
                    // fields are missing.
                    HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/queryTeamId")
                            .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id, "storeId", Paper.book().read<ShopStoreModel>("ShopStoreModel")!!.storeInfo!!.storeId!!)
                            .setMode(HttpUtils.Mode.Object).setClass(NewPoersonOrGroupSelectAllModel::class.java)
                            .post(object : HttpHandler() {
                                // The response object arrives in msg.obj as the class given to
                                // setClass, and its teamId is passed to BackDataMainActivity under
                                // the key teamId.
                                override fun dealMessage(msg: Message) {
                                    var _modle = msg.obj as NewPoersonOrGroupSelectAllModel
                                    val intent = Intent(context, BackDataMainActivity::class.java)
                                    intent.putExtra("teamId", _modle.teamId)
                                    context.startActivity(intent)
                                }

                                // Errors and empty responses are ignored, so a failed lookup
                                // leaves the tap with no visible effect.
                                override fun hasError() {}
                                override fun hasNoData() {}
                            })
                }
            })
        }
        else if (layoutPosition == 1) {
            // The second row uses the alternate button drawable and a second background.
            helper?.setBackgroundResource(com.pelnemex.manage.org.R.id.item_shop_store_text3, com.pelnemex.manage.org.R.mipmap.tm_shop_store_manger_buttons)
            var linearLayout = helper?.findViewById(com.pelnemex.manage.org.R.id.tm_sold_out_get_item_layout) as LinearLayout?
            linearLayout!!.background = context.resources.getDrawable(com.pelnemex.manage.org.R.mipmap.tm_shop_store_service_bg_1)

            helper?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The permission list is read from Paper on every tap, so changes saved after
                    // binding take effect without rebinding.
                    var list = Paper.book().read<ArrayList<ShopStorePowerModel>>("ShopStorePowerModelList")!!

                    // entry 11 of the stored power list gates access to the rank screen
                    if (list[11].flag == "1") {
                        // Only a flag equal to the string "1" opens the rank screen; any other
                        // value, including null, falls through to the no-permission toast.
                        context.startActivity<RankActivity2>()
                    } else {
                        CommomUtil.getIns().showToast("暂无权限...")
                    }
                }
            })
        }
    }
}
