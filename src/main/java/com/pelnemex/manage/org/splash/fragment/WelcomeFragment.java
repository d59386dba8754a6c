/*
 * One guide page whose picture, two texts and colour scheme are handed in through setImg before
 * the view is built. onCreateView then applies those stored values, and the skip button goes
 * straight to MainActivity while closing the host activity.
 */
package com.pelnemex.manage.org.splash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.main.MainActivity;

//引导页fragment
public class WelcomeFragment extends Fragment {
    View view = null;
    Button button;
    int imgId;
    String one_key_str;
    String make_better_str;
    int n;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tm_splash_fragment, null);
        button = view.findViewById(R.id.skip_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled on the first tap so that quick repeated taps start only one
                // MainActivity.
                button.setClickable(false);
                Intent intent = new Intent(getContext(), MainActivity.class);
                //跳过引导页，启动MainActivity
                startActivity(intent);
                // Finishing the host activity drops the guide screen, so Back from MainActivity does
                // not return to it.
                getActivity().finish();
            }
        });
        TextView textView1 = view.findViewById(R.id.one_key);
        textView1.setText(this.one_key_str);
        // n picks the shared text colour of the skip button and the first text: 0 gives
        // splash_text_1, 1 gives splash_text_2, and so on, so n = 2 uses splash_text_3. Any other
        // n keeps the colours from the layout.
        if (n == 0) {
            button.setTextColor(getResources().getColor(R.color.splash_text_1));
            textView1.setTextColor(getResources().getColor(R.color.splash_text_1));
        } else if (n == 1) {
            button.setTextColor(getResources().getColor(R.color.splash_text_2));
            textView1.setTextColor(getResources().getColor(R.color.splash_text_2));
        } else if (n == 2) {
            button.setTextColor(getResources().getColor(R.color.splash_text_3));
            textView1.setTextColor(getResources().getColor(R.color.splash_text_3));
        } else if (n == 3) {
            button.setTextColor(getResources().getColor(R.color.splash_text_4));
            textView1.setTextColor(getResources().getColor(R.color.splash_text_4));
        }
        ImageView imageView = view.findViewById(R.id.splash_img);
        // imgId is a drawable resource id stored by setImg, so setImg must run before the view is
        // created for the picture and texts to show.
        imageView.setImageResource(imgId);
        TextView textView2 = view.findViewById(R.id.make_better);
        textView2.setText(this.make_better_str);
        return view;
    }

    public WelcomeFragment() {
    }

    /**
     * Only stores the values and does not touch any view, so a call after onCreateView changes
     * nothing on screen until the view is built again.
     */
    public void setImg(int imgId, String one_key_str, String make_better_str, int n) {
        this.imgId = imgId;
        this.one_key_str = one_key_str;
        this.make_better_str = make_better_str;
        this.n = n;

    }
}
