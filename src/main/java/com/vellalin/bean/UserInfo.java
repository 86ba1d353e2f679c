package com.vellalin.bean;

/**
 * 平台登录回调的扩展数据
 */
public class UserInfo {
}
