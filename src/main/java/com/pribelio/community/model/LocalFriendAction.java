/*
 * Actions answered from local data; FriendLocalTask uses each constant's name to pick its parser,
 * and label holds display text.
 */
package com.pribelio.community.model;

import com.pribelio.base.api.ItemFilter;

public enum LocalFriendAction implements ItemFilter {
    SearchFriend("查找朋友"), Q_GetFriend("获取朋友"), GetMessage("获取消息"), AddRequestFriend("朋友请求"), GetListenFreind("获取监听的朋友"), GetPhoto("获取图片");
    public String label;

    private LocalFriendAction(String label) {
        this.label = label;
    }
}
