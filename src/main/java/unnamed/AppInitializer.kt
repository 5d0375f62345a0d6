package unnamed

import android.app.Application

import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig

/**
 * [描述:  初始化App]
 */
object AppInitializer {
    fun onAppStart(application: Application?) {}

    /**
     * 初始化友盟 isDebug为true时只做预初始化 否则完整初始化统计与分享
     */
    private fun initUmeng(isDebug: Boolean, application: Application?) {
        Logger.log(
            StringCipher.decode(if (isDebug) "" else ""),
            StringCipher.decode("")
        )
        // 初始化统计相关
        if (isDebug) {
            UMConfigure.preInit(
                application,
                ServiceLocator.getInstance().getStatisticsService()!!.getUmengAppKey(), ChannelUtil.getChannel(application)
            )
            UMConfigure.setLogEnabled(DebugFlags.isDebug())
        } else {
            UMConfigure.setLogEnabled(DebugFlags.isDebug())
            // 初始化友盟SDK
            UMConfigure.init(
                application,
                ServiceLocator.getInstance().getStatisticsService()!!.getUmengAppKey(),
                ChannelUtil.getChannel(application),
                UMConfigure.DEVICE_TYPE_PHONE,
                ServiceLocator.getInstance().getStatisticsService()!!.getUmengPushSecret()
            )
            // umeng share api
            // 友盟分享相关
            val config = UMShareConfig()
            config.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(config)
            PlatformConfig.setWeixin(
                ServiceLocator.getInstance().getToolConfigService()!!.getWxAppId(),
                ServiceLocator.getInstance().getToolConfigService()!!.getWxAppSecret()
            )
            // 设置微信分享使用的FileProvider
            PlatformConfig.setWXFileProvider(application!!.packageName + StringCipher.decode(""))
        }
    }

    /**
     * 腾讯的基础组件 进行CrashReport的初始化
     */
    private fun initCrashReport(application: Application?) {
        Logger.log(StringCipher.decode(""), StringCipher.decode(""))
        // 实例化一个UserStrategy对象进行更多设置
        val strategy = CrashReport.UserStrategy(application)
        // 设置应用渠道
        strategy.setAppChannel(ChannelUtil.getChannel(application))
        // 设置应用设备
        strategy.setDeviceModel(DeviceInfo.getDeviceModel())
        // 初始化App Crash上报
        CrashReport.initCrashReport(
            application,
            ServiceLocator.getInstance().getStatisticsService()!!.getBuglyAppId(),
            DebugFlags.isDebug(),
            strategy
        )
    }

    /**
     * 通过ThreadUtils执行腾讯CrashReport模块的初始化
     */
    fun scheduleCrashReportInit(application: Application?) {
        ThreadUtils.execute(Runnable { initCrashReport(application) })
    }

    /**
     * 延迟3s 初始化友盟
     */
    fun scheduleUmengInit(application: Application?, test: Boolean) {
        ThreadUtils.executeDelayed(
            Runnable { initUmeng(test, application) },
            3000
        )
    }
}
