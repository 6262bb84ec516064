/*
 * Two values tell whether a message is a request or a response.
 */
package com.torrizo.shop.live.net.protocol;

public enum ProtocolType
{
    REQUSET, RESPONSE
}
