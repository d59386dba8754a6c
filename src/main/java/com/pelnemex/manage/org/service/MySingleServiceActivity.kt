/*
 * Shows a purchase page for one of four paid services, chosen by the integer type extra. The user
 * picks a plan card, a payment method and optionally a coupon, then pays through Alipay or WeChat.
 * initDefaultData supplies type and the cached user, initView fills the page and sets the default
 * plan, and getData loads the city label, the coupon count and the user's current service status
 * from the server. Plan clicks keep _serviceType and _payAmount in step with the highlighted card,
 * and aliPay or wxPay send those fields with _payNum and _couponId to create an order. Both
 * payment paths call getHttpPayData once success is reported, and a failure opens RepayDialog,
 * whose iStillWannaPay callback restarts payment through setDialog.
 */
package com.pelnemex.manage.org.service

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.circle.view.textview.ContTextView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.getPermissionModel
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.coupon.CouponPayDialog
import com.pelnemex.manage.org.main.model.PermissionStringModel
import com.pelnemex.manage.org.service.adapter.MyServiceRightAdapter
import com.pelnemex.manage.org.service.dialog.RepayDialog
import com.pelnemex.manage.org.service.util.OrderModel
import com.pelnemex.manage.org.service.util.PayResult
import com.pelnemex.manage.org.wxapi.wxPayModel
import io.paperdb.Paper

/**
 * Serves as the click listener for every tappable view set up in initView, as the RepayDialog
 * retry callback and as the coupon dialog listener, so all user actions reach this one instance.
 */
class MySingleServiceActivity : BaseActivity(), View.OnClickListener, RepayDialog.StillPay, CouponPayDialog.OnCouponPayListener {
	/**
	 * Called with a pay-method code; setDialog treats 1 as WeChat and any other value as Alipay,
	 * so a retry sends the same order-creation request as the first attempt.
	 */
	override fun iStillWannaPay(type: Int) {
		setDialog(type)
	}

	/**
	 * What value on the Message posted by payV2's worker thread, so mHandler acts only on Alipay
	 * results.
	 */
	private val SDK_PAY_FLAG = 1
	/**
	 * Service code from the launching intent: 1 to 4 select a service in initView, getServiceId,
	 * getPayNum and the explanation links; 0 is the default when the extra is missing.
	 */
	var type = 0
	var _service_time: String? = null
	/**
	 * Indexed directly by type, so entry 0 is a blank filler that keeps entries 1 to 4 aligned
	 * with the service codes; aliPay and wxPay also build the order title from these entries.
	 */
	var titleList = arrayOf("", "开通好友交互", "开通商铺服务", "开通历史查询", "开通草稿备份")

	/**
	 * Each name list pairs index by index with the image list of the same suffix and both go to
	 * MyServiceRightAdapter: list 0 for type 1, list 4 for type 2, list 1 for type 3 and list 3
	 * for type 4, so the suffixes do not match the type values. A name list and its image list
	 * must stay the same length, here 8, 12, 8 and 8.
	 */
	var rightNameList0 = arrayListOf("终生使用", "相互支持", "好友互传", "及时沟通", "简单交互", "掌握时间", "一键接受", "轻松约定")
	var rightNameList4 = arrayListOf("精密分析", "掌控商道", "价格精管", "便捷收银", "快捷通知", "降低风险", "单位转换", "方便出货", "保护财富", "稳健收益", "高效付款", "轻松提货")
	var rightNameList1 = arrayListOf("专属特权", "回顾历史", "历史详情", "随时查看", "信息整理", "大数据", "信息化", "一键分享")
	var rightNameList3 = arrayListOf("专属特权", "一键备份", "云端下载", "一键上传", "随时修改", "隐私保护", "私人标志", "数据置换")
	var rightImgList0 = arrayListOf(R.mipmap.tm_service_right_1, R.mipmap.tm_service_right_2, R.mipmap.tm_service_right_3, R.mipmap.tm_service_right_4,
			R.mipmap.tm_service_right_5, R.mipmap.tm_service_right_6, R.mipmap.tm_service_right_7, R.mipmap.tm_service_right_8)
	/**
	 * Twelve images to match the twelve names in rightNameList4.
	 */
	var rightImgList4 = arrayListOf(R.mipmap.tm_service_right_store_1, R.mipmap.tm_service_right_store_2, R.mipmap.tm_service_right_store_3, R.mipmap.tm_service_right_store_4,
			R.mipmap.tm_service_right_store_5, R.mipmap.tm_service_right_store_6, R.mipmap.tm_service_right_store_7, R.mipmap.tm_service_right_store_8,
			R.mipmap.tm_service_right_store_9, R.mipmap.tm_service_right_store_10, R.mipmap.tm_service_right_store_11, R.mipmap.tm_service_right_store_12)
	var rightImgList1 = arrayListOf(R.mipmap.tm_service_right_9, R.mipmap.tm_service_right_25, R.mipmap.tm_service_right_26, R.mipmap.tm_service_right_27,
			R.mipmap.tm_service_right_30, R.mipmap.tm_service_right_24, R.mipmap.tm_service_right_28, R.mipmap.tm_service_right_29)
	var rightImgList3 = arrayListOf(R.mipmap.tm_service_right_9, R.mipmap.tm_service_right_17, R.mipmap.tm_service_right_18, R.mipmap.tm_service_right_19,
			R.mipmap.tm_service_right_20, R.mipmap.tm_service_right_21, R.mipmap.tm_service_right_22, R.mipmap.tm_service_right_23)
	/**
	 * Assigned only inside initView's when, in the branches for types 1 to 4.
	 */
	lateinit var rightAdapter: MyServiceRightAdapter

