/*
 * Connects the resume fragment's three annotated view fields to views in the inflated layout and
 * routes upload button clicks to the fragment's onClick. The constructor does the binding; unbind
 * nulls those fields, removes the click listener and rejects a second call.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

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

public class UploadResumeFragment_ViewBinding implements Unbinder {
  private UploadResumeFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296773;

  @UiThread
  public UploadResumeFragment_ViewBinding(final UploadResumeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw at bind time if the id is absent or the view has another type,
    // naming the quoted field in the message.
    target.edit_text_key_skills = Utils.findRequiredViewAsType(source, R.id.edit_text_key_skills, "field 'edit_text_key_skills'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.upload_resume, "field 'upload_resume' and method 'onClick'");
    target.upload_resume = Utils.castView(view, R.id.upload_resume, "field 'upload_resume'", AppCompatButton.class);
    view2131296773 = view;
    // DebouncingOnClickListener ignores quick repeat clicks before forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtFilePath = Utils.findRequiredViewAsType(source, R.id.txtFilePath, "field 'txtFilePath'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadResumeFragment target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_key_skills = null;
    target.upload_resume = null;
    target.txtFilePath = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
