/*
 * Declares an IAVFSCache object-set callback type that adds no members of its own.
 */
package app.live.gift;

import com.taobao.alivfssdk.cache.IAVFSCache;

final class CacheSetCallback implements IAVFSCache.OnObjectSetCallback {

}
