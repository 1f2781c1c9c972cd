/*
 * Connects a JobSearchActivity to its four layout views and releases them again. The constructor
 * finds each required view by id under the given root, which defaults to the activity's decor
 * view. It throws if a view is missing or of another type. unbind clears the fields and may run
 * only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class JobSearchActivity_ViewBinding implements Unbinder {
  private JobSearchActivity target;

  @UiThread
  public JobSearchActivity_ViewBinding(JobSearchActivity target) {
    // Searches the whole window, so the ids must exist in the layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobSearchActivity_ViewBinding(JobSearchActivity target, View source) {
    this.target = target;

    target.recycler_view_job_info = Utils.findRequiredViewAsType(source, R.id.recycler_view_job_info, "field 'recycler_view_job_info'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_job_info = null;
    target.llRecycler = null;
    target.llNoRecordFound = null;
    target.progressbar = null;
  }
}
