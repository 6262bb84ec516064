/*
 * Stores banner rows in the local LitePal database through static helpers that save one row or a
 * list, read every row, and clear the table. List saves only add rows, and only deleteBannerList
 * empties the table.
 */
package com.torrizo.shop.live.db;

import com.torrizo.shop.live.dto.BannerDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.ValidateUtils;

public class BannerDao {

    /**
     * Shared across calls. It keeps the last list passed to saveBannerList until the next call
     * clears it.
     */
    private static List<BannerDTO> tmp = new ArrayList<>();


    public static void saveBanner(BannerDTO model) {
        if (model != null) {
            model.save();
        }
    }



    /**
     * save a list of BannerDTO
     */
    public static void saveBannerList(List<BannerDTO> bannerList) {
        tmp.clear();

        if (!ValidateUtils.isListEmpty(bannerList)) {
            tmp.addAll(bannerList);
        }

        if (!ValidateUtils.isListEmpty(tmp)) {
            for (BannerDTO model : tmp) {
                model.save();
            }
        }

    }


    /**
     * get all banner
     */
    public static List<BannerDTO> findAllBanner() {
        List<BannerDTO> bannerList = DataSupport.findAll(BannerDTO.class);

        // This method never returns null: when there are no rows, it returns a new empty list.
        if (ValidateUtils.isListEmpty(bannerList)) {
            return new ArrayList<>();
        } else {
            return bannerList;
        }
    }




    /**
     * delete all banner from db
     */
    public static void deleteBannerList() {
        DataSupport.deleteAll(BannerDTO.class);
    }







}
