package com.vellalin.appserver;

import android.content.Context;
import android.view.View;

import com.vellalin.bean.UserInfo;
import com.vellalin.bean.UserTokenInfo;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ServiceListener;

import java.lang.reflect.Constructor;

/**
 * Base class for each platform adapter; every hook except mgInit has an empty default, so a
 * subclass overrides only what its platform supports.
 */
public abstract class MGBaseAbstract implements MGBaseInterface,
		MGPaymentInterface, MGToolbarInterface {

	/** 游戏的appId */
	protected String appId;

	/** 游戏的appKey */
	protected String appKey;

	/**
	 * One instance per process, shared by all callers; the first getInstance call fixes the
	 * platform class and keys for the whole process.
	 */
	private static MGBaseAbstract vellalin;

	/**
	 * 构造方法(单例实现)
	 * 
	 * @param appId
	 *            游戏的appId
	 * @param appKey
	 *            游戏的appKey
	 */
	protected MGBaseAbstract(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/**
	 * 第三方SDK的初始化操作
	 * @param activity
	 * @param isLandscape 是否为横屏标记
	 * @param listener
	 */
	public abstract void mgInit(Context activity, boolean isLandscape,
								MGCallbackListener listener);

	/**
	 * 切换账号操作
	 * @param activity
	 * @param listener
	 */
	@Override
	public void mgSwitchAccount(Context activity, DialogListener listener) { }

	/**
	 * 游戏退出操作
	 * @param activity
	 */
	@Override
	public void mgDestroy(Context activity) { }

	@Override
	public void mgAntiAddiction(String qihooUserId, String accessToken) { }

	@Override
	public void mgOther(Context activity, DialogListener listener) { }

	@Override
	public void mgShowToolbar(View view) { }

	@Override
	public void mgHideToolbar(View view) { }

	public void mgShowToolbar(Context activity) { }

	public void mgHideToolbar(Context activity) { }

	public void mgShowToolbar() { }

	public void mgHideToolbar() { }

	/**
	 * 每当游戏进入暂停时调用
	 * @param activity
	 */
	public void mgPause(Context activity) { }

	/**
	 * 每当游戏进入stop时调用
	 */
	public void mgStop(Context activity) { }

	/**
	 * 每当游戏进入resume时调用
	 * @param activity
	 */
	public void mgResume(Context activity) { }


	/**
	 * 获取用户登录信息
	 * @return
	 */
	public UserTokenInfo mgGetUserInfo() {
		// Default for platforms without a user-info lookup; callers must handle null.
		return null;
	}

	/**
	 * 设置登出回调接口
	 * @param listener
	 */
	public void setMgLogoutListener(ServiceListener listener) { }

	/**
	 * 切换账号回调接口
	 * @param listener
	 */
	public void setMgSwitchAccmoutListener(DialogListener listener) { }

	/**
	 * 腾讯登录方式选择标志
	 * @param gamePartition 登录方式
	 */
	public void setMgTencentLoginWay(Object gamePartition) { }

	/**
	 * 平台游戏登录回调的扩展数据提交给服务器
	 * @param info
	 */
	public void mgSubmitExtendData(UserInfo info) { }
	
	public void setDkSuspendWindowCallBack(Context context,final DialogListener listener){ }

	/**
	 * 获取魔游SDK单例对象(调用必须传入当前游戏平台类型)
	 * @param cls  当前游戏平台类型
	 * @param appId 游戏AppId
	 * @param appKey 游戏的AppKey
	 */
	public static MGBaseAbstract getInstance(Class<?> cls, Context context,
                                             String appId, String appKey) {
		try {
			// The check is unsynchronized, so concurrent first calls may each construct an
			// instance. Later calls ignore cls, appId and appKey and return the first instance.
			if (vellalin == null) {
				// The subclass must declare a public (String, String) constructor, or
				// getConstructor fails and the call throws IllegalArgumentException.
				Constructor<?> cts = cls.getConstructor(String.class, String.class);
				vellalin = (MGBaseAbstract) cts.newInstance(appId, appKey);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return vellalin;
	}
}
