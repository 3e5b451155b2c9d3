package com.pribelio.community.image;

/**
 * Loading listener for friends' avatars: an avatar fades in the first time its URI loads.
 */
public class AvatarLoadingListener extends FadeInImageListener {
}
