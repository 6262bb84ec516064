package app.live.gift;

/**
 * 标记接口
 * 
 */
public interface Marker {

}
