/*
 * Shows or hides the floating toolbar, each call given the host View.
 */
package com.vellalin.appserver;

import android.view.View;

/**
 * 悬浮工具栏接口
 */
public interface MGToolbarInterface {

	public void mgShowToolbar(View view);

	public void mgHideToolbar(View view);
}
