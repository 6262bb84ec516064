/*
 * Fills notice and notice-detail DTOs from mail list items or message responses. The four fill
 * methods write into the DTO they receive and return that same object; toNotices builds one new
 * NoticeDTO per item and appends it to the caller's list.
 */
package app.live.gift;

import com.torrizo.shop.live.dto.NoticeDTO;
import com.torrizo.shop.live.dto.NoticeDetailDTO;

import java.util.List;

public class NoticeMapper {
    public static NoticeDTO fillNotice(long kindKey, MailListItem item, NoticeDTO dto) {

        dto.setCurrentUserId(kindKey);
        dto.setNoticeId(item.getId());
        // The sender's user id is stored as the notice type, and every method here does the same.
        dto.setType(item.getFromUserId());
        dto.setName(item.getName());
        dto.setContent(item.getContent());
        dto.setDate(item.getTime());
        return dto;
    }

    public static NoticeDTO fillNoticeRecord(long kindKey, MessageResponse2 item, NoticeDTO dto) {

        dto.setCurrentUserId(kindKey);
        dto.setNoticeId(item.getId());
        dto.setType(item.getFromUserId());
        dto.setName(item.getName());
        dto.setContent(item.getContent());
        dto.setDate(item.getTime());
        // Only this variant sets the count, to 1; the others leave it as it was.
        dto.setCount(1);
        return dto;
    }

    public static NoticeDetailDTO fillNoticeDetailRecord(long kindKey, MessageResponse2 item, NoticeDetailDTO dto) {

        dto.setCurrentUserId(kindKey);
        dto.setNoticeId(item.getId());
        // Detail DTOs carry no name.
        dto.setType(item.getFromUserId());
        dto.setContent(item.getContent());
        dto.setDate(item.getTime());
        return dto;
    }

    public static NoticeDetailDTO fillNoticeDetail(long kindKey, MailListItem item, NoticeDetailDTO dto) {

        dto.setCurrentUserId(kindKey);
        dto.setNoticeId(item.getId());
        dto.setType(item.getFromUserId());
        dto.setContent(item.getContent());
        dto.setDate(item.getTime());
        return dto;
    }

    public static List<NoticeDTO> toNotices(MailListItem[] items, List<NoticeDTO> noticeDTOS) {

        for (MailListItem item : items) {
            NoticeDTO dto = new NoticeDTO();

            // No current user id is set here, unlike in the fill methods.
            dto.setNoticeId(item.getId());
            dto.setType(item.getFromUserId());
            dto.setName(item.getName());
            dto.setContent(item.getContent());
            dto.setDate(item.getTime());

            noticeDTOS.add(dto);
        }
        return noticeDTOS;
    }

}
