/*
 * Records layout faults across a whole test run. Tests call setTest with their name and call scan
 * or scanLaidOut at their waits; both do nothing unless layout.check is on. Each scan reads the
 * list of root views the window manager holds and walks each tree depth first. Faults go into one
 * static sorted map shared by every test in the JVM, and a shutdown hook appends that map to the
 * report file once, when the JVM exits.
 */
package com.torrizo.shop.live;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A look at the screens as a device shows them, on with -Dlayout.check=true: at each wait of a test it goes over
 * every window the app shows (screens, dialogs, pop-ups) and notes each shown view with a click listener that has
 * no size, lies outside its parent (but for a scrolling one or a pager) or sits in a parent that shows nothing, and each list with rows but no height.
 * The notes, each with the first test that saw it, go to target/layout-check.txt when the run ends;
 * -Dlayout.dump=Name also prints the view tree of the first window whose name holds Name.
 */
final class LayoutCheck {

    /**
     * Read once, when the class loads, so the property must be set before any test touches this
     * class.
     */
    private static final boolean ON = Boolean.getBoolean("layout.check");
    /**
     * Keyed by the fault's text with the test name as value. The TreeMap keeps the report sorted
     * by window and then by view, whatever order the tests ran in.
     */
    private static final Map<String, String> FOUND = new TreeMap<>();
    /**
     * Windows already dumped, so a window that shows at many waits is printed only once.
     */
    private static final Set<String> DUMPED = new HashSet<>();
    /**
     * Test named at the last setTest; every fault found later is credited to it.
     */
    private static String test = "";

    static {
        if (ON) {
            // The hook is only added when the check is on, so a normal run writes no file.
            Runtime.getRuntime().addShutdownHook(new Thread(LayoutCheck::write));
        }
    }

    static void setTest(String name) {
        test = name;
    }

    /** Looks once the main thread has drawn its next frame (a screen just built, a view just tapped). */
    static void scanLaidOut() {
        if (ON) {
            // Runs the main looper 50 ms ahead so that pending layout and draw messages run before
            // sizes and positions are read.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            scan();
        }
    }

    static void scan() {
        if (!ON) {
            return;
        }
        try {
            // WindowManagerGlobal is a hidden platform class, so it is reached by reflection. Its
            // mViews field holds the root view of every window the app has added.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            // The walk goes over a copy of the list, so a window added or removed while it runs
            // does not disturb the loop.
            for (Object root : new ArrayList<>((List<?>) field.get(global))) {
                View view = (View) root;
                String window = windowName(view);
                walk(view, window, false);
                String dump = System.getProperty("layout.dump");
                // DUMPED.add is only reached when the name matches, and returns false for a window
                // already dumped, so each matching window prints once.
                if (dump != null && window.contains(dump) && DUMPED.add(window)) {
                    dump(view, "");
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String windowName(View root) {
        // Only window layout params carry a title; a root with other params gets an empty title.
        String title = root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? String.valueOf(((WindowManager.LayoutParams) root.getLayoutParams()).getTitle()) : "";
        String owner = root.getContext().getClass().getSimpleName();
        // A title with dots keeps what follows the last dot, so "a.b.MainActivity" gives
        // "MainActivity". Otherwise the owning context's class name comes first and any ":..."
        // suffix is dropped, so a title "PopupWindow:1f" in LiveRoomActivity gives
        // "LiveRoomActivity PopupWindow".
        return (title.contains(".") ? title.replaceAll(".*\\.", "") : owner + " " + title.replaceAll(":.*", "")).trim();
    }

    private static void walk(View view, String window, boolean inHidden) {
        // An invisible or gone view is skipped with its whole subtree; its children can't be seen
        // either, so they are not faults.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Either side being zero counts, so a view that is wide but has no height is still
        // reported.
        boolean empty = view.getWidth() == 0 || view.getHeight() == 0;
        boolean outside = false;
        // Inside scrolling parents, lists and pagers a child may lie out of view by design, so
        // position is only judged in other parents.
        if (view.getParent() instanceof ViewGroup && !(view.getParent() instanceof ScrollView)
                && !(view.getParent() instanceof HorizontalScrollView) && !(view.getParent() instanceof AbsListView)
                && !(view.getParent() instanceof android.support.v4.view.ViewPager)) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view is outside when it ends at or before the parent's top-left edge, or starts at
            // or past its width or height. A view exactly touching the edge counts as outside.
            outside = view.getRight() <= 0 || view.getBottom() <= 0
                    || view.getLeft() >= parent.getWidth() || view.getTop() >= parent.getHeight();
        }
        // Only one reason is given, in this order: size first, then position, then a flagged
        // ancestor.
        String why = empty ? "0-size " : outside ? "outside-parent " : inHidden ? "in-hidden-parent " : null;
        if (why != null && view.hasOnClickListeners()) {
            // putIfAbsent keeps the first test that saw a fault; later sightings are not recorded.
            // The size in the key makes the same view at another size a separate entry.
            FOUND.putIfAbsent(window + " | click " + why + describe(view) + " " + view.getWidth() + "x" + view.getHeight(), test);
        }
        // A list counts only when its adapter has rows, since an empty list with no height is
        // normal.
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null
                && ((AbsListView) view).getAdapter().getCount() > 0 && why != null) {
            FOUND.putIfAbsent(window + " | list " + why + describe(view), test);
        }
        // Children are walked with the flag set whenever this view has any reason. A subtree under
        // one bad view is therefore reported as in-hidden-parent, unless a child is empty or
        // outside in its own right.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            walk(((ViewGroup) view).getChildAt(i), window, why != null);
        }
    }

    private static void dump(View view, String indent) {
        System.out.println("DUMP " + indent + describe(view) + " " + view.getWidth() + "x" + view.getHeight() + " at "
                + view.getLeft() + "," + view.getTop() + " visibility " + view.getVisibility() + (view.hasOnClickListeners() ? " click" : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String describe(View view) {
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName()).append(' ').append(name(view));
        // Climbs the ancestors until it finds one with an id. Its name locates a view that has no
        // id, or whose id is repeated in many rows.
        for (View parent = view; parent.getParent() instanceof View; ) {
            parent = (View) parent.getParent();
            if (parent.getId() != View.NO_ID) {
                return out.append(" in ").append(name(parent)).toString();
            }
        }
        return out.toString();
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // Ids that have no resource entry, such as ones made at run time, make the lookup
            // throw; the raw id in hex is shown instead.
            return "#" + Integer.toHexString(view.getId());
        }
    }

    private static void write() {
        // Opened in append mode, so reports from several JVM runs pile up in the same file instead
        // of replacing each other.
        try (FileWriter out = new FileWriter("target/layout-check.txt", true)) {
            for (Map.Entry<String, String> line : FOUND.entrySet()) {
                out.write(line.getKey() + "    <- " + line.getValue() + "\n");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
