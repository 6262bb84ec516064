/*
 * Holds one int room id, given at construction or left at zero.
 */
package app.live.gift;

public class RoomIdBean {
    private int roomId;

    public RoomIdBean() {
    }

    public RoomIdBean(int roomId) {
        this.roomId = roomId;
    }
}
