package com.braravel.wayk.entity

/**
 * 获取播放器设置实体
 */

data class PlayerSettingEntity(val appId: String,   //AppId
                               val appName: String, //应用名称
                               val playDomain: String,  //播放域名
                               val pushDomain: String   //推流域名


)
