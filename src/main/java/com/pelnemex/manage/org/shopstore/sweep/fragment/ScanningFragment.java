/*
 * Page fragment that only inflates tm_scanning_fragment. Every lifecycle hook is empty, so the
 * page has no behavior of its own and nothing to release when it is destroyed.
 */
package com.pelnemex.manage.org.shopstore.sweep.fragment;

import android.view.View;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.fragment.BaseFragment;

/**
 * Scan page of the checkout pager: the hint over the camera preview.
 */
public class ScanningFragment extends BaseFragment {

    public ScanningFragment() {
        super(R.layout.tm_scanning_fragment);
    }

    @Override
    protected void firstInitViews(View view) {

    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
