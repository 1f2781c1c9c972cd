/*
 * Binds the views of a Candidate_DocumentDetail_Fragment layout to that fragment's fields and
 * sends clicks on the camera, browse and clear-photo buttons to its onClick. The constructor looks
 * up each view by id inside the given source view. It keeps the three clickable views in its own
 * fields so that unbind can detach their listeners. unbind must run at most once after
 * construction, and a second call throws.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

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

public class Candidate_DocumentDetail_Fragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null here marks the bindings as already cleared.
   */
  private Candidate_DocumentDetail_Fragment target;

  /**
   * Holds button_browse so that unbind can remove its click listener.
   */
  private View view2131296349;

  /**
   * Holds button_camera for the same listener removal.
   */
  private View view2131296350;

  /**
   * Holds button_clear_photo for the same listener removal.
   */
  private View view2131296352;

  @UiThread
  public Candidate_DocumentDetail_Fragment_ViewBinding(final Candidate_DocumentDetail_Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.spinner_doc_type = Utils.findRequiredViewAsType(source, R.id.spinner_doc_type, "field 'spinner_doc_type'", Spinner.class);
    target.spinner_sub_doc_type = Utils.findRequiredViewAsType(source, R.id.spinner_sub_doc_type, "field 'spinner_sub_doc_type'", Spinner.class);
    target.edit_text_caption = Utils.findRequiredViewAsType(source, R.id.edit_text_caption, "field 'edit_text_caption'", AppCompatEditText.class);
    // The lookup and the cast are separate here because the raw view is also kept and given a
    // listener. The description names both the field and the onClick method for error messages.
    view = Utils.findRequiredView(source, R.id.button_camera, "field 'button_camera' and method 'onClick'");
    target.button_camera = Utils.castView(view, R.id.button_camera, "field 'button_camera'", AppCompatButton.class);
    view2131296350 = view;
    // The debouncing listener ignores rapid repeat clicks. All three buttons call the same
    // target.onClick, so the fragment must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_browse, "field 'button_browse' and method 'onClick'");
    target.button_browse = Utils.castView(view, R.id.button_browse, "field 'button_browse'", AppCompatButton.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image_capture_browse_photo = Utils.findRequiredViewAsType(source, R.id.image_capture_browse_photo, "field 'image_capture_browse_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_clear_photo, "field 'button_clear_photo' and method 'onClick'");
    target.button_clear_photo = Utils.castView(view, R.id.button_clear_photo, "field 'button_clear_photo'", AppCompatButton.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycler_view_document_info = Utils.findRequiredViewAsType(source, R.id.recycler_view_document_info, "field 'recycler_view_document_info'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Candidate_DocumentDetail_Fragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each anonymous listener captures target, so removing it stops the buttons from keeping the
    // fragment reachable after unbind.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
