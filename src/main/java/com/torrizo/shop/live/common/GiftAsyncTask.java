/*
 * Holds gift catalogue entries as plain read-only records; nothing in this class does any loading
 * or other work.
 */
package com.torrizo.shop.live.common;

/**
 * Beans of the gift catalogue.
 */
public class GiftAsyncTask {

    /**
     * One gift: prices, effects and icon URLs (icon: send panel, icon2: display, icon3: chat).
     */
    public static class GiftRecord {
        /**
         * No setters: fields keep 0 or null unless filled by reflection, which matches fields by
         * name, so names like display_pos and support_combo must keep their spelling.
         */
        private long id;
        private String name;
        /**
         * The diamond and coin prices are separate longs; a gift may carry either one, or both.
         */
        private long diamond;
        private long coin;
        /**
         * Kept as an int exactly as received.
         */
        private int zhekou;
        private long exp;
        /**
         * display_pos and display_pos_android are two separate position values; choose the one
         * that matches where it is used.
         */
        private long display_pos;
        private long display_pos_android;
        private short support_combo;
        /**
         * A short, not a boolean, so test it against a number.
         */
        private String icon;
        private String icon2;
        private String icon3;
        /**
         * An animation reference kept as a string; it may be null for gifts that have none.
         */
        private String anima;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getDiamond() {
            return diamond;
        }

        public long getCoin() {
            return coin;
        }

        public int getZhekou() {
            return zhekou;
        }

        public long getExp() {
            return exp;
        }

        public long getDisplay_pos() {
            return display_pos;
        }

        public long getDisplay_pos_android() {
            return display_pos_android;
        }

        public short getSupport_combo() {
            return support_combo;
        }

        public String getIcon() {
            return icon;
        }

        public String getIcon2() {
            return icon2;
        }

        public String getIcon3() {
            return icon3;
        }

        public String getAnima() {
            return anima;
        }
    }
}
