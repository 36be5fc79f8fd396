/*
 * Models a task's state as read from server JSON and interprets it: status 2 means success, 0 and
 * 3 mean failure, and 1 means still working. getTaskError turns the fail_reason text, which is
 * itself JSON, into a TaskError. It falls back to code 902 when that text is blank or yields no
 * code.
 */
package com.cf.aweproducer.entity

import androidx.annotation.Keep
import com.ixlador.log.EasyLog
import app.json.JsonUtils
import com.google.gson.annotations.SerializedName

@Keep
data class TaskInfo(
    /**
     * * 任务的ID
     */
    @SerializedName("task_id")
    val taskId: String = "",

    /**
     * * 任务状态
     */
    @SerializedName("status")
    val status: Int = 0,

    /**
     * * 任务失败的原因，json格式 - TaskError
     */
    @SerializedName("fail_reason")
    val failReason: String = "",

    /**
     * * 等待时长
     */
    @SerializedName("wait_second")
    val waitSecond: Int = 0,

    /**
     * * 生成图片的URL
     */
    @SerializedName("drawing_img_url")
    val drawingImgUrl: String = "",

    /**
     * * 生成图片的资源ID
     */
    @SerializedName("drawing_resource_id")
    val drawingResourceId: Int = 0,

    /**
     * * 缩放信息
     */
    @SerializedName("scale_info")
    val scaleInfo: ScaleInfo = ScaleInfo(),
) {

    /**
     * * 是否通过
     */
    fun isSuccessful() = status == 2

    fun isFailed() = status == 0 || status == 3
    /**
     * A successful task (status 2) and any unknown status also count as active.
     */
    fun isActive(): Boolean = !isFailed()
    fun isTaskWorking() = status == 1

    /**
     * * 解析任务失败的原因
     */
    fun getTaskError(): TaskError {
        if (failReason.isBlank()) {
            // The code stays at the default 902, with a message naming the task id and status.
            return TaskError(errorMsg = "task error, fail reason is null, task id: $taskId, status: $status, failReason: $failReason")
        }
        val taskError = JsonUtils.fromJson(failReason, TaskError::class.java)
        val errorCode = taskError.errorCode
        // 902 is the default code, so the fail reason did not parse as a TaskError
        if (errorCode == 902) {
            // Replaces the default message with the raw reason text so the server's reply still
            // reaches callers and the log.
            taskError.errorMsg = failReason
            EasyLog.warn("TaskInfo Error Code 902", "The failReason structure maybe not right, server response is $failReason", null)
        }
        return taskError
    }

}
