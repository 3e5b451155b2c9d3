package com.pribelio.base.api;

/**
 * 请求选项：标识一个请求（如 RemoteFriendAction、LocalFriendAction）
 */
public interface ItemFilter {
}
