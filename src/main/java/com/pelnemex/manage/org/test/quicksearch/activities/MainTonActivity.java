/*
 * An empty AppCompatActivity that adds no behaviour of its own.
 */
package com.pelnemex.manage.org.test.quicksearch.activities;

import androidx.appcompat.app.AppCompatActivity;

public class MainTonActivity extends AppCompatActivity {
}
