/*
 * Comparator for sorting country entries before they go to CountryAdapter; it reads sortLetters
 * and pinyin, which must both be non-null.
 */
package app.live.gift;

import java.util.Comparator;

/**
 * Orders country entries by index letter, with "#" (names not starting with a Latin letter) after
 * Z, and by pinyin within one letter.
 */
public class CountryComparator implements Comparator<CountryCode> {

    @Override
    public int compare(CountryCode o1, CountryCode o2) {
        // Two "#" entries land here too, so within "#" the order is by pinyin.
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return o1.pinyin.compareTo(o2.pinyin);
        }
        // Forces "#" last. For example, "#" against "Z" gives 1, even though "#" sorts before
        // letters by code.
        if ("#".equals(o1.sortLetters)) {
            return 1;
        }
        if ("#".equals(o2.sortLetters)) {
            return -1;
        }
        return o1.sortLetters.compareTo(o2.sortLetters);
    }
}
