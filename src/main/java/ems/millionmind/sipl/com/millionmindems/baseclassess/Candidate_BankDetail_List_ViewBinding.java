/*
 * Binds Candidate_BankDetail_List's view fields to a layout and clears them again. The constructor
 * looks up three required views in the source view and stores them on the fragment. unbind nulls
 * those fields and may run only once.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Candidate_BankDetail_List_ViewBinding implements Unbinder {
  private Candidate_BankDetail_List target;

  @UiThread
  public Candidate_BankDetail_List_ViewBinding(Candidate_BankDetail_List target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the requested class. The
    // quoted text names the field in that error.
    target.recycler_view_document_info = Utils.findRequiredViewAsType(source, R.id.recycler_view_document_info, "field 'recycler_view_document_info'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Candidate_BankDetail_List target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_document_info = null;
    target.llRecycler = null;
    target.llNoRecordFound = null;
  }
}
