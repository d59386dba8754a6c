/*
 * A guide-page fragment whose one button opens MainActivity and closes the hosting activity, so
 * the user leaves the guide for good.
 */
package com.pelnemex.manage.org.splash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.main.MainActivity;

//引导页fragment
public class JumpToOther extends Fragment {
    View view = null;
    TextView button = null;

    public JumpToOther() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tm_splash_jumptoother, null);
        button = view.findViewById(R.id.immediate);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turned off before navigating so that repeated taps cannot start MainActivity
                // more than once.
                button.setClickable(false);

                JumpToMainActivity();
            }
        });
        return view;
    }

    public void JumpToMainActivity() {
        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
        startActivity(mainIntent);
        // Closing the hosting activity means Back from MainActivity does not lead back to this
        // guide page.
        getActivity().finish();
    }
}
