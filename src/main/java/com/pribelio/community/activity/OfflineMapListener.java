/*
 * Listener given to the offline map in MapMainFragment.importOfflineData; it ignores every state
 * callback.
 */
package com.pribelio.community.activity;

import com.baidu.mapapi.map.offline.MKOfflineMapListener;

class OfflineMapListener
  implements MKOfflineMapListener
{
  final MapMainFragment owner;
  
  OfflineMapListener(MapMainFragment mapMainFragment)
  {
    owner = mapMainFragment;
  }
  
  @Override
  public void onGetOfflineMapState(int type, int state) {}
}
