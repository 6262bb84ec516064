/*
 * Shows a bottom popup with two linked wheels: one for provinces and one for the cities of the
 * chosen province, both built from the city.json asset. The constructor loads and parses the JSON,
 * fills the province list, and then fills the city list for the current province. Scrolling the
 * province wheel rebuilds the city wheel's adapter from mCitisDatasMap, while strProvince and
 * strCity follow the wheels. The window's onClick reports that pair to an
 * OnAddressSelectedListener. The parent view is shown while the popup is open, and clicking it
 * dismisses the popup.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dateView.OnWheelChangedListener;
import com.torrizo.shop.live.view.dateView.OnWheelScrollListener;
import com.torrizo.shop.live.view.dateView.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.live.gift.WheelTextAdapter;

/**
 * 城市选择Window
 * 
 */
public class CityWindow extends PopupWindow implements View.OnClickListener
{
    private WheelView wvProvince;
    private WheelView wvCitys;
    private TextView btnSure;
    private TextView btnCancel;

    /**
     * Province names in file order, including provinces whose entry has no "c" array.
     */
    private String[] mProvinceDatas;

    /**
     * Maps a province name to its city names; a province without a "c" array gets no entry, so
     * looking it up returns null.
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    /**
     * Parsed asset JSON, held only between loadCityData and parseCityData, which sets it back to
     * null.
     */
    private JSONObject mJsonObj;

    private Context context;

    private ArrayList<String> arrProvinces = new ArrayList<String>();

    private ArrayList<String> arrCitys = new ArrayList<String>();

    /**
     * Both selections start as the person_city string; initCitys, getProvinceItem and getCityItem
     * replace them when they don't match the current lists.
     */
    private String strProvince = BaseApp.gContext.getString(R.string.person_city);

    private String strCity = BaseApp.gContext.getString(R.string.person_city);

    private CityWheelAdapter provinceAdapter;

    private CityWheelAdapter cityAdapter;

    /**
     * Passed to every CityWheelAdapter as its max and min text sizes.
     */
    private int maxsize = 22;

    private int minsize = 14;

    /**
     * Receives the province and city when onClick handles the Sure button; may be null, in which
     * case nothing is reported.
     */
    private OnAddressSelectedListener onAddressCListener;

