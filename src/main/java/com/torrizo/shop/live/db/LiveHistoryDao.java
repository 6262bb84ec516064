/*
 * Saves replay history rows for each user in LitePal and reads them back as ReplayVideoInfo items
 * through LiveHistoryMapper. saveHuiFangList stamps each row with the given user id before saving.
 * That id is the column that findMyLiveHistorys and deleteHuiFangList filter on.
 */
package com.torrizo.shop.live.db;

import com.torrizo.shop.live.dto.LiveHistoryDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.LiveHistoryMapper;
import app.live.gift.ReplayVideoInfo;
import app.live.gift.ValidateUtils;

public class LiveHistoryDao {


    /**
     * save LiveHistoryDTO for once
     */
    public static void saveHuifang(LiveHistoryDTO model) {
        if (model != null) {
            model.save();
        }
    }

    /**
     * save LiveHistoryDTO for list
     */
    public static void saveHuiFangList(long myUserId, List<LiveHistoryDTO> modelList) {
        if (!ValidateUtils.isListEmpty(modelList)) {
            for (LiveHistoryDTO model : modelList) {
                // Overwrites any userId already set on the row, so the whole list is tied to
                // myUserId.
                model.setUserId(myUserId);
                model.save();
            }
        }

    }


    /**
     * get my history lives, null if there is none
     */
    public static List<ReplayVideoInfo> findMyLiveHistorys(long userId) {
        List<LiveHistoryDTO> liveHistoryDTOs = DataSupport.where("userId = ? ",userId+"").find(LiveHistoryDTO.class);

        // Stays null when the user has no rows, so callers get null rather than an empty list.
        List<ReplayVideoInfo> historyItems = null;
        if (!ValidateUtils.isListEmpty(liveHistoryDTOs)) {
            historyItems = new ArrayList<>();
            LiveHistoryMapper.toLiveHistoryItems(liveHistoryDTOs,historyItems);
        }

        return historyItems;
    }


    /**
     * delete all live history of the user
     */
    public static void deleteHuiFangList(long userId) {
        DataSupport.deleteAll(LiveHistoryDTO.class,"userId = ?",userId + "");
    }




}
