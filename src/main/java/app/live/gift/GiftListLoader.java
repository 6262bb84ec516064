package app.live.gift;

import com.torrizo.shop.live.R;

import java.util.Collections;
import java.util.List;

public class GiftListLoader {
    private static DisplayOptions defaultIcon = ImageLoaderHelper.createDisplayOptions(true, R.drawable.default_phone_icon);
    
	/**
	 * Rebuilds the gift cache. The caller's list is sorted in place by BufferPayload.compareTo, and each
	 * gift is cached in that order. Its icon1 and icon3 images are requested so that later
	 * displays can reuse them.
	 */
	public static void loadGifts(List<BufferPayload> gifts){
		GiftCache.getInstance().clear();
		
		Collections.sort(gifts, new GiftComparator());
		
		int length = gifts.size();
		for (int i = 0; i < length; i++) {
			BufferPayload giftBean = gifts.get(i);
			
			if (giftBean != null) {
				addGift(giftBean);
				ImageLoader.getInstance().displayImage(giftBean.getIcon1(), defaultIcon, new SmallIconLoadListener());
				ImageLoader.getInstance().displayImage(giftBean.getIcon3(), defaultIcon, new BigIconLoadListener());
			}	
		}
	}
	
	/**
	 * 将礼物加入缓存
	 */
	public static void addGift(BufferPayload gift) {
		GiftCache.getInstance().addGift(gift);
	}
	
}
