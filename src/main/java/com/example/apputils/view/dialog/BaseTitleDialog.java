/*
 * Builds a dialog with a title and a content area, where added views go under the title. The
 * constructor sets a theme, loads the layout through the superclass and binds the three views. It
 * then sizes the window to 80% of the display width with wrap-content height, centred vertically.
 * Views passed to setContentView(View) are added to the content LinearLayout instead of replacing
 * the layout. setContentViewDirect skips this and replaces the whole window content, which takes
 * the bound title and content views out of the window.
 */
package com.example.apputils.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.apputils.R;
import com.example.apputils.util.LayoutParamsUtils;

/**
 * 带有标题的dialog基类
 */
public class BaseTitleDialog extends Dialog {
    private boolean dimEnabled = true;

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    LinearLayout dialogContent;
    @BindView(R.id.dialog_container)
    LinearLayout dialogContainer;

    public BaseTitleDialog(Context context) {
        super(context);
        getContext().setTheme(android.R.style.Theme_Holo_InputMethod);
        // The superclass call is needed here because the overridden setContentView adds into
        // dialogContent, which is still null until binding runs.
        super.setContentView(R.layout.dialog_title);
        // Binding must come after the layout is loaded: each required view is looked up by id, and
        // a missing one throws.
        ButterKnife.bind(this);
        applyWindowStyle();
    }


    private void applyWindowStyle() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        setDialogSize(0.8f,WindowManager.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置 Dialog 的宽度，高度以及位置属性
     *
     * @param widthPercent  占屏幕宽度的百分比 0~1 负数表示其为具体宽度像素单位
     * @param heightPercent 占屏幕高度的百分比 0~1 负数表示其为具体高度像素单位
     * @param gravity       dialog 位置
     */
    public void setDialogSize(float widthPercent, float heightPercent, int gravity) {
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // A non-negative value is a fraction of the display, so 0.8 on a 1080 px wide display
        // gives 864. A negative value such as WRAP_CONTENT (-2) is passed through unchanged as a
        // layout constant.
        int dialogWidth = widthPercent < 0 ? (int) widthPercent : (int) (width * widthPercent);
        int dialogHeight = heightPercent < 0 ? (int) heightPercent : (int) (height * heightPercent);
        getWindow().setLayout(dialogWidth, dialogHeight);
        getWindow().setGravity(gravity);
    }

    @Override
    public void setContentView(View view) {
        // Wraps the view in full-width, wrap-height frame params and adds it below the title.
        ViewGroup.LayoutParams params = LayoutParamsUtils.createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogContent.addView(view, params);
    }

    /**
     * Replaces the whole dialog layout, so the title and content container are no longer shown.
     */
    public void setContentViewDirect(View view) {
       super.setContentView(view);
    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }
}
