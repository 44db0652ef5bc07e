/*
 * Contract for a view driven by a presenter: loading state, errors and rendered data.
 */
package com.solrino.cpass.module;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void renderView(Object obj, Object extra);
}
