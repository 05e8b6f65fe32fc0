/*
 * Builds the styled TextView used as a tab indicator. The factory applies the app's color,
 * background selector, size and padding through a small builder that wraps a single TextView and
 * sets each property on it directly.
 */
package com.example.apputils.tab;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.example.apputils.R;
import com.example.apputils.util.DpUtils;

public class TabTextFactory {

    public static TextView createTabText(Context context, String tabTitle){
        TabTextBuilder builder = new TabTextBuilder(context,tabTitle);
        builder.setTextColor(context.getResources().getColor(R.color.tabTextColor));
        builder.setBackgroundRes(R.drawable.selector_tab_bg);
        // The unit is pixels because getDimensionPixelSize has already converted the dimension.
        builder.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.tabTextSize));
        // Three dp of space sits between the text and the icon that MyTabActivity places above it.
        builder.setDrawablePadding(DpUtils.dpToPx(context,3));
        // Only top padding (6 dp) is set, which pushes the icon and title down from the tab's
        // edge.
        builder.setPadding(0, DpUtils.dpToPx(context,6),0,0);
        builder.setGravity(Gravity.CENTER_HORIZONTAL);
        return builder.build();
    }

    public static class TabTextBuilder{
        private TextView textView;

        public TabTextBuilder(Context context,String text){
            textView = new TextView(context);
            textView.setText(text);
        }

        public void setTextColor(int color){
            textView.setTextColor(color);
        }

        public void setTextSize(int unit,float size){
            textView.setTextSize(unit, size);
        }

        public void setDrawablePadding(int padding){
            textView.setCompoundDrawablePadding(padding);
        }

        public void setGravity(int gravity){
            textView.setGravity(gravity);
        }

        public void setBackgroundRes(int res){
            textView.setBackgroundResource(res);
        }

        public void setPadding(int left,int top,int right,int bottom){
            textView.setPadding(left,top,right,bottom);
        }

        /**
         * The same TextView is returned on every call, so later setter calls still change a view
         * that was already built.
         */
        public TextView build(){
            return textView;
        }
    }
}
