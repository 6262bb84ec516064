/*
 * Copies ten fields of a banner response into an existing BannerDTO, one field for each matching
 * name.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.BannerDTO;
import com.torrizo.shop.live.paramater.BannerRes;

public class BannerMapper {
    /**
     * copy属性
     */
    public static void copyBanner(BannerDTO banner, BannerRes res) {
        // Both arguments must be non-null; the target is changed in place and nothing is returned.
        banner.setId(res.getId());
        banner.setImg(res.getImg());
        banner.setTar_link(res.getTar_link());
        banner.setTar_type(res.getTar_type());
        banner.setTar_title(res.getTar_title());
        banner.setStart_time(res.getStart_time());
        banner.setEnd_time(res.getEnd_time());
        banner.setShare_title(res.getShare_title());
        banner.setShare_icon(res.getShare_icon());
        banner.setShare_content(res.getShare_content());
    }
}
