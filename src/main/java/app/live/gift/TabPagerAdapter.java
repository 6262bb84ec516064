/*
 * Supplies fragment pages and tab views for a pager with a tab strip, one page per entry of
 * fragmentClasses. Fragments and tab views are created on demand and cached through weak
 * references, so a cached item is reused only while something else still holds it and is rebuilt
 * otherwise. When types is given, each fragment gets a "type" argument from the same index; tab
 * titles come from titles and page weights from weights, so arrays in use must be at least as long
 * as fragmentClasses.
 */
package app.live.gift;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.BasePagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter implements
		BasePagerSlidingTabStrip.TabProvider{



	private String[] titles = null;
	private float[] weights = null;

	private Class[] fragmentClasses = null;

	private String[] types = null;

	private List<WeakReference<Fragment>> fragmentRefs = null;
	
	private List<WeakReference<View>> viewRefs = null;

	/**
	 * Weak so the adapter does not keep the activity alive; instantiate and inflate use whatever
	 * it still refers to.
	 */
	private WeakReference<Activity> activityRef = null;

	public TabPagerAdapter(FragmentManager fm,
						   Activity activity,
                           Class[] fragmentClasses,
                           String[] titles,
                           float[] weights,
			               String[] types) {
		super(fm);
		this.titles = titles;
		this.weights = weights;
		this.types = types;
		this.fragmentClasses = fragmentClasses;
		activityRef = new WeakReference<Activity>(activity);
		fragmentRefs = new ArrayList<WeakReference<Fragment>>(fragmentClasses.length);
		viewRefs = new ArrayList<WeakReference<View>>(fragmentClasses.length);
		// Pre-fills null slots so set(index, ...) works for every index below the count; set on an
		// empty ArrayList would throw IndexOutOfBoundsException.
		for (int i = 0; i < fragmentClasses.length; i++) {
			fragmentRefs.add(i, null);
			viewRefs.add(i, null);
		}
		
	}

	@Override
	public Fragment getItem(int index) {
		// With the pre-filled slots this check only fails for an index at or past the class count.
		if (fragmentRefs.size() > index) {
			WeakReference<Fragment> weak = fragmentRefs.get(index);
			if (weak != null && weak.get() != null) {
				return weak.get();
			}
		}
		Fragment fragment = null;
		// Fragment.instantiate builds the class by name through its public no-argument
		// constructor.
		fragment = Fragment.instantiate(activityRef.get(),
				fragmentClasses[index].getName());
		if (types != null) {
			Bundle bundle = new Bundle();
			bundle.putString("type", types[index]);
			fragment.setArguments(bundle);
		}
		// Overwrites the slot, so a fragment whose weak reference was cleared is replaced by the
		// new one.
		fragmentRefs.set(index, new WeakReference<Fragment>(fragment));
		return fragment;
	}

	@Override
	public int getCount() {
		return fragmentClasses.length;
	}
	

	@Override
	public View getTabView(int position) {
		if (viewRefs.size() > position) {
			WeakReference<View> weak = viewRefs.get(position);
			if (weak != null && weak.get() != null) {
				return weak.get();
			}
		}
		View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.base_tab_layout, null);
		TextView titleTv = (TextView) view.findViewById(R.id.tab_title_tv);
		TextView secondTitleTv = (TextView) view.findViewById(R.id.tab_second_title_tv);
		// Without titles the title view keeps its layout default and the second title stays as
		// inflated.
		if (titles != null) {
			titleTv.setText(titles[position]);
			secondTitleTv.setVisibility(View.GONE);
		}
		viewRefs.set(position, new WeakReference<View>(view));
		return view;
	}

	@Override
	public float getPageWeight(int position) {
		return weights[position];
	}

}
