package com.torrizo.shop.live.db;

import android.content.ContentValues;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.dto.ChatDTO;
import com.torrizo.shop.live.dto.MessageDTO;
import com.torrizo.shop.live.dto.NoticeDTO;
import com.torrizo.shop.live.dto.NoticeDetailDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.gift.ChatListItem;
import app.live.gift.ChatMessage;
import app.live.gift.MailListItem;
import app.live.gift.NoticeMapper;
import app.live.gift.ValidateUtils;

/**
 * Local store for conversations (one MessageDTO per currentUserId and friendUserId pair), their
 * chat lines (ChatDTO) and system notices. Relations 1 and 3 form one group, and every other
 * relation forms the second group.
 */
public class MessageDao {

    /**
     * save a new MessageDTO or update the stored one, adding up unread counts
     * unless containSystemMsg is set, which clears the count
     */
    public static void saveUpdateMessageDTO(MessageDTO model,boolean containSystemMsg) {
        if (model != null) {
            // Only the first match's count is read, but the update below rewrites every row of the
            // pair.
            List<MessageDTO> oldMessageDTOs = DataSupport.where("currentUserId = ? and friendUserId = ?", model.getCurrentUserId() + "", model.getFriendUserId() + "").find(MessageDTO.class);
            if (ValidateUtils.isListEmpty(oldMessageDTOs)) {
                model.save();
            } else {
                if (containSystemMsg) {
                    // The incoming count and the stored count are both discarded here.
                    model.setCount(0);
                } else {
                    // Unread counts add up. For example, stored 2 plus incoming 3 gives 5.
                    model.setCount(model.getCount() + oldMessageDTOs.get(0).getCount());
                }
                // Updating by pair instead of saving avoids a second row for the same
                // conversation.
                updateMessageDTO(model);
            }
        }
    }

