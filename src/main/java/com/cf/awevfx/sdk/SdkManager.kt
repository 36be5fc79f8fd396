/*
 * Builds, without running, a list of startup steps for third-party SDKs: data reporting, accounts,
 * a stored A/B test type, payment, conversion tracking, crash reporting and ads. Each lambda does
 * one setup and returns a completion message. Whoever calls initialize decides when to run the
 * steps and what to do with the messages. The steps share BaseApplication.context, ChannelHelper's
 * channel and string resources.
 */
package com.cf.awevfx.sdk

import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.R
import com.cf.awevfx.repository.payment.VerifyPayStrategy
import com.cf.awevfx.repository.payment.VipPaySuccessCallback
import com.cf.ixlador.datareport.CFDataReporterSDK
import com.cf.easypay.OCPAWrapper
import com.cf.ixlador.ocpa.ad.AdOCPAWrapper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import adconfig.GromoreConfig
import adsdk.OcpaConfig
import report.AdEventReporter
import alipay.AliPayHandler
import router.ColorUtil
import channel.ChannelHelper
import common.CommonCallback
import app.ads.AdEventDispatcher
import app.pay.PayManager
import ads.config.AdSourceConfig
import loader.AdLoaderFactory
import wxpay.WxPayProvider
import registry.AdLoaderRegistry
import data.report.DataReportConfig
import app.state.AppState
import app.testconfig.TestTypeStore
import utils.AppUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Objects
import kotlin.random.Random

/**
 * 初始化管理类
 */
object SdkManager {
    /**
     * Returns the steps in the order they are added. Building the list has no side effects until a
     * lambda is invoked.
     */
    fun initialize(): List<() -> String> {
        val initializers = mutableListOf<() -> String>()
        initializers.add {
            val context = BaseApplication.context
            val channelId = ChannelHelper.getChannel()
            CFDataReporterSDK.get().init(
                context.applicationContext,
                true,
                DataReportConfig.dataReportAppId,
                channelId,
                DataReportConfig.dataReportServerUrl,
                false,
                CommonCallback()
            )
            "DataReport -->> init complete"
        }
        initializers.add {
            val mmkv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
            // Reads the boolean stored under the key "true", or false if absent, and passes it as
            // AccountManager's third init argument.
            val spValue = mmkv.decodeBool("true", false)
            AccountManager.instance.init(
                BaseApplication.context,
                ChannelHelper.getChannel(),
                spValue
            )
            "Account -->> init complete"
        }
        initializers.add {
            // Throws a NullPointerException if no TestTypeStore instance is available, which stops
            // this step before any test type is written.
            Objects.requireNonNull(TestTypeStore.getInstance())
            // A stored 0 means no type has been assigned yet. nextInt(0, 100) gives 0..99, so
            // 0..49 picks type 1 and 50..99 picks type 2 (for example, 37 gives 1 and 73 gives 2).
            if (MMKV.mmkvWithID("com.ixlador.datatester", MMKV.MULTI_PROCESS_MODE).decodeInt("key_user_test_type", 0) == 0) {
                //数据分析测试，第一次启动应用时，生成type
                val type = if (Random(System.currentTimeMillis()).nextInt(0, 100) < 50) {
                    1
                } else {
                    2
                }
                // Persisting the type means later launches skip the branch and keep the same type.
                // Multi-process mode shares the value across processes.
                MMKV.mmkvWithID("com.ixlador.datatester", MMKV.MULTI_PROCESS_MODE).encode("key_user_test_type", type)
            }
            "DataTester -->> init complete"
        }
        initializers.add {
            PayManager.getInstance().apply {
                registerStrategy(AliPayHandler())
                registerStrategy(WxPayProvider.getInstance())
                paySuccessCallback = VipPaySuccessCallback()
                verifyPayStrategy = VerifyPayStrategy()
            }
            "EasyPay -->> init complete"
        }
        initializers.add {
            val channelCode = ChannelHelper.getChannel()
            val ocpaClient = BaseApplication.context.getString(R.string.OCPA_CLIENT)
            OCPAWrapper.init(BaseApplication.context, AdEventDispatcher.OCPA_URL, channelCode, ocpaClient)
            "OCPA -->> init complete"
        }
        initializers.add {
            // The server URL is set before initCrashReport. The final false is Bugly's debug flag.
            CrashReport.setServerUrl(BaseApplication.context.getString(R.string.buglyServerUrl))
            CrashReport.initCrashReport(BaseApplication.context, BaseApplication.context.getString(R.string.buglyAppId), false)
            "Bugly -->> init complete"
        }
        initializers.add {
            val channelId = ChannelHelper.getChannel()
            val ocpaClient = BaseApplication.context.getString(R.string.OCPA_CLIENT)
            val context = BaseApplication.context
            // default GroMore configuration bundled in the assets
            val gromoreDefaultConfig = try {
                // Lines are joined without separators. Any failure to open or read the asset
                // leaves an empty config string.
                val reader = BufferedReader(InputStreamReader(context.resources.assets.open("config/gromore_default_config")))
                val builder = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }
                builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val adSources = ArrayList<AdEventReporter>()
            // LinkedHashMap keeps insertion order, so loaders are registered in the order their
            // sources were added.
            val loaderFactories = LinkedHashMap<String, AdLoaderFactory>()
            val gromoreAppId = BaseApplication.context.getString(R.string.GROMORE_APP_ID)
            val sourceConfig = AdSourceConfig(gromoreAppId, gromoreDefaultConfig)
            val adSource = sourceConfig.adSource()
            adSources.add(adSource)
            // The loader factory is keyed by the source's sourceType, pairing it with the source
            // stored in AppState below.
            loaderFactories[adSource.sourceType] = sourceConfig.loaderFactory()
            val strategy = AppUtils()
            val colorUtil = ColorUtil()
            val ocpaConfig = OcpaConfig(AdEventDispatcher.OCPA_URL, channelId, ocpaClient)
            // The config is filled here and unpacked straight away below into the global
            // registries.
            val config = GromoreConfig()
            config.isDebug = false
            config.adSources = adSources
            config.loaderFactories = loaderFactories
            config.strategy = strategy
            config.colorUtil = colorUtil
            config.ocpaConfig = ocpaConfig

            val initContext = BaseApplication.context
            // This is app.util.AppUtils, not the utils.AppUtils instance used as the strategy.
            app.util.AppUtils.isDebug = config.isDebug
            for (source in config.adSources) {
                // Each source is stored in AppState under its sourceType before initialize runs.
                // Its completion callback only writes a log line, separate from the message this
                // step returns.
                AppState.getInstance().sources[source.sourceType] = source
                source.initialize(initContext) { android.util.Log.d("SdkManager", "${source.sourceType} -->> init complete") }
            }
            for ((key, value) in config.loaderFactories) {
                AdLoaderRegistry.loaders[key] = value
            }
            // The strategy and ocpaConfig are non-null here, so the let blocks always run in this
            // path.
            config.strategy?.let {
                AdLoaderRegistry.provider = it
            }
            AdEventDispatcher.colorUtil = config.colorUtil
            config.ocpaConfig?.let {
                AdOCPAWrapper.init(initContext, it.ocpaServerUrl, it.appChannelId, it.ocpaClientName)
            }
            "Ad -->> init complete"
        }
        return initializers
    }
}