    public CityWindow(final Context context, View.OnClickListener itemsOnClick, final View parent)
    {
        super();
        this.context = context;
        // parent is made visible here, hidden again by the dismiss listener, and given a click
        // listener that dismisses the popup.
        parent.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(context).inflate(R.layout.win_tanchu_city, null);
        wvProvince = (WheelView) view.findViewById(R.id.city_province);
        wvCitys = (WheelView) view.findViewById(R.id.city_city);
        btnSure = (TextView) view.findViewById(R.id.city_sure);
        btnCancel = (TextView) view.findViewById(R.id.city_cannel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Order matters: parseCityData reads the mJsonObj that loadCityData sets, and
        // initProvinces copies the mProvinceDatas that parseCityData fills.
        loadCityData();
        parseCityData();
        initProvinces();
        // getProvinceItem scans arrProvinces, so it only finds a match once initProvinces has run.
        provinceAdapter = new CityWheelAdapter(context, arrProvinces, getProvinceItem(strProvince), maxsize, minsize);
        wvProvince.setVisibleItems(5);
        wvProvince.setViewAdapter(provinceAdapter);
        wvProvince.setCurrentItem(getProvinceItem(strProvince));

        // If strProvince has no map entry, initCitys uses the person_city province's cities
        // instead; it also moves strCity to the first city when the old one is absent.
        initCitys(mCitisDatasMap.get(strProvince));
        cityAdapter = new CityWheelAdapter(context, arrCitys, getCityItem(strCity), maxsize, minsize);
        wvCitys.setVisibleItems(5);
        wvCitys.setViewAdapter(cityAdapter);
        wvCitys.setCurrentItem(getCityItem(strCity));

        wvProvince.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // Enlarges the newly centred province text, records that province, then points the
                // city wheel at its cities.
                setTextviewSize((String) provinceAdapter.getItemText(newValue), provinceAdapter);
                strProvince = (String) provinceAdapter.getItemText(newValue);
                // arrCitys is cleared and refilled in place, and a new adapter wraps it so the
                // wheel redraws with the new count; for example, moving to a province whose cities
                // are [B, C] while strCity is A leaves B selected at index 0.
                initCitys(mCitisDatasMap.get(strProvince));
                cityAdapter = new CityWheelAdapter(context, arrCitys, getCityItem(strCity), maxsize, minsize);
                wvCitys.setVisibleItems(7);
                wvCitys.setViewAdapter(cityAdapter);
                wvCitys.setCurrentItem(getCityItem(strCity));
            }
        });

        wvProvince.addScrollingListener(new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(WheelView wheel)
            {
            }

            @Override
            public void onScrollingFinished(WheelView wheel)
            {
                int n_provice = wheel.getCurrentItem();
                strProvince = (String) provinceAdapter.getItemText(n_provice);
            }
        });

        wvCitys.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                setTextviewSize((String) cityAdapter.getItemText(newValue), cityAdapter);
            }
        });

        wvCitys.addScrollingListener(new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(WheelView wheel)
            {
            }

            @Override
            public void onScrollingFinished(WheelView wheel)
            {
                // The only place a city scroll updates strCity; the city change listener above
                // only resizes text.
                int n_provice = wheel.getCurrentItem();
                strCity = (String) cityAdapter.getItemText(n_provice);
            }
        });

        // A view keeps a single click listener, so these calls replace the ones set to this window
        // above; the two buttons then report to itemsOnClick.
        view.findViewById(R.id.city_cannel).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.city_sure).setOnClickListener(itemsOnClick);

        // 设置Window的View
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither outside-touchable nor focusable; closing by tapping outside relies on the click
        // listener given to parent below.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.downToUp_anim);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                parent.setVisibility(View.GONE);
            }
        });
        parent.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    /**
     * 与选中项文字相同的条目放大显示，其余条目恢复默认字号
     */
    public void setTextviewSize(String curriteItemText, CityWheelAdapter adapter)
    {
        // Matching is by text equality over the views the adapter returns from getItemViews; the
        // sizes used here are the literals 24 and 14.
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++)
        {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText))
            {
                textvew.setTextSize(24);
            }
            else
            {
                textvew.setTextSize(14);
            }
        }
    }

    /**
     * 省份/城市滚轮的文字适配器
     */
    public class CityWheelAdapter extends WheelTextAdapter
    {
        // 条目文字
        ArrayList<String> items;

        /**
         * Constructor
         */
        public CityWheelAdapter(Context context, ArrayList<String> items, int current, int max, int min)
        {
            // Items are inflated from item_birth_year, and their text is set into the tempValue
            // TextView.
            super(context, R.layout.item_birth_year, 0, current, max, min);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent)
        {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount()
        {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index)
        {
            // Concatenating with "" turns a null list entry into the text "null" instead of
            // throwing.
            return "" + items.get(index);
        }
    }

    public void setAddresskListener(OnAddressSelectedListener onAddressCListener)
    {
        this.onAddressCListener = onAddressCListener;
    }

    @Override
    public void onClick(View v)
    {
        // Only the Sure button reports the selection, and only when a listener is set; every
        // click, including Cancel, ends in dismiss.
        if (v == btnSure)
        {
            if (null != onAddressCListener)
            {
                onAddressCListener.onAddressSelected(strProvince, strCity);
            }
        }
        else if (v == btnCancel)
        {

        }
        dismiss();
    }

    /**
     * 载入城市数据
     */
    private void loadCityData()
    {

        try
        {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            InputStream is = context.getAssets().open("city.json");

            int len = -1;

            byte[] buf = new byte[1024];

            while ((len = is.read(buf)) != -1)
            {

                bos.write(buf, 0, len);

            }

            is.close();

            // Reads the whole asset in 1024-byte chunks, then decodes it as GBK rather than UTF-8,
            // so the file must be stored in that encoding.
            mJsonObj = new JSONObject(new String(bos.toByteArray(), "gbk"));

        }
        catch (IOException e)
        {
            e.printStackTrace();

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void parseCityData()
    {
        try
        {
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
            // Expects {"citylist":[{"p":province,"c":[{"n":city,"a":[{"s":area}]}]}]};
            // getJSONArray and getString throw JSONException when a key is missing.
            mProvinceDatas = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject provinceObject = jsonArray.getJSONObject(i);
                String provinceName = provinceObject.getString("p");

                mProvinceDatas[i] = provinceName;

                JSONArray jsonCityArray = null;
                try
                {

                    jsonCityArray = provinceObject.getJSONArray("c");

                }
                catch (Exception e1)
                {
                    // The province name is already stored, so a province without "c" still appears
                    // on the wheel but gets no map entry.
                    continue;
                }
                String[] mCitiesDatas = new String[jsonCityArray.length()];
                for (int j = 0; j < jsonCityArray.length(); j++)
                {
                    JSONObject cityObject = jsonCityArray.getJSONObject(j);
                    String cityName = cityObject.getString("n");

                    mCitiesDatas[j] = cityName;

                    JSONArray jsonAreaArray = null;
                    try
                    {
                        jsonAreaArray = cityObject.getJSONArray("a");
                    }
                    catch (Exception e)
                    {
                        // A city without an "a" array keeps its name in mCitiesDatas; only its
                        // area loop is skipped.
                        continue;
                    }

                    String[] mAreasDatas = new String[jsonAreaArray.length()];

                    for (int k = 0; k < jsonAreaArray.length(); k++)
                    {
                        String areaName = jsonAreaArray.getJSONObject(k).getString("s");

                        mAreasDatas[k] = areaName;
                    }
                }

                mCitisDatasMap.put(provinceName, mCitiesDatas);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Drops the parsed tree; later code uses only mProvinceDatas and mCitisDatasMap.
        mJsonObj = null;
    }

    /**
     * Appends without clearing, so a second call would list every province twice.
     */
    public void initProvinces()
    {
        int len = mProvinceDatas.length;
        for (int i = 0; i < len; i++)
        {
            arrProvinces.add(mProvinceDatas[i]);
        }
    }

    public void initCitys(String[] items)
    {
        if (null != items)
        {
            arrCitys.clear();
            int len = items.length;
            for (int i = 0; i < len; i++)
            {
                arrCitys.add(items[i]);
            }
        }
        else
        {
            // Fallback for a null array: uses the cities of the province named by the person_city
            // string.
            String[] defaultCites = mCitisDatasMap.get(BaseApp.gContext.getString(R.string.person_city));
            arrCitys.clear();
            int len = defaultCites.length;
            for (int i = 0; i < len; i++)
            {
                arrCitys.add(defaultCites[i]);
            }
        }
        if (null == arrCitys || arrCitys.size() <= 0)
        {
            return;
        }
        // Example: with strCity A and the list [B, C], strCity becomes B, so a following
        // getCityItem finds index 0 instead of taking its miss path.
        if (!arrCitys.contains(strCity))
        {
            strCity = arrCitys.get(0);
        }
    }

    /**
     * Only non-empty values replace the pair; the wheels keep the positions set in the
     * constructor, so this changes only what onClick reports until a wheel moves.
     */
    public void setAddress(String province, String city)
    {
        if (null != province && province.length() > 0)
        {
            strProvince = province;
        }
        if (null != city && city.length() > 0)
        {
            strCity = city;
        }
    }

    /**
     * Linear scan in which pos always equals i; on a miss it resets strProvince to the person_city
     * string and returns 23.
     */
    public int getProvinceItem(String privinceName)
    {
        int pos = 0;
        int len = arrProvinces.size();
        for (int i = 0; i < len; i++)
        {
            if (privinceName.equals(arrProvinces.get(i)))
            {
                return pos;
            }
            else
            {
                pos++;
            }
        }
        strProvince = BaseApp.gContext.getString(R.string.person_city);
        return 23;
    }

    public int getCityItem(String cityName)
    {
        int pos = 0;
        int len = arrCitys.size();
        for (int i = 0; i < len; i++)
        {
            // Prints each compared city to standard output.
            System.out.println(arrCitys.get(i));
            if (cityName.equals(arrCitys.get(i)))
            {
                return pos;
            }
            else
            {
                pos++;
            }
        }
        // On a miss, strCity becomes the person_city string and index 0 is returned.
        strCity = BaseApp.gContext.getString(R.string.person_city);
        return 0;
    }

    public String getProvince()
    {
        return strProvince;
    }

    public String getCity()
    {
        return strCity;
    }

    public interface OnAddressSelectedListener
    {
        public void onAddressSelected(String province, String city);
    }
}
