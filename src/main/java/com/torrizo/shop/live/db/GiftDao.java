/*
 * Keeps the local gift table in LitePal. saveGiftList replaces every stored gift with the given
 * list after sorting it through sortGift. The finders read either all gifts or only those matching
 * a set of ids. Both finders return null rather than an empty list when nothing matches.
 */
package com.torrizo.shop.live.db;

import android.util.Log;

import com.torrizo.shop.live.dto.GiftDTO;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.ValidateUtils;

public class GiftDao {

    /**
     * save GiftDTO for once
     */
    public static void saveGift(GiftDTO model) {
        if (model != null) {
            model.save();
        }
    }


    /**
     * replace all stored gifts with the sorted list
     */
    public static void saveGiftList(List<GiftDTO> modelList) {
        // The table is wiped first, so a null or empty list leaves no gifts stored.
        DataSupport.deleteAll(GiftDTO.class);
        if (!ValidateUtils.isListEmpty(modelList)) {
            // Sorting changes the caller's list in place, and the rows are then saved in that
            // order.
            sortGift(modelList);
            for (GiftDTO model : modelList) {
                model.save();
            }
        }
    }


    /**
     * get all Gift from db, null if there is none
     */
    public static List<GiftDTO> findAllGifts() {
        List<GiftDTO> giftDTOs = DataSupport.findAll(GiftDTO.class);

        if (ValidateUtils.isListEmpty(giftDTOs)) {
            return null;
        } else {
            return giftDTOs;
        }
    }


    /**
     * query all gifts by giftId, null if there is none
     */
    public static List<GiftDTO> findAllGifts(long[] giftIds) {
        StringBuffer sb = new StringBuffer();

        // Builds a quoted, comma-separated list. For example, ids {3, 7} give ("3","7"), and an
        // empty array gives ().
        for(int i=0; i<giftIds.length; i++) {
            if (i != giftIds.length-1) {
                sb.append("\"" + giftIds[i] + "\"" + ",");
            } else {
                sb.append("\"" + giftIds[i] + "\"");
            }
        }
        String inDesc = "(" + sb.toString() + ")";
        Log.e("GiftDao",inDesc);

        List<GiftDTO> giftDTOs = DataSupport.where("giftId IN " + inDesc).find(GiftDTO.class);

        if (ValidateUtils.isListEmpty(giftDTOs)) {
            return null;
        } else {
            return giftDTOs;
        }
    }






    /**
     * sort gifts in descending order
     */
    public static void sortGift(List<GiftDTO> giftList){
        Collections.sort(giftList, new Comparator<GiftDTO>() {
            @Override
            public int compare(GiftDTO lhs, GiftDTO rhs) {
                // The arguments are swapped so that the natural order of GiftDTO.compareTo is
                // reversed, which gives descending order.
                return rhs.compareTo(lhs);
            }
        });
    }



    /**
     * delete all gift from db
     */
    public static void deleteGift() {
        DataSupport.deleteAll(GiftDTO.class);
    }






}
