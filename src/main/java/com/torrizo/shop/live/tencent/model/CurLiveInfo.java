/*
 * All state is static, so there is one current room per process and each setter overwrites what
 * the previous room left. Nothing here clears the values, so code entering a new room must set
 * every value it relies on.
 */
package com.torrizo.shop.live.tencent.model;

/**
 * The live room being entered or shown: host account, room number, title, member count and,
 * for a room the user opens, where it is.
 */
public class CurLiveInfo {
    /**
     * hostID is null and the numbers are 0 until first set.
     */
    private static String hostID;
    private static int roomNum;
    private static String title;
    private static int members;
    /**
     * The caller updates this through the setter; the class never increments it.
     */
    private static int currentRequestCount;
    private static double lat1;
    private static double long1;
    private static String address;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static int getRoomNum() {
        return roomNum;
    }

    /**
     * Whatever number the caller passes is kept unchecked.
     */
    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static int getMembers() {
        return members;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    /**
     * Remote video views requested so far.
     */
    public static int getCurrentRequestCount() {
        return currentRequestCount;
    }

    public static void setCurrentRequestCount(int currentRequestCount) {
        CurLiveInfo.currentRequestCount = currentRequestCount;
    }

    public static void setLat1(double lat1) {
        CurLiveInfo.lat1 = lat1;
    }

    public static void setLong1(double long1) {
        CurLiveInfo.long1 = long1;
    }

    public static void setAddress(String address) {
        CurLiveInfo.address = address;
    }
}
