package org.zendeto.schoolapp.event.live;

/**
 * @desc: 刷新直播详情
 */

public class RefreshLiveDetailsEvent {

}
