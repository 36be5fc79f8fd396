/*
 * Drives a phone-verification flow: it picks the auth config for the app's channel, checks whether
 * the account has a phone, sends an SMS code with a countdown, then submits phone and code.
 * Results reach the UI through the countdownSeconds and errorMessage LiveData and through
 * callbacks. All work runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.cf.awevfx.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlador.account.AccountManager
import com.ixlador.network.exception.NetworkException
import com.cf.awevfx.model.auth.AuthConfig
import com.cf.awevfx.model.auth.SendVerifyCodeReq
import com.cf.awevfx.repository.api.NetworkApi
import com.cf.awevfx.repository.remote.CdnConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import channel.ChannelHelper

class PhoneAuthViewModel : ViewModel() {

    // Config for the current channel, falling back to the "default" entry
    val authConfig: AuthConfig? by lazy {
        val channel = ChannelHelper.getChannel()
        CdnConfig.authConfigs.find {
            it.channelList.contains(channel)
        } ?: CdnConfig.authConfigs.find {
            it.channelList.contains("default")
        }
    }

    /**
     * Passes the account check's result on success and null on any failure, so callers can tell an
     * unknown state from false.
     */
    fun isPhoneAuth(result: (Boolean?) -> Unit) {
        viewModelScope.launch {
            AccountManager.getInstance().checkAuthPhone().onSuccess {
                result.invoke(it)
            }.onFailure {
                result.invoke(null)
            }
        }
    }

    /**
     * Starts at 0 and returns to 0 when a countdown finishes.
     */
    val countdownSeconds = MutableLiveData(0)
    val errorMessage = MutableLiveData<String>()

    fun sendVerifyCode(phone: String) {
        viewModelScope.launch {
            val result = NetworkApi.instance.sendVerifyCodeReq(SendVerifyCodeReq(phone))
            if (result.isSuccess) {
                countdownSeconds.value = 60
                // Cancelling the previous countdown stops two jobs from writing countdownSeconds
                // at the same time.
                countJob?.cancel()
                countJob = viewModelScope.launch {
                    startCountJob(60)
                }
            }
            if (result.isFailure) {
                errorMessage.value = "验证码发送失败，请稍后重试"
            }
        }
    }

    private var countJob: Job? = null
    private suspend fun startCountJob(countSec: Int) {
        repeat(countSec) {
            delay(1000L)
            // With countSec 60, the first tick after one second sets 59 and the last tick (it =
            // 59) sets 0.
            countdownSeconds.value = countSec - (it + 1)
        }
    }

    /**
     * 手机号校验
     */
    fun verifyPhone(phone: String, verifyCode: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            AccountManager.getInstance().modifyUserPhone(phone, verifyCode).onSuccess {
                // A success message also goes through errorMessage, so observers of that field see
                // confirmations too.
                errorMessage.value = "已完成手机号身份校验"
                onSuccess.invoke()
            }.onFailure {
                // Only a NetworkException with a known code gets a specific message; unknown codes
                // and other errors share the generic retry message.
                if (it is NetworkException) {
                    when (it.code) {
                        4901001 -> {
                            errorMessage.value = "无效的手机号，请重新输入"
                        }

                        4901002 -> {
                            errorMessage.value = "验证码已过期，请重新获取"
                        }

                        4901003 -> {
                            errorMessage.value = "验证码输入有误，请重新输入"
                        }

                        else -> {
                            errorMessage.value = "认证服务遇到问题，请稍后重试"
                        }
                    }
                } else {
                    errorMessage.value = "认证服务遇到问题，请稍后重试"
                }
            }
        }
    }
}
