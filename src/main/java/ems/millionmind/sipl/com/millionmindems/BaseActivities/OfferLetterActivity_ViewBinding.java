/*
 * Looks up OfferLetterActivity's views in its layout and stores them in the activity's fields, and
 * sends clicks on the download button to target.onClick, using Butter Knife helpers. The
 * constructor fills the fields and sets the listener; unbind clears both and may be called only
 * once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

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

public class OfferLetterActivity_ViewBinding implements Unbinder {
  private OfferLetterActivity target;

  private View view2131296391;

  @UiThread
  public OfferLetterActivity_ViewBinding(OfferLetterActivity target) {
    // Uses the window's decor view as the source, so IDs are searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferLetterActivity_ViewBinding(final OfferLetterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.download_offer_letter, "field 'download_offer_letter' and method 'onClick'");
    target.download_offer_letter = Utils.castView(view, R.id.download_offer_letter, "field 'download_offer_letter'", AppCompatButton.class);
    // The view is kept so that unbind can remove its click listener later.
    view2131296391 = view;
    // A debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap calls onClick once.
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
    OfferLetterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_offer_letter = null;
    target.button_open_pdf = null;
    target.progress_bar_download = null;
    target.recycler_view_offer_letter = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
