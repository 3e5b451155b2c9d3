package com.pribelio.community.event;

/**
 * Posted when the server acknowledges a sent message with a backmessage.
 */
public class BackMessageEvent {

	private String messageId;

	public BackMessageEvent(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageId() {
		return messageId;
	}
}
