package com.cf.awevfx.model.eventbus

/**
 * 所有非数据传输的事件，都可以固定用这个
 **/
object EmptyMessage
