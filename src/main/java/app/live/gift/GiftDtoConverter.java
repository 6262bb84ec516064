/*
 * Turns fetched gift records into a new list of GiftDTO, one per record and in the same order.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.common.GiftAsyncTask;
import com.torrizo.shop.live.dto.GiftDTO;

import java.util.ArrayList;
import java.util.List;

public class GiftDtoConverter {
    /**
     * 将礼物记录转换为GiftDTO.
     */
    public static List<GiftDTO> toGiftDtos(List<GiftAsyncTask.GiftRecord> giftItems) {

        // A fresh list is built on each call; an empty input gives an empty list, and a null one
        // throws.
        List<GiftDTO> giftDTOList = new ArrayList<>();
        for (GiftAsyncTask.GiftRecord item : giftItems) {
            GiftDTO mGift = new GiftDTO();
            mGift.setGiftId(item.getId());
            mGift.setName(item.getName());
            mGift.setDiamond(item.getDiamond());
            mGift.setCoin(item.getCoin());
            mGift.setZhekou(item.getZhekou());
            mGift.setExp(item.getExp());
            mGift.setDisplay_pos(item.getDisplay_pos());
            mGift.setSupport_combo(item.getSupport_combo());
            // All three icon URLs get the same version query from MyApplication.requestTimeStamp,
            // e.g. icon "g.png" with stamp 42 becomes "g.png?version=42"; icon feeds sendIcon,
            // icon2 feeds icon, and icon3 feeds chatIcon.
            mGift.setSendIcon(item.getIcon() + "?version=" + MyApplication.requestTimeStamp);
            mGift.setIcon(item.getIcon2() + "?version=" + MyApplication.requestTimeStamp);
            mGift.setChatIcon(item.getIcon3() + "?version=" + MyApplication.requestTimeStamp);
            mGift.setAnima(item.getAnima());
            mGift.setDisplay_pos_android(item.getDisplay_pos_android());
            giftDTOList.add(mGift);
        }

        return giftDTOList;
    }
}
