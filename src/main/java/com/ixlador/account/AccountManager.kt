/*
 * Keeps the signed-in account for the app. A single shared instance loads the token, refresh token
 * and uid from a multi-process MMKV store, then logs in or checks the token on a background
 * coroutine, and writes new credentials back to that same store. Network calls go through
 * NetworkApi and return Result values, which each method turns into stored fields, log lines or
 * callbacks. VIP state comes from the user info's permissionVipInfo list and is pushed to
 * registered AccountCallback listeners on the main thread. init must run first, because it sets
 * the context and loads the credentials that autoLogin inspects.
 */
package com.ixlador.account

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.account.network.BaseRequest
import com.ixlador.account.network.BaseResponse
import com.ixlador.account.network.NetworkApi
import com.ixlador.account.network.request.ChangeTokenRequest
import com.ixlador.account.network.request.LoginRequest
import com.ixlador.account.network.request.ModifyPhoneReq
import com.ixlador.account.network.response.GetUserInfoResponse
import com.ixlador.account.network.response.UserInfo
import com.ixlador.log.EasyLog
import com.ixlador.network.exception.NetworkException
import com.cf.ixlador.datareport.CFDataReporterSDK
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountManager private constructor() {

    var context: Context? = null
    var channelId: String = ""
    /**
     * Insertion-ordered, so listeners are notified in the order they were added. Every access
     * synchronizes on this set.
     */
    private var listeners: LinkedHashSet<AccountCallback> = linkedSetOf<AccountCallback>()
    private var token: String = ""
    private var refreshToken: String = ""
    private var uid: String = ""
    /**
     * Holds the code and message of the last login failure that was a NetworkException; any other
     * failure leaves it unchanged.
     */
    var lastError = LoginErrInfo()
    /**
     * Stays 0 until the first VIP check finishes, then becomes 1 for non-VIP or 2 for VIP.
     */
    var vipStatus: Int = 0
    var debug: Boolean = false

    fun init(context: Context, channelId: String, debug: Boolean, initCallback: (() -> Unit)? = null) {
        this.context = context.applicationContext
        this.channelId = channelId
        this.debug = debug
        // decodeString is given a non-null default here, and an empty result is what autoLogin
        // treats as a missing credential.
        token = MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).decodeString(KEY_TOKEN, "")!!
        refreshToken = MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).decodeString(KEY_REFRESH_TOKEN, "")!!
        uid = MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).decodeString(KEY_UID, "")!!
        GlobalScope.launch {
            // initCallback runs after the login or token check, on a background coroutine rather
            // than the caller's thread.
            autoLogin()
            initCallback?.invoke()
        }
        EasyLog.init(context, false)
    }

    suspend fun autoLogin() {
        // A missing token, refresh token or uid forces a full login. Otherwise the stored
        // token is checked and the reporter is given the saved uid.
        if (isTokenEmpty(token) || isTokenEmpty(refreshToken) || isUidEmpty(uid)) {
            login()
        } else {
            checkToken()
            CFDataReporterSDK.get().login(uid)
        }
    }

    fun updateVipInfo(finishedCallback: (() -> Unit)? = null) {
        GlobalScope.launch {
            // isVip yields false when the user-info request fails, so a failed request sets 1, not
            // 0. The callback runs before listeners are notified with null.
            this@AccountManager.vipStatus = if (isVip()) 2 else 1
            finishedCallback?.invoke()
            notifyListeners(null)
        }
    }

    private fun isTokenEmpty(token: String): Boolean {
        return token.isEmpty()
    }

    private fun isUidEmpty(uid: String): Boolean {
        return uid.isEmpty()
    }

    fun saveCredentials(token: String, refreshToken: String, uid: String) {
        // Empty values are skipped, so passing "" keeps the stored value; refreshToken relies on
        // this for uid.
        if (!isTokenEmpty(token)) {
            this.token = token
            MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).encode(KEY_TOKEN, token)
        }

        if (!isTokenEmpty(refreshToken)) {
            this.refreshToken = refreshToken
            MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).encode(KEY_REFRESH_TOKEN, refreshToken)
        }

        if (!isUidEmpty(uid)) {
            this.uid = uid
            MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).encode(KEY_UID, uid)
        }

        // Recomputes VIP status under the new credentials on a background coroutine; the result is
        // not ready when this method returns.
        initVipInfo()
    }

    suspend fun checkToken() {
        NetworkApi.checkToken(BaseRequest())
            .onSuccess {
                initVipInfo()
                EasyLog.error(TAG, "checkToken Success. resp=${it}", null)
            }.onFailure {
                EasyLog.error(TAG, "checkToken Failure. exception=${it}", null)
            }
    }

    fun getToken(): String {
        // Reads the persisted value on each call rather than the field, so a token written by
        // another process through the shared store is seen. The field is used only if the decode
        // returns null.
        return MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).decodeString(KEY_TOKEN, "") ?: token
    }

    fun getUid(): String {
        return MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).decodeString(KEY_UID, "") ?: uid
    }


    fun addCallback(handle: AccountCallback) {
        synchronized(listeners) {
            // Duplicates are judged by callback equality, so the same instance added twice is
            // notified once.
            if (!listeners.contains(handle)) {
                listeners.add(handle)
            }
        }
    }

    fun removeCallback(handle: AccountCallback) {
        synchronized(listeners) { listeners.remove(handle) }
    }

    /**
     * Hands the new account state to every callback on the main thread, then tells each it is done.
     */
    fun notifyListeners(result: Any?) {
        ThreadUtils.runOnMainThread {
            // Each pass iterates over a copy taken under the lock, so a callback may add or remove
            // listeners without disturbing the loop. All onResult calls finish before any
            // onFinished call.
            synchronized(listeners) { listeners.toList() }.forEach { it.onResult(result) }
            synchronized(listeners) { listeners.toList() }.forEach { it.onFinished() }
        }
    }

    /** Registers the callback for as long as the lifecycle lives (AccountHandleInjectLifeObserver). */
    fun injectHandle(lifecycle: Lifecycle, handle: AccountCallback) {
        lifecycle.addObserver(AccountHandleInjectLifeObserver(handle))
    }

    companion object {
        private const val TAG = "AccountManager"
        private const val MMKV_CAMERA_FINDER_KEY = "com.cf.awevfx.multi_process_core"
        private const val KEY_TOKEN = "key_token"
        private const val KEY_REFRESH_TOKEN = "key_refresh_token"
        private const val KEY_UID = "key_uid"

        private const val KEY_AUTH_PHONE = "key_auth_phone"
        /**
         * Created once, on first use; lazy is synchronized so concurrent first calls create only one.
         */
        @get:JvmName("instance")
        val instance: AccountManager by lazy { AccountManager() }

        /**
         * Returns the same lazily created instance as the property, for callers that prefer a
         * method.
         */
        fun getInstance(): AccountManager = instance
    }

    private fun initVipInfo() {
        GlobalScope.launch {
            vipStatus = if (isVip()) 2 else 1
        }
        // Each call registers another anonymous listener. It raises vipStatus to 2 when a later
        // notification carries a UserInfo with a non-empty permissionVipInfo, and it ignores null
        // results such as the one updateVipInfo sends.
        addCallback(object : AccountCallback {
            override fun onFinished() {

            }

            override fun onResult(result: Any?) {
                if (result != null) {
                    val userInfo = result as UserInfo
                    if (userInfo.permissionVipInfo.isEmpty().not()) {
                        vipStatus = 2
                    }
                }
            }
        })
    }

    suspend fun checkAuthPhone(): Result<Boolean> {
        val hasPhone = MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).decodeBool(KEY_AUTH_PHONE, false)
        // Only a cached true short-circuits; a cached false still queries the server. Example: the
        // flag is false and the server reports phone auth, so the result is true and true is
        // saved.
        if (hasPhone == true) {
            return Result.success(true)
        }
        // Stays success(false) only if neither branch assigns; in practice one of the two always
        // replaces it.
        var result: Result<Boolean> = Result.success(false)
        getUserInfo().onSuccess { userInfo ->
            result = Result.success(userInfo.userInfo.isPhoneAuth())
            MMKV.mmkvWithID(MMKV_CAMERA_FINDER_KEY, MMKV.MULTI_PROCESS_MODE).encode(KEY_AUTH_PHONE, userInfo.userInfo.isPhoneAuth())
        }.onFailure {
            result = Result.failure(it)
        }
        return result
    }

    suspend fun getUserInfo(): Result<GetUserInfoResponse> {
        return NetworkApi.getUserInfo(BaseRequest())
    }

    suspend fun isVip(): Boolean {
        // Starts false so that a failed request counts as non-VIP.
        var conclusion: Boolean = false
        getUserInfo().onSuccess {
            conclusion = it.userInfo.permissionVipInfo.isEmpty().not()
            EasyLog.error(TAG, "isVip Success. resp=${it}", null)
        }.onFailure {
            EasyLog.error(TAG, "isVip Failure. exception=${it}", null)
        }
        return conclusion
    }

    suspend fun login() {
        NetworkApi.login(LoginRequest()).onSuccess {
            // The uid from the response is saved only if non-empty, and the reporter login below
            // follows the same check.
            saveCredentials(it.token, it.refreshToken, it.uid)
            if (!isUidEmpty(it.uid)) {
                CFDataReporterSDK.get().login(it.uid)
            }
            EasyLog.error(TAG, "login Success. resp=${it}", null)
        }.onFailure {
            // Other exception types are only logged, so lastError can still describe an earlier
            // failure.
            if (it is NetworkException) {
                lastError.errCode = it.code
                lastError.errMsg = it.message ?: ""
            }
            EasyLog.error(TAG, "login Failure. exception=${it}", null)
        }
    }

    suspend fun modifyUserPhone(phone: String, code: String): Result<BaseResponse> {
        return NetworkApi.modifyUserPhone(ModifyPhoneReq(phone, code))
    }

    suspend fun refreshToken() {
        NetworkApi.changeToken(ChangeTokenRequest())
            .onFailure { exception ->
                if (exception is NetworkException) {
                    // On this one error code the refresh is dropped and a full login replaces the
                    // credentials; any other failure is only logged.
                    if (exception.code == 4914004) {
                        login()
                    }
                }
                EasyLog.error(TAG, "refreshToken Failure. exception=${exception}", null)
            }.onSuccess {
                // The empty uid keeps the stored one, because saveCredentials skips empty values;
                // a new token and refresh token overwrite the old ones.
                saveCredentials(it.token, it.refreshToken, "")
                EasyLog.error(TAG, "refreshToken Success. resp=${it}", null)
            }
    }

    fun refreshUserInfo(finishedCallback: (GetUserInfoResponse) -> Unit) {
        GlobalScope.launch {
            NetworkApi.refreshUserInfo(BaseRequest())
                .onSuccess {
                    // Runs on the background coroutine and only on success, so on failure the
                    // caller gets no call at all.
                    finishedCallback(it)
                    EasyLog.error(TAG, "refreshUserInfo Success. resp=${it}", null)
                }.onFailure {
                    EasyLog.error(TAG, "refreshUserInfo Failure. exception=${it}", null)
                }
        }
    }
}
