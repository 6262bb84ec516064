/*
 * Shows a searchable, letter-indexed list of countries and their dialing codes. onCreate runs four
 * steps in order: find the views, build the empty list, comparator, indexer and adapter, attach
 * listeners, then fill the list from a string-array resource. The listener classes live in another
 * package and reach this activity's private state only through the static accessors. The list is
 * sorted once after loading, and the adapter is then given the sorted list.
 */
package com.torrizo.shop.live.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.view.countryview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.live.gift.CountryAdapter;
import app.live.gift.CountryClearClickListener;
import app.live.gift.CountryCode;
import app.live.gift.CountryComparator;
import app.live.gift.CountryItemClickListener;
import app.live.gift.CountrySearchWatcher;
import app.live.gift.CountrySideBarListener;
import app.live.gift.LetterIndexer;
import app.live.gift.PinyinConverter;

/**
 * 搜索国家代码、选定国家代码
 */
public class CountryActivity extends BaseActivity implements View.OnClickListener {
    
    private EditText searchEdit;
    private ListView countryListView;
    private LinearLayout titleRightLayout;
    private SideBar sideBar;
    private TextView hintView;
    private List<CountryCode> countryList;
    private CountryAdapter countryAdapter;
    private CountryComparator countryComparator;
    private LetterIndexer letterIndexer;
    private PinyinConverter pinyinConverter;

    // 供外部监听器类访问的方法
    public static EditText getSearchEdit(CountryActivity activity) {
        return activity.searchEdit;
    }

    public static List getCountryList(CountryActivity activity) {
        return activity.countryList;
    }

    public static CountryComparator getCountryComparator(CountryActivity activity) {
        return activity.countryComparator;
    }

    public static CountryComparator getComparator(CountryActivity activity) {
        return activity.countryComparator;
    }

    public static CountryAdapter getCountryAdapter(CountryActivity activity) {
        return activity.countryAdapter;
    }

    public static LinearLayout getTitleRightLayout(CountryActivity activity) {
        return activity.titleRightLayout;
    }

    public static LetterIndexer getLetterIndexer(CountryActivity activity) {
        return activity.letterIndexer;
    }

    public static ListView getCountryListView(CountryActivity activity) {
        return activity.countryListView;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData attaches the adapter to countryListView, so initViews must
        // run first. registerModelTypes needs every view to exist. loadCountryCodes needs the
        // converter, indexer and adapter that initData creates.
        setContentView(R.layout.activity_country_search);
        initViews();
        initData();
        registerModelTypes();
        loadCountryCodes();
        
    }
    
    @Override
    protected void initViews() {
        searchEdit = (EditText) findViewById(R.id.country_edit);
        countryListView = (ListView) findViewById(R.id.country_lv);
        titleRightLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
        hintView = (TextView) findViewById(R.id.country_hint);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        // The sidebar is given the hint TextView here, before any touch listener is registered.
        sideBar.setTextView(hintView);
    }
    
    @Override
    protected void initData() {
        countryList = new ArrayList<CountryCode>();
        countryComparator = new CountryComparator();
        letterIndexer = new LetterIndexer();
        pinyinConverter = new PinyinConverter();
        Collections.sort(countryList, countryComparator);
        countryAdapter = new CountryAdapter(this, countryList);
        countryListView.setAdapter(countryAdapter);
    }
    
    /**
     * Each listener gets this activity so it can use the static accessors; the clear, search,
     * sidebar and item callbacks all act on the shared list and adapter.
     */
    private void registerModelTypes() {
        titleRightLayout.setOnClickListener(new CountryClearClickListener(this));
        searchEdit.addTextChangedListener(new CountrySearchWatcher(this));
        sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(this));
        countryListView.setOnItemClickListener(new CountryItemClickListener(this));
    }
    
    private void loadCountryCodes() {
        // Each entry is expected to read "name*code". For example "A*1" splits into name "A" and
        // code "1". Pieces after the second are ignored, and an entry with no "*" makes split[1]
        // throw ArrayIndexOutOfBoundsException.
        String countryInfo[] = getResources().getStringArray(R.array.country_code_list_ch);
        for (String temp : countryInfo) {
            String[] split = temp.split("\\*");
            String countryName = split[0];
            String countryCode = split[1];
            String pinyin = pinyinConverter.getPinyin(countryName);
            CountryCode item = new CountryCode(countryName, countryCode, pinyin);
            // The sort letter is taken from the pinyin first; when the indexer returns null for
            // it, the raw country name is tried instead.
            String letter = letterIndexer.getSortLetter(pinyin);
            if (letter == null) {
                letter = letterIndexer.getSortLetter(countryName);
            }
            item.sortLetters = letter;
            countryList.add(item);
        }
        // The list is sorted only after every entry is added, so the adapter receives it already
        // ordered.
        Collections.sort(countryList, countryComparator);
        countryAdapter.updateList(countryList);
    }
    
    @Override
    public void onClick(View v) {
        // Only the left title button's id has an effect (the activity finishes); any other id is
        // ignored.
        switch (v.getId()) {
        case R.id.title_btn_left_layout:
            finish();
            break;
        default:
            break;
        }
        
    }
}
