/*
 * Binds the views of Appointment_Letter_Fragment's layout into its fields and routes clicks on the
 * download button to the fragment's onClick; unbind undoes all of this. The constructor needs the
 * inflated layout, because each lookup is required and throws if its id is absent. unbind may be
 * called only once.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class Appointment_Letter_Fragment_ViewBinding implements Unbinder {
  private Appointment_Letter_Fragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View downloadOfferLetterView;

  @UiThread
  public Appointment_Letter_Fragment_ViewBinding(final Appointment_Letter_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.download_offer_letter, "field 'download_offer_letter' and method 'onClick'");
    target.download_offer_letter = Utils.castView(view, R.id.download_offer_letter, "field 'download_offer_letter'", AppCompatButton.class);
    downloadOfferLetterView = view;
    // The debouncing listener drops clicks that arrive too close together, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress_bar_download = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progress_bar_download'", MaterialProgressBar.class);
    target.button_open_pdf = Utils.findRequiredViewAsType(source, R.id.button_open_pdf, "field 'button_open_pdf'", Button.class);
    target.recycler_view_appointment_letter = Utils.findRequiredViewAsType(source, R.id.recycler_view_appointment_letter, "field 'recycler_view_appointment_letter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Appointment_Letter_Fragment target = this.target;
    // A second unbind throws, because the first unbind already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_offer_letter = null;
    target.progress_bar_download = null;
    target.button_open_pdf = null;
    target.recycler_view_appointment_letter = null;

    // Detaching the listener stops the anonymous listener, which holds the fragment, from keeping
    // it reachable through the view.
    downloadOfferLetterView.setOnClickListener(null);
    downloadOfferLetterView = null;
  }
}
