/*
 * Focusable popup that lists records as a grid of numbers under a header line giving how many
 * there are, with part of that header recolored. setShowData drives everything: it copies the
 * results into list, rebuilds the grid rows in data_list, formats the count into the header and
 * then colors it. The SimpleAdapter is bound once to data_list, so rows are refreshed by changing
 * that same list rather than replacing it. The close image routes to the caller's click listener.
 * A separate view can be stored and later read back through the static getter.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.gift.CountResult;
import app.live.gift.SecondListRecordDismissListener;

public class SecondListRecordWindow extends PopupWindow{
	private View mMenuView;
	private ImageView cha_image;
	private TextView second_window_text;
	private GridView gridView;
	private List<Map<String, Object>> data_list;
	private SimpleAdapter sim_adapater;          //新建一个适配器 
	private LayoutInflater inflater;
	private Context context;
	private List<CountResult> list = new ArrayList<CountResult>();
	public SecondListRecordWindow(Context mcontext,View.OnClickListener itemsOnClick){
		super(mcontext);
		context = mcontext;
		inflater = (LayoutInflater)mcontext
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.second_list_record, null);
		cha_image = (ImageView) mMenuView.findViewById(R.id.cha_image);
		second_window_text = (TextView) mMenuView.findViewById(R.id.second_window_text);
		cha_image.setOnClickListener(itemsOnClick);
	   	 this.setContentView(mMenuView);
         this.setWidth(LayoutParams.MATCH_PARENT);
         this.setHeight(LayoutParams.WRAP_CONTENT);
         this.setOutsideTouchable(false);
         this.setFocusable(true);
         this.setAnimationStyle(R.style.inToOut_anim);
         this.setBackgroundDrawable(new ColorDrawable(0x00000000));
         gridView = (GridView) mMenuView.findViewById(R.id.second_gridview);
                     
         //新建List 
         data_list=new ArrayList<Map<String, Object>>();
         //新建适配器 
         String [] from={"text"};      
         int [] to={ R.id.text };
         // The text value of each row map is bound to the R.id.text view of item_text.
         sim_adapater = new SimpleAdapter(mcontext, data_list, R.layout.item_text, from, to); 
         //配置适配器 
         gridView.setAdapter(sim_adapater); 
         
         this.setOnDismissListener(new SecondListRecordDismissListener(this));
	}
	
	/**
	 * results must not be null, because Arrays.asList rejects a null array; an empty array gives
	 * an empty grid and a count of 0.
	 */
	public void setShowData(CountResult[] results){
		list.clear();
		list.addAll(Arrays.asList(results));
		getDate();
		// The count is inserted as text, so three results give "3"; highlightCityText must run
		// after this line because it colors the text just set.
		second_window_text.setText(String.format(context.getString(R.string.box_cx_cs)
				,String.valueOf(list.size())));
		highlightCityText();
	}
	
	public List<Map<String, Object>> getDate() {
		data_list.clear();
		for(int i=0; i<list.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();  
			map.put("text", list.get(i).getNum());    
			data_list.add(map); 
		}
		
		return data_list;
	}
	protected void highlightCityText() {

        SpannableStringBuilder spannable = new SpannableStringBuilder(
        		second_window_text.getText().toString());

        // The colored range runs from index 6 up to 13 characters before the end of the formatted
        // text. The resource's wording must therefore leave enough text on both sides, or setSpan
        // throws.
        spannable.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_two))
                , 6, 
                second_window_text.getText().toString().length()-13, 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        second_window_text.setText(spannable);
    }
	private View set_friend_view;
	public static View getSetFriendView(SecondListRecordWindow secondListRecordWindow) {
		return secondListRecordWindow.set_friend_view;
	}

	public void setShowView(View set_friend_view) {
		this.set_friend_view=set_friend_view;
	}
	
}
