/*
 * Plain mutable holder. The constructor fills name, number and pinyin but leaves sortLetters null,
 * and the comparator and adapter both dereference it, so it must be set first.
 */
package app.live.gift;

/**
 * One entry of the country dialling-code list, built from an R.array.country_code_list_ch item
 * "name*code". sortLetters is the index letter the side bar jumps to.
 */
public class CountryCode {
    public String name;
    public String number;
    public String pinyin;
    public String sortLetters;

    public CountryCode(String name, String number, String pinyin) {
        this.name = name;
        this.number = number;
        this.pinyin = pinyin;
    }
}
