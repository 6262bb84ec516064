/*
 * Bottom popup with a single wheel for choosing a province. The constructor reads the province
 * names from the city.json asset and copies them into arrProvinces. It then builds a
 * ProvinceAdapter over that list and sets the wheel on the entry matching strProvince. The load,
 * parse and init steps must run in that order, because each reads what the previous one filled.
 * When the confirm button reaches onClick, the registered AddressSelectListener receives
 * strProvince, which setAddress or the static setProvince keep current; a click on confirm or
 * cancel then dismisses the window.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dateView.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.live.gift.SizedWheelTextAdapter;
import app.live.gift.ProvinceClickListener;
import app.live.gift.ProvinceDismissListener;
import app.live.gift.ProvinceWheelChangedListener;
import app.live.gift.ProvinceWheelScrollListener;

public class ProvinceWindow extends PopupWindow implements android.view.View.OnClickListener {

	private ArrayList<String> arrProvinces = new ArrayList<String>(); // 省
	private WheelView wvProvince;
	private Context context;
	private TextView btnSure;
	private TextView btnCancel;
	public interface AddressSelectListener{
		public void onProvinceSelected(String province);
	}
	private AddressSelectListener onAddressCListener;
	/**
	 * Starts as a resource string; getProvinceItem returns 0 when this matches no loaded name, so
	 * the wheel then opens on the first entry.
	 */
	private String strProvince = BaseApp.gContext.getString(R.string.person_province); // 省

    /** 所有省 */
    private String[] mProvinceDatas;
    /** 省所用适配器 */
    private ProvinceAdapter provinceAdapter;
	private JSONObject mJsonObj;
	
	//设置可以显示的最大值
	private int maxsize = 22;
	//设置可以显示的最小值
	private int minsize = 14;

	public static ProvinceAdapter getProvinceAdapter(ProvinceWindow window) {
		return window.provinceAdapter;
	}

	public static String setProvince(ProvinceWindow window, String strProvince) {
		window.strProvince = strProvince;
		return strProvince;
	}
	
	public ProvinceWindow(Context mcontext,View.OnClickListener itemsOnClick,View frameView){
		this.context = mcontext;
    	frameView.setVisibility(View.VISIBLE);
    	LayoutInflater inflater = LayoutInflater.from(context);
    	View view=inflater.inflate(R.layout.win_tanchu_province, null);
    	//切换省
		wvProvince = (WheelView) view.findViewById(R.id.city_province);
		
		//切换确定
		btnSure = (TextView) view.findViewById(R.id.city_sure);
		btnCancel = (TextView) view.findViewById(R.id.city_cannel);
		
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		

		// Order matters: parseCityList reads the mJsonObj set by loadCityJson, and initProvinces
		// reads the mProvinceDatas set by parseCityList.
		loadCityJson();
		parseCityList();
		initProvinces();
		
		provinceAdapter = new ProvinceAdapter(context, arrProvinces, 
				getProvinceItem(strProvince),maxsize,minsize);
		// 设置可见条目数量
		wvProvince.setVisibleItems(5);

		wvProvince.setViewAdapter(provinceAdapter);
		wvProvince.setCurrentItem(getProvinceItem(strProvince));
		wvProvince.addChangingListener(new ProvinceWheelChangedListener(this));
		wvProvince.addScrollingListener(new ProvinceWheelScrollListener(this));
		
    	view.findViewById(R.id.city_cannel).setOnClickListener(itemsOnClick);
    	view.findViewById(R.id.city_sure).setOnClickListener(itemsOnClick);
    	 this.setContentView(view);
         this.setWidth(LayoutParams.MATCH_PARENT);
         this.setHeight(LayoutParams.WRAP_CONTENT);
         this.setOutsideTouchable(false);
         this.setFocusable(false);
         this.setAnimationStyle(R.style.downToUp_anim);
         this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         
         this.setOnDismissListener(new ProvinceDismissListener(this,frameView));
         frameView.setOnClickListener(new ProvinceClickListener(this));
	}
    
    /**
     * Walks the views the adapter has created so far, setting size 24 on the one whose text equals
     * curriteItemText and 14 on all others. Names are compared exactly, so a text that matches no
     * view leaves every view at 14.
     */
    public void setTextviewSize(String curriteItemText, ProvinceAdapter adapter) {
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
            } else {
                textvew.setTextSize(14);
            }
        }
    }
    public void setAddresskListener(AddressSelectListener onAddressCListener) {
		this.onAddressCListener = onAddressCListener;
	}
    
    @Override
    public void onClick(View v) {
    	// Only the confirm button notifies the listener, and only if one was set; cancel and any
    	// other view fall through to dismiss.
    	if (v == btnSure) {
    		if (onAddressCListener != null) 
    			onAddressCListener.onProvinceSelected(strProvince);
     		
 		}else if (v == btnCancel) {

 		} 
		this.dismiss();
    }
    
    private void loadCityJson(){
    	
    	 try {
    		 ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			// Reads the whole asset into memory in 1024-byte chunks, then decodes the bytes as GBK
			// before parsing; an I/O or JSON error is printed and leaves mJsonObj unset.
			InputStream inputStream = context.getAssets().open("city.json");
			byte[] buff = new byte[1024];
			int length = 0;
			while((length = inputStream.read(buff))!= -1 ){
				byteStream.write(buff,0,length);
			}
			inputStream.close();
			mJsonObj = new JSONObject(new String(byteStream.toByteArray(),"gbk"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    private void parseCityList(){
    	try {
			// Expects a top-level citylist array whose objects each hold a province name under key
			// p; for example [{"p":"X"},{"p":"Y"}] yields mProvinceDatas {"X","Y"}.
			JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
			mProvinceDatas = new String[jsonArray.length()];
			for(int i=0;i< jsonArray.length();i++){
				JSONObject jsonCityObj = jsonArray.getJSONObject(i);
				String province = jsonCityObj.getString("p");
				mProvinceDatas[i] = province;
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	// The parsed object is dropped once the names are extracted, so only mProvinceDatas stays
    	// in memory.
    	mJsonObj = null;
    }

    //初始化省
    public void initProvinces() {
    	// Appends rather than replaces, so calling this a second time would put every province
    	// into arrProvinces twice.
    	int length = mProvinceDatas.length;
		for(int i =0;i < length;i++){
			arrProvinces.add(mProvinceDatas[i]);
		}
		
    }
    
    public void setAddress(String strProvince){
    	// Null or empty input keeps the previous selection.
    	if(strProvince != null && strProvince.length() >0 ){
    		this.strProvince = strProvince;
    	}
    }
    
    /**
     * Linear search by exact string equality that returns the first matching index, for example 1
     * for "B" in [A, B, C]. It returns 0 when nothing matches, which cannot be told apart from a
     * match on the first entry.
     */
    public int getProvinceItem(String strProvince){
    	int length = arrProvinces.size();
    	for(int i=0;i<length;i++){
    		if(strProvince.equals(arrProvinces.get(i))){
    			return i;
    		}
    	}
    	return 0;
    }
    public String getProvince(){
    	return strProvince;
    }
    /**
     * Wheel adapter backed by the very list passed in, so names added to arrProvinces later change
     * its item count and texts.
     */
    public class ProvinceAdapter extends SizedWheelTextAdapter {
        // 省数据集合
        ArrayList<String> provinces;
        protected ProvinceAdapter(Context context, ArrayList<String> provinces,
                int current, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, current, maxsize,
                    minsize);
            this.provinces = provinces;
            setItemTextResource(R.id.tempValue);
        }
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return provinces.size();
        }
        @Override
        public CharSequence getItemText(int index) {
            // Concatenating with an empty string turns a null entry into the text null instead of
            // failing.
            return provinces.get(index) + "";
        }

    }
}
