/*
 * Finds the document-upload activity's two spinners, caption field, image view and three buttons
 * in a view tree and stores them in the activity's fields. Clicks on the camera, browse and
 * clear-photo buttons are all sent to the activity's single onClick, which must tell them apart by
 * view id. The button views are also kept here, so unbind can detach their listeners after the
 * activity's own fields have been cleared. unbind may succeed only once per binding.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Candidate_Document_Info_Activity_ViewBinding implements Unbinder {
  private Candidate_Document_Info_Activity target;

  private View view2131296350;

  private View view2131296349;

  private View view2131296352;

  @UiThread
  public Candidate_Document_Info_Activity_ViewBinding(Candidate_Document_Info_Activity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Candidate_Document_Info_Activity_ViewBinding(final Candidate_Document_Info_Activity target,
      View source) {
    this.target = target;

    View view;
    target.spinner_doc_type = Utils.findRequiredViewAsType(source, R.id.spinner_doc_type, "field 'spinner_doc_type'", Spinner.class);
    target.spinner_sub_doc_type = Utils.findRequiredViewAsType(source, R.id.spinner_sub_doc_type, "field 'spinner_sub_doc_type'", Spinner.class);
    target.edit_text_caption = Utils.findRequiredViewAsType(source, R.id.edit_text_caption, "field 'edit_text_caption'", AppCompatEditText.class);
    // The button is looked up once and used both for the field and for the listener, so both refer
    // to the same view object.
    view = Utils.findRequiredView(source, R.id.button_camera, "field 'button_camera' and method 'onClick'");
    target.button_camera = Utils.castView(view, R.id.button_camera, "field 'button_camera'", AppCompatButton.class);
    // Kept separately from the activity's field because unbind nulls that field before it removes
    // this view's listener.
    view2131296350 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_browse, "field 'button_browse' and method 'onClick'");
    target.button_browse = Utils.castView(view, R.id.button_browse, "field 'button_browse'", AppCompatButton.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_capture_browse_photo = Utils.findRequiredViewAsType(source, R.id.image_capture_browse_photo, "field 'image_capture_browse_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_clear_photo, "field 'button_clear_photo' and method 'onClick'");
    target.button_clear_photo = Utils.castView(view, R.id.button_clear_photo, "field 'button_clear_photo'", AppCompatButton.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Candidate_Document_Info_Activity target = this.target;
    // A second unbind fails loudly instead of silently running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_doc_type = null;
    target.spinner_sub_doc_type = null;
    target.edit_text_caption = null;
    target.button_camera = null;
    target.button_browse = null;
    target.image_capture_browse_photo = null;
    target.button_clear_photo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
