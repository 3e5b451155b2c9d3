/*
 * Server actions: a constant's name picks the URL path in FriendApi and the parser in
 * FriendRequestTask, label appears in debug logs, and requestConfig carries the inputs a caller
 * sets before FriendApi.buildUrl reads them.
 */
package com.pribelio.community.model;

import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.request.RequestConfig;

public enum RemoteFriendAction implements ItemFilter {
    SearchFriend("查找朋友"),
    GetFriend("获取朋友"),
    GetUserInfo("获取用户信息"),
    GetMessage("获取消息"),
    AddRequestFriend("朋友请求"),
    ChangeUserInfo("修改用户信息"),
    GetHistoryLocation("获取历史位置"),
    GetAnonymityMessage("获取匿名消息"),
    LoginIn("登录");
    public RequestConfig requestConfig;
    public String label;

    private RemoteFriendAction(String label) {
        this.label = label;
    }
}
