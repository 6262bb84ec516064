package com.torrizo.shop.live.paramater;

/**
 * Reply of inviteAlipayInfoUrl.
 */
public class InviteAlipayInfo extends BaseRes {
}
