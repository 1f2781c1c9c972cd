/*
 * Shows a date picker that opens on today and writes the picked date into a field as dd-MMM-yyyy
 * with English month abbreviations. It can then move focus to a following field.
 */
package ems.millionmind.sipl.com.millionmindems.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date into an EditText as "dd-MMM-yyyy" (English months), then optionally moves the
 * focus to the next field.
 */
public class DatePickerDialogManager {
    private Context context;

    public DatePickerDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Same dialog, but focus is not moved afterwards.
     */
    public void showDatePickerDialog(EditText editText) {
        showDatePickerDialog(editText, null);
    }

    public void showDatePickerDialog(final EditText editText, final EditText next) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed on unchanged.
                // The time of day stays at the current time and does not reach the text.
                picked.set(year, month, dayOfMonth);
                // The English locale keeps month abbreviations fixed whatever the device language,
                // so the text parses back with the same pattern and locale.
                editText.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(picked.getTime()));
                if (next != null) {
                    next.requestFocus();
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
