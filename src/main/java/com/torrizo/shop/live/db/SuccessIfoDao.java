/*
 * Keeps a log of SuccessIfoDTO rows in LitePal. Before each single insert, saveSuccessIfo deletes
 * the first stored row once the count is 20 or more. saveBannerList adds its whole list with no
 * such check.
 */
package com.torrizo.shop.live.db;

import com.torrizo.shop.live.dto.SuccessIfoDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.ValidateUtils;

public class SuccessIfoDao {




    /**
     * save SuccessIfoDTO for once, dropping the first stored one when 20 are kept
     */
    public static void saveSuccessIfo(SuccessIfoDTO model) {
        if (model != null) {
            // With 20 rows stored, one row is removed and the new one added, so the count stays at
            // 20. At 25 rows, which saveBannerList can reach, the count also stays at 25.
            if(countSuccessIfo()>=20){
                DataSupport.findFirst(SuccessIfoDTO.class).delete();
            }
            model.save();
        }
    }


    /**
     * save SuccessIfoDTO for list
     */
    public static void saveBannerList(List<SuccessIfoDTO> modelList) {
        if (!ValidateUtils.isListEmpty(modelList)) {
            for (SuccessIfoDTO model : modelList) {
                model.save();
            }
        }

    }



    /**
     * get all SuccessIfoDTO from db
     */
    public static List<SuccessIfoDTO> findAllSuccessIfo() {
        List<SuccessIfoDTO> modelList = DataSupport.findAll(SuccessIfoDTO.class);

        if (ValidateUtils.isListEmpty(modelList)) {
            return new ArrayList<>();
        } else {
            return modelList;
        }
    }





    /**
     * count, 0 if the query fails
     */
    public static int countSuccessIfo() {
        int count =0;

        // The first count only probes for a failure. On any exception this method returns 0;
        // otherwise it reads the count again.
        try {
            DataSupport.count(SuccessIfoDTO.class);
        } catch (Exception e){
            return count;
        }
        count = DataSupport.count(SuccessIfoDTO.class);
        return count;
    }









}
