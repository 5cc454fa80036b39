/*
 * A bottom-bar button made of an icon and a title, inflated from bottom_button into this
 * RelativeLayout when built from XML; both setters write straight into the inflated views.
 */
package com.garbeno.abssstations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mz.radio.miramar.R;

public class ARBottomButton extends RelativeLayout {
    private ImageView icon;
    private TextView title;

    public ARBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        // attachToRoot is true, so the returned root is this layout itself, and the lookups search
        // its new children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.bottom_button, this, true);
        icon =  root.findViewById(R.id.ivIcon);
        title =  root.findViewById(R.id.tvTitle);
    }

    public void setImageResource(int resid){
        icon.setImageResource(resid);
    }

    public void setText(String s){
        title.setText(s);
    }
}
