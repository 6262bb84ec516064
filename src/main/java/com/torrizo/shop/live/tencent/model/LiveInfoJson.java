package com.torrizo.shop.live.tencent.model;

/**
 * Summary of a room that has been left, handed to EnterQuiteRoomView.quiteRoomComplete. No caller
 * reads anything from it.
 */
public class LiveInfoJson {
}
