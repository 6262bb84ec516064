// Stand-in for the mabeijianxi small-video-record library, not served on Maven Central: only the members this app calls.
package mabeijianxi.camera.model;

import java.io.Serializable;

/**
 * Settings handed to the recorder screen. The callers build it with setters whose names are
 * still the obfuscated ones; the values are kept as given.
 */
public class MediaRecorderConfig implements Serializable {
    private boolean fullScreen;
    private int width;
    private int height;
    private int maxDurationMs;
    private int minDurationMs;
    private int maxFrameRate;
    private int c;
    private int a;

    private MediaRecorderConfig() {
    }

    public static class Builder {
        private final MediaRecorderConfig config = new MediaRecorderConfig();

        /** Record full screen (callers pass true). */
        public Builder a(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        /** Video width in px (callers pass 480). */
        public Builder g(int width) {
            config.width = width;
            return this;
        }

        /** Video height in px (callers pass 360). */
        public Builder f(int height) {
            config.height = height;
            return this;
        }

        /** Longest recording in ms (callers pass 6000). */
        public Builder d(int maxDurationMs) {
            config.maxDurationMs = maxDurationMs;
            return this;
        }

        /** Shortest recording in ms (callers pass 1500). */
        public Builder e(int minDurationMs) {
            config.minDurationMs = minDurationMs;
            return this;
        }

        /** Frame rate cap (callers pass 20). */
        public Builder b(int maxFrameRate) {
            config.maxFrameRate = maxFrameRate;
            return this;
        }

        /** Encoder setting the callers pass as 8; its meaning is not known from them. */
        public Builder c(int value) {
            config.c = value;
            return this;
        }

        /** Encoder setting the callers pass as 1; its meaning is not known from them. */
        public Builder a(int value) {
            config.a = value;
            return this;
        }

        public MediaRecorderConfig a() {
            return config;
        }
    }
}
