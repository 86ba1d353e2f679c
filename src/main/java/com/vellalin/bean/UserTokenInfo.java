package com.vellalin.bean;

/**
 * 平台用户登录信息
 */
public class UserTokenInfo {
}
