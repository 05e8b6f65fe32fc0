/*
 * Activity that shows the activity_base_title layout when created and leaves requestData empty, so
 * it loads no data itself.
 */
package com.example.apputils.activity;

import android.os.Bundle;

import com.example.apputils.BaseActivity;
import com.example.apputils.R;

public class BaseTitleActivity extends BaseActivity {
    @Override
    public void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
    }
}
