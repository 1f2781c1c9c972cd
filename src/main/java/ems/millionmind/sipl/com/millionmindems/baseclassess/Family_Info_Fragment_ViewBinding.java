/*
 * Wires the family-info fragment's view fields to views in its inflated layout. Clicks on the
 * date-of-birth field, the nominee checkbox and the cancel text all go to the fragment's single
 * onClick. The constructor looks up each required view by id and casts it to the field's type.
 * unbind later clears those fields and listeners, and may run only once per binding.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.R;

public class Family_Info_Fragment_ViewBinding implements Unbinder {
    private Family_Info_Fragment target;

    /**
     * The views that get click listeners are kept here so unbind can detach those listeners after
     * nulling the fragment's fields.
     */
    private View view7f080062;
    private View view7f08006e;
    private View view7f080085;

    @UiThread
    public Family_Info_Fragment_ViewBinding(final Family_Info_Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type. The quoted text names the field in that error.
        target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
        target.edit_text_name = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'edit_text_name'", AppCompatEditText.class);
        target.spinner_relation = Utils.findRequiredViewAsType(source, R.id.spinner_relation, "field 'spinner_relation'", AppCompatSpinner.class);
        // A view that also gets a listener is fetched once, cast into the field and saved for
        // unbind. The message names both the field and the method in case of error.
        view = Utils.findRequiredView(source, R.id.edit_text_dob, "field 'edit_text_dob' and method 'onClick'");
        target.edit_text_dob = Utils.castView(view, R.id.edit_text_dob, "field 'edit_text_dob'", AppCompatEditText.class);
        view7f080062 = view;
        // A click that arrives before the debouncing listener re-enables itself is dropped, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through, so the one shared onClick can tell the three
                // sources apart.
                target.onClick(clickedView);
            }
        });
        target.spinner_residing_with_employee = Utils.findRequiredViewAsType(source, R.id.spinner_residing_with_employee, "field 'spinner_residing_with_employee'", AppCompatSpinner.class);
        target.edit_text_address = Utils.findRequiredViewAsType(source, R.id.edit_text_address, "field 'edit_text_address'", AppCompatEditText.class);
        target.edit_text_district = Utils.findRequiredViewAsType(source, R.id.edit_text_district, "field 'edit_text_district'", AppCompatEditText.class);
        target.spinner_state = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'spinner_state'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.checkbox_nominee, "field 'checkbox_nominee' and method 'onClick'");
        target.checkbox_nominee = Utils.castView(view, R.id.checkbox_nominee, "field 'checkbox_nominee'", AppCompatCheckBox.class);
        view7f08006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.edit_text_percentage = Utils.findRequiredViewAsType(source, R.id.edit_text_percentage, "field 'edit_text_percentage'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.text_view_cancel, "field 'text_view_cancel' and method 'onClick'");
        target.text_view_cancel = Utils.castView(view, R.id.text_view_cancel, "field 'text_view_cancel'", AppCompatTextView.class);
        view7f080085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recycler_relation = Utils.findRequiredViewAsType(source, R.id.recycler_relation, "field 'recycler_relation'", RecyclerView.class);
        target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Family_Info_Fragment target = this.target;
        // A second unbind fails here with a clear message. Nulling target right after is what
        // marks the binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sliding_layout = null;
        target.edit_text_name = null;
        target.spinner_relation = null;
        target.edit_text_dob = null;
        target.spinner_residing_with_employee = null;
        target.edit_text_address = null;
        target.edit_text_district = null;
        target.spinner_state = null;
        target.checkbox_nominee = null;
        target.edit_text_percentage = null;
        target.text_view_cancel = null;
        target.recycler_relation = null;
        target.llNoRecordFound = null;

        // Removing the listeners stops the anonymous classes, which capture target, from keeping
        // the fragment reachable through its views.
        view7f080062.setOnClickListener(null);
        view7f080062 = null;
        view7f08006e.setOnClickListener(null);
        view7f08006e = null;
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
    }
}
