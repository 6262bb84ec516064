/*
 * Shows usage tips that arrive as one string in the instruction_tips_str extra, splitting that
 * string into lines for InstructionTipsView.
 */
package com.torrizo.shop.live.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.InstructionTipsView;

import java.util.Arrays;

public class KaMiInstructionsActivity extends Activity implements View.OnClickListener {

	private InstructionTipsView tipsView;
	private String tipsText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ka_mi_instructions);
		findViewById(R.id.title_btn_left_layout).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_btn_center);
		title.setText(R.string.usage_tips);
		tipsView = (InstructionTipsView) findViewById(R.id.lv_shuoming);
		// When the extra is absent, null replaces the empty default. TextUtils.isEmpty covers both
		// null and "", and in either case the view is left without data.
		tipsText = getIntent().getStringExtra("instruction_tips_str");
		if (!TextUtils.isEmpty(tipsText)) {
			// The pipes are escaped because split takes a regex, so "a||b" gives ["a", "b"].
			tipsView.setData(Arrays.asList(tipsText.split("\\|\\|")));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left_layout:
			finish();
			break;
		default:
			break;
		}
	}
}
