/*
 * Connects JobSearchFragment's four view fields to views in its inflated layout, and clears them
 * again on unbind. ButterKnife.bind(this, view) in the fragment creates this binding.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class JobSearchFragment_ViewBinding implements Unbinder {
  private JobSearchFragment target;

  @UiThread
  public JobSearchFragment_ViewBinding(JobSearchFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.recycler_view_job_info = Utils.findRequiredViewAsType(source, R.id.recycler_view_job_info, "field 'recycler_view_job_info'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchFragment target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recycler_view_job_info = null;
    target.llRecycler = null;
    target.llNoRecordFound = null;
    target.progressbar = null;
  }
}
