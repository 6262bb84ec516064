/*
 * Copies a fetched user profile from UserInfoResponse into an existing UserDTO and returns that
 * same DTO, so it can be filled and used in one expression. Fields of the DTO not set here keep
 * their earlier values.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.UserDTO;

public class UserMapper {
    /**
     * 填充UserDTO.
     */
    public static UserDTO fillUser(UserInfoResponse user, final UserDTO userDTO) {
        // The response must be non-null; the final on userDTO only stops reassignment, and the
        // object itself is filled in place.
        userDTO.setUserId(user.getUserId());

        // Some names differ between the two sides: level feeds lv, expOfCurLevel feeds expOfCurLv,
        // and picAvatar feeds avatar.
        userDTO.setLv(user.getLevel());
        userDTO.setExp(user.getExp());
        userDTO.setExpOfCurLv(user.getExpOfCurLevel());
        userDTO.setPrivilege(user.getPrivilege());

        userDTO.setNickName(user.getNickName());
        userDTO.setTxcloudAccname(user.getTxcloudAccname());

        userDTO.setNeedUploadAvatar(user.getNeedUploadAvatar());
        userDTO.setAvatar(user.getPicAvatar());
        userDTO.setBgPic(user.getBgPic());

        userDTO.setSex(user.getSex());
        userDTO.setLastLogoutTime(user.getLastLogoutTime());
        userDTO.setLuckyTimes(user.getLuckyTimes());
        userDTO.setReserve1(user.getReserve1());


        userDTO.setDiamond(user.getDiamond());

        userDTO.setGive_donate(user.getGiveDonate());

        userDTO.setCharge_fen(user.getChargeFen());



        userDTO.setConcernNum(user.getConcernNum());
        userDTO.setFansNum(user.getFansNum());
        userDTO.setDesc(user.getDesc());
        userDTO.setCertification(user.getCertification());
        userDTO.setBirthday(user.getBirthday());
        // Location1 and location2 map to the underscore-named location_1 and location_2.
        userDTO.setLocation_1(user.getLocation1());
        userDTO.setLocation_2(user.getLocation2());
        userDTO.setVideoNum(user.getVideoNum());
        userDTO.setLiveBcTimeLen(user.getLiveBcTimeLen());

        userDTO.setLoginCookie(user.getLoginCookie());
        // The last-logout room id and its Txcaccname come from the userIdRoom-prefixed getters.
        userDTO.setRoomidLastLogout(user.getUserIdRoomLastLogout());
        userDTO.setRoomTxcaccnameLastLogout(user.getUserIdRoomTxcaccnameLastLogout());

        userDTO.setBanChatUntil(user.getBanChatUntil());

        userDTO.setCreatetime(user.getCreatetime());

        userDTO.setqQ(user.getQq());
        userDTO.setPhone(user.getPhone());
        userDTO.setWeixin(user.getWeixin());
        userDTO.setWeibo(user.getWeibo());
        userDTO.setIs_remind(user.getIsRemind());
        userDTO.setThumbImage(user.getThumbImage());

        userDTO.setAlterPicNum(user.getAlterPicNum());

        userDTO.setCertificationState(user.getCertificationState());
        userDTO.setAuth_lv(user.getAuthLv());
        userDTO.setIsNewUser(user.getIsNewUser());
        userDTO.setRoomBgPic(user.getRoomBgPic());
        return userDTO;
    }
}
