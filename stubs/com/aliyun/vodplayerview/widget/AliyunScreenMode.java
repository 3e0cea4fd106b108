// Stand-in for the Aliyun player UI's screen mode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode { Full, Small }