	/**
	 * Order id that getHttpPayData verifies; filled from out_trade_no in the Alipay result inside
	 * mHandler, or from tradeNo in wxPay's response.
	 */
	var _orderNumber: String? = null
	/**
	 * Plan period sent as serviceType with each order; set by initView's default and by every
	 * plan-card click to perpetual, month, quarter, time or year.
	 */
	var _serviceType = ""
	/**
	 * Whole-number prices read by getPayNum: the store trio serves type 2, find serves type 3,
	 * backups serves type 4, and _pay_friend is the one price for type 1.
	 */
	var _pay_store1 = 200
	var _pay_store2 = 550
	var _pay_store3 = 2000
	/**
	 * Unit price of the highlighted plan; the order amount is _payNum times this value, so 1 × 550
	 * sends "550" for the second store card.
	 */
	var _payAmount = 1
	var _pay_friend = 10
	var _pay_find1 = 1
	var _pay_find2 = 10
	var _pay_find3 = 99
	var _pay_year1 = 20
	var _pay_year2 = 199
	var _pay_backups1 = 1
	var _pay_backups2 = 10
	var _pay_backups3 = 99
	/**
	 * Multiplier for the order amount, also sent as number; every assignment in this class sets it
	 * to 1.
	 */
	var _payNum = 1
	/**
	 * Chosen pay method: 1 is WeChat and 2 is Alipay. The start value 3 means neither, so the pay
	 * button only shows a toast until one of the two method rows is tapped.
	 */
	var _payType = 3
	/**
	 * Rebuilt on every setInformation call, with one status line per service in type order.
	 */
	var information_list_string: ArrayList<String>? = ArrayList<String>()
	/**
	 * Location prefix of the status label; getData overwrites it from Paper storage or falls back
	 * to the same default text.
	 */
	var _city: String? = "暂无"

	/**
	 * Coupon picker created at the end of initView for the current service id; it reports the
	 * picked coupon through CouponPayListener.
	 */
	var _dialog: CouponPayDialog? = null
	/**
	 * Coupon id sent as discountUserId with each order; "0" is sent when no coupon was picked.
	 */
	var _couponId = "0"
	var userInfo: UserInfo? = null

