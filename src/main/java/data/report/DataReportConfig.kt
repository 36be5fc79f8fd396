package data.report

import com.ixlador.framework.base.BaseApplication

/**
 * 数据上报服务端配置
 * */
object DataReportConfig {

    /**
     * 上报服务端地址
     * */
    val dataReportServerUrl: String =  BaseApplication.context.getString(2131689477)

    /**
     * 应用ID
     * */
    val dataReportAppId: String = BaseApplication.context.getString(2131689476)
}
