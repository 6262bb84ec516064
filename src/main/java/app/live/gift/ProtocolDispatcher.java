/*
 * Applies one decoded server packet to app state, chosen by its message id. It updates
 * MyApplication.userDTO and the local database through UserDao and MessageDao, adjusts red-dot
 * counters in MyApplication.util, shows toasts and posts EventBus events. Ids without a branch of
 * their own are forwarded as a ResponseHolderBean, and so are 12002, 12005 and 12033 after their
 * side effects. The exception is 13117, which is forwarded after 500 ms through ResponseTask. Each
 * instance wraps one packet and runs as a DispatchTask.
 */
package app.live.gift;

import android.text.TextUtils;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.db.UserDao;
import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.dto.NoticeDTO;
import com.torrizo.shop.live.dto.NoticeDetailDTO;

/**
 * 消息中心
 *
 */
public class ProtocolDispatcher implements DispatchTask {

    private BasePacket protocol;

    public ProtocolDispatcher(BasePacket protocol) {
        this.protocol = protocol;
    }

    @Override
    public void run() {
        handleProtocol(protocol);
    }

    public void handleProtocol(BasePacket response) {
        // Every branch casts to the class expected for its id. Any exception, including a failed
        // cast, is printed here and does not leave run().
        try {
            if (10030 == response.getMessageId()) {
                MessageResponse message = (MessageResponse) response;
                // The event is posted only when isAnyBlank reports the message as not blank.
                if (!ValidateUtils.isAnyBlank(message.getMsg())) {
                    EventBus.getDefault().post(new CodeMessageBean(message.getResult(), message.getMsg()));
                }
            } else if (10006 == response.getMessageId()) {
                //心跳
            } else if (11011 == response.getMessageId()) {
                //经验值
                ExpLevelResponse expLevelResponse = (ExpLevelResponse) response;
                // The exp value is narrowed to int before it is stored. The DAO call then reads
                // the stored values back from userDTO, so the database and memory match.
                MyApplication.userDTO.setExp((int) expLevelResponse.getExp());
                MyApplication.userDTO.setExpOfCurLv(expLevelResponse.getExpOfCurLevel());
                MyApplication.userDTO.setLv(expLevelResponse.getLevel());
                UserDao.updateUserExp(MyApplication.userDTO.getExp(), MyApplication.userDTO.getExpOfCurLv(), MyApplication.userDTO.getLv(), MyApplication.userDTO.getUserId());

            } else if (11012 == response.getMessageId()) {
                //等级
                LevelResponse levelResponse = (LevelResponse) response;
                MyApplication.userDTO.setLv(levelResponse.getLevel());
                UserDao.updateUserLv(MyApplication.userDTO.getLv(), MyApplication.userDTO.getUserId());

            } else if (11013 == response.getMessageId()) {
                //玩家金币
                EntryListResponse entryListResponse = (EntryListResponse) response;
                // An empty list skips both the field updates and the database write.
                if (entryListResponse.getEntries().length > 0) {
                    for (TypeValuePacket countEntry : entryListResponse.getEntries()) {
                        // Types 3, 12 and 13 set diamond, give_donate and charge_fen, and only
                        // type 3 also posts an IntBean; any other type is left alone in memory.
                        if(countEntry.getType() == 1 || countEntry.getType() == 2){
                            //类型 1、2 不处理
                        }else if(countEntry.getType() == 3) {
                            //钻石数
                        	MyApplication.userDTO.setDiamond(countEntry.getValue());
                        	EventBus.getDefault().post(new IntBean(countEntry.getType()));
                        }else if(countEntry.getType() == 12) {
                        	MyApplication.userDTO.setGive_donate(countEntry.getValue());
                        }else if(countEntry.getType() == 13) {
                        	MyApplication.userDTO.setCharge_fen(countEntry.getValue());
                        }
                    }
                    // The whole entry array, ignored types included, goes to updateUserCoins.
                    UserDao.updateUserCoins(entryListResponse.getEntries(), MyApplication.userDTO.getUserId());

                }
            }else if (11014 == response.getMessageId()) {
                //认证状态
            	CertificationStateResponse state = (CertificationStateResponse) response;
                MyApplication.userDTO.setCertificationState(state.getCertificationState());

            } else if (11204 == response.getMessageId()) {
                //消息数
            	TypeCountResponse coin = (TypeCountResponse) response;
                // Only type 1 counts are handled, and a num of 0 or less clears the icon before
                // the comparison. Trace, with lsRedNum and liveRoomRedNum both at 0: num 3 only
                // sets lsRedNum to 3. A second 3 is above liveRoomRedNum 0, so the icon turns on
                // and liveRoomRedNum becomes 3. A third 3 is not above it and just rewrites
                // liveRoomRedNum.
                if (coin.getType() == 1) {
                	if(coin.getNum() <= 0){
                		MyApplication.util.setMyRedIcon(false);
                	}//if
                	if(coin.getNum() > MyApplication.util.getLiveRoomRedNum()){
                		if(MyApplication.util.getLsRedNum() == 0){
                			MyApplication.util.setLsRedNum(coin.getNum());
                		}else{
                			MyApplication.util.setMyRedIcon(true);
                			MyApplication.util.setLiveRoomRedNum(coin.getNum());
                		}
                        EventBus.getDefault().post(new KeyBean("myRedIcon"));
                	}else{
                		if(MyApplication.util.getLsRedNum() == 0){
                			MyApplication.util.setLsRedNum(coin.getNum());
	                	}else{
	                		MyApplication.util.setLiveRoomRedNum(coin.getNum());
	                	}
                        EventBus.getDefault().post(new KeyBean("liveRoomRedNum"));
                	}
                }
            }else if (12003 == response.getMessageId()) {
            	// 12003 and 12006 each start a FansCountUpdater thread, with offset 1 and 0
            	// respectively.
            	postOnlineStatus(1);

            }else if (12006 == response.getMessageId()) {
            	postOnlineStatus(0);
            	
            } else if (12021 == response.getMessageId()) {
                //请求平台通知
                MessageResponse2 res = (MessageResponse2) response;
                if (res != null) {
                    NoticeDTO noticeDTO = new NoticeDTO();
                    // Both records are filled from the same packet for the current user. The
                    // detail is saved before the notice, then the red icon is set and announced.
                    NoticeMapper.fillNoticeRecord(MyApplication.userDTO.getUserId(), res, noticeDTO);
                    NoticeDetailDTO noticeDetailDTO = new NoticeDetailDTO();
                    NoticeMapper.fillNoticeDetailRecord(MyApplication.userDTO.getUserId(), res, noticeDetailDTO);
                    MessageDao.saveNoticeDetailDTO(noticeDetailDTO);
		    		MessageDao.saveUpdateNoticeDTO(noticeDTO);
		    		MyApplication.util.setRedIcon(true);
                    EventBus.getDefault().post(new KeyBean("redIcon"));
                }
            } else if (12030 == response.getMessageId()) {
                //消息列表
                ChatListResponse res = (ChatListResponse) response;
                if (res.getList().length > 0) {
                    MessageDao.saveMessageList(MyApplication.userDTO.getUserId(), res.getList());
                }
            } else if (11205 == response.getMessageId()) {
                //提示消息
            	ModuleNoticeResponse res = (ModuleNoticeResponse) response;
                if (!TextUtils.isEmpty(res.getNotice())) {
                   ToastUtil.show(MyApplication.gContext,res.getNotice());
                }

            }else if(10532==response.getMessageId()){
                ResultMessageResponse res = (ResultMessageResponse)response;
                // Result 2 forwards the whole packet to subscribers; any other result only shows
                // its message as a toast, if it has one.
                if(res.getResult() == 2){
                    EventBus.getDefault().post(new ResponseHolderBean(response));
                 }else{
                   if(!TextUtils.isEmpty(res.getMsg())){
                       ToastUtil.show(MyApplication.gContext,res.getMsg());
                   }
                }
            }else {
                // Packets reaching this branch get optional side effects first and are then always
                // forwarded below.
                if (12002 == response.getMessageId()) {
                    //关注或取消关注
                    RelationResponse res = (RelationResponse) response;
                    // Only ret 1 triggers the ConcernCountUpdater thread and the relation update;
                    // the packet is forwarded either way.
                    if(res.getRet() == 1) {
                    	postOfflineStatus(1);
                        MessageDao.updateRelation(MyApplication.userDTO.getUserId(), res.getUserId(), res.getRelation());
                    }
                }else if (12005 == response.getMessageId()) {
                    //关注或取消关注
                    RelationStatusResponse res = (RelationStatusResponse) response;
                    if(res.getRet() == 1) {
                    	postOfflineStatus(0);
                        MessageDao.updateRelation(MyApplication.userDTO.getUserId(), res.getUserId(), res.getRelation());
                    }
                }else if(12033==response.getMessageId()){
                    FromUserInfoResponse res = (FromUserInfoResponse)response;
                    // The redIcon event is posted before the messages are stored.
                    EventBus.getDefault().post(new KeyBean("redIcon"));
                    saveFriendMessages(MyApplication.userDTO.getUserId(),res);
                }

                if (13117 == response.getMessageId()) {
                    // 13117 is forwarded through ResponseTask after a 500 ms delay instead of
                    // being posted at once.
                    MyApplication.runAsyncDelay(new ResponseTask(this,response),500);
                }else {
                    //分发消息
                    EventBus.getDefault().post(new ResponseHolderBean(response));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each message from the sender as a ChatDTO, updates the sender's avatar and posts a
     * ChatBean with key "5" per message. It then saves one summary MessageDTO for the conversation
     * and posts it keyed by relation.
     */
    public void saveFriendMessages(long currentUserId, FromUserInfoResponse res){
    	int count = 0;
        MessageDTO dto = new MessageDTO();
        dto.setCurrentUserId(currentUserId);
        dto.setFriendUserId(res.getFromUserId());
        dto.setHeadUrl(res.getFromUserAvatar());
        dto.setName(res.getFromUserName());
        dto.setRelation(res.getRelation());
        dto.setCertificationState(res.getCertificationState());
        count = res.getMsgList().length;
        // The summary takes its count from the list and its content and time from the last entry;
        // with an empty list it is saved without them.
        if(count > 0){
            for(ChatNotice news :res.getMsgList()){
            	ChatDTO chatDTO = new ChatDTO();
            	chatDTO.setCurrentUserId(currentUserId);
            	chatDTO.setUserId(res.getFromUserId());
            	chatDTO.setContent(news.getContent());
            	chatDTO.setDate(news.getTime());
            	// Each message is stored with isSuccess 1 and isLeft "0", the same "0" that is
            	// passed to updateHeadUrl.
            	chatDTO.setIsSuccess((short) 1);
            	chatDTO.setIsLeft("0");
            	chatDTO.setHeadUrl(res.getFromUserAvatar());
            	chatDTO.setRelation(res.getRelation());
            	chatDTO.setCertificationState(res.getCertificationState());
                MessageDao.updateHeadUrl(currentUserId,res.getFromUserId(), "0" ,res.getFromUserAvatar());
            	MessageDao.saveChatDTO(chatDTO);
                EventBus.getDefault().post(new ChatBean("5", null, chatDTO));
            }
            dto.setCount(count);
            dto.setContent(res.getMsgList()[count-1].getContent());
            dto.setTime(res.getMsgList()[count-1].getTime());
        }
		MessageDao.saveUpdateMessageDTO(dto, false);
        // The relation is cast to int and turned into a string to key the event; for example,
        // relation 2 gives "2".
        EventBus.getDefault().post(new ChatBean(""+(int) dto.getRelation(), dto, null));
    }

    /**
     * Each call starts its own new thread and passes the offset and this dispatcher to
     * FansCountUpdater.
     */
    public void postOnlineStatus(int offset) {
    	new Thread(new FansCountUpdater(this, offset)).start();
	}

	public void postOfflineStatus(int offset) {
		new Thread(new ConcernCountUpdater(this, offset)).start();
	}

}
