/*
 * Binds CandidateDocumentInfoActivity's document form, sliding panel, list and progress views into
 * its fields, and sends clicks on the camera, browse and clear-photo buttons to its single
 * onClick. Each clickable view is also kept privately so unbind can detach its listener. unbind
 * nulls every bound field and may be called only once. The constructor must run after the layout
 * is set, because any missing or mistyped view aborts binding.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.R;

public class CandidateDocumentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to reject a repeat call.
   */
  private CandidateDocumentInfoActivity target;

  /**
   * These three fields keep the clickable views for unbind. The other bound views get no listener
   * and need no copy.
   */
  private View view2131296350;

  private View view2131296349;

  private View view2131296352;

  @UiThread
  public CandidateDocumentInfoActivity_ViewBinding(CandidateDocumentInfoActivity target) {
    // Rooting the search at the decor view lets the lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CandidateDocumentInfoActivity_ViewBinding(final CandidateDocumentInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The panel's type comes from the sliding-up panel library, so the layout must use that class
    // or the typed lookup throws IllegalStateException.
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.spinner_doc_type = Utils.findRequiredViewAsType(source, R.id.spinner_doc_type, "field 'spinner_doc_type'", Spinner.class);
    target.spinner_sub_doc_type = Utils.findRequiredViewAsType(source, R.id.spinner_sub_doc_type, "field 'spinner_sub_doc_type'", Spinner.class);
    target.edit_text_caption = Utils.findRequiredViewAsType(source, R.id.edit_text_caption, "field 'edit_text_caption'", AppCompatEditText.class);
    // The view is fetched once, then cast for the field, stored for unbind and given the click
    // listener, so all three refer to one instance.
    view = Utils.findRequiredView(source, R.id.button_camera, "field 'button_camera' and method 'onClick'");
    target.button_camera = Utils.castView(view, R.id.button_camera, "field 'button_camera'", AppCompatButton.class);
    view2131296350 = view;
    // Debouncing lets only one click through until the current one has been handled, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Browse shares onClick with the camera and clear-photo buttons, so onClick must branch on the
    // clicked view it receives.
    view = Utils.findRequiredView(source, R.id.button_browse, "field 'button_browse' and method 'onClick'");
    target.button_browse = Utils.castView(view, R.id.button_browse, "field 'button_browse'", AppCompatButton.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image_capture_browse_photo = Utils.findRequiredViewAsType(source, R.id.image_capture_browse_photo, "field 'image_capture_browse_photo'", ImageView.class);
    // Unlike on the bank screen, clear-photo here is also stored in a field, so the activity can
    // reach the button directly.
    view = Utils.findRequiredView(source, R.id.button_clear_photo, "field 'button_clear_photo' and method 'onClick'");
    target.button_clear_photo = Utils.castView(view, R.id.button_clear_photo, "field 'button_clear_photo'", AppCompatButton.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The recycler, its wrapper layout, the empty-state layout and the progress bar are bound
    // without listeners, so only the activity's own code acts on them.
    target.recycler_view_document_info = Utils.findRequiredViewAsType(source, R.id.recycler_view_document_info, "field 'recycler_view_document_info'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandidateDocumentInfoActivity target = this.target;
    // Repeating unbind throws here rather than reaching listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout and makes any later use by the
    // activity fail as a null reference.
    target.sliding_layout = null;
    target.spinner_doc_type = null;
    target.spinner_sub_doc_type = null;
    target.edit_text_caption = null;
    target.button_camera = null;
    target.button_browse = null;
    target.image_capture_browse_photo = null;
    target.button_clear_photo = null;
    target.recycler_view_document_info = null;
    target.llRecycler = null;
    target.llNoRecordFound = null;
    target.progressbar = null;

    // Detaching the listeners drops the anonymous callbacks, each of which references the
    // activity.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
