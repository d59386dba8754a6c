/*
 * Shows images as a full-width square ViewPager with a row of GalleryFlow thumbnails below, and
 * keeps the two in step in both directions. initData copies the models into mDatas and refash,
 * then builds one ImageView per model for the pager plus a thumbnail adapter. It needs the views
 * found in onViewCreated, so it must be called after that. Swiping the pager selects the matching
 * thumbnail, and selecting a thumbnail moves the pager and flags that single model so its
 * thumbnail gets the highlight background. Tapping a pager image opens the full-screen viewer
 * through ImageClickListener.
 */
package com.pelnemex.manage.org.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.GalleryFlow;
import com.pelnemex.manage.org.base.util.MyViewPager;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.entity.GalleryModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment implements AdapterView.OnItemSelectedListener
        {

    /**
     * mDatas feeds both adapters; refash holds the same GalleryModel objects and is used to
     * rebuild mDatas after a selection change.
     */
    private List<GalleryModel> mDatas = new ArrayList<GalleryModel>();
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private ViewPager viewPager;
    public GalleryFlow gallery;
    private int currentItem = 0;
    private List<GalleryModel> refash = new ArrayList<>();
    CommomUtil commomUtil;

    /**
     * Collects each model's source photo in list order, so a pager index maps to the same image in
     * the viewer.
     */
    final String[] getUrls() {
        String[] pic = new String[mDatas.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            pic[i] = mDatas.get(i).getSourcePhoto();
        }
        return pic;
    }

    private ImageAdapter imageAdapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commomUtil = CommomUtil.getIns(getActivity());
        gallery = (GalleryFlow) view.findViewById(R.id.gallery);
        gallery.setOnItemSelectedListener(this);
        viewPager = (MyViewPager) view.findViewById(R.id.vp);
        // The pager is sized to a square of screen width; the cast requires its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layout.width = commomUtil.screenWidth;
        layout.height = commomUtil.screenWidth;
        viewPager.setLayoutParams(layout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initData(List<GalleryModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        refash.clear();
        refash.addAll(list);
        XLogUtil.E("imgUrl", mDatas.size() + "");
        // If building the pager throws, the host activity is closed, though initGallery still runs
        // afterward.
        try {
            initViewPager();
        } catch (Exception e) {
            getActivity().finish();
        }
        initGallery();
        // A single image gets no thumbnail strip.
        if (mDatas.size() == 1)
            gallery.setVisibility(View.GONE);
    }

    public void initViewPager() {
        XLogUtil.E("imgUrl", mDatas.size() + "");
        // A fresh list is made on each call, so calling initData again replaces the pager pages
        // instead of adding to them.
        imageViews = new ArrayList<ImageView>();
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            XLogUtil.E("imgUrl", "aa" + mDatas.get(i));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(commomUtil.screenWidth, commomUtil.screenWidth));
            imageView.setBackgroundResource(R.color.window_bg3);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Pager and thumbnails load getUrl, while the viewer opened on tap receives the
            // getSourcePhoto values from getUrls.
            CommomUtil.getIns().imageLoaderUtil.display(mDatas.get(i).getUrl(), imageView);
            // Each listener captures its index i, which the viewer uses as the starting image.
            imageView.setOnClickListener(
                    new ImageClickListener(this, i)
            );
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new MyAdapter());
    }

    public void initGallery() {
        imageAdapter = new ImageAdapter(getActivity());
        gallery.setAdapter(imageAdapter);
        registerForContextMenu(gallery);
    }

    /**
     * ViewPager的页面改变事件<br/>
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            // Setting the gallery selection fires onItemSelected, which moves the pager to the
            // same position.
            currentItem = position;
            gallery.setSelection(currentItem);
        }
    }


    /**
     * 图片的适配器<br/>
     */
    private class MyAdapter extends PagerAdapter {

        public int getCount() {
            return mDatas.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public Parcelable saveState() {
            return null;
        }

        public void startUpdate(View container) {
        }

        /**
         * Pages are the prebuilt imageViews: the view at that index is added and returned as its
         * own key, which isViewFromObject compares by identity.
         */
        public Object instantiateItem(View imageView, int position) {
            ((ViewPager) imageView).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        /**
         * Removing the view on destroy lets the same ImageView instance be added again when its
         * page comes back.
         */
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        public void finishUpdate(View container) {
        }
    }

    /**
     * Gallery适配器<br/>
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;

        public ImageAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public int getCount() {
            return mDatas.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new ImageView on each call instead of reusing the recycled one. It is a square
         * of a quarter screen width, and only a model with show 1 gets the highlight background.
         */
        public View getView(int position, View imageView, ViewGroup parent) {
            ImageView img = new ImageView(mContext);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setLayoutParams(new Gallery.LayoutParams(commomUtil.screenWidth / 4, commomUtil.screenWidth / 4));
            if (mDatas.get(position).getShow() == 1) {
                img.setBackgroundResource(R.mipmap.gallery_bg);
            } else {
                img.setBackgroundResource(0);
            }
            CommomUtil.getIns().imageLoaderUtil.display(mDatas.get(position).getUrl(), img);
            img.setPadding(5, 5, 5, 5);
            return img;
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        viewPator_setView(position, view);

    }

    /**
     * 选中某项时同步 ViewPager，并刷新 Gallery 的选中标记<br/>
     */
    private void viewPator_setView(int position, View view) {
        viewPager.setCurrentItem(position);
        // The chosen view is highlighted at once; the flag loop below makes the other thumbnails
        // drop their highlight on redraw.
        view.setBackgroundResource(R.mipmap.gallery_bg);
        // mDatas and refash end up holding the same models in the same order, and only the show
        // flags change. Example: selecting position 2 of 4 gives show values 0, 0, 1, 0.
        mDatas.clear();
        for (int i = 0; i < refash.size(); i++) {
            if (i == position) {
                refash.get(i).setShow(1);
            } else {
                refash.get(i).setShow(0);
            }
        }
        mDatas.addAll(refash);
        refash.clear();
        refash.addAll(mDatas);
        // Notifying makes getView redraw every thumbnail with its new background.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
