/*
 * Connects Download_OfferLetter_Fragment's four view fields to views under the given layout root
 * and sends clicks on the download button to the fragment's onClick; unbind undoes both. Every
 * lookup is required and type-checked, so the layout must contain all four ids with matching view
 * types, or construction throws.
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

public class Download_OfferLetter_Fragment_ViewBinding implements Unbinder {
  private Download_OfferLetter_Fragment target;

  private View downloadOfferLetterView;

  /**
   * Must run on the main thread after the fragment's view is inflated, since it writes directly
   * into the fragment's fields.
   */
  @UiThread
  public Download_OfferLetter_Fragment_ViewBinding(final Download_OfferLetter_Fragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.download_offer_letter, "field 'download_offer_letter' and method 'onClick'");
    target.download_offer_letter = Utils.castView(view, R.id.download_offer_letter, "field 'download_offer_letter'", AppCompatButton.class);
    // Kept so that unbind can remove the click listener later, after the fragment's field has been
    // set to null.
    downloadOfferLetterView = view;
    // The debouncing listener suppresses rapid repeated taps, so one burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.button_open_pdf = Utils.findRequiredViewAsType(source, R.id.button_open_pdf, "field 'button_open_pdf'", Button.class);
    target.progress_bar_download = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progress_bar_download'", MaterialProgressBar.class);
    target.recycler_view_offer_letter = Utils.findRequiredViewAsType(source, R.id.recycler_view_offer_letter, "field 'recycler_view_offer_letter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Download_OfferLetter_Fragment target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are set to null, so a repeated call always reaches the check
    // above.
    this.target = null;

    target.download_offer_letter = null;
    target.button_open_pdf = null;
    target.progress_bar_download = null;
    target.recycler_view_offer_letter = null;

    // Removing the listener drops the anonymous class's reference to the fragment from a view that
    // may outlive the binding.
    downloadOfferLetterView.setOnClickListener(null);
    downloadOfferLetterView = null;
  }
}
