/*
 * Queues one GET request for messages at the URL FriendApi builds for GetMessage. The parsed
 * result goes to ResponseListener and failures go to ErrorListener, and both hold this task.
 */
package com.pribelio.community.message2;

import com.android.volley.Request;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.community.model.FriendApi;
import com.pribelio.community.model.RemoteFriendAction;
import com.pribelio.community.service.BackgroundThread;

/**
 * 使用这个执行任务来从服务器获取信息.
 *
 */
public class MessageFetchTask extends BackgroundThread {

	/**
	 * 执行的任务就是请求服务器获取消息.
	 */
	@Override
	public void execute() {
		
		String url=FriendApi.getInstance().buildUrl(RemoteFriendAction.GetMessage);
		
		MessageRequest request=new MessageRequest(Request.Method.GET, url, new ResponseListener(this),new ErrorListener(this));
		
		// add only queues the request, so execute returns before any response arrives.
		BaseApplication.getInstance().getRequestQueue().add(request);
	}
	
	

}
