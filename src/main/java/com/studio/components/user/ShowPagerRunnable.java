package com.studio.components.user;

final class ShowPagerRunnable implements Runnable {
    final LoginCallback owner;

    ShowPagerRunnable(LoginCallback loginSucc) {
        owner = loginSucc;
    }

    public final void run() {
        owner.owner.showPager();
    }
}
