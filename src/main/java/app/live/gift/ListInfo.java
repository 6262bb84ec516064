package app.live.gift;

import java.util.List;

/**
 * 展示列表信息
 * 
 */
public interface ListInfo {

    /**
     * 是否可用
     * 
     */
    public boolean isEnabled();
    /**
     * 列表子项
     * 
     */
    public List<Describable> getSubItems();
    /**
     * 描述
     * 
     */
    public String getDescription();
    /**
     * 总数
     * 
     */
    public int getTotal();
    /**
     * 子列表
     * 
     */
    public List<DisplayInfo> getChildren();
    /**
     * 标题
     * 
     */
    public String getTitle();
    /**
     * 当前页
     * 
     */
    public int getPage();
    /**
     * 每页大小
     * 
     */
    public int getSize();
    /**
     * 状态
     * 
     */
    public int getState();
    /**
     * 链接地址
     * 
     */
    public String getUrl();
}
