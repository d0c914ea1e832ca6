package com.torlanix.activity

/** The app's activity with an action bar: the base activity that the other screens extend. */
typealias NyBaseActionBarActivity = app.retail.status.BaseActivity
