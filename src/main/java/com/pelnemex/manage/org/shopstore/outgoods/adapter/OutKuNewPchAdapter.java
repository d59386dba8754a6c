/*
 * Binds a list of OutGoodsModel entries into rows, each showing a batch number, a tick image for
 * the entry's choose flag and, when the entry is flagged as changed, a rising or falling marker
 * with its discount text. The adapter keeps a reference to the list it is given and does not copy
 * it. Tapping the tick image flips that entry's choose flag in place, swaps the image, and passes
 * the entry's batch stock id to the PriceChooseListener. setPriceChooseListener must therefore be
 * called before any tick is tapped.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.PriceChooseListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

public class OutKuNewPchAdapter extends RecyclerView.Adapter<OutKuNewPchAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<OutGoodsModel> outGoodsModelArrayList;
    /**
     * Receives the batch stock id after each tick toggle. It stays null until
     * setPriceChooseListener assigns it.
     */
    PriceChooseListener priceChooseListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View tm_top_line;
        View tm_bottom_line;
        TextView tm_pch_num;
        ImageView tm_check_pch;
        LinearLayout tm_choose_layout;
        //价格变动提示：不显示、涨价箭头、跌价箭头
        ImageView tm_show_up_or_down;
        TextView tm_show_up_or_down_num;

        public MyViewHolder(View view) {
            super(view);
            tm_top_line = view.findViewById(R.id.tm_top_line);
            tm_bottom_line = view.findViewById(R.id.tm_bottom_line);
            tm_pch_num = (TextView) view.findViewById(R.id.tm_pch_num);
            tm_check_pch = (ImageView) view.findViewById(R.id.tm_check_pch);
            tm_choose_layout = (LinearLayout) view.findViewById(R.id.tm_choose_layout);
            tm_show_up_or_down = (ImageView) view.findViewById(R.id.tm_show_up_or_down);
            tm_show_up_or_down_num = (TextView) view.findViewById(R.id.tm_show_up_or_down_num);
        }
    }


    public OutKuNewPchAdapter(Context context, ArrayList<OutGoodsModel> outGoodsModelArrayList) {
        this.context = context;
        this.outGoodsModelArrayList = outGoodsModelArrayList;
    }


    public void setPriceChooseListener(PriceChooseListener priceChooseListener) {
        this.priceChooseListener = priceChooseListener;
    }

    @Override
    public OutKuNewPchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_out_ku_edit_price_pch_item_layout, parent, false);
        return new OutKuNewPchAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutKuNewPchAdapter.MyViewHolder holder, int position) {
        OutGoodsModel   outGoodsModel=outGoodsModelArrayList.get(position);
        // The top connector is hidden on the first row and the bottom connector on the last. With
        // 3 entries, row 0 shows only its bottom line, row 2 only its top line, and row 1 both. A
        // single entry hides both.
        holder.tm_top_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tm_bottom_line.setVisibility(position == outGoodsModelArrayList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
      // A null or "0" change flag hides both the marker and its number. Any other value shows
      // them.
      if (outGoodsModel.getIsChanged()==null||outGoodsModel.getIsChanged().equals("0")){
          //不显示
          holder.tm_show_up_or_down.setVisibility(View.INVISIBLE);
          holder.tm_show_up_or_down_num.setVisibility(View.INVISIBLE);
      }else {
          holder.tm_show_up_or_down.setVisibility(View.VISIBLE);
          holder.tm_show_up_or_down_num.setVisibility(View.VISIBLE);
          // The discount is parsed as a double and compared with 1. For example, 1.2 picks the
          // rising icon and colour, while 1 or 0.8 picks the falling ones. A null or non-numeric
          // discount makes parseDouble throw here.
          if (Double.parseDouble(outGoodsModel.getDiscount())>1){
              //涨价
              holder.tm_show_up_or_down_num.setTextColor(Color.parseColor("#ec6941"));
              holder.tm_show_up_or_down.setImageResource(R.mipmap.tm_out_ku_price_up);
          }else {
              //跌价
              holder.tm_show_up_or_down_num.setTextColor(Color.parseColor("#22ac38"));
              holder.tm_show_up_or_down.setImageResource(R.mipmap.tm_out_ku_price_down);
          }
          // The raw discount string is shown as it is, not the parsed number.
          holder.tm_show_up_or_down_num.setText(outGoodsModel.getDiscount());

      }
        holder.tm_pch_num.setText(outGoodsModelArrayList.get(position).getBatchNumber());
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled row acts on the entry it currently shows.
        holder.tm_check_pch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null choose flag counts as unselected, so the first tap selects the entry.
                if (outGoodsModel.getChoose() != null && outGoodsModel.getChoose()) {
                    //未选中
                    outGoodsModel.setChoose(false);
                    holder.tm_check_pch.setImageResource(R.mipmap.tm_service_enable);
                } else {
                    //选中
                    outGoodsModel.setChoose(true);
                    holder.tm_check_pch.setImageResource(R.mipmap.tm_service_disable);
                }
                // This runs after the flag and image have changed, so the listener sees the new
                // selection state of this entry.
                priceChooseListener.calculateTotalPrice(outGoodsModel.getBatchStockId());

            }
        });
        // The image is set from the model on every bind because holders are reused. Without this,
        // a recycled row would keep the previous entry's tick image.
        if (    outGoodsModel.getChoose() != null && outGoodsModel.getChoose()) {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_service_disable);
        } else {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_service_enable);
        }
    }

    @Override
    public int getItemCount() {
        return outGoodsModelArrayList.size();
    }
}
