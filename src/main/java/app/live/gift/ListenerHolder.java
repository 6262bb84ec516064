/*
 * Groups four callback interfaces, each extending ProtocolMarker, for pushes, replies, events and
 * filters; every callback also receives an extra Object argument.
 */
package app.live.gift;

import java.util.List;
import java.util.Map;

public class ListenerHolder {

    public interface PushHandler extends ProtocolMarker {
        void onPush(ResultHolder.Marker resultMarker, Object passedBAck);
    }
    public interface ReplyHandler extends ProtocolMarker {
        void onReply(ParcelableInputStream in, Object passedBack);
    }

    public interface EventHandler extends ProtocolMarker {
        void onEvent(ResultHolder.ResultInfo resultInfo, Object passedBack);
    }

    public interface FilterHandler extends ProtocolMarker {
        /**
         * This is the only callback here that returns a value, a boolean; extras maps each key to
         * a list of strings.
         */
        boolean onFilter(int type, Map<String, List<String>> extras, Object passedBack);
    }
}
