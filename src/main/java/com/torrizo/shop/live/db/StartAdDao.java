/*
 * Stores start-up ad rows in LitePal through static helpers that add rows, read every row, and
 * clear the table. List saves only add rows and never replace the rows already stored.
 */
package com.torrizo.shop.live.db;

import com.torrizo.shop.live.dto.StartAdDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.ValidateUtils;

public class StartAdDao {

    /**
     * Shared by every saveStartAdList call. It holds the last list passed until the next call
     * clears it.
     */
    private static List<StartAdDTO> tmp = new ArrayList<>();


    public static void saveStartAd(StartAdDTO model) {
        if (model != null) {
            model.save();
        }
    }



    /**
     * save a list of StartAdDTO
     */
    public static void saveStartAdList(List<StartAdDTO> bannerList) {
        tmp.clear();

        if (!ValidateUtils.isListEmpty(bannerList)) {
            tmp.addAll(bannerList);
        }

        if (!ValidateUtils.isListEmpty(tmp)) {
            for (StartAdDTO model : tmp) {
                model.save();
            }
        }

    }


    /**
     * get all start ads
     */
    public static List<StartAdDTO> findAllStartAd() {
        List<StartAdDTO> startAdList = DataSupport.findAll(StartAdDTO.class);

        // This method never returns null: when there are no rows, it returns a new empty list.
        if (ValidateUtils.isListEmpty(startAdList)) {
            return new ArrayList<>();
        } else {
            return startAdList;
        }
    }




    /**
     * delete all start ads from db
     */
    public static void deleteAllStartAdDTO() {
        // The delete runs only when findAllStartAd reports at least one row.
        List<StartAdDTO> list = findAllStartAd();
        if(list!=null && list.size()>0) {
            DataSupport.deleteAll(StartAdDTO.class);
        }
    }







}
