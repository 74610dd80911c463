package com.belroro.ads

//激励视频配置
class ADSRewardConfig
