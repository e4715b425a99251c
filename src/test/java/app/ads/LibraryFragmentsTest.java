/*
 * Exercises several library classes under Robolectric, each test building its own objects and
 * checking results through public fields, reflection or Robolectric shadows. The config test
 * covers static setters on a message and how its item list grows and is cleared. Other tests cover
 * a presenter that shows a submenu as a dialog, sessions that start and stop monitors, event
 * scheduling by backend name, failing waiting tasks when a binder dies, field access through
 * Unsafe offsets, copy versus in-place update of vector path data, and a lazily made executor and
 * memoized value. The session test changes static singletons and a static flag, so its steps must
 * run in the order written.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    @Test
    public void categoryConfigIsSetAndReadBackAndItsItemsGrow() throws Exception {
        // A freshly built message is a separate object from the default instance, but its unset
        // encoder field reads back as the shared EncoderConfig default.
        CategoryConfig config = CategoryConfig.newBuilder().build();
        assertNotSame(CategoryConfig.getDefaultInstance(), config);
        assertSame(EncoderConfig.getDefaultInstance(), config.getEncoderConfig());
        PrimaryConfig primary = new PrimaryConfig();
        // The setters are static and take the message to change, so this call changes config
        // itself.
        CategoryConfig.setPrimaryConfig(config, primary);
        CategoryConfig.setIdentifier(config, "cat-1");
        assertSame(primary, config.getPrimaryConfig());
        assertEquals("cat-1", config.getIdentifier());
        // The parser is made once.
        assertSame(config.dispatch(ProtoMethod.PARSER, null), config.dispatch(ProtoMethod.PARSER, null));

        // The private items field is read by reflection so the test can check its backing array
        // and whether the list object is replaced.
        Field field = CategoryConfig.class.getDeclaredField("items");
        field.setAccessible(true);
        // After eight elements go into the empty list, the assertion below fixes the backing array
        // at 10 slots.
        CategoryConfig.addAllItems(config, new ArrayList(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)));
        ArrayProtoList items = (ArrayProtoList) field.get(config);
        assertEquals(10, items.elements.length);
        // Four more elements make 12, which does not fit in 10 slots, so the array is replaced by
        // a larger one while the list object stays the same. Index 11 then holds the value 12.
        CategoryConfig.addAllItems(config, new ArrayList(Arrays.asList(9, 10, 11, 12)));
        assertSame(items, field.get(config));
        assertEquals(12, items.size());
        assertTrue(items.elements.length > 10);
        assertEquals(12, items.get(11));
        // Clearing puts the shared EMPTY list back in the field instead of emptying the old list.
        CategoryConfig.clearItems(config);
        assertSame(ArrayProtoList.EMPTY, field.get(config));
    }

    @Test
    public void subMenuOpensInADialogAndATapPerformsTheItem() {
        // The AppCompat theme wrapper lets the presenter build an androidx AlertDialog from this
        // context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        MenuListPresenter presenter = new MenuListPresenter(context);
        ArrayList<SubMenuModel> opened = new ArrayList<>();
        // The callback records each submenu the presenter reports as opened. It returns add's
        // result, which is true.
        presenter.setCallback(new PresenterCallback() {
            public boolean onOpenSubMenu(SubMenuModel subMenu) {
                return opened.add(subMenu);
            }

            public void onCloseMenu(MenuModel menu, boolean all) {
            }
        });
        int[] performed = new int[2];
        MenuItemModel hidden = new MenuItemModel("hidden", null);
        hidden.visible = false;

        // A submenu whose only item is hidden is refused with false, and no dialog is created.
        SubMenuModel empty = new SubMenuModel(context, "empty");
        empty.items.add(hidden);
        assertFalse(presenter.onSubMenuSelected(empty));
        assertNull(ShadowDialog.getLatestDialog());

        SubMenuModel subMenu = new SubMenuModel(context, "Share");
        subMenu.items.add(new MenuItemModel("first", () -> performed[0]++));
        subMenu.items.add(hidden);
        subMenu.items.add(new MenuItemModel("second", () -> performed[1]++));
        // The hidden middle item is left out of the dialog's list, so the list has 2 rows and row
        // 1 is "second".
        assertTrue(presenter.onSubMenuSelected(subMenu));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList(subMenu), opened);
        ListView list = dialog.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("second", ((MenuItemModel) list.getAdapter().getItem(1)).title);

        // Clicking row 1 and idling the main looper runs only second's action, once, and closes
        // the dialog.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{0, 1}, performed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sessionsStartAndStopTheSharedMonitors() {
        Application app = RuntimeEnvironment.getApplication();
        // The services singleton gets the application before any session starts; the observer
        // checks below read that application's content resolver.
        AdServices.instance.component = app;
        AppStateMonitor monitor = AppStateMonitor.instance;
        AdSession first = new AdSession(new SessionAdapter(null), "config");
        AdSession second = new AdSession(new SessionAdapter(null), "config");

        // A task with code 1 starts a session. The first start turns on the monitor, creates the
        // scanner handler and registers exactly one Settings.System observer.
        new SessionTask(first, 1).run();
        assertTrue(monitor.running);
        assertNotNull(LayoutScanner.handler);
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
        // Starting second twice still gives two active sessions and one observer. A repeated start
        // adds no duplicate, and later starts register nothing new.
        new SessionTask(second, 1).run();
        new SessionTask(second, 1).run();
        assertEquals(2, SessionRegistry.instance.activeSessions.size());
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());

        // Code 2 finishes first and drops its adapter. The monitor keeps running because second is
        // still active.
        new SessionTask(first, 2).run();
        assertTrue(first.finished);
        assertNull(first.adapter);
        assertTrue(monitor.running);

        // Finishing waits while flag v4 is off.
        Flags.v4.value = false;
        new SessionTask(second, 2).run();
        assertFalse(second.finished);
        // Flags.v4 is static, so it is turned back on at once for the steps that follow.
        Flags.v4.value = true;

        // Code 0, followed by idling the main looper, finishes second. As the last session it
        // stops the monitor, clears the handler, empties the registry and unregisters the
        // observer.
        new SessionTask(second, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.finished);
        assertFalse(monitor.running);
        assertNull(LayoutScanner.handler);
        assertTrue(SessionRegistry.instance.allSessions.isEmpty());
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
    }

    @Test
    public void schedulingPersistsToARegisteredBackendAndReportsAnUnknownOne() {
        EventStore store = new EventStore();
        EventScheduler scheduler = new EventScheduler(store);
        scheduler.backendRegistry.put("cct", new DefaultEventBackend());
        // The array starts with a non-null marker, so assertNull afterwards proves the callback
        // ran with null.
        Exception[] reported = {new Exception("not called")};
        ScheduleCallback callback = error -> reported[0] = error;
        TransportEvent event = new TransportEvent("open", new byte[]{1});

        // "cct" matches the registered backend, so the event is stored and the callback gets null.
        // Each stored entry is an array whose slot 1 holds the event.
        new ScheduledTask(scheduler, new EventTarget("cct"), callback, event, 0).run();
        assertNull(reported[0]);
        assertEquals(1, store.events.size());
        assertEquals("open", ((TransportEvent) store.events.get(0)[1]).name);

        // No backend is registered under "other", so the callback gets an IllegalArgumentException
        // and nothing more is stored.
        new ScheduledTask(scheduler, new EventTarget("other"), callback, event, 0).run();
        assertTrue(reported[0] instanceof IllegalArgumentException);
        assertEquals(1, store.events.size());
    }

    @Test
    public void binderDeathFailsEachWaitingTaskOnce() {
        // The binder-to-service function returns null; only the death path is tested here.
        ReviewServiceConnector connector = new ReviewServiceConnector(RuntimeEnvironment.getApplication(),
                binder -> null, new Intent());
        TaskCallback one = new TaskCallback();
        TaskCallback two = new TaskCallback();
        connector.deathCallbacks.add(one);
        connector.deathCallbacks.add(two);

        // Binder death is handled through the connector's handler, so its looper must be idled
        // before the tasks show their failure.
        connector.deathRecipient.binderDied();
        shadowOf(connector.getHandler().getLooper()).idle();
        // Both waiting tasks fail with a RemoteException whose message ends in " : Binder has
        // died.".
        assertTrue(one.getException() instanceof RemoteException);
        assertTrue(two.getException().getMessage().endsWith(" : Binder has died."));
        // A second death has no task left to fail (failing one twice would throw).
        connector.deathRecipient.binderDied();
        shadowOf(connector.getHandler().getLooper()).idle();
        // The waiting list is emptied after the tasks are failed, which is why the second death
        // fails no task.
        assertTrue(connector.deathCallbacks.isEmpty());
    }

    /**
     * The fields have different primitive widths, so each put and get pair is checked at a real
     * field offset.
     */
    static class Holder {
        boolean flag;
        byte small;
        float ratio;
        double amount;
    }

    @Test
    public void memoryAccessorWritesAndReadsBackEachPrimitive() throws Exception {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        UnsafeMemoryAccessor accessor = new UnsafeMemoryAccessor(unsafe);
        Holder holder = new Holder();
        // The offsets come from Unsafe.objectFieldOffset and are used with holder as the base
        // object.
        long flag = unsafe.objectFieldOffset(Holder.class.getDeclaredField("flag"));
        long small = unsafe.objectFieldOffset(Holder.class.getDeclaredField("small"));
        long ratio = unsafe.objectFieldOffset(Holder.class.getDeclaredField("ratio"));
        long amount = unsafe.objectFieldOffset(Holder.class.getDeclaredField("amount"));

        // The put methods take (object, offset, value), while the get methods take (offset,
        // object).
        accessor.putBoolean(holder, flag, true);
        accessor.putByte(holder, small, (byte) -7);
        accessor.putFloat(holder, ratio, 1.5f);
        accessor.putDouble(holder, amount, -2.25);
        // Each value is checked through the accessor and through the plain field, so both views
        // must agree.
        assertTrue(holder.flag && accessor.getBoolean(flag, holder));
        assertEquals(-7, holder.small);
        assertEquals(1.5f, accessor.getFloat(ratio, holder), 0f);
        assertEquals(-2.25, accessor.getDouble(amount, holder), 0d);
        assertEquals(-2.25, holder.amount, 0d);
        // A byte write keeps the bytes beside it.
        accessor.putBoolean(holder, flag, false);
        assertFalse(accessor.getBoolean(flag, holder));
        assertEquals(-7, holder.small);
    }

    @Test
    public void pathNodeMorphsInPlaceWhenShapesMatchAndCopiesOtherwise() {
        // An empty anonymous subclass is enough to create a node here.
        VectorPathNode node = new VectorPathNode() {
        };
        PathSegment[] start = {new PathSegment('M', new float[]{0, 0}), new PathSegment('L', new float[]{1, 1})};
        // The first set copies both the array and each segment, so the caller's objects are not
        // shared with the node.
        node.setPathData(start);
        PathSegment[] kept = node.pathData;
        assertNotSame(start, kept);
        assertNotSame(start[0], kept[0]);

        // The count and the commands match (M, L, with two values each), so the node keeps its
        // array and copies the new values in place. kept[1] now holds (3, 4).
        node.setPathData(new PathSegment[]{new PathSegment('M', new float[]{2, 2}), new PathSegment('L', new float[]{3, 4})});
        assertSame(kept, node.pathData);
        assertEquals(4f, kept[1].params[1], 0f);

        PathSegment[] other = {new PathSegment('M', new float[]{5, 5})};
        // A one-segment array does not match the two held segments, so the node takes a new deep
        // copy.
        node.setPathData(other);
        assertNotSame(kept, node.pathData);
        assertNotSame(other[0], node.pathData[0]);
        assertEquals(5f, node.pathData[0].params[0], 0f);
        // The copy constructor also copies the segments instead of sharing them.
        assertNotSame(node.pathData[0], new VectorPathNode(node) {
        }.pathData[0]);
    }

    @Test
    public void lazyExecutorAndMemoizedValueAreMadeOnce() {
        int[] made = {0};
        ArrayList<String> ran = new ArrayList<>();
        Executor[] next = {null};
        // The executor is reached through owner, lazy value and provider; each time the provider
        // runs, made is incremented.
        DelegatingExecutor executor = new DelegatingExecutor(new ExecutorOwner(new LazyValue(new ProviderRef(() -> {
            made[0]++;
            return next[0];
        }))));
        // A null executor throws and is asked for again on the next call.
        assertThrows(NullPointerException.class, () -> executor.execute(() -> ran.add("lost")));
        // A direct executor runs each task on the calling thread, so ran is filled before execute
        // returns.
        next[0] = Runnable::run;
        executor.execute(() -> ran.add("a"));
        executor.execute(() -> ran.add("b"));
        // made is 2: one call that returned null, then one call whose executor is kept and reused
        // for "b".
        assertEquals(2, made[0]);
        assertEquals(Arrays.asList("a", "b"), ran);

        int[] calls = {0};
        // The delegate prepends an incremented counter, so any second call would show up as "v2".
        MemoizingSupplier supplier = new MemoizingSupplier(() -> "v" + ++calls[0]);
        assertEquals("v1", supplier.get());
        assertEquals("v1", supplier.get());
        assertEquals(1, calls[0]);
        // toString shows the value the supplier remembered.
        assertEquals("Suppliers.memoize(<supplier that returned v1>)", supplier.toString());
    }
}
