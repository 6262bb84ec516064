/*
 * Holds one text string set at construction, or null with the empty constructor.
 */
package app.live.gift;

public class TextBean {

    private String text;
    public String getText() {
        return text;
    }
    public TextBean() {
    }
    public TextBean(String text) {
        this.text = text;
    }


}
