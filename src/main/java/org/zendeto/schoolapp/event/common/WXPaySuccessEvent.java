package org.zendeto.schoolapp.event.common;

/**
 * @desc: 微信支付成功
 */

public class WXPaySuccessEvent {
}
