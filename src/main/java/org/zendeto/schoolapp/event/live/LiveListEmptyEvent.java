package org.zendeto.schoolapp.event.live;

/**
 * @desc: 首页直播列表为空
 */

public class LiveListEmptyEvent {
}