	/**
	 * Created on the activity's thread, so the result posted from payV2's worker thread is handled
	 * on that thread, where views and dialogs may be touched.
	 */
	private val mHandler = object : Handler() {
		override fun handleMessage(msg: Message) {
			if (msg.what == SDK_PAY_FLAG) {
				@Suppress("UNCHECKED_CAST")
				val result = PayResult(msg.obj as Map<String, String>)
				val resultInfo = result.result // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				// The status is compared as a string, so only the exact text "9000" takes the
				// success branch.
				val resultStatus = result.resultStatus
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// resultInfo is parsed as JSON into OrderModel, and the merchant trade number
					// comes from its alipay_trade_app_pay_response; if that object is missing, the
					// safe call leaves _orderNumber null.
					val orderModel = Gson().fromJson(resultInfo.toString(), OrderModel::class.java)
					_orderNumber = ""
					_orderNumber = orderModel.alipay_trade_app_pay_response?.out_trade_no
					// Confirms the order with the server through pay/payinfoverify.
					getHttpPayData()
				} else {
					// The Alipay path passes 0 here and the WeChat failure path passes 1; a retry
					// from the dialog comes back through iStillWannaPay on this activity.
					val dialog = RepayDialog(this@MySingleServiceActivity, 0)
					dialog.setStillpay(this@MySingleServiceActivity)
					dialog.show()
					// 判断resultStatus 为非9000则代表可能支付失败
				}
			}
		}
	}

	@Override
	override fun setRootView() {
		//设置显示内容
		setContentView(R.layout.tm_service_view_pay)
	}

	@Override
	override fun initView() {
		// Reads type and userInfo, which initDefaultData fills from the intent and the Paper
		// cache, so they must be set before this runs.
		initTitleView()
		//沉浸式状态栏
		StatusBarCompat.compat2(this@MySingleServiceActivity)
		// titleList.get throws for a type outside 0 to 4.
		titleLayout.setDefault(titleList.get(type))
		// Adds a right-side title button; its click handling is in HistoryOpenClick.
		titleLayout.initRightButton1("记录", 0, HistoryOpenClick(this))
		// The avatar is loaded only when the cached user has a non-empty head image URL; otherwise
		// the layout's own image stays.
		if (CcStringUtil.checkNotEmpty(userInfo?.headImgUrl)) {
			commomUtil.imageLoaderUtil.display(userInfo?.headImgUrl, this.findViewById(R.id.service_user_avatar) as CcCircleImageView, R.mipmap.default_head)
		}
		(this.findViewById(R.id.service_user_nickname) as TextView).text = userInfo?.userName

		// Each service code sets its adapter, the default highlighted card, the struck-through
		// original prices, the default _serviceType and _payAmount, and the intro text; any other
		// value skips all of these.
		when (type) {
			// Type 1 hides cards 1 and 3, so only the middle card remains, labelled as a permanent
			// card at 10 with 20 struck through, matching _pay_friend = 10.
			1 -> {
				rightAdapter = MyServiceRightAdapter(rightNameList0, rightImgList0, this@MySingleServiceActivity)
				(this.findViewById(R.id.tm_service_pay_linearLayout_1) as RelativeLayout).visibility = View.INVISIBLE
				(this.findViewById(R.id.tm_service_pay_linearLayout_3) as RelativeLayout).visibility = View.INVISIBLE
				(this.findViewById(R.id.tm_service_pay_image2) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_2_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_2) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))
				(this.findViewById(R.id.tm_service_price_title_2) as TextView).text = "永久卡"
				(this.findViewById(R.id.tm_service_price_2) as ContTextView).text = "10"
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).text = "20" + "元/永久"
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				_serviceType = "perpetual"
				_payAmount = _pay_friend
				// setPayNum writes the price and a struck-through list price of twice the amount,
				// so 10 shows ¥20.
				setPayNum(_payAmount.toString())
				(this.findViewById(R.id.tm_service_intro) as TextView).setText("无论是工作中在错误的时间麻烦客户，还是闲暇中用错误的方式联系朋友，所有的时间都能通过智袖轻松查看，所有的误会都能通过智袖轻松解决。简单的搜索方式，安全的实名系统，真诚的好友交互，只要一键添加，智袖便让生活不再烦恼。智袖，为您提供定制化服务。")
			}
			// Type 2 swaps in the second card row, the _1_1, _2_1 and _3_1 views, whose clicks map
			// to month, quarter and year at 200, 550 and 2000.
			2 -> {
				(this.findViewById(R.id.service_user_choose) as LinearLayout).visibility = View.GONE
				(this.findViewById(R.id.service_user_choose2) as LinearLayout).visibility = View.VISIBLE
				(this.findViewById(R.id.tm_service_price_cont_1_1) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				(this.findViewById(R.id.tm_service_price_cont_2_1) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				(this.findViewById(R.id.tm_service_price_cont_3_1) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				rightAdapter = MyServiceRightAdapter(rightNameList4, rightImgList4, this@MySingleServiceActivity)
				// The default matches the first store card: month at _pay_store1 = 200.
				_serviceType = "month"
				_payAmount = _pay_store1
				setPayNum(_payAmount.toString())
				(this.findViewById(R.id.tm_service_intro) as TextView).setText("本服务旨在帮助您找到适合的商品供应商，优化您的商业环境，减少您的商业风险。同时为您的商品找到合适的卖家，为您带来源源不断的顾客。您购买本服务后，可以免费获得仓储管理、热销商品推荐、商品销量排行及市场分析，帮助您及时获知市场动态，让您可以从容应对。")
			}
			// Types 3 and 4 share the first card row; the default is the first card with period
			// time at that service's first price, which is 1 for both.
			3 -> {
				rightAdapter = MyServiceRightAdapter(rightNameList1, rightImgList1, this@MySingleServiceActivity)
				(this.findViewById(R.id.tm_service_price_cont_1) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				(this.findViewById(R.id.tm_service_price_cont_3) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				_serviceType = "time"
				_payAmount = _pay_find1
				setPayNum(_payAmount.toString())
				(this.findViewById(R.id.tm_service_intro) as TextView).setText("为了您的信息安全，本公司所有的服务都在云端上操作。为了保证本地信息不被肆意盗窃或破坏，本软件中所有本地文件均采取过时即删的方式，从根源上断绝不法分子对您的信息威胁。智袖，为您提供定制化服务。")
			}
			4 -> {
				rightAdapter = MyServiceRightAdapter(rightNameList3, rightImgList3, this@MySingleServiceActivity)
				(this.findViewById(R.id.tm_service_price_cont_1) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				(this.findViewById(R.id.tm_service_price_cont_3) as ContTextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
				_serviceType = "time"
				_payAmount = _pay_backups1
				setPayNum(_payAmount.toString())
				(this.findViewById(R.id.tm_service_intro) as TextView).setText("联网情况下，制定事件即填即存，方便了您也方便了亲友。漫步天下，信息安全尤为重要，本服务将助您确保隐私安全、防止数据泄露，让您无忧无虑使用手机，再也不用担心亲友登录丢失数据、软件删除无处追回。智袖，为您提供定制化服务。")
			}
		}
		//点击事件
		(this.findViewById(R.id.tm_service_pay_linearLayout_1) as RelativeLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_linearLayout_2) as RelativeLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_linearLayout_3) as RelativeLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_linearLayout_1_1) as RelativeLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_linearLayout_2_1) as RelativeLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_linearLayout_3_1) as RelativeLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_wechat) as LinearLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_pay_ali) as LinearLayout).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_topay) as TextView).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_user_agreement) as TextView).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_private) as TextView).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_shuoming) as TitleTextView).setOnClickListener(this@MySingleServiceActivity)
		(this.findViewById(R.id.tm_service_coupon_layout) as LinearLayout).setOnClickListener(this@MySingleServiceActivity)
		//弹出框
		_dialog = CouponPayDialog(this@MySingleServiceActivity, getServiceId(type))
		// The listener is registered right after creation so that a picked coupon reaches
		// CouponPayListener; _dialog is shown only from the coupon row click, once the count says
		// coupons exist.
		_dialog?.setCouponPayListener(this)
	}

	/**
	 * Maps the screen's service code to the server's service id, and the ids are not in type
	 * order: type 2 maps to 5 and type 3 to 2. The same id goes out as serviceId with orders, as
	 * couponType in getCouponNum and into the coupon dialog; any code outside 1 to 4 gives 999.
	 */
	fun getServiceId(type:Int):Int{
		return when (type) {
			1 -> 1 //好友
			2 -> 5 //商店
			3 -> 2 //查询
			4 -> 4 //备份
			else -> 999
		}
	}

	@Override
	override fun getData() {
		// The stored city key is read only when it exists; otherwise the label uses the same
		// fallback text as the field default.
		_city = if (Paper.book().exist("inmycitys")) {
			Paper.book().read<String>("inmycitys")
		} else {
			"暂无"
		}
		//获取用户优惠券信息
		getCouponNum()

		// Runs after _city is set, because the label built in setInformation's callback starts
		// with _city.
		setInformation()


	}



	/**
	 * Fetches the user's service status, writes one line per service into information_list_string,
	 * then shows the line for the current type after the city.
	 */
	private fun setInformation() {
		// A fresh list on each call, so a repeated load does not append behind older entries; the
		// callback's get(type - 1) relies on exactly four entries in type order.
		information_list_string = ArrayList<String>()
		HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/alluserservice")//接口请求地址
				.setParams("userId", userId)//获得的对应服务
				.setMode(HttpUtils.Mode.Object).setClass(PermissionStringModel::class.java)
				.post(object : HttpHandler() {
					@Override
					override fun dealMessage(msg: Message) {
						// Entry order matters: index 0 is the friend status (type 1) from the
						// locally cached permission model, followed by the store, search and
						// backup texts from this response for types 2, 3 and 4. For type 3 the
						// label shows _city, " | " and entry 2, the searchService text.
						val model = msg.obj as PermissionStringModel
						//获取用户权限
						val _userP = getPermissionModel()!!
						//用户人脉
						if ("1" == _userP.friendService) {
							// Only the value "1" in friendService counts as opened; any other
							// value, null included, gives the not-opened text.
							information_list_string!!.add("您已永久开通好友服务")
						} else {
							information_list_string!!.add("小主暂未开通任何服务")
						}

						//商店促销
						information_list_string!!.add(model.storeService!!)
						//历史查询
						information_list_string!!.add(model.searchService!!)
						//备份条数
						information_list_string!!.add(model.backupService!!)

						(this@MySingleServiceActivity.findViewById(R.id.tm_service_losttime) as TitleTextView).text = _city + " | " + information_list_string!!.get(type - 1)
					}

					// Empty and failed responses are not handled, so the status label keeps its
					// layout text.
					@Override
					override fun hasNoData() {
						//没有数据处理
					}

					@Override
					override fun hasError() {
						//没有数据处理
					}
				})
	}

	@Override
	override fun initDefaultData(intent: Intent) {
		//初始化应用基本数据 如：获得上一个界面传过来的数据
		type = intent.getIntExtra("type", 0)
		// userInfo may be null; initView reads it only through safe calls.
		userInfo = commomUtil.userInfoForPaper
	}

	/**
	 * Dispatches by comparing the clicked view with each registered view, looked up again by id.
	 * Each plan-card branch highlights its own card, greys the other two in the same row, then
	 * sets _serviceType, _payAmount via getPayNum, the shown price and _payNum = 1.
	 */
	override fun onClick(v: View?) {
		when (v) {
			(this.findViewById(R.id.tm_service_user_agreement) as TextView) -> {
				//用户协议
				val agrIntent = Intent(this, WebViewActivity::class.java)
				// WebViewActivity picks its page from this type extra: 2 here for the user
				// agreement, 3 for the privacy text, and 9, 13, 10 or 12 for the service
				// explanations.
				agrIntent.putExtra("type", 2)
				startActivity(agrIntent)
			}
			(this.findViewById(R.id.tm_service_private) as TextView) -> {
				//隐私协议
				val prvIntent = Intent(this, WebViewActivity::class.java)
				prvIntent.putExtra("type", 3)
				startActivity(prvIntent)
			}
			(this.findViewById(R.id.tm_service_pay_linearLayout_1) as RelativeLayout) -> {
				(this.findViewById(R.id.tm_service_pay_image1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_1_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_1) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))
				(this.findViewById(R.id.tm_service_pay_image2) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_2_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_2) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image3) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_3) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_3_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_3) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_3) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))

				_serviceType = "time"
				// getServiceId(1) is 1, so this is getPayNum(1), the service's first price: 1 for
				// type 3 or 4, while type 1 ignores the button and gets 10.
				_payAmount = getPayNum(getServiceId(1))
				setPayNum(_payAmount.toString())
				_payNum = 1
				// The single-use notice is skipped for type 3 only.
				if (type != 3) {
					showToast("您购买的本次服务为单次服务，如需多次查看可按月购买")
				}
			}
			(this.findViewById(R.id.tm_service_pay_linearLayout_2) as RelativeLayout) -> {
				(this.findViewById(R.id.tm_service_pay_image1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_1_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image2) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_2_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_2) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))
				(this.findViewById(R.id.tm_service_pay_image3) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_3) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_3_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_3) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_3) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))

				// Middle card on the first row: type 1 keeps its permanent plan and other types
				// buy a month; the price comes from getPayNum(2), which is 10 for types 3 and 4.
				when (type) {
					1 -> _serviceType = "perpetual"
					else -> _serviceType = "month"
				}
				_payAmount = getPayNum(2)//第2个支付选择
				setPayNum(_payAmount.toString())
				_payNum = 1
			}
			(this.findViewById(R.id.tm_service_pay_linearLayout_3) as RelativeLayout) -> {
				(this.findViewById(R.id.tm_service_pay_image1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_1_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image2) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_2_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_2) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_2) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image3) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_3) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_3_text) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_3) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_3) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))

				// Third card on the first row: year at getPayNum(3), which is 99 for types 3 and
				// 4.
				_serviceType = "year"
				_payAmount = getPayNum(3)
				setPayNum(_payAmount.toString())
				_payNum = 1
			}
			(this.findViewById(R.id.tm_service_pay_linearLayout_1_1) as RelativeLayout) -> {
				(this.findViewById(R.id.tm_service_pay_image1_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_1_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_1_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_1_1) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_1_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))
				(this.findViewById(R.id.tm_service_pay_image2_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_2_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_2_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_2_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_2_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image3_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_3_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_3_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_3_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_3_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				// The second row is made visible only in initView's type 2 branch, so its three
				// cards give getPayNum 1, 2 and 3, which are 200, 550 and 2000, with periods
				// month, quarter and year.
				_serviceType = "month"
				_payAmount = getPayNum(1)
				setPayNum(_payAmount.toString())
				_payNum = 1
			}
			(this.findViewById(R.id.tm_service_pay_linearLayout_2_1) as RelativeLayout) -> {
				(this.findViewById(R.id.tm_service_pay_image1_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_1_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_1_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_1_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_1_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image2_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_2_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_2_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_2_1) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_2_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))
				(this.findViewById(R.id.tm_service_pay_image3_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_3_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_3_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_3_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_3_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				_serviceType = "quarter"
				_payAmount = getPayNum(2)
				setPayNum(_payAmount.toString())
				_payNum = 1
			}
			(this.findViewById(R.id.tm_service_pay_linearLayout_3_1) as RelativeLayout) -> {
				(this.findViewById(R.id.tm_service_pay_image1_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_1_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_1_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_1_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_1_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image2_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select2)
				(this.findViewById(R.id.tm_service_price_2_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_2_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default44))
				(this.findViewById(R.id.tm_service_price_title_2_1) as TextView).setTextColor(resources.getColor(R.color.text_default43))
				(this.findViewById(R.id.tm_service_price_cont_2_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default45))
				(this.findViewById(R.id.tm_service_pay_image3_1) as ImageView).setImageResource(R.mipmap.tm_service_view_pay_card_select1)
				(this.findViewById(R.id.tm_service_price_3_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_3_text_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default40))
				(this.findViewById(R.id.tm_service_price_title_3_1) as TextView).setTextColor(resources.getColor(R.color.text_default41))
				(this.findViewById(R.id.tm_service_price_cont_3_1) as ContTextView).setTextColor(resources.getColor(R.color.text_default42))
				_serviceType = "year"
				_payAmount = getPayNum(3)
				setPayNum(_payAmount.toString())
				_payNum = 1
			}
			(this.findViewById(R.id.tm_service_pay_wechat) as LinearLayout) -> {
				(this.findViewById(R.id.tm_wechat) as ImageView).setImageResource(R.mipmap.tm_service_disable)
				(this.findViewById(R.id.tm_ali) as ImageView).setImageResource(R.mipmap.tm_service_enable)
				// WeChat is selected; the two row images swap between the enable and disable
				// icons, and the Alipay branch below does the reverse.
				_payType = 1
			}
			(this.findViewById(R.id.tm_service_pay_ali) as LinearLayout) -> {
				(this.findViewById(R.id.tm_ali) as ImageView).setImageResource(R.mipmap.tm_service_disable)
				(this.findViewById(R.id.tm_wechat) as ImageView).setImageResource(R.mipmap.tm_service_enable)
				_payType = 2
			}
			(this.findViewById(R.id.tm_service_topay) as TextView) -> {
				// setDialog(1) leads to wxPay and setDialog(2) to aliPay; while _payType is still
				// 3, no order is created.
				if (_payType == 1) {
					setDialog(1)
				} else if (_payType == 2) {
					setDialog(2)
				} else showToast("请选择支付方式！")
			}
			(this.findViewById(R.id.tm_service_shuoming) as TitleTextView) -> {
				// Opens the explanation page for the current service; a type outside 1 to 4 does
				// nothing.
				when (type) {
					1 -> {
						val sm1Intent = Intent(this, WebViewActivity::class.java)
						sm1Intent.putExtra("type", 9)
						startActivity(sm1Intent)
					}
					2 -> {
						val sm2Intent = Intent(this, WebViewActivity::class.java)
						sm2Intent.putExtra("type", 13)
						startActivity(sm2Intent)
					}
					3 -> {
						val sm3Intent = Intent(this, WebViewActivity::class.java)
						sm3Intent.putExtra("type", 10)
						startActivity(sm3Intent)
					}
					4 -> {
						val sm4Intent = Intent(this, WebViewActivity::class.java)
						sm4Intent.putExtra("type", 12)
						startActivity(sm4Intent)
					}
				}
			}
			(this.findViewById(R.id.tm_service_coupon_layout) as LinearLayout) -> {
				//优惠券使用
				if (CcStringUtil.checkNotEmpty(_coupon_num)) {
					// _coupon_num stays null until getCouponNum's response arrives, which gives
					// the loading toast; a non-numeric value makes toInt throw.
					if (_coupon_num!!.toInt() > 0) {
						_dialog?.show()
					} else showToast("暂无优惠券可用")
				} else showToast("数据正在加载，请稍后...")
			}
		}
	}

	//优惠券数量
	var _coupon_num: String? = null
	//获取优惠券数量
	fun getCouponNum() {
		// Asks the server for the user's coupon count for this service id; Flag mode passes the
		// raw result in msg.obj, which is kept for the coupon row click.
		HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "app/getuserdiscountcount")//接口请求地址
				.setParams("userId", userId, "couponType", getServiceId(type))
				.setMode(HttpUtils.Mode.Flag)//接口请求方式
				.post(object : HttpHandler() {
					@Override
					override fun dealMessage(msg: Message) {
						// The string template turns any msg.obj into text; a value that does not
						// parse as an Int makes the toInt below throw.
						_coupon_num = "${msg.obj}"
						if (_coupon_num?.toInt()!! == 0) {
							(findViewById(R.id.tm_service_coupon_num) as TitleTextView).text = "无可用优惠券抵扣"
						} else {
							(findViewById(R.id.tm_service_coupon_num) as TitleTextView).text = "您有" + msg.obj + "张优惠券可使用"
						}
					}

					// Without data the count stays null, so the coupon row keeps showing the
					// loading toast.
					@Override
					override fun hasNoData() {
						//没有数据处理
					}

					@Override
					override fun hasError() {
						//没有数据处理
					}
				})
	}

	//支付金额
	fun getPayNum(_button_num: Int): Int {
		// Sets _payAmount as a side effect and also returns it. Type 1 ignores the button and
		// always gives _pay_friend; for types 2 to 4, buttons 1 to 3 pick the low, middle and high
		// price, so type 2 with button 2 gives 550. A button or type outside those ranges leaves
		// _payAmount at its previous value.
		when (type) {
			1 -> _payAmount = _pay_friend
			2 -> {
				when (_button_num) {
					1 -> _payAmount = _pay_store1
					2 -> _payAmount = _pay_store2
					3 -> _payAmount = _pay_store3
				}
			}
			3 -> {
				when (_button_num) {
					1 -> _payAmount = _pay_find1
					2 -> _payAmount = _pay_find2
					3 -> _payAmount = _pay_find3
				}
			}
			4 -> {
				when (_button_num) {
					1 -> _payAmount = _pay_backups1
					2 -> _payAmount = _pay_backups2
					3 -> _payAmount = _pay_backups3
				}
			}
		}
		return _payAmount
	}

	//支付宝支付
	private fun aliPay() {
		// Creates an Alipay order on the server. paymentAmount is _payNum × _payAmount before any
		// coupon, so 1 × 200 sends "200"; the coupon travels only as discountUserId.
		HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/appalipay")//接口请求地址
				.setParams("userId", userId, "serviceId", getServiceId(type), "orderTitle", titleList[type] + "服务", "serviceType", _serviceType,
						"paymentAmount", (_payNum * _payAmount).toString(), "number", _payNum, "discountUserId", _couponId)
				.setMode(HttpUtils.Mode.Flag)//接口请求方式
				.post(object : HttpHandler() {
					@Override
					override fun dealMessage(msg: Message) {
						//将字符串传给支付宝，进行充值
						val payInfo = msg.obj.toString()
						// Flag mode returns the signed order string, which is passed unchanged to
						// the Alipay SDK.
						payV2(payInfo)
					}

					@Override
					override fun hasNoData() {
						//没有数据处理
					}

					// Errors and empty responses are ignored, so no dialog or toast appears.
					@Override
					override fun hasError() {
						//出错处理
					}
				})
	}

	/**
	 * Runs PayTask.payV2 on a new thread because that Alipay SDK call blocks until the payment UI
	 * finishes; the result map is posted back tagged with SDK_PAY_FLAG, so mHandler handles it on
	 * the activity's thread.
	 */
	fun payV2(orderInfo: String) {
		val payRunnable = Runnable {
			val payTask = PayTask(this@MySingleServiceActivity)
			// true asks the SDK to show its loading indicator while it works.
			val result = payTask.payV2(orderInfo, true)
			val msg = Message()
			msg.what = SDK_PAY_FLAG
			msg.obj = result
			mHandler.sendMessage(msg)
		}

		// 在子线程中调用
		val payThread = Thread(payRunnable)
		payThread.start()
	}

	//微信支付
	private fun wxPay() {
		// Sends the same order fields as aliPay, but Object mode parses the response into
		// wxPayModel.
		HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/appwxpay")//接口请求地址
				.setParams("userId", userId, "serviceId", getServiceId(type), "orderTitle", titleList[type] + "服务", "serviceType", _serviceType,
						"paymentAmount", (_payNum * _payAmount).toString(), "number", _payNum, "discountUserId", _couponId)
				.setMode(HttpUtils.Mode.Object).setClass(wxPayModel::class.java)//接口请求方式
				.post(object : HttpHandler() {
					@Override
					override fun dealMessage(msg: Message) {
						val _wxPayModel = msg.obj as wxPayModel
						_orderNumber = ""
						// tradeNo is kept before the WeChat call because the result broadcast
						// handled in registerReceivers carries only an errCode, while
						// getHttpPayData needs this id.
						_orderNumber = _wxPayModel.tradeNo
						xwpay(_wxPayModel)
					}

					@Override
					override fun hasNoData() {
						//没有数据处理
					}

					@Override
					override fun hasError() {
						//没有数据处理
					}
				})
	}

	/**
	 * Copies the server-signed prepay fields into a PayReq and hands it to WeChat; the outcome is
	 * awaited as the wxPayResult broadcast registered in registerReceivers.
	 */
	fun xwpay(_wxPayModel: wxPayModel) {
		val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
		api.registerApp("YOUR_WX_APP_ID")
		val orderRequest = PayReq()
		orderRequest.appId = _wxPayModel.appid
		orderRequest.partnerId = _wxPayModel.partnerid
		orderRequest.prepayId = _wxPayModel.prepayid
		orderRequest.nonceStr = _wxPayModel.noncestr
		orderRequest.timeStamp = _wxPayModel.timestamp
		// Fixed package value used by WeChat app payment requests, sent together with the server's
		// signature.
		orderRequest.packageValue = "Sign=WXPay"
		orderRequest.sign = _wxPayModel.sign
		api.sendReq(orderRequest)
	}

	//服务器返回订单支付通知获取
	fun getHttpPayData() {
		// Queries the server only when an order id is present; PayDataHandler handles the verify
		// response.
		if (CcStringUtil.checkNotEmpty(_orderNumber)) {
			//调用订单支付查询接口
			HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/payinfoverify")//接口请求地址
					.setParams("userId", userId, "id", _orderNumber!!)
					.setMode(HttpUtils.Mode.Flag)//接口请求方式
					.post(PayDataHandler(this))
		} else {
			showToast("订单号为空！")
		}
	}

	override fun registerReceivers() {
		// Keeps the base class's receivers and adds the WeChat result listener under the key
		// wxPayResult.
		super.registerReceivers()
		//注册监听微信返回的结果广播接收器
		addReceivers("wxPayResult", object : CcBroadcastReceiver() {
			@Override
			override fun onReceived(context: Context, intent: Intent, msg: Message) {
				// A missing errCode extra defaults to 0, which counts as success and sends the
				// stored _orderNumber to verification.
				val errCode = intent.getIntExtra("errCode", 0)
				if (errCode == 0) {           //订单支付成功
					getHttpPayData()
				} else {
					val dialog = RepayDialog(context, 1)
					dialog.setStillpay(this@MySingleServiceActivity)
					dialog.show()
				}
			}
		})
	}

	//修改价格
	private fun setPayNum(num: String) {
		(findViewById(R.id.tm_service_total_price) as TextView).setText(num)
		(findViewById(R.id.tm_service_discount) as TextView).setText("¥${num.toInt() * 2}")
		(findViewById(R.id.tm_service_discount) as TextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
	}

	//设置弹出框内容
	private fun setDialog(num: Int) {
		// Any value other than 1 goes to aliPay.
		if (num == 1) {
			//微信充值
			wxPay()
		} else {
			//支付宝充值
			aliPay()
		}
	}

	//优惠券回调
	override fun CouponPayListener(num: String, couponId: String) {
		//初始化选择金额
		_dialog?.dismiss()
		// Stored for the next aliPay or wxPay request. The shown total becomes _payAmount minus
		// the coupon value (200 - 20 = 180), while the order amount stays _payNum × _payAmount. A
		// later plan click rewrites the total through setPayNum without the deduction, but
		// _couponId stays set, and a non-numeric num makes toInt throw.
		_couponId = couponId
		(findViewById(R.id.tm_service_coupon_num) as TitleTextView).setTextColor(resources.getColor(R.color.text_default44))
		(findViewById(R.id.tm_service_coupon_num) as TitleTextView).text = "-" + num + "元"
		(findViewById(R.id.tm_service_total_price) as TextView).setText("${_payAmount - num.toInt()}")
		XLogUtil.E("com.pelnemex", num + "优惠券使用！！")
	}

	internal var messageDialog: MessageDialog? = null

	companion object {
		// The click body, as the aspect's closure runs it.
		internal fun onClick_aroundBody0(activity: MySingleServiceActivity, view: View?, point: org.aspectj.lang.JoinPoint) {
			// Delegates straight to the instance's onClick, so clicks routed through here get the
			// same branching as a direct click.
			activity.onClick(view)
		}
	}
}
