/*
 * Process-wide singleton that hands out the one AVContext created with it and keeps a map, keyed
 * by member id, of who has video and from which source. The local and remote setters add an entry
 * when video is on and drop it when off. closeMemberView and clearVideoMembers remove entries, and
 * onDestroy (also reached through stopContext) clears both the map and the own id.
 */
package com.torrizo.shop.live.tencent.avcontroller;

import com.tencent.av.sdk.AVContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the AV context and keeps which room members currently have a video view. The video
 * renderer itself is not part of this build, so nothing is drawn.
 */
public class QavsdkControl {
    private static QavsdkControl instance;

    private final AVContext avContext = new AVContext();
    private String selfId;
    /** Member id to video source (0 = own camera, otherwise the remote source type). */
    private final Map<String, Integer> videoMembers = new HashMap<String, Integer>();

    /**
     * Creates the instance lazily; synchronized so two threads cannot create two.
     */
    public static synchronized QavsdkControl getInstance() {
        if (instance == null) {
            instance = new QavsdkControl();
        }
        return instance;
    }

    public AVContext getAVContext() {
        return avContext;
    }

    /**
     * Ends the AV session after a failed sign-in: no one is shown any more.
     */
    public void stopContext() {
        onDestroy();
    }

    /**
     * Tears down the room's video views.
     */
    public void onDestroy() {
        selfId = null;
        videoMembers.clear();
    }

    public void clearVideoMembers() {
        videoMembers.clear();
    }

    public void closeMemberView(String id) {
        videoMembers.remove(id);
    }

    public void setSelfId(String id) {
        selfId = id;
    }

    public void setLocalHasVideo(boolean hasVideo, String id) {
        if (hasVideo) {
            videoMembers.put(id, 0);
        } else {
            videoMembers.remove(id);
        }
    }

    /**
     * A second call for the same id replaces the stored source type, since a map keeps one value
     * per key.
     */
    public void setRemoteHasVideo(boolean hasVideo, String id, int videoSrcType) {
        if (hasVideo) {
            videoMembers.put(id, videoSrcType);
        } else {
            videoMembers.remove(id);
        }
    }
}
