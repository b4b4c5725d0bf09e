/*
 * Bundles many unrelated callback interfaces into one class. Each instance holds a kind number and
 * a delegate object, and each instance method casts the delegate to the type it expects and
 * forwards the call to it. Whoever creates an instance must pair the kind and delegate with the
 * callback that will be invoked, because a mismatched delegate throws ClassCastException at the
 * cast. Only onMenuItemSelected, onMenuModeChange and get branch on kind. The int and EditText
 * constructors build the delegate themselves, while the others take it from the caller or leave it
 * null.
 */
package app.version;

import callbacks.TaggedCallback;

import runnables.DeferredMenuRunnable;

import provider.ApplicationHolder;
import provider.ApplicationScope;
import provider.InstanceSupplier;
import provider.ListenerSink;
import provider.ResultListener;
import provider.ValueHolder;
import provider.ValueWrapper;

import inject.InstanceSource;

import viewcompat.ViewCompatState;

import core.tasks.RequestCallback;
import core.tasks.RequestTracker;
import core.tasks.TimedPool;

import ads.AdsRuntime;

import flags.FlagRegistry;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerInternals;
import androidx.fragment.app.FragmentMenuProvider;
import androidx.fragment.app.LaunchedFragmentInfo;
import androidx.fragment.app.SpecialEffectsOperation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.EventSink;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.FutureCallback;
import com.google.android.gms.internal.ads.OverlayEvent;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;

import menu.MenuEntry;
import menu.MenuPopup;

import signals.SignalGenerator;
import signals.WebViewHandle;

import widgets.ActionMenuView;
import widgets.MenuItemListener;
import widgets.SwipeDismissBehavior;
import widgets.Toolbar;
import widgets.ToolbarItemClickListener;

import bridge.ToolbarCallbackAdapter;

import hosts.ToolbarHost;

import analytics.EventLog;

import logging.AdLog;

import overlay.OverlayController;

import scheduling.SharedRunner;

import fragments.FragmentRegistry;

