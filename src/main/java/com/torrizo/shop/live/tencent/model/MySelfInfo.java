/*
 * Lazily created singleton whose three values start as null, 0 and 0, so idStatus reads as viewer
 * until something sets it. LoginHelper.imLogin sets the id, and EnterLiveHelper reports idStatus
 * back to its view.
 */
package com.torrizo.shop.live.tencent.model;

/**
 * The signed-in user as the live room sees them: the Tencent cloud account id, the user's own
 * room number and the role in the current room (1 = host, 0 = viewer).
 */
public class MySelfInfo {
    private static MySelfInfo instance;

    private String id;
    private int myRoomNum;
    private int idStatus;

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized MySelfInfo getInstance() {
        if (instance == null) {
            instance = new MySelfInfo();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMyRoomNum() {
        return myRoomNum;
    }

    public void setMyRoomNum(int myRoomNum) {
        this.myRoomNum = myRoomNum;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }
}
