/*
 * Contract for a presenter that follows its screen's create, resume, pause and destroy lifecycle.
 */
package com.solrino.cpass.module;

public interface BasePresenter {

    void onCreate();

    void resume();

    void pause();

    void destroy();
}
