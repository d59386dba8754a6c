/*
 * Binds a list of ShopAndActivityModel items into shop cards for a RecyclerView, where the card's
 * look depends on the item's type string. onBindViewHolder first lets the holder size the image by
 * type. It then fills the name, picture, collect icon or rate, distance, button text and open
 * status, and attaches a ShopClickListener for the item. Type "1" shows a heart icon and a coupon
 * count; other types show a rate, and types "2" and "3" choose the button text. The holder reads
 * the adapter's context, so the adapter must be built with a non-null context and list before
 * binding.
 */
package com.pelnemex.manage.org.main.fragment.home_child.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.home_child.model.ShopAndActivityModel;

import java.util.ArrayList;

public class HomeChildDayGoodShopsAdapter extends RecyclerView.Adapter<HomeChildDayGoodShopsAdapter.GoodShopsViewHolder> {

    /**
     * Shared with every view holder, which uses it for the dp-to-pixel conversion in setData.
     */
    Context context;

    private ArrayList<ShopAndActivityModel> shopAndActivityModelArrayList;

    @NonNull
    @Override
    public GoodShopsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.tm_home_child_day_shop_item, parent, false);

        return new GoodShopsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodShopsViewHolder holder, int position) {

        // getType() and getCollectScoreActiveState() are compared with equals on their result, so
        // both must be non-null for the item at this position.
        ShopAndActivityModel shopAndActivityModel = shopAndActivityModelArrayList.get(position);

        holder.setData(shopAndActivityModel);

        holder.tm_name.setText(shopAndActivityModel.getName());


        // A new listener is built on every bind and holds this adapter and the current item, so a
        // recycled row always reacts to the item it now shows.
        holder.itemView.setOnClickListener(new ShopClickListener(this, shopAndActivityModel));


        // getPicture() must not be null here. An empty string skips loading and clears the image.
        if (!shopAndActivityModel.getPicture().equals("")) {
            CommomUtil.getIns().imageLoaderUtil.display(shopAndActivityModel.getPicture(), holder.tm_image);
        } else {
            holder.tm_image.setImageDrawable(null);
        }

        // For type "1" the heart is shown and the rate hidden. A state of "0" picks collect icon
        // 2, and any other value picks icon 1. A coupon amount of 5 gives the button text 抢购5张卡券.
        if (shopAndActivityModel.getType().equals("1")) {
            holder.tm_heart.setVisibility(View.VISIBLE);
            holder.tm_rate.setVisibility(View.GONE);

            if (shopAndActivityModel.getCollectScoreActiveState().equals("0")) {

                holder.tm_heart.setImageResource(R.mipmap.tm_collect_icon_2);

            } else {
                holder.tm_heart.setImageResource(R.mipmap.tm_collect_icon_1);
            }

            holder.tm_distance.setTextColor(Color.parseColor("#fe624d"));
            holder.tm_distance.setText(shopAndActivityModel.getDistanceSpecificationDiscounts());
            holder.tm_blue_bottom.setText("抢购" + shopAndActivityModel.getCouponAmount() + "张卡券");
        } else {
            // Types other than "1" reuse the same state field as the visible rate text, and show
            // the distance in grey instead of red.
            holder.tm_heart.setVisibility(View.GONE);
            holder.tm_rate.setVisibility(View.VISIBLE);

            holder.tm_rate.setText(shopAndActivityModel.getCollectScoreActiveState());

            holder.tm_distance.setTextColor(Color.parseColor("#7d7d7d"));
            holder.tm_distance.setText(shopAndActivityModel.getDistanceSpecificationDiscounts());

            // Types other than "2" and "3" leave the button text unchanged, so a recycled holder
            // keeps the text it showed last.
            if (shopAndActivityModel.getType().equals("2")) {

                holder.tm_blue_bottom.setText("查看详情");
            } else if (shopAndActivityModel.getType().equals("3")) {
                holder.tm_blue_bottom.setText("设置提醒");
            }
        }
        Log.e("","");
        holder.tm_open_status.setText(shopAndActivityModel.getBusinessPriceDate());
    }

    @Override
    public int getItemCount() {
        return shopAndActivityModelArrayList.size();
    }


    public class GoodShopsViewHolder extends RecyclerView.ViewHolder {

        CcRoundAngleImageView tm_image;

        TextView tm_name;
        ImageView tm_heart;

        TextView tm_open_status;
        TextView tm_distance;
        TextView tm_rate;

        TextView tm_blue_bottom;

        LinearLayout tm_find;


        public GoodShopsViewHolder(@NonNull View view) {
            super(view);

            tm_image = (CcRoundAngleImageView) view.findViewById(R.id.tm_image);

            tm_name = view.findViewById(R.id.tm_name);

            tm_heart = view.findViewById(R.id.tm_heart);

            tm_open_status = view.findViewById(R.id.tm_open_status);
            tm_distance = view.findViewById(R.id.tm_distance);
            tm_rate = view.findViewById(R.id.tm_rate);

            tm_blue_bottom = view.findViewById(R.id.tm_blue_bottom);

            tm_find = view.findViewById(R.id.tm_find);


        }

        /**
         * Sets the image to full width with a height chosen by type: 96 dp for "1", and 190 dp for
         * "2" and "3". Any other type keeps the current layout params.
         */
        public void setData(ShopAndActivityModel shopAndActivityModel) {

            if (shopAndActivityModel.getType().equals("1")) {

                tm_image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommomUtil.getIns().dip2px(context, 96)));
            } else if (shopAndActivityModel.getType().equals("2")) {

                tm_image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommomUtil.getIns().dip2px(context, 190)));

            } else if (shopAndActivityModel.getType().equals("3")) {

                tm_image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommomUtil.getIns().dip2px(context, 190)));
            }
        }
    }

    public HomeChildDayGoodShopsAdapter(Context context, ArrayList<ShopAndActivityModel> shopAndActivityModelArrayList) {

        this.context = context;
        this.shopAndActivityModelArrayList = shopAndActivityModelArrayList;
    }
}
