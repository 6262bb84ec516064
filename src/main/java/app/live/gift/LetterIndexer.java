/*
 * Groups and searches country codes: getSortLetter gives a section letter and filterCountries
 * gives the matching subset. Neither method keeps any state.
 */
package app.live.gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Index letters and search for the country code list.
 */
public class LetterIndexer {

    /**
     * The upper-case first letter of text, "#" if text starts with anything but a Latin letter,
     * or null for empty text.
     */
    public String getSortLetter(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        // Example: "canada" gives "C" and "1abc" gives "#". Accented letters also fall outside A
        // to Z after upper-casing, so they give "#".
        char first = Character.toUpperCase(text.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * The countries whose name or dialling code contains term, or whose pinyin starts with it
     * (ignoring case), in list order.
     */
    public List<CountryCode> filterCountries(String term, List<CountryCode> countries) {
        // Locale.ENGLISH keeps the lowering the same on every device locale. term must not be
        // null.
        String lowerTerm = term.toLowerCase(Locale.ENGLISH);
        List<CountryCode> result = new ArrayList<CountryCode>();
        for (CountryCode country : countries) {
            // name and number are matched anywhere and case-sensitively. Only pinyin ignores case,
            // and it must match at the start. An empty term matches every country. Example: "zh"
            // matches the pinyin "ZhongGuo" but not the name "China".
            if (country.name.contains(term) || country.number.contains(term)
                    || (country.pinyin != null && country.pinyin.toLowerCase(Locale.ENGLISH).startsWith(lowerTerm))) {
                result.add(country);
            }
        }
        return result;
    }
}
