/*
 * Shows audience members as round avatars with a certification badge, read from an internal list
 * that setItems replaces and addItems extends. Both methods copy the given entries into the
 * adapter's own list and neither notifies the view. getItemAt returns the same entry as getItem,
 * typed as AudienceInfo.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveHornAdapter extends BaseAdapter {
	private List<AudienceInfo> items = new ArrayList<AudienceInfo>();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayOptions displayOptions;

	public LiveHornAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageLoaderHelper.createDisplayOptions(
				true, R.drawable.default_phone_icon);
	};

	@Override
	public int getCount() {
		return ValidateUtils.isListEmpty(items) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public AudienceInfo getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_live_hornalview, null);
			holder = new ViewHolder();
			holder.iconView = (RoundImageView) convertView.findViewById(R.id.icon);
			holder.flagView = (ImageView) convertView.findViewById(R.id.flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final AudienceInfo audienceInfo = items.get(position);
		if (audienceInfo == null) {
			return null;
		}
		ImageLoaderHelper.displayImage(imageLoader, audienceInfo.getAvatar(),
				holder.iconView, displayOptions);
		// The flag view's icon is chosen by GradeIconUtils from the member's certification state.
		GradeIconUtils.setAuthenticationIcon(holder.flagView, audienceInfo.getCertificationState());
		return convertView;
	}

	/**
	 * Clears before copying, so the earlier entries are dropped even when the new list is empty.
	 */
	public void setItems(final List<AudienceInfo> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	/**
	 * Appends after the existing entries; an entry already present is added again.
	 */
	public void addItems(final List<AudienceInfo> items) {
		this.items.addAll(items);
	}

	static class ViewHolder {
		RoundImageView iconView;
		ImageView flagView;
	}

}
