package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import ems.millionmind.sipl.com.millionmindems.baseclassess.Sign_In_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in back end reset to its seed, the app's permissions granted
 * as a user would, and waiting for what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Runs what the last step left on the main looper, such as ButterKnife re-enabling clicks. */
    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent.setClass(app, activity)).setup().get();
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent());
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(30);
        }
        assertTrue("timed out waiting; last dialog: " + (ShadowDialog.getLatestDialog() == null ? null : message(ShadowDialog.getLatestDialog()))
                + ", last toast: " + ShadowToast.getTextOfLatestToast(), condition.call());
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a dialog whose message contains the text, and returns it. */
    protected Dialog dialogWith(String text) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the dialog on top. */
    protected void pressOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button ok = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a tall screen and returns its rows. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    protected void choose(Activity activity, int spinner, String item) throws Exception {
        choose(activity.getWindow().getDecorView(), spinner, item);
    }

    /** Picks an item of a spinner, once its list has been filled. */
    protected void choose(View screen, int spinner, String item) throws Exception {
        Spinner view = screen.findViewById(spinner);
        waitUntil(() -> view.getCount() > 1);
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i).toString().equals(item)) {
                view.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** A date some days from today, as the app's date picker writes it. */
    protected static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** The first view of a type in a view tree, such as the field of a dialog. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    protected void waitForToast(String text) throws Exception {
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    /** Runs the app's start, which loads the master data into SQLite, up to the screen it routes to. */
    protected void appStarted() throws Exception {
        start(Splash_Screen_Activity.class);
        nextStarted();
    }

    /** Puts a camera app on the device, so that the screens' capture intents resolve. */
    protected void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** Plays the camera's part for a capture intent: writes a photo where EXTRA_OUTPUT points. */
    protected void takePhoto(Activity activity, Intent capture, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Writes a small photo and makes the gallery hand it back, as a pick from the gallery does. */
    protected Intent galleryPick(String name, int color) throws Exception {
        File photo = photo(new File(app.getExternalFilesDir(null), name), color);
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{photo.getAbsolutePath()});
        Gallery.cursor = cursor;
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + name.hashCode()));
    }

    protected static File photo(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The gallery's media provider: answers the picked image's file path. */
    public static class Gallery extends ContentProvider {
        static Cursor cursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            cursor.moveToPosition(-1);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("Candidate", 0);
    }

    /** Signs in through the sign-in screen, which stores the whole profile. */
    protected void signIn(String code, String password) throws Exception {
        Sign_In_Activity signIn = start(Sign_In_Activity.class);
        ((EditText) signIn.findViewById(R.id.edit_text_employee_code)).setText(code);
        ((EditText) signIn.findViewById(R.id.edit_text_password)).setText(password);
        signIn.findViewById(R.id.button_sign_in).performClick();
        nextStarted();
    }

    /** Stores a signed-in profile as a sign-in does. */
    protected void signedIn(String code, String id, String type) {
        prefs().edit().putBoolean("Initialized", true).putString("CandidateCode", code).putString("CandidateID", id)
                .putString("CandidateType", type).putString("CandidateName", "Test User").commit();
    }
}
