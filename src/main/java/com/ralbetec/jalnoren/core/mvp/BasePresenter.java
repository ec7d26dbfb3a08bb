package com.ralbetec.jalnoren.core.mvp;

/**
 * The type of a screen's presenter, as {@code BaseActivity.createPresenter()} returns it. A screen
 * without one (the help screen) returns null.
 */
public interface BasePresenter {
}