    /**
     * Rewrites content, time, count, name and headUrl of every row of the pair. The stored
     * relation is not touched. Failures are only printed.
     */
    public static void updateMessageDTO(MessageDTO model) {
        try {
            ContentValues values = new ContentValues();
            values.put("content", model.getContent());
            values.put("time", model.getTime());
            values.put("count", model.getCount());
            values.put("name", model.getName());
            values.put("headUrl", model.getHeadUrl());
            DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and friendUserId = ? ", model.getCurrentUserId() + "", model.getFriendUserId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Changing relation moves the conversation between the 1/3 group and the other group in the
     * queries below. Chat rows keep the relation they were saved with.
     */
    public static void updateRelation(long userId, long friendUserId, short relation) {
        try {
            ContentValues values = new ContentValues();
            values.put("relation", relation);
            DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and friendUserId = ? ", userId + "", friendUserId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Zeroes the pair's count whatever its relation.
     */
    public static void updateClearCount(long userId, long friendUserId) {
        try {
            ContentValues values = new ContentValues();
            values.put("count", 0);
            DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and friendUserId = ? ", userId + "", friendUserId + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * clear all unReadCount to 0
     */
    public static void updateClearAllCount(long myUserId, short relation) {
        try {
            ContentValues values = new ContentValues();
            values.put("count", 0);
            // Any relation other than 1 or 3 selects the second group. For example, 0 and 2 clear
            // the same rows.
            if (relation == 1 || relation == 3) {
                DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and (relation == 1 or relation == 3) ", "" + myUserId);
            } else {
                DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and (relation != 1 and relation != 3) ", "" + myUserId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * clear the unread count of one conversation
     */
    public static void updateClearCountByUserId(MessageDTO model, int relation) {
        try {
            ContentValues values = new ContentValues();
            values.put("count", 0);
            // The stored relation must also fall in the chosen group. Otherwise no row changes.
            if (relation == 1 || relation == 3) {
                DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and friendUserId = ? and (relation == 1 or relation == 3) ", model.getCurrentUserId() + "", model.getFriendUserId() + "");
            } else {
                DataSupport.updateAll(MessageDTO.class, values, "currentUserId = ? and friendUserId = ? and (relation != 1 and relation != 3) ", model.getCurrentUserId() + "", model.getFriendUserId() + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * save each chat list item as a MessageDTO together with its ChatDTOs
     */
    public static void saveMessageList(long userId, ChatListItem[] chatList) {

        for (ChatListItem chatListItem : chatList) {

            MessageDTO messageDTO = new MessageDTO();
            messageDTO.setCurrentUserId(userId);
            messageDTO.setFriendUserId(chatListItem.getTarUserId());
            messageDTO.setHeadUrl(chatListItem.getAvatar());
            messageDTO.setName(chatListItem.getName());
            messageDTO.setRelation(chatListItem.getRelation());

            // Each item is expected to carry a non-null message array.
            int size = chatListItem.getMsgList().length;

            if (size > 0) {

                for (ChatMessage item : chatListItem.getMsgList()) {
                    ChatDTO model = new ChatDTO();
                    model.setCurrentUserId(userId);
                    model.setUserId(chatListItem.getTarUserId());
                    model.setContent(item.getContent());
                    model.setDate(item.getTime());
                    // Every imported line is stored with isLeft "0".
                    model.setIsLeft("0");
                    model.setHeadUrl(chatListItem.getAvatar());
                    model.setRelation(chatListItem.getRelation());

                    saveChatDTO(model);
                }

                // Every imported message counts as unread. For example, 4 messages add 4 to the
                // stored count.
                messageDTO.setCount(size);
                // The last array element supplies the preview, so the array is taken as oldest
                // first.
                messageDTO.setContent(chatListItem.getMsgList()[size-1].getContent());
                messageDTO.setTime(chatListItem.getMsgList()[size-1].getTime());
            }

            // With an empty message array only the profile fields are set before the merge.
            saveUpdateMessageDTO(messageDTO,false);

        }
    }


    /**
     * merge the messages whose relation is neither 1 nor 3 into the newest one,
     * carrying the sum of their unread counts; null if there is none
     */
    public static MessageDTO findWGZMessages(long userId) {
        // "Newest" is the highest id. For example, stored counts 2, 0 and 5 return the highest-id
        // row carrying 7. The summed count exists only in memory and is not written back.
        List<MessageDTO> modelList = DataSupport.where("currentUserId = ? and (relation != 1 and relation != 3)", userId + "").order(" id desc").find(MessageDTO.class);
        if (!ValidateUtils.isListEmpty(modelList)) {
            int count = 0;
            for (MessageDTO m : modelList) {
                count = count + m.getCount();
            }
            modelList.get(0).setCount(count);
            return modelList.get(0);
        }
        return null;
    }



    /**
     * find messages by relation, optionally with the merged WGZ message first
     */
    public static List<MessageDTO> findMessagesByRelation(boolean isNeedWGZ, long userId, short relation) {

        List<MessageDTO> modelList;

        // Only 0 selects the second group. Any other value, 2 included, selects relations 1 and 3,
        // unlike the update methods, where 2 belongs to the second group.
        if (relation == 0) {
            modelList = DataSupport.where("currentUserId = ? and (relation != 1 and relation != 3)", userId + "").find(MessageDTO.class);
        } else {
            modelList = DataSupport.where("currentUserId = ? and (relation == 1 or relation == 3)", userId + "").find(MessageDTO.class);
        }

        if (isNeedWGZ) {
            MessageDTO wgzMsg = findWGZMessages(userId);

            // When isNeedWGZ is set, the result is never null. Without it, the query result is
            // returned as is.
            if (ValidateUtils.isListEmpty(modelList)) {
                if (wgzMsg != null) {
                    modelList = new ArrayList<>();
                    modelList.add(wgzMsg);
                } else {
                    modelList = new ArrayList<>();
                }
            } else {//first is wgz msg
                if (wgzMsg != null) {
                    // The merged row is the newest row of the second group, so with relation 0
                    // that row also appears later in the list with only its own count.
                    modelList.add(0,wgzMsg);
                }
            }

        }

        return modelList;

    }


    /**
     * query all chat with friendUserId
     */
    public static List<ChatDTO> findMessageChats(long userId, long friendUserId) {
        // In ChatDTO, userId holds the other party's id, as set from getTarUserId in
        // saveMessageList.
        List<ChatDTO> chatDTOs = DataSupport.where("currentUserId = ? and userId = ?", userId + "", friendUserId + "").find(ChatDTO.class);

        if (ValidateUtils.isListEmpty(chatDTOs)) {
            return new ArrayList<>();
        } else {
            return chatDTOs;
        }
    }


    /**
     * store the receive or send chat with userId
     */
    public static void saveChatDTO(ChatDTO model) {
        if (model != null) {
            model.save();
        }
    }


    /**
     * save a new NoticeDTO or update the stored one of the same type, adding up unread counts
     */
    public static void saveUpdateNoticeDTO(NoticeDTO model) {
        if (model != null) {
            // One NoticeDTO row per user and type summarises that type. The details live in
            // NoticeDetailDTO.
            List<NoticeDTO> oldNoticeDTOs = DataSupport.where("currentUserId = ? and type = ?", model.getCurrentUserId() + "", model.getType() + "").find(NoticeDTO.class);
            if (ValidateUtils.isListEmpty(oldNoticeDTOs)) {
                model.save();
            } else {
                // For example, stored 1 plus incoming 2 gives 3.
                model.setCount(model.getCount() + oldNoticeDTOs.get(0).getCount());
                updateNoticeDTO(model);
            }
        }
    }


    /**
     * save NoticeDetailDTO and remember the newest notice id of type 101
     */
    public static void saveNoticeDetailDTO(NoticeDetailDTO model) {
        if (model != null) {
            model.save();

            // Only type 101 moves the remembered id, and only upward, so older or repeated details
            // leave it unchanged.
            if (model.getType() == 101 && model.getNoticeId() > MyApplication.util.getNoticeId()) {
                MyApplication.util.setNoticeId(model.getNoticeId());
            }
        }
    }




    /**
     * save each mail list item as a NoticeDTO and a NoticeDetailDTO
     */
    public static void saveNoticeList(long userId, MailListItem[] systemMsgList) {
        // The summary is merged before the detail is saved, for each item in turn.
        for (MailListItem model : systemMsgList) {
            NoticeDTO noticeDTO = new NoticeDTO();
            NoticeMapper.fillNotice(userId,model,noticeDTO);
            saveUpdateNoticeDTO(noticeDTO);

            NoticeDetailDTO noticeDetailDTO = new NoticeDetailDTO();
            NoticeMapper.fillNoticeDetail(userId,model,noticeDetailDTO);
            saveNoticeDetailDTO(noticeDetailDTO);
        }
    }


    /**
     * Rewrites content, date and count of the user's row for that type. Failures are only printed.
     */
    public static void updateNoticeDTO(NoticeDTO noticeDTO) {
        try {
            ContentValues values = new ContentValues();
            values.put("content", noticeDTO.getContent());
            values.put("date", noticeDTO.getDate());
            values.put("count", noticeDTO.getCount());
            DataSupport.updateAll(NoticeDTO.class, values, "currentUserId = ? and type = ? ", noticeDTO.getCurrentUserId() + "", noticeDTO.getType() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * clear system notice count
     */
    public static void updateNoticeClearCount(long userId, long type) {
        try {
            ContentValues values = new ContentValues();
            values.put("count", 0);
            DataSupport.updateAll(NoticeDTO.class, values, "currentUserId = ? and type = ? ", userId + "", type + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重置对方用户头像url
     */
    public static void updateHeadUrl(long myUserId, long targetUserId,String isLeft,String headUrl) {
        try {
            ContentValues values = new ContentValues();
            values.put("headUrl", headUrl);
            // Only chat rows on the given isLeft side change. MessageDTO.headUrl is left as it is.
            DataSupport.updateAll(ChatDTO.class, values, "currentUserId = ? and userId = ? and isLeft = ?", myUserId + "", targetUserId + "", isLeft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * query all notices of the user
     */
    public static List<NoticeDTO> findNotices(long userId) {
        List<NoticeDTO> modelList = DataSupport.where("currentUserId = ? ", userId + "").find(NoticeDTO.class);

        if (ValidateUtils.isListEmpty(modelList)) {
            return new ArrayList<>();
        } else {
            return modelList;
        }
    }


    /**
     * query notices of the user by type
     */
    public static List<NoticeDTO> findNoticesByType(long currentUserId, long typeFilter) {
        List<NoticeDTO> modelList = DataSupport.where("currentUserId = ? and type = ?",
                currentUserId + "", typeFilter + "").find(NoticeDTO.class);
        if (ValidateUtils.isListEmpty(modelList)) {
            return new ArrayList<>();
        } else {
            return modelList;
        }
    }



    /**
     * query the notice details of the user by type
     */
    public static List<NoticeDetailDTO> findNoticeDetails(long currentUserId, long type) {
        List<NoticeDetailDTO> modelList = DataSupport.where("currentUserId = ? and type = ?",
                currentUserId + "", type + "").find(NoticeDetailDTO.class);
        if (ValidateUtils.isListEmpty(modelList)) {
            return new ArrayList<>();
        } else {
            return modelList;
        }
    }



    /**
     * delete notices and notice details of the type from db
     */
    public static void deleteNoticeByType(long userId,long systemNoticeType) {
        // Both tables are filtered by user and type, so the summary and its details go together.
        DataSupport.deleteAll(NoticeDTO.class, "currentUserId = ? and type = ?", userId + "", systemNoticeType + "");
        DataSupport.deleteAll(NoticeDetailDTO.class, "currentUserId = ? and type = ?", userId + "",systemNoticeType + "");
    }


    /**
     * delete messages and chats of the relation group from db
     */
    public static void deleteMessageAllRelation(long currentUserId, short relation) {
        if (relation == 1 || relation == 3) {
            DataSupport.deleteAll(MessageDTO.class, "currentUserId = ? and (relation == 1 or relation == 3)", currentUserId + "");
            // ChatDTO rows carry their own relation, so chat lines are removed by the relation
            // they were saved with.
            DataSupport.deleteAll(ChatDTO.class, "currentUserId = ? and (relation == 1 or relation == 3)", currentUserId + "");
        } else {
            DataSupport.deleteAll(MessageDTO.class, "currentUserId = ? and (relation != 1 and relation != 3)", currentUserId + "");
            DataSupport.deleteAll(ChatDTO.class, "currentUserId = ? and (relation != 1 and relation != 3)", currentUserId + "");
        }
    }


    public static void deleteMessageRelation(long currentUserId, long friendUserId) {
        // The same other party is friendUserId in MessageDTO and userId in ChatDTO.
        DataSupport.deleteAll(MessageDTO.class, "currentUserId = ? and friendUserId = ?", currentUserId + "", friendUserId + "");
        DataSupport.deleteAll(ChatDTO.class, "currentUserId = ? and userId = ?", currentUserId + "", friendUserId + "");

    }





}
