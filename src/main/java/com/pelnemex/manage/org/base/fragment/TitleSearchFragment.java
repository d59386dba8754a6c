/*
 * Title bar with a back icon and a clearing search box. onViewCreated finds both views, and
 * onActivityCreated then attaches a BackClickListener so that a back tap finishes the host
 * activity. That order matters because back stays null until onViewCreated runs.
 */
package com.pelnemex.manage.org.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.edittext.ClearEditText;

public class TitleSearchFragment extends Fragment  {
    public ClearEditText search_content;

    public ImageView back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.title_search,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back = (ImageView) view.findViewById(R.id.title_search_left);
        search_content = (ClearEditText) view.findViewById(R.id.search_content);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        back.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Sets the search box placeholder text; call it after onViewCreated, once search_content
     * exists.
     */
    public void initData(String hit, int style) {
        search_content.setHint(hit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
