/*
 * Connects the four TextViews and two AppCompatButtons of a job row holder to views in the given
 * layout, and clears them again on unbind. The constructor looks up each view by id.
 * findRequiredViewAsType fails at bind time if a view is absent or of the wrong class, instead of
 * failing later on first use. unbind clears the stored holder before nulling the fields, so
 * calling it a second time throws.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Job_Info_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Job_Info_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Job_Info_Recycler_Adapter$ViewHolder_ViewBinding(Job_Info_Recycler_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.text_job_reference_code = Utils.findRequiredViewAsType(source, R.id.text_job_reference_code, "field 'text_job_reference_code'", TextView.class);
    target.text_job_title = Utils.findRequiredViewAsType(source, R.id.text_job_title, "field 'text_job_title'", TextView.class);
    target.text_job_designation_name = Utils.findRequiredViewAsType(source, R.id.text_job_designation_name, "field 'text_job_designation_name'", TextView.class);
    target.text_job_interview_date = Utils.findRequiredViewAsType(source, R.id.text_job_interview_date, "field 'text_job_interview_date'", TextView.class);
    // The buttons are requested as AppCompatButton to match the holder's field type. A plain
    // Button at these ids would fail the type check here.
    target.button_apply = Utils.findRequiredViewAsType(source, R.id.button_apply, "field 'button_apply'", AppCompatButton.class);
    target.button_view = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'button_view'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Job_Info_Recycler_Adapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and the exception stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_job_reference_code = null;
    target.text_job_title = null;
    target.text_job_designation_name = null;
    target.text_job_interview_date = null;
    target.button_apply = null;
    target.button_view = null;
  }
}
