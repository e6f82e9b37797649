/*
 * Base of the app's Robolectric tests. Before each test it starts a Backend, routes the app's
 * plain HTTP through it as a proxy, and resets the static state a new process would not have.
 * After each test it stops the backend. The helpers drive screens as a user would: signing in,
 * tapping tabs and workbench cells, handing back scan and picker results, dragging, and picking in
 * dialogs. Other helpers read back shown texts and toasts. Answers arrive on other threads, so
 * helpers poll with waitFor, which runs the main looper between checks until a condition holds or
 * ten seconds pass.
 */
package com.solrario.yunguo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.client.android.Intents;
import com.solrario.yunguo.Utils.GlobalDataUtil;
import com.solrario.yunguo.base.GlobalInfo;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_main.Model.FragmentFactory;
import com.solrario.yunguo.modular_main.Model.HomeGridModel;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_main.View.Activity.ScanActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.income.AddPutInStorageActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.loss.LossReportAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.out.OutBoundAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.stock.TakeStockAddActivity;
import com.solrario.yunguo.modular_main.View.Activity.WareHouse.transfers.TransfersAddActivity;
import com.solrario.yunguo.splash_login.LoginActivity;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against a fresh backend replacement; the tenant host names reach it as the HTTP
 * proxy, as in the start command.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * A new backend is created for each test, and its port is used as the proxy port.
     */
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // The port actually used is read back with port() on the next lines.
        backend = Backend.start(0);
        // These are the standard Java proxy properties, so connections that honor them send plain
        // HTTP requests to the backend whatever host they name. HTTPS has its own properties and
        // is not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        app = RuntimeEnvironment.getApplication();
        // Statics can outlive a test inside the same JVM, so they are reset before any screen is
        // built.
        newProcess();
    }

    /**
     * A new process of the app starts without the tab fragments an earlier home screen made, the
     * seller's settings it loaded, the stock documents' drafts and goods lists, the screens that
     * earlier ones left subscribed to the event bus, and with its permission flags off.
     */
    protected static void newProcess() throws ReflectiveOperationException {
        // Clears the loaded seller settings so that the next screen loads them again.
        GlobalDataUtil.setConfigConfig(null);
        GlobalInfo.getMap().clear();
        AddPutInStorageActivity.data_list.clear();
        OutBoundAddActivity.data_list.clear();
        TransfersAddActivity.data_list.clear();
        LossReportAddActivity.data_list.clear();
        TakeStockAddActivity.data_list.clear();
        // EventBus keeps its default instance in a static field. Setting it to null makes the next
        // getDefault() build a new bus with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FragmentFactory caches the tab fragments in a static map. Clearing it makes the next
        // home screen create fresh fragments.
        Field tabs = FragmentFactory.class.getDeclaredField("fragments");
        tabs.setAccessible(true);
        ((Map<?, ?>) tabs.get(null)).clear();
        // getFields returns only public fields, including inherited ones, and the null target
        // addresses each of them as a static field.
        for (Field flag : MyApplication.class.getFields()) {
            if (flag.getType() == boolean.class) {
                flag.setBoolean(null, false);
            }
        }
    }

    @After
    public void stopBackend() {
        // JUnit runs this even when the test fails, so every test's backend is stopped.
        backend.stop();
    }

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds: answers
     * arrive from other threads.
     */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the paused main looper by 10 ms, running posted tasks and delayed ones now
            // due, so callbacks posted by other threads run on the main thread.
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds at the last
            // poll still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The real sleep lets background threads and the real clock move on, which keeps
                // the looper clock roughly in step with them at 10 ms idled for about 10 ms slept.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being silently dropped.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the loading dialog of the last request is gone. */
    protected void settle() {
        // Needs a dialog to have been shown during the test, because getLatestDialog gives null
        // when there is none.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Waits for the app to start another screen, checks it is the expected one and starts it with
     * a copy of the intent, as Android hands it over: the extras travel parceled.
     */
    protected <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda store the intent it polled.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen and a later next() waits for the following one.
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // Writing the intent into a Parcel and reading it back flattens its extras. A Serializable
        // or Parcelable extra therefore arrives as a new object, as it would on a device.
        Parcel parcel = Parcel.obtain();
        intent[0].writeToParcel(parcel, 0);
        // Reading has to start from position 0 again after the write.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup() runs create, start, postCreate, resume and visible, which leaves the screen
        // ready for taps.
        return Robolectric.buildActivity(type, delivered).setup().get();
    }

    /** Hands the scanner's reading back to the screen that started the scan. */
    protected static void scan(Activity screen, String reading) {
        // Takes the screen's next start-for-result, consuming it, and checks that it was the
        // scanner.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult pairs the recorded start with its request code and delivers the reading
        // under the scanner's result extra key.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, reading));
    }

    /** Drags a finger across the view from one height to another, as a pull-down or pull-up does. */
    protected static void drag(android.view.View view, int fromY, int toY) {
        // All four events share one down time, and their event times are 10 ms apart.
        long now = android.os.SystemClock.uptimeMillis();
        // x stays at 50 while y passes through the halfway point. A drag from 1500 to 500 moves
        // through 1000, so listeners see a gradual drag and not a jump.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30, android.view.MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Hands a finished picker's result back to the screen that opened it. */
    protected static void result(Activity caller, Activity picker) {
        // Uses an intent naming the picker, so receiveResult can pair it with the caller's earlier
        // start of that screen.
        shadowOf(caller).receiveResult(new Intent().setComponent(picker.getComponentName()),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Signs in through the login screen of tenant 65536 and starts the home screen it opens. */
    protected HomeActivity signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.client_id)).setText("65536");
        ((EditText) login.findViewById(R.id.input_name)).setText(name);
        ((EditText) login.findViewById(R.id.input_passw)).setText(password);
        // next waits until the login screen starts another screen, and fails unless that screen is
        // HomeActivity.
        login.findViewById(R.id.Login_btn).performClick();
        return next(HomeActivity.class);
    }

    /** Taps a tab of the home screen's bottom bar and gives the tab's fragment. */
    protected static <T extends androidx.fragment.app.Fragment> T tab(HomeActivity home, int id) {
        // The fragment comes from FragmentFactory by the same id as the tab. T is chosen by the
        // caller, so a wrong type fails at the caller's assignment.
        home.findViewById(id).performClick();
        return (T) FragmentFactory.getFragment(id);
    }

    /** Taps the cell of the home tab's workbench that shows the text. */
    protected static void workbench(HomeActivity home, int text) {
        // Reads the home tab's fragment from FragmentFactory, so the home tab must already have
        // been shown. gv_home is its workbench grid.
        GridView grid = FragmentFactory.getFragment(R.id.home_main).getView().findViewById(R.id.gv_home);
        for (int i = 0; i < grid.getCount(); i++) {
            // Matches by the text a cell shows, compared with the resolved string for the given
            // id.
            if (((HomeGridModel) grid.getItemAtPosition(i)).getTextResources().equals(home.getString(text))) {
                // performItemClick runs the grid's item listener just as a tap would, with
                // position i and id i.
                grid.performItemClick(grid, i, i);
                return;
            }
        }
        // Reached only when no cell shows the text.
        fail("no cell " + home.getString(text));
    }

    /** The texts a view shows, joined by spaces. */
    protected static String shown(View view) {
        // A TextView counts with its own text alone, and edit fields and buttons are TextViews
        // too.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // Children are read depth first and empty texts are skipped, so a row with "NO.5", "" and
        // "12.00" gives "NO.5 12.00". Views that are neither text nor group give "". Hidden views
        // count too, since visibility is not checked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = shown(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join(" ", texts);
    }

    /** The first view in the tree that shows the text, or that is of the class. */
    protected static View find(View view, Object what) {
        // A Class argument matches by instance type, and any other argument matches a TextView
        // whose full text equals it. The search is depth first, checking a view before its
        // children.
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((TextView) view).getText().toString().equals(what)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in this subtree matches.
        return null;
    }

    /**
     * Each adapter row is given as its shown text. getView is called with no view to recycle, so
     * every row is built anew, including rows that are not on screen.
     */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(shown(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Joins the texts of the views with these ids, in the order given, with single spaces. An
     * empty view still keeps its place, so "a", "" and "b" give "a  b".
     */
    protected static String shown(Activity screen, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(shown(screen.findViewById(id)));
        }
        return String.join(" ", texts);
    }

    /** Lays the view out on a screen of 1000 by 2000 pixels. */
    protected static void layOut(View view) {
        // EXACTLY specs force the size, so lists and grids create their child views without a real
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** Taps the option with the text in a dialog's grid and saves. */
    protected void pickInDialog(String option) {
        // First waits for a dialog to be showing, then waits until its grid holds a cell with the
        // text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rc_list);
        waitFor(() -> {
            // Each poll lays the grid out again, so cells appear once the adapter has its data.
            // Only cells that fit within the 2000-pixel height are searched.
            layOut(grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // tv_type is the text view inside each cell that shows the option.
                TextView cell = grid.getChildAt(i).findViewById(R.id.tv_type);
                if (cell.getText().toString().equals(option)) {
                    cell.performClick();
                    return true;
                }
            }
            return false;
        });
        // Saves through tv_save of the dialog that is latest after the tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
    }

    /** The text of the last toast. */
    protected String toast() {
        // Fails when no toast has been shown during the test.
        assertNotNull(org.robolectric.shadows.ShadowToast.getLatestToast());
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
