/*
 * Checks the seat screen opened from the Mine tab: the user's row and number, the seat status, the
 * three seat grids with the user's seat marked, refreshing after the stored seat changes, an error
 * reply, the free-choice case and a refused account. seatLoaded waits, through reflection on
 * MineFragment's private mMySeat, until the tab holds the seat data it passes on, and the seat row
 * is clicked only after that. seatImage returns the drawable resource a seat image in a given grid
 * cell was created from.
 */
package com.solsaza.minhang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.HorizontalSeatActivity;
import com.solsaza.minhang.fragment.MineFragment;

import java.lang.reflect.Field;

import minhang.backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The seat screen opened from the Mine tab. */
public class SeatTest extends MineTest {

    /** Waits until the Mine tab has the seat data it hands to the seat screen. */
    private static void seatLoaded(MainActivity a) throws Exception {
        // The field is private, so setAccessible opens it before it is read.
        Field seat = MineFragment.class.getDeclaredField("mMySeat");
        seat.setAccessible(true);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Waits on every attached MineFragment.
            if (f instanceof MineFragment) idleUntil("my seat", 10000, () -> get(seat, f) != null);
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so the lambda in seatLoaded can call get without handling the
            // exception.
            throw new AssertionError(e);
        }
    }

    private static int seatImage(RecyclerView grid, int cell, int seat) {
        // findViewByPosition returns null for a cell that is not laid out, so only laid-out cells
        // can be read.
        ImageView image = grid.getLayoutManager().findViewByPosition(cell).findViewById(seat);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsOwnSeatHighlightedAndRefreshes() throws Exception {
        MainActivity a = start("3", 3);
        seatLoaded(a);
        click(a, R.id.rl_seat);
        HorizontalSeatActivity s = follow(a, HorizontalSeatActivity.class);
        View root = s.getWindow().getDecorView();
        waitText(root, R.id.tv_seat, "2排9号");
        // settle lets the grids lay out their cells before the images are read.
        settle();
        assertEquals("已排座", text(root, R.id.tv_pai));
        assertEquals(View.VISIBLE, s.findViewById(R.id.iv_pai).getVisibility());
        RecyclerView ranked = s.findViewById(R.id.recycler_paiwei);
        // rows 1-4 ranked, 5-9 ordinary, 10-12 other (mine.json), 24 cells per row
        assertEquals(4 * 24, ranked.getAdapter().getItemCount());
        assertEquals(5 * 24, ((RecyclerView) s.findViewById(R.id.recycler_putong)).getAdapter().getItemCount());
        assertEquals(3 * 24, ((RecyclerView) s.findViewById(R.id.recycler_qita)).getAdapter().getItemCount());
        // 4 rows; seat 9 is the left seat of the 5th seat pair, after one aisle: cell 4 * 5 + 2 - 1
        assertEquals(R.drawable.ic_seat_selected, seatImage(ranked, 21, R.id.seat1));
        assertEquals(R.drawable.ic_seat_normal, seatImage(ranked, 21, R.id.seat2));

        // Moves the user to row 3, seat 12, with another status, before asking the screen to
        // refresh.
        stored().seats.put("3", JsonParser.parseString(
                "{\"userid\":\"3\",\"row\":3,\"row_id\":12,\"status\":0,\"zuowei_status\":\"1\"}").getAsJsonObject());
        click(s, R.id.iv_refresh);
        waitText(root, R.id.tv_seat, "3排12号");
        settle();
        assertEquals("排座中", text(root, R.id.tv_pai));
        assertEquals(R.drawable.ic_seat_normal, seatImage(ranked, 21, R.id.seat1));
        // Seat 12 is the right seat of the 6th pair, in row 3: cell 4 * 6 + 3 - 1 = 26, while the
        // old cell 21 is back to normal.
        assertEquals(R.drawable.ic_seat_selected, seatImage(ranked, 4 * 6 + 3 - 1, R.id.seat2));
    }

    @Test
    public void anErrorReplyLeavesTheSeatAsItWas() throws Exception {
        MainActivity a = start("3", 3);
        seatLoaded(a);
        // From here on the seat request is answered with a failure.
        backend.action("member", "my_zuowei", r -> Backend.fail("系统繁忙"));
        // the Mine tab asks again each time it is shown
        ((ViewGroup) a.findViewById(R.id.bottombar)).getChildAt(0).performClick();
        ((ViewGroup) a.findViewById(R.id.bottombar)).getChildAt(3).performClick();
        // Waits for the Mine tab's failed request before opening the seat screen.
        idleUntilAnswered();
        click(a, R.id.rl_seat);
        HorizontalSeatActivity s = follow(a, HorizontalSeatActivity.class);
        View root = s.getWindow().getDecorView();
        waitText(root, R.id.tv_seat, "2排9号");
        // The seat screen's own request fails too; the loading dialog closing marks its end, after
        // which the old seat must still show.
        idleUntil("the seat screen's request answered", 10000, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2排9号", text(root, R.id.tv_seat));
        assertEquals("已排座", text(root, R.id.tv_pai));
    }

    @Test
    public void freeChoiceAreaCountsAsSeated() throws Exception {
        english();
        // Stored before start, so the first seat request already gets the free-choice seat with
        // row and number 0.
        stored().seats.put("3", JsonParser.parseString(
                "{\"userid\":\"3\",\"row\":0,\"row_id\":0,\"status\":0,\"zuowei_status\":\"2\"}").getAsJsonObject());
        MainActivity a = start("3", 2);
        seatLoaded(a);
        click(a, R.id.rl_seat);
        HorizontalSeatActivity s = follow(a, HorizontalSeatActivity.class);
        waitText(s.getWindow().getDecorView(), R.id.tv_seat, "Others");
        assertEquals("Seated", text(s.getWindow().getDecorView(), R.id.tv_pai));
        // In this case nothing follows the seat label.
        assertEquals("Seat: ", text(s.getWindow().getDecorView(), R.id.tv6));
    }

    @Test
    public void attendeesOfGroupEightMayNotSeeSeats() {
        english();
        MainActivity a = start("1", 2);
        click(a, R.id.rl_seat);
        // Account 1 is refused with a toast before any seat screen opens.
        assertEquals("You have no permission to see seats", lastToast());
        assertNull(nextStarted(a));
    }
}
