/*
 * Four connection states; their ordinals follow the declaration order, starting at zero.
 */
package com.torrizo.shop.live.net.usersession;

/**
 * 连接状态枚举
 */
public enum ConnectState
{
    CONNECT_DF, CONNECT_ZC, CONNECT_YC, CONNECT_CL
}
