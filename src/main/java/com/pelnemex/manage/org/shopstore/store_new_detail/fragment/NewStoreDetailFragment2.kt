/*
 * Loads a store's statistics for the store open in the hosting NewStoreDetailActivity and shows
 * them as six summary numbers, a goods list, up to four percentage rows and a pie chart. Control
 * runs from firstInitViews into getHttpData, which posts the user and store ids; the response
 * handler keeps the parsed model in a field and calls setViewData only while the fragment still
 * has a view. setViewData reads every value from that model field and appends pie slices to the
 * shared strings list before handing it to the chart. The other lifecycle hooks are left empty, so
 * the data is requested and drawn from firstInitViews only.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.fragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailFragment2Adapter
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailFragment2Model

/*
* 统计-Fragment*/
class NewStoreDetailFragment2 : BaseFragment(R.layout.tm_new_store_detail_fragment2_layout) {

    /**
     * Parsed server response; it stays null until dealMessage runs, and setViewData reads all its
     * values from here.
     */
    var _NewStoreDetailFragment2Model: NewStoreDetailFragment2Model? = null

    /**
     * Pie slice entries handed to the chart's PieDataSet; setViewData appends to this list rather
     * than building a new one.
     */
    var strings = ArrayList<PieEntry>()



    override fun onUserVisible() {
    }

    /**
     * Starts the statistics request once the views are first set up; nothing is drawn until the
     * response arrives.
     */
    override fun firstInitViews(view: View?) {
        getHttpData()
    }

