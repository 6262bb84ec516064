/*
 * Pages through a fixed list of prebuilt views: instantiateItem adds the view at the position to
 * the container and returns that view as the page key, and destroyItem removes it again.
 * isViewFromObject compares identity, which matches because the key and the page view are the same
 * object. saveState returns null and restoreState reads nothing, so no page state is kept across
 * restores.
 */
package app.live.gift;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	private List<View> pageViews;
 
	public ViewListPagerAdapter(List<View> views) {
		this.pageViews = views;
	}
 
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) pageViews.get(position));
	}
 
	@Override
	public void finishUpdate(View container)
	{
 
	}
 
	@Override
	public int getCount()
	{
		return pageViews.size();
	}
 
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position), 0);
		return pageViews.get(position);
	}
 
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
 
	@Override
	public void restoreState(Parcelable whatHappened, ClassLoader package1)
	{
 
	}
 
	@Override
	public Parcelable saveState()
	{
		return null;
	}
 
	@Override
	public void startUpdate(View container)
	{
 
	}
}
