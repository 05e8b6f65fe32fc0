/*
 * Abstract activity base whose two content-view setters each bind ButterKnife fields right after
 * the layout is set, so bound views exist before use. Subclasses must supply requestData and may
 * override the empty refresh hook.
 */
package com.example.apputils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
	public static String TAG = "BaseActivity";

	public void setActivityContentView(int layoutResId){
		setContentView(layoutResId);
		ButterKnife.bind(this);
	}

	public void setActivityContentView(View v){
		setContentView(v);
		ButterKnife.bind(this);
	}

	public static void open(Context context, Class activity){
		context.startActivity(new Intent(context, activity));
	}

	/**
	 * Empty by default. MyTabActivity calls this on the hosted activity whenever its tab is
	 * clicked.
	 */
	protected void refresh(){

	}

	public abstract void requestData();
}
