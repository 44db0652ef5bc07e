/*
 * Fragment base with a toast helper and a loading dialog. Both are skipped while the fragment has
 * no activity.
 */
package com.solrino.core.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public void showShortToast(String text) {
        if (getActivity() != null) Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (getActivity() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
            // The message is set only once, when the dialog is created.
            loadingDialog.setMessage("请稍候...");
        }
        loadingDialog.show();
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        cancelLoadingDialog();
        // Dropped along with the view, so the next view builds a dialog for the activity it is
        // then attached to.
        loadingDialog = null;
        super.onDestroyView();
    }
}
