package com.braravel.wayk.entity

/**
 * 获取播放器设置实体
 */

data class PlayerSettingEntity(val AppId: String,   //AppId
                               val AppName: String, //应用名称
                               val PlayDomain: String,  //播放域名
                               val PushDomain: String   //推流域名


)
