/*
 * Shows suppliers as a contact-style list under sticky letter headers, meeting the
 * StickyHeaderAdapter contract of the header decoration. Each row shows the supplier's name and
 * avatar, using a default head image when img is empty. Each bind also sets a NameClickListener on
 * the name and a PhoneClickListener on the phone icon, and both read namelist when clicked. Header
 * ids come from the first character of each supplier's pinyin, so rows sharing that letter share
 * one header. getPositionForSection maps a letter back to the first row that starts with it.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierModel;

import java.util.List;

public class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.ViewHolder> implements
        StickyHeaderAdapter<SupplierListAdapter.HeaderHolder> {

    /**
     * Overwritten by each header bind, so it holds the letter of the most recently bound header.
     */
    public String name;
    private LayoutInflater mInflater;
    /**
     * Package-private because the click listeners read entries from it at click time.
     */
    List<SupplierModel> namelist;
    public Context context;
    static class ViewHolder extends RecyclerView.ViewHolder {

        public View item;

        public ViewHolder(View item) {
            super(item);
            this.item = item;
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.header = (TextView) itemView;
        }

    }

    public SupplierListAdapter(Context context, List<SupplierModel> namelist) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.namelist = namelist;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_supplier_item, parent, false);
        return new SupplierListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SupplierListAdapter.ViewHolder holder, int position) {
        // ViewHolder keeps only the root view, so the child views are looked up again on every
        // bind.
        TextView textView = (TextView) holder.item.findViewById(R.id.text_item);
        textView.setText(namelist.get(position).name);

        ImageView headView = (ImageView) holder.itemView.findViewById(R.id.text_item_head);
        // Both branches set an image, so a recycled row never keeps the previous supplier's
        // avatar.
        if(CcStringUtil.checkNotEmpty(namelist.get(position).img)){
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).img,headView);
        }else {
            headView.setImageResource(R.mipmap.default_head);
        }
        // Fresh listeners replace the old ones on each bind, so a recycled row opens the supplier
        // now shown in it.
        holder.itemView.findViewById(R.id.text_item).setOnClickListener(new NameClickListener(this, position));

        holder.itemView.findViewById(R.id.tm_item_supplier_item_phone).setOnClickListener(new PhoneClickListener(this, position));

    }

    /**
     * Public so callers can set it back to true and have the next getHeaderId call report a letter
     * again.
     */
    public boolean isfirst=true;
    @Override
    public int getItemCount() {
        return namelist.size();
    }




    // The header id is the first pinyin letter, so rows of one letter share an id
    @Override
    public long getHeaderId(int position) {
        // pinyin must be non-empty.
        final char headerChar = namelist.get(position).pinyin.charAt(0);
        // Only the first call reports a letter: if it is for a row whose pinyin is "Zhang", the
        // callback gets "Z", and later calls skip it.
        if (isfirst){
            _ABC_Listener._ABC_Callbacl("" + headerChar);
            isfirst=false;
        }
        // The char widens to long, so 'A' gives id 65 and every 'A' row shares that header.
        return headerChar;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.header.setText("" + namelist.get(position).pinyin.charAt(0));
        // Reflects whichever header was bound last, which need not be the header currently pinned
        // on screen.
        name = "" + namelist.get(position).pinyin.charAt(0);

    }



    /**
     * A linear scan with a case-sensitive compare; for pinyin starting A, A, B, selection 'B'
     * returns 2, and a letter with no rows returns -1.
     */
    public int getPositionForSection(char selection) {

        for (int i = 0; i < getItemCount(); i++) {
            if (namelist.get(i).pinyin.charAt(0) == selection) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Called in getHeaderId without a null check, so it must be set before the list first asks for
     * header ids.
     */
    private ABC_Listener _ABC_Listener;
    public void setABC_Listener(ABC_Listener ABC_Listener) {
        this._ABC_Listener = ABC_Listener;
    }

    /**
     * Receives the first header letter seen after isfirst is true.
     */
    public interface ABC_Listener {
        void _ABC_Callbacl(String abc);
    }
}
