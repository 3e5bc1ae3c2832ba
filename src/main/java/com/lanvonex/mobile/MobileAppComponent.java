/*
 * Abstract activity base that adds no members to BaseActivity.
 */
package com.lanvonex.mobile;

import app.base.BaseActivity;

public abstract class MobileAppComponent extends BaseActivity {
}
