/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.torrizo.shop.live.paramater;

public class LoadingImgRes {
}
