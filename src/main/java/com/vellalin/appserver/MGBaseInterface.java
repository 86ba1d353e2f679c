/*
 * Declares the account and lifecycle operations every platform adapter must provide. None returns
 * a value, so results reach the game only through the DialogListener or ServiceListener passed in.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ServiceListener;

/**
 * 各平台都要实现的用户接口
 */
public interface MGBaseInterface {

	public void mgLogin(Context activity, DialogListener listener);

	public void mgLogout(Context activity, ServiceListener listener);

	public void mgSendCpSid(Context activity, String mid, String sid);

	public void mgUserInfo();

	public void mgSwitchAccount(Context activity, DialogListener listener);

	public void mgDestroy(Context activity);

	public void mgAntiAddiction(String qihooUserId, String accessToken);

	public void mgOther(Context activity, DialogListener listener);
}
