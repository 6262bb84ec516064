/*
 * Task that holds one parsed response and routes it by message id when run.
 */
package app.live.gift;

public class ResponseDispatcher implements DispatchTask{

	private BasePacket response;

	
	public ResponseDispatcher(BasePacket response) {
		this.response = response;
	}


	public void handleMessage(BasePacket response){
		//响应数据
		try {
			int messageId = response.getMessageId();
			// Id 17005 is dropped, 17001 and 17004 are cast to their room response types and only
			// logged, and every other id is wrapped and posted to the default EventBus.
			if(17005 == messageId){
				// 心跳响应不做处理
			}else if(17001 == messageId){
				Logger.infoFormatFrom("Live_CHAT", "enter chat room response;%d",
						((EnterRoomResponse)response).getResult());
			}else if(17004 == messageId){
				Logger.infoFormatFrom("Live_CHAT", "exit chat room response;%d",
						((ExitRoomResponse)response).getResult());
			}else{
				//使用事件通知监听器
				EventBus.getDefault().post(new ResponseHolder((Response2) response));
			}
		}catch(Exception ex){
			// A failed cast, such as a packet that is not a Response2, is printed here and the
			// response is dropped.
			ex.printStackTrace();
		}
		
	}
	@Override
	public void run() {
		handleMessage(response);
	}
	
}