import text.EditTextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class CompositeDispatcher implements InstanceSupplier, InstanceSource, ListenerSink, RequestCallback, AccessibilityViewCommand, androidx.activity.result.ActivityResultCallback, CancellationSignal.OnCancelListener, BoundsCallback, MenuItemHoverListener, FutureCallback, MenuBuilder.Callback {
    public static volatile CompositeDispatcher sInstance;

    public final int kind;
    /**
     * Its runtime type decides which methods may be called on this instance. The (int, boolean)
     * constructor leaves it null.
     */
    public Object delegate;

    public CompositeDispatcher(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public CompositeDispatcher(int kind, boolean b) {
        this.kind = kind;
    }

    /**
     * Builds the delegate from kind: 16 gets a ConcurrentHashMap, 28 a TimedPool on the shared
     * runner in minutes, 29 an access-ordered LinkedHashMap, and any other kind an empty HashSet.
     */
    public CompositeDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16 -> {
                this.delegate = new ConcurrentHashMap();
                new AtomicInteger(0);
            }
            case 28 -> {
                final TimeUnit minutes = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(minutes, "timeUnit");
                delegate = new TimedPool(SharedRunner.instance, minutes);
            }
            // The third argument, true, orders entries by access rather than insertion, so a get
            // moves the entry it reads to the end.
            case 29 -> this.delegate = new LinkedHashMap<>(0, 0.75F, true);
            default -> this.delegate = new HashSet();
        }
    }

    public CompositeDispatcher(EditText text) {
        this.kind = 10;
        this.delegate = new EditTextHelper(text);
    }

    /**
     * Obtains collection item info for one cell, with heading always false and selected passed
     * last, as the platform's argument order requires. The result is wrapped under kind 8.
     */
    public static CompositeDispatcher obtainCollectionItem(final boolean selected, final int rowIndex, final int rowSpan, final int columnIndex, final int columnSpan) {
        final AccessibilityNodeInfo.CollectionItemInfo obtain = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        return new CompositeDispatcher(8, obtain);
    }

    /**
     * Turns a map of permission name to granted flag into the arrays that
     * Fragment.onRequestPermissionsResult takes. It then delivers them to the fragment named by
     * the first pending request.
     */
    @Override
    public void onActivityResult(Object result) {
        Map map = (Map) result;
        String[] requestedPermissions = (String[]) map.keySet().toArray(new String[0]);
        // Names and results come from separate views of the same map. Index i refers to the same
        // permission in both arrays only because keySet and values iterate in the same order.
        ArrayList results = new ArrayList(map.values());
        int[] grantResults = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            // For example, {CAMERA=true, RECORD_AUDIO=false} gives [PERMISSION_GRANTED,
            // PERMISSION_DENIED].
            grantResults[i] = ((Boolean) results.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;
        }
        final FragmentManagerInternals fragmentManager = (FragmentManagerInternals) delegate;
        // Takes the first pending request. Null means nothing is queued, in which case the result
        // is dropped with a warning.
        final LaunchedFragmentInfo request = (LaunchedFragmentInfo) fragmentManager.launchedFragments.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        FragmentRegistry registry = fragmentManager.fragmentStore;
        String who = request.who;
        // The request keeps only the fragment's who key, so when no active fragment has that key,
        // nothing is delivered and a warning is logged.
        Fragment fragment = registry.findActive(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        } else {
            fragment.onRequestPermissionsResult(request.requestCode, requestedPermissions, grantResults);
        }
    }

    @Override
    public void onRequestComplete(String url, int id, IOException e, byte[] body, Map headers) {
        ((RequestTracker) delegate).onRequestComplete(url, id, e, body, headers);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Kind 26 treats the delegate as an ActionMenuView and routes the item through its click
        // listener.
        switch (kind) {
            case 26 -> {
                final MenuItemListener listener = ((ActionMenuView) delegate).onMenuItemClickListener;
                boolean handled = false;
                if (listener != null) {
                    // The listener is expected to be a TaggedCallback whose target is the Toolbar.
                    Toolbar toolbar = (Toolbar) ((TaggedCallback) listener).target;
                    // Menu providers are asked in list order, and the first whose fragment manager
                    // handles the selection ends the search. If none does, the toolbar's click
                    // listener, reached through its adapter and host, passes the item to the
                    // wrapped window callback as an options-panel selection.
                    Iterator iterator = ((CopyOnWriteArrayList) toolbar.menuHostHelper.menuProviders).iterator();
                    boolean consumed;
                    while (true) {
                        if (!iterator.hasNext()) {
                            consumed = false;
                            break;
                        }
                        if (((FragmentMenuProvider) iterator.next()).fragmentManager.dispatchOptionsItemSelected()) {
                            consumed = true;
                            break;
                        }
                    }
                    boolean result;
                    if (consumed) {
                        result = true;
                    } else {
                        ToolbarItemClickListener clickListener = toolbar.onMenuItemClickListener;
                        // With no toolbar click listener, the result is false and the item stays
                        // unhandled.
                        result = clickListener != null ? ((ToolbarHost) ((ToolbarCallbackAdapter) clickListener).host).windowCallbackWrapper.wrapped.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) : false;
                    }
                    if (result) {
                        handled = true;
                    }
                    return handled;
                }
                return handled;
            }
            // Other kinds ask the toolbar's menu callback; with none the item is not handled.
            default -> {
                final TaggedCallback menuListener = ((Toolbar) delegate).menuBuilderCallback;
                return menuListener != null && menuListener.onMenuItemSelected(menu, item);
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        switch (kind) {
            case 26 -> {
                // Kind 26 only forwards to the action menu view's callback, when one is set.
                final MenuBuilder.Callback callback = ((ActionMenuView) delegate).menuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
            }
            default -> {
                Toolbar toolbar = (Toolbar) delegate;
                // Fragments prepare their options menus only while the overflow menu is not
                // showing, and this always happens before the toolbar's own callback is notified.
                if (!toolbar.isOverflowMenuShowing()) {
                    for (FragmentMenuProvider entry : (CopyOnWriteArrayList<FragmentMenuProvider>) toolbar.menuHostHelper.menuProviders) {
                        entry.fragmentManager.dispatchPrepareOptionsMenu();
                    }
                }
                TaggedCallback menuListener = toolbar.menuBuilderCallback;
                if (menuListener != null) {
                    menuListener.onMenuModeChange(menu);
                }
            }
        }
    }

    /**
     * Cancels every pending callback on the popup's handler. Then, if the hovered menu is among
     * the shown menus, it schedules a DeferredMenuRunnable 200 ms later that carries the menu
     * shown after it, or null when it is the last.
     */
    @Override
    public void onItemHoverEnter(final MenuBuilder key, final MenuItem item) {
        final MenuPopup popup = (MenuPopup) delegate;
        // Passing null removes all pending callbacks and messages, including runnables queued for
        // other menus.
        popup.handler.removeCallbacksAndMessages(null);
        int index = -1;
        // Menus are matched by identity, not equals. A menu that is not found leaves index at -1,
        // and nothing is scheduled.
        for (int i = 0; i < popup.shownMenus.size(); ++i) {
            if (key == popup.shownMenus.get(i).menu) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            MenuEntry nextEntry;
            // For example, with three shown menus and a hit at index 1, nextEntry is the entry at
            // index 2, while a hit at index 2 gives null.
            if (nextIndex < popup.shownMenus.size()) {
                index = nextIndex;
                nextEntry = popup.shownMenus.get(index);
            } else {
                nextEntry = null;
            }
            final DeferredMenuRunnable runnable = new DeferredMenuRunnable(this, nextEntry, item, key, 15);
            Handler handler = popup.handler;
            // postAtTime uses the uptime clock, so the runnable runs 200 ms from now.
            final long uptimeMillis = SystemClock.uptimeMillis();
            final long delay = 200L;
            // Tagged with key so that onItemHoverExit can remove exactly this runnable.
            handler.postAtTime(runnable, key, uptimeMillis + delay);
        }
    }

    @Override
    public void onItemHoverExit(final MenuBuilder menu, final MenuItem item) {
        ((MenuPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onCancel() {
        ((SpecialEffectsOperation) delegate).cancel();
    }

    @Override
    public View getChildAt(final int index) {
        return ((LayoutManager) delegate).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        return ((LayoutManager) delegate).getPaddingLeft();
    }

    @Override
    public int getParentEnd() {
        // Start is the left padding whatever the layout direction, and end is the width minus the
        // right padding. For example, width 400 with right padding 16 gives 384.
        LayoutManager layoutManager = (LayoutManager) delegate;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutManager) delegate).getClass();
        // Child layout params must be ItemLayoutParams. Start subtracts the decoration inset and
        // left margin, so left 50 with inset 4 and margin 6 gives 40, and getChildEnd mirrors this
        // on the right.
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutManager) delegate).getClass();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * Updates an OverlayController from an overlay event. A non-empty token is stored unless the
     * flag store says overlay tokens are ignored, and the event code then chooses a named event to
     * dispatch, a reset, or nothing.
     */
    public void onEventUpdated(OverlayEvent event) {
        OverlayController controller = (OverlayController) delegate;
        controller.getClass();
        String token = event.token;
        if (!TextUtils.isEmpty(token)) {
            Flag flag = AdFlags.overlayTokenIgnored;
            if (!((Boolean) FlagRegistry.instance.store.get(flag)).booleanValue()) {
                controller.overlayToken = token;
            }
        }
        int code = event.code;
        // Codes 8152, 8153 and 8155 dispatch an event with an empty map. Codes 8160 to 8162
        // dispatch a failure that carries the code as text, for example error "8161". Any other
        // code does nothing.
        switch (code) {
            case 8152 -> controller.dispatchEvent("onLMDOverlayOpened", new HashMap<>());
            case 8153 -> controller.dispatchEvent("onLMDOverlayClicked", new HashMap<>());
            case 8155 -> controller.dispatchEvent("onLMDOverlayClose", new HashMap<>());
            case 8157 -> {
                // The token is stored before this switch, so an 8157 event also clears a token
                // that it carried itself.
                controller.overlayToken = null;
                controller.overlayData = null;
                controller.active = false;
            }
            case 8160, 8161, 8162 -> {
                HashMap map = new HashMap();
                map.put("error", String.valueOf(code));
                controller.dispatchEvent("onLMDOverlayFailedToOpen", map);
            }
            default -> {
            }
        }
    }

    /**
     * Reports the exception, logs a failure event with the message and the current retry count,
     * and may start another initialization.
     */
    @Override
    public void onFailure(Throwable exception) {
        AdsRuntime.instance.errorReporter.reportException("SignalGeneratorImpl.initializeWebViewForSignalCollection", exception);
        Pair[] pairs = new Pair[6];
        SignalGenerator generator = (SignalGenerator) delegate;
        EventSink eventSink = generator.eventSink;
        pairs[0] = new Pair("sgf_reason", exception.getMessage());
        pairs[1] = new Pair("se", "query_g");
        pairs[2] = new Pair("ad_format", "BANNER");
        pairs[3] = new Pair("rtype", Integer.toString(6));
        pairs[4] = new Pair("scar", "true");
        // The count is read before the increment below, so the event shows how many retries had
        // already been made.
        pairs[5] = new Pair("sgi_rn", Integer.toString(generator.retryCount.get()));
        EventLog.logEvent(eventSink, "sgf", pairs);
        AdLog.error("Failed to initialize webview for loading SDKCore. ", exception);
        // Retry the initialization while the flag is on and the retry limit has not been reached
        if (((Boolean) FlagRegistry.instance.store.get(AdFlags.signalWebviewRetryEnabled)).booleanValue() && !generator.initialized.get() && generator.retryCount.getAndIncrement() < ((Integer) FlagRegistry.instance.store.get(AdFlags.signalWebviewRetryLimit)).intValue()) {
            // getAndIncrement compares the old count, so a limit of 2 allows retries at counts 0
            // and 1, and the failing third check still raises the count to 3. The check
            // short-circuits, so the count does not rise when the flag is off or initialization
            // has succeeded.
            generator.initializeWebView();
        }
    }

    /**
     * Kind 2 wraps the delegate ValueHolder's value in a new ValueWrapper. Any other kind expects
     * an ApplicationHolder and returns a new ApplicationScope for its application. Every call
     * creates a new object.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 2 -> {
                return new ValueWrapper((ValueHolder) ((ValueHolder) delegate).value);
            }
            default -> {
                Application app = (Application) ((ApplicationHolder) delegate).application;
                return new ApplicationScope(app);
            }
        }
    }

    /**
     * The "sgs" event and initialized are set only when the same flag that gates retries is on.
     * Setting initialized then stops further retries in onFailure.
     */
    @Override
    public void onSuccess(Object result) {
        WebViewHandle handle = (WebViewHandle) result;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        if (((Boolean) FlagRegistry.instance.store.get(AdFlags.signalWebviewRetryEnabled)).booleanValue()) {
            Pair[] pairs = new Pair[5];
            SignalGenerator generator = (SignalGenerator) delegate;
            EventSink eventSink = generator.eventSink;
            pairs[0] = new Pair("se", "query_g");
            pairs[1] = new Pair("ad_format", "BANNER");
            pairs[2] = new Pair("rtype", Integer.toString(6));
            pairs[3] = new Pair("scar", "true");
            pairs[4] = new Pair("sgi_rn", Integer.toString(generator.retryCount.get()));
            EventLog.logEvent(eventSink, "sgs", pairs);
            generator.initialized.set(true);
        }
    }

    public void removeViewAt(int index) {
        final RecyclerView recyclerView = (RecyclerView) delegate;
        final View child = recyclerView.getChildAt(index);
        // When a child exists at index, its animation is cleared before removal. The
        // RecyclerView's removeViewAt is called even when no child is found there.
        if (child != null) {
            recyclerView.getChildViewHolder(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public void setListener(ResultListener listener) {
        ((AtomicReference) delegate).set(listener);
    }

    /**
     * When the behaviour's check accepts the child, moves it one full width sideways and makes it
     * transparent. getLayoutDirection() == 1 is RTL. For example, width 300 in LTR with direction == 1
     * gives an offset of -300.
     */
    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) delegate;
        if (swipeDismissBehavior.canSwipeDismissView(child)) {
            final WeakHashMap viewMap = ViewCompatState.viewMap;
            final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            final int swipeDirection = swipeDismissBehavior.swipeDirection;
            int offset;
            if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                    || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
                offset = -child.getWidth();
            } else {
                // Every other case, including any swipe direction other than these two, gives a
                // positive offset. For example, width 300 in RTL with end-to-start gives +300.
                offset = child.getWidth();
            }
            child.offsetLeftAndRight(offset);
            child.setAlpha(0.0f);
            return true;
        }
        // A view that the behaviour rejects is left untouched, and false is returned.
        return false;
    }
}
