/*
 * Shows a bottom popup with a single wheel over four fixed education levels taken from string
 * resources. The constructor fills the list and positions the wheel on strEducation's index, or
 * index 0 when that name isn't found. It then copies the shown entry back into strEducation.
 * Change and scroll-finished listeners keep strEducation in step with the wheel, and onClick hands
 * it to an OnEducationSelectedListener for the Sure button. The parent view is shown while the
 * popup is up, hidden on dismiss, and dismisses the popup when clicked.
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

import java.util.ArrayList;

import app.live.gift.WheelTextAdapter;

/**
 * 学历选择Window
 * 
 */
public class EducationWindow extends PopupWindow implements View.OnClickListener
{
    private WheelView wvEducation;
    private TextView btnSure;
    private TextView btnCancel;

    /**
     * Holds the four entries in the order loadEducationData writes them; the wheel shows them in
     * this order.
     */
    private String[] mEducationDatas;

    private Context context;

    private ArrayList<String> arrEducations = new ArrayList<String>();

    /**
     * Starts as the person_education string, which is not one of the four entries. The constructor
     * replaces it with the entry the wheel first shows.
     */
    private String strEducation = BaseApp.gContext.getString(R.string.person_education);

    private EducationWheelAdapter EducationAdapter;

    private int maxsize = 22;

    private int minsize = 14;

    /**
     * Receives the chosen education from onClick; may be null, in which case nothing is reported.
     */
    private OnEducationSelectedListener onAddressCListener;

    public EducationWindow(final Context context, View.OnClickListener itemsOnClick, final View parent)
    {
        super();
        this.context = context;
        parent.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(context).inflate(R.layout.win_tanchu_education, null);
        wvEducation = (WheelView) view.findViewById(R.id.education_education);
        btnSure = (TextView) view.findViewById(R.id.education_sure);
        btnCancel = (TextView) view.findViewById(R.id.education_cannel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // loadEducationData must run before initEducations, and the list must be filled before
        // getEducationItem scans it.
        loadEducationData();
        initEducations();
        EducationAdapter = new EducationWheelAdapter(context, arrEducations, getEducationItem(strEducation), maxsize,
                minsize);
        wvEducation.setVisibleItems(3);
        wvEducation.setViewAdapter(EducationAdapter);
        wvEducation.setCurrentItem(getEducationItem(strEducation));
        // Without this, pressing Sure before any scroll would report the initial person_education
        // string, which is not one of the entries.
        strEducation = (String) EducationAdapter.getItemText(wvEducation.getCurrentItem());
        wvEducation.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // Updates on every step of a scroll, so strEducation is current even mid-scroll;
                // the scroll-finished listener then records the item the wheel settles on.
                strEducation = (String) EducationAdapter.getItemText(newValue);
            }
        });

        wvEducation.addScrollingListener(new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(WheelView wheel)
            {
            }

            @Override
            public void onScrollingFinished(WheelView wheel)
            {
                int n_provice = wheel.getCurrentItem();
                strEducation = (String) EducationAdapter.getItemText(n_provice);
            }
        });

        // A view keeps a single click listener, so these calls replace the ones set to this window
        // above; the two buttons then report to itemsOnClick.
        view.findViewById(R.id.education_cannel).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.education_sure).setOnClickListener(itemsOnClick);

        // 设置Window的View
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
    public void setTextviewSize(String curriteItemText, EducationWheelAdapter adapter)
    {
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
     * 学历滚轮的文字适配器
     */
    public class EducationWheelAdapter extends WheelTextAdapter
    {
        // 条目文字
        ArrayList<String> items;

        /**
         * Constructor
         */
        protected EducationWheelAdapter(Context context, ArrayList<String> items, int current, int max, int min)
        {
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
            // Concatenating with "" turns a null entry into the text "null" instead of throwing.
            return "" + items.get(index);
        }
    }

    public void setAddresskListener(OnEducationSelectedListener onAddressCListener)
    {
        this.onAddressCListener = onAddressCListener;
    }

    @Override
    public void onClick(View v)
    {
        // Only Sure reports, and only when a listener is set; every click ends in dismiss.
        if (v == btnSure)
        {
            if (null != onAddressCListener)
            {
                onAddressCListener.onEducationSelected(strEducation);
            }
        }
        else if (v == btnCancel)
        {

        }
        dismiss();
    }

    /**
     * 载入Education数据
     */
    private void loadEducationData()
    {
        mEducationDatas = new String[4];
        mEducationDatas[0] = BaseApp.gContext.getString(R.string.education_below_undergraduate);
        mEducationDatas[1] = BaseApp.gContext.getString(R.string.education_undergraduate);
        mEducationDatas[2] = BaseApp.gContext.getString(R.string.education_master);
        mEducationDatas[3] = BaseApp.gContext.getString(R.string.education_docter);
    }

    /**
     * Appends without clearing, so a second call would duplicate every entry.
     */
    public void initEducations()
    {
        int len = mEducationDatas.length;
        for (int i = 0; i < len; i++)
        {
            arrEducations.add(mEducationDatas[i]);
        }
    }

    /**
     * Only non-empty values are kept; after construction the wheel isn't moved, so Sure reports
     * this value until the wheel changes.
     */
    public void setEducation(String Education)
    {
        if (null != Education && Education.length() > 0)
        {
            strEducation = Education;
        }
    }

    /**
     * Linear scan in which pos always equals i; an unknown or different-language name gives 0, the
     * first entry.
     */
    public int getEducationItem(String EducationName)
    {
        int pos = 0;
        int len = arrEducations.size();
        for (int i = 0; i < len; i++)
        {
            if (EducationName.equals(arrEducations.get(i)))
            {
                return pos;
            }
            else
            {
                pos++;
            }
        }
        return 0;
    }

    public String getEducation()
    {
        return strEducation;
    }

    public interface OnEducationSelectedListener
    {
        public void onEducationSelected(String Education);
    }
}
