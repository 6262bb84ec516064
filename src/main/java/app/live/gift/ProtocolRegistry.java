/*
 * Keeps one prototype instance per message id, in MyApplication.reqMap for requests and in
 * MyApplication.resMap for all other types, based on each class's ProtocolMeta annotation.
 * Prototypes serve only for their class: createRequest and createResponse build a fresh instance
 * each time, attach a buffer and the id, and for responses run parseBody. An id must be registered
 * before any create call for it, or that call returns null.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.net.protocol.ProtocolType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议注册中心
 */
@SuppressWarnings("rawtypes")
public class ProtocolRegistry {

	private ProtocolRegistry(){
		
	}

	/**
	 * 注册协议
	 */


	public static void register(Class<?> clz){

		// The maps are created on first use, so either register or registerAll can be the first
		// call.
		if(MyApplication.reqMap == null)
			MyApplication.reqMap =  new ConcurrentHashMap<Integer,AbstractEncodablePacket>();
		if(MyApplication.resMap == null)
			MyApplication.resMap =  new ConcurrentHashMap<Integer,BasePacket>();

		try {
			ProtocolMeta meta = (ProtocolMeta) clz.getAnnotation(ProtocolMeta.class);			
			// Classes without ProtocolMeta are ignored silently.
			if(meta == null) return;
			int msgId = meta.id();
			if(meta.type() == ProtocolType.REQUSET){
				// The first class registered for an id wins; a later class with the same id is
				// never instantiated.
				if(MyApplication.reqMap.get(msgId) == null) {
					// newInstance needs an accessible no-argument constructor; a failure is
					// printed and the class is left out.
					AbstractEncodablePacket object = (AbstractEncodablePacket) clz.newInstance();
					MyApplication.reqMap.put(msgId, object);
				}
			}else{
				if(MyApplication.resMap.get(msgId) == null){
					BasePacket object = (BasePacket) clz.newInstance();
					MyApplication.resMap.put(msgId,object);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}

	/**
	 * 批量注册协议
	 *
	 */
	public static void registerAll(Set<Class<?>> set) {

		if(MyApplication.reqMap == null)
			MyApplication.reqMap =  new ConcurrentHashMap<Integer,AbstractEncodablePacket>();
		if(MyApplication.resMap == null)
			MyApplication.resMap =  new ConcurrentHashMap<Integer,BasePacket>();

		// The try wraps the whole loop, so one failing class ends the pass. The remaining classes
		// of the set stay unregistered until the next registerAll.
		try {
			Iterator<Class<?>> it = set.iterator();
			while (it.hasNext()){
				Class<?> clz = it.next();
				ProtocolMeta meta = (ProtocolMeta) clz.getAnnotation(ProtocolMeta.class);			
				if(meta == null) continue;
				int msgId = meta.id();
				if(meta.type() == ProtocolType.REQUSET){
					if(MyApplication.reqMap.get(msgId) == null) {
						AbstractEncodablePacket object = (AbstractEncodablePacket) clz.newInstance();
						MyApplication.reqMap.put(msgId, object);
					}
				}else{
					if(MyApplication.resMap.get(msgId) == null){
						BasePacket object = (BasePacket) clz.newInstance();
						MyApplication.resMap.put(msgId,object);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}


	/**
	 * 创建请求协议
     */
	@SuppressWarnings("unchecked")
	public static <T extends AbstractEncodablePacket> T createRequest(int msgId){

		T request = null;
		try {
			// For an unregistered id, get returns null; the resulting NullPointerException is
			// caught and the method returns null.
			request = (T) (MyApplication.reqMap.get(msgId)).getClass().newInstance();
			//注意这里也是重新创建了一个缓冲区的
			request.setBuffer(Unpooled.buffer(8192, Short.MAX_VALUE));
			request.setMessageId(msgId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;

	}
	
	/**
	 * Same as createRequest (the name some screens use).
	 */
	public static <T extends AbstractEncodablePacket> T create(int msgId){
		return createRequest(msgId);
	}
	
	/**
	 * 根据协议类ID 
	 * 创建一个实例
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BasePacket> T createResponse(int msgId, ByteBuf buf){
		
		T response = null;
		try {
			
			if(MyApplication.resMap.get(msgId) == null) {
				System.out.println("--------------------=======没有相应协议========--------"+msgId);
				return null;
			}
			response = (T) (MyApplication.resMap.get(msgId)).getClass().newInstance();					
			response.setMessageId(msgId);
			// parseBody reads through this same buffer and advances the caller's reader index.
			response.setBuffer(buf);
            //开始解包
			response.parseBody(buf);
			// Detaching the buffer keeps the returned object from holding the frame; the boolean
			// from parseBody is not checked.
			response.setBuffer(null);
			
		} catch (Exception e) {
			e.printStackTrace();
			if(response != null) {
				response.setBuffer(null);
			}
			// Any failure, including one partway through parsing, yields null rather than a partly
			// filled response.
			response = null;
		}
		
		return response;
		
	}
}
