package app.live.gift;

/**
 * The share event reporter under this name.
 */
public class ShareStatHelper extends ShareUtil {
}
