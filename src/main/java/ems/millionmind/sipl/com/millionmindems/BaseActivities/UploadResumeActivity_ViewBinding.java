/*
 * Fills the activity's three view fields from the layout and sends upload-button clicks to its
 * onClick, while unbind clears the fields and removes the listener.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class UploadResumeActivity_ViewBinding implements Unbinder {
    private UploadResumeActivity target;

    /**
     * Held so unbind can take the click listener off the upload button.
     */
    private View view2131296773;

    @UiThread
    public UploadResumeActivity_ViewBinding(UploadResumeActivity target) {
        // Uses the window's decor view as the search root, so this only works after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadResumeActivity_ViewBinding(final UploadResumeActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw IllegalStateException, naming the field, when the id is
        // absent or the view has another type.
        target.edit_text_key_skills = Utils.findRequiredViewAsType(source, R.id.edit_text_key_skills, "field 'edit_text_key_skills'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.upload_resume, "field 'upload_resume' and method 'onClick'");
        target.upload_resume = Utils.castView(view, R.id.upload_resume, "field 'upload_resume'", AppCompatButton.class);
        view2131296773 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // opens one chooser rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.txtFilePath = Utils.findRequiredViewAsType(source, R.id.txtFilePath, "field 'txtFilePath'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadResumeActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_text_key_skills = null;
        target.upload_resume = null;
        target.txtFilePath = null;

        view2131296773.setOnClickListener(null);
        view2131296773 = null;
    }
}
