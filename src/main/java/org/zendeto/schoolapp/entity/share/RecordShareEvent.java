package org.zendeto.schoolapp.entity.share;

/**
 * 分享操作成功事件
 */
public class RecordShareEvent {
}
