/*
 * Binds the forgot-password dialog's code field, its two buttons and its progress bar to the
 * fragment's fields. Clicks on both buttons go to the fragment's onClick, which tells cancel from
 * OK by view id. unbind undoes this once, clearing the fields and the buttons' listeners.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class ForgetPasswordDialogFragment_ViewBinding implements Unbinder {
    private ForgetPasswordDialogFragment target;

    /**
     * Kept so unbind can remove the button listeners.
     */
    private View view7f080031;
    private View view7f080075;

    @UiThread
    public ForgetPasswordDialogFragment_ViewBinding(final ForgetPasswordDialogFragment target, View source) {
        this.target = target;

        View view;
        target.edit_text_tpcode = Utils.findRequiredViewAsType(source, R.id.edit_text_tpcode, "field 'edit_text_tpcode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'button_cancel' and method 'onClick'");
        target.button_cancel = Utils.castView(view, R.id.button_cancel, "field 'button_cancel'", AppCompatButton.class);
        view7f080031 = view;
        // A click arriving before the debouncing listener re-enables itself is dropped, which
        // limits duplicate recovery requests from repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ok, "field 'button_ok' and method 'onClick'");
        target.button_ok = Utils.castView(view, R.id.button_ok, "field 'button_ok'", AppCompatButton.class);
        view7f080075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordDialogFragment target = this.target;
        // Throws on a second call. target is cleared straight after, so the check catches any
        // repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_text_tpcode = null;
        target.button_cancel = null;
        target.button_ok = null;
        target.progressbar = null;

        view7f080031.setOnClickListener(null);
        view7f080031 = null;
        view7f080075.setOnClickListener(null);
        view7f080075 = null;
    }
}
