/*
 * Mutable record of one chat entry: a numeric type, the sender's nickname, avatar and user id, the
 * room id and a time value, all filled through setters. Each field stays zero or null until it is
 * set, and nickName and roomId have setters only.
 */
package app.live.gift;

public class ChatRecordBean {
    private int type;
    private String nickName;
    private long roomId;
    private long userId;
    private String avatar;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
