/*
 * Attaches the login pager to LoginView when posted to the UI thread after a failed automatic
 * login.
 */
package com.studio.components.user;

final class ShowPagerRunnable implements Runnable {
    final LoginCallback owner;

    ShowPagerRunnable(LoginCallback loginCallback) {
        owner = loginCallback;
    }

    public final void run() {
        owner.owner.showPager();
    }
}