    /*
  *
  * 数据请求*/
    fun getHttpData() {

        // Posts userId and storeId; the host must be a NewStoreDetailActivity with a non-null
        // storeId, because the cast and the !! throw otherwise. Object mode plus setClass make the
        // handler receive a NewStoreDetailFragment2Model in msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryStoreEstimateInfo")
                .setParams(
                        "userId",
                        getUserId(),
                        "storeId",
                        (activity as NewStoreDetailActivity).storeId!!
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(NewStoreDetailFragment2Model::class.java as Class<Any>)
                .post(object : HttpHandler() {

                    // Runs when the request succeeds; the model is stored even when there is no
                    // view, so the data is kept but not shown.
                    override fun dealMessage(msg: Message) {
                        _NewStoreDetailFragment2Model = msg.obj as NewStoreDetailFragment2Model
                        // The response can arrive after the view is gone, and setViewData calls
                        // requireView, which would throw without a view.
                        if (getView() != null) {
                            setViewData()
                        }
                    }

                    // On an error nothing is drawn, so the views keep their layout defaults.
                    override fun hasError() {

                    }

                    // On an empty response the model stays as it was and nothing is drawn.
                    override fun hasNoData() {

                    }

                })
    }

    /**
     * Fills every view from the model: six text values, the goods list or its empty placeholder,
     * the percentage rows and the pie chart. It must only run while the view exists.
     */
    fun setViewData() {
        // Each of the six values goes through toString on a nullable property, so a missing model
        // or field shows the literal text null.
        requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_text1)?.apply {
            text = _NewStoreDetailFragment2Model?.storeScore.toString()
        }
        requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_text2)
                ?.apply {
                    text = _NewStoreDetailFragment2Model?.praise.toString()
                }
        requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_text3)
                ?.apply {
                    text = _NewStoreDetailFragment2Model?.monthViews.toString()
                }
        requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_text4)
                ?.apply {
                    text = _NewStoreDetailFragment2Model?.monthActivity.toString()
                }
        requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_text5)
                ?.apply {
                    text = _NewStoreDetailFragment2Model?.totalPraise.toString()
                }
        requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_text6)
                ?.apply {
                    text = _NewStoreDetailFragment2Model?.negativeComment.toString()
                }

        // The goods list and its header are shown only when CcStringUtil.checkListNotEmpty passes;
        // otherwise both are hidden and the no-data layout appears.
        if (CcStringUtil.checkListNotEmpty(_NewStoreDetailFragment2Model?.volumeGoodsInfo)) {
            requireView()?.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment2_layout_list)
                    ?.apply {
                        visibility = View.VISIBLE
                    }
            requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_list_text)
                    ?.apply {
                        visibility = View.VISIBLE
                    }
            requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_list_nodata)?.visibility =
                    View.GONE


            // Prepares the RecyclerView through the base fragment's commomUtil before the adapter
            // is attached.
            commomUtil.setRecyclerView(
                    requireView()?.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment2_layout_list),
                    1
            )
            // The !! relies on the check above having let a list through; the adapter gets the
            // host activity and the goods list.
            var NewStoreDetailFragment2Adapter: NewStoreDetailFragment2Adapter? =
                    NewStoreDetailFragment2Adapter(
                            activity as NewStoreDetailActivity,
                            _NewStoreDetailFragment2Model?.volumeGoodsInfo!!
                    )
            requireView()?.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment2_layout_list)
                    ?.apply {
                        adapter = NewStoreDetailFragment2Adapter
                    }
        } else {

            // Empty case: hides the list and its header so only the no-data layout shows.
            requireView()?.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment2_layout_list)
                    ?.apply {
                        visibility = View.GONE
                    }
            requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_list_text)
                    ?.apply {
                        visibility = View.GONE
                    }
            requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_list_nodata)?.visibility =
                    View.VISIBLE
        }

        // The rows and the chart are touched only when volumeInfo passes the check; otherwise they
        // stay as the layout defines them.
        if (CcStringUtil.checkListNotEmpty(_NewStoreDetailFragment2Model?.volumeInfo)) {
            // Picks how many text rows to show from the list size. Rows start as the layout
            // defines them, and each branch only makes rows visible and fills them.
            when {
                // One entry: only row 1 is shown, with its name and its volumePercentages plus a
                // percent sign, e.g. 40 shows as 40%.
                _NewStoreDetailFragment2Model?.volumeInfo?.size == 1 -> {
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout1)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumePercentages}%"
                            }
                }
                // Two entries: rows 1 and 2 are filled from indices 0 and 1.
                _NewStoreDetailFragment2Model?.volumeInfo?.size == 2 -> {
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout1)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumePercentages}%"
                            }
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout2)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text2)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(1)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text2_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(1)?.volumePercentages}%"
                            }

                }
                // Three entries: rows 1 to 3 are filled from indices 0 to 2.
                _NewStoreDetailFragment2Model?.volumeInfo?.size == 3 -> {
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout1)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumePercentages}%"
                            }
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout2)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text2)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(1)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text2_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(1)?.volumePercentages}%"
                            }
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout3)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text3)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(2)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text3_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(2)?.volumePercentages}%"
                            }
                }
                else -> {
                    // Any other size is four or more, since the list passed the check above; only
                    // the first four entries get rows. With six entries, four rows show but the
                    // chart below still gets six slices.
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout1)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text1_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(0)?.volumePercentages}%"
                            }
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout2)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text2)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(1)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text2_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(1)?.volumePercentages}%"
                            }
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout3)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text3)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(2)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text3_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(2)?.volumePercentages}%"
                            }
                    requireView()?.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment2_layout_chart_layout4)?.visibility =
                            View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text4)
                            ?.apply {
                                text = _NewStoreDetailFragment2Model?.volumeInfo?.get(3)?.volumeName.toString()
                            }

                    requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_text4_num)
                            ?.apply {
                                text = "${_NewStoreDetailFragment2Model?.volumeInfo?.get(3)?.volumePercentages}%"
                            }
                }
            }

            //创建PieDate 键值对  PieEntry 第一个是数据 第二个是描述
            if (_NewStoreDetailFragment2Model?.isDate == "0") {
                // isDate equal to "0" switches to a placeholder: the total text shows a no-data
                // message and the chart draws one full grey slice.
                requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_all)
                        ?.apply {
                            text = "暂无数据"
                        }
                //多个数据集合可以对应多个PieDataSet
                var pieDataSet = PieDataSet(strings, "Label")
                //定义颜色集合
                var colors = ArrayList<Int>()
                // One entry of 100 fills the whole circle; its empty label keeps slice text blank.
                strings.add(PieEntry(100f, ""))
                // The single color gives the placeholder slice its grey look.
                colors.add(resources.getColor(R.color.text_default124))

                pieDataSet?.colors = colors
                //获取PieDate对象
                var pieData = PieData(pieDataSet)
                var description = Description()
                // An empty description text keeps the chart's corner description label blank.
                description.text = ""
                // Values are hidden so the placeholder slice shows no number.
                pieData.setDrawValues(false)
                //设置说明
                requireView().findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)!!
                        .apply {
                            setDescription(description)
                        }
                //是否显示图例        图例
                requireView()?.findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)?.legend?.let {
                    // The legend is turned off in both branches; slice names appear only in the
                    // text rows.
                    it.isEnabled = false
                }

                requireView()?.findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)
                        ?.apply {
                            // The chart draws the new data only after the invalidate call below.
                            data = pieData
                        }

                requireView()?.findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)
                        ?.apply {
                            invalidate()
                        }
            } else {
                // Real data: the total text shows volumeNum, again through toString on a nullable
                // value.
                requireView()?.findViewById<TextView>(R.id.tm_new_store_detail_fragment2_layout_chart_all)
                        ?.apply {
                            text = _NewStoreDetailFragment2Model?.volumeNum.toString()
                        }

                // Adds one slice per volumeInfo entry, in the same order as the text rows, using
                // volumePercentages as a Float. A null percentage makes the !! throw, and a value
                // that is not a number makes toFloat throw.
                for (i in 0 until _NewStoreDetailFragment2Model?.volumeInfo?.size!!) {
                    strings.add(
                            PieEntry(
                                    _NewStoreDetailFragment2Model?.volumeInfo?.get(i)?.volumePercentages?.toFloat()!!,
                                    ""
                            )
                    )
                }

                //多个数据集合可以对应多个PieDataSet
                var pieDataSet = PieDataSet(strings, "Label")
                // PercentFormatter writes each slice value with a percent sign; the values are
                // already percentages, so 25 is drawn as 25.0 %.
                pieDataSet.valueFormatter = PercentFormatter()
                // White value text so the numbers stand out on the colored slices.
                pieDataSet.valueTextColor = resources.getColor(R.color.white)
                //定义颜色集合
                var colors = ArrayList<Int>()

                // Four colors are listed; MPAndroidChart reuses them in order when there are more
                // slices, so a fifth slice gets the first color again.
                colors.add(resources.getColor(R.color.text_default153))
                colors.add(resources.getColor(R.color.text_default154))
                colors.add(resources.getColor(R.color.text_default155))
                colors.add(resources.getColor(R.color.text_default50))


                // Colors are matched to slices by index, so slice i gets color i mod 4.
                pieDataSet?.colors = colors
                //获取PieDate对象
                var pieData = PieData(pieDataSet)
                var description = Description()
                description.text = ""
                // Unlike the placeholder, values are drawn so each slice shows its percentage.
                pieData.setDrawValues(true)
                //设置说明
                requireView().findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)!!
                        .apply {
                            setDescription(description)
                        }
                //是否显示图例        图例
                requireView()?.findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)?.legend?.let {
                    it.isEnabled = false
                }

                requireView()?.findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)
                        ?.apply {
                            data = pieData
                        }


                // Redraws the chart with the new data; without it the old drawing stays on screen.
                requireView()?.findViewById<PieChart>(R.id.tm_new_store_detail_fragment2_layout_chart)
                        ?.apply {
                            invalidate()
                        }
            }
        }
    }

    /**
     * Empty: hiding the fragment triggers no work.
     */
    override fun onUserInvisible() {
    }

    /**
     * Empty: loading starts from firstInitViews, not from this callback.
     */
    override fun onFirstUserVisible() {
    }

    /**
     * Empty: no listeners or requests are released here, so a late response is guarded only by the
     * getView check in dealMessage.
     */
    override fun DetoryViewAndThing() {
    }
}
