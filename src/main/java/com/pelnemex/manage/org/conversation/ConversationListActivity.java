/*
 * Shows an activity whose whole content is the conversationlist layout; it adds no behavior beyond
 * inflating that layout.
 */
package com.pelnemex.manage.org.conversation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelnemex.manage.org.R;

public class ConversationListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
    }
}
