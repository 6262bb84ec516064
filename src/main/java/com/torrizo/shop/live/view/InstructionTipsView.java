/*
 * A vertical list of numbered instruction rows. setData inflates one row per string, numbers it
 * from 1 and appends it.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.util.List;

public class InstructionTipsView extends LinearLayout {

    public InstructionTipsView(Context context) {
        super(context);
        initOrientation();
    }

    public InstructionTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public InstructionTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    private void initOrientation() {
        setOrientation(VERTICAL);
    }

    /**
     * Rows are only appended; calling this twice without removing views shows both lists, each
     * numbered from 1. An empty list adds nothing.
     */
    public void setData(List<String> contents) {
        for (int i = 0; i < contents.size(); i++) {
            // Inflated with no parent, so the row's root layout attributes are dropped and addView
            // applies LinearLayout defaults: full width and wrapped height in this vertical
            // layout.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.instruction_tip_view, null);
            TextView tv_num = (TextView) view.findViewById(R.id.tips_num_tv);
            TextView tv_content = (TextView) view.findViewById(R.id.tips_content_tv);
            tv_num.setText(String.valueOf(i + 1));
            tv_content.setText(contents.get(i));
            addView(view);
        }
    }
}
