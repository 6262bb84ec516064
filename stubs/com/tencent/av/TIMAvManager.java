// Stand-in for the Tencent AV (live video) SDK, not served on Maven Central: only the members this app calls.
package com.tencent.av;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushes a live room's stream to the CDN and names the resulting play urls.
 */
public class TIMAvManager {
    private static TIMAvManager instance;

    public static synchronized TIMAvManager getInstance() {
        if (instance == null) {
            instance = new TIMAvManager();
        }
        return instance;
    }

    /**
     * Starts pushing the stream of the room's camera: the play url names the channel on the live host the app
     * is pointed at (live.host). No video goes out from this build, only the url.
     */
    public StreamRes startPush(StreamParam param) {
        StreamRes res = new StreamRes();
        LiveUrl url = new LiveUrl();
        // The encode set on the param is never read, so even an HLS push gets a single rtmp url,
        // whereas the SDK answers in the format it was asked for.
        url.url = "rtmp://" + System.getProperty("live.host", "localhost") + "/live/" + param.channelName;
        res.urls.add(url);
        return res;
    }

    /**
     * Stream formats a push can produce.
     */
    public enum StreamEncode {
        HLS
    }

    /**
     * What to push: the format and the channel (recording) name.
     */
    public class StreamParam {
        private StreamEncode encode;
        private String channelName;

        public void setEncode(StreamEncode encode) {
            this.encode = encode;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }

    /**
     * Outcome of a push: the play urls, first the main one.
     */
    public class StreamRes {
        private final List<LiveUrl> urls = new ArrayList<LiveUrl>();

        public List<LiveUrl> getUrls() {
            return urls;
        }
    }

    /**
     * One play url of a pushed stream.
     */
    public class LiveUrl {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
