/*
 * Checks DBHelper's save, query, aggregate, update and delete calls against a LitePal SQLite table
 * for the Guest model. Before each test LitePal is initialised and four guests are saved: ann (2
 * seats, fee 1.5) through save, then bob (5, 2.25), cid (3, 4) and dan (1, 0.5) through saveAll.
 * The tests rely on that insertion order and on the ids the saves assign, and the expected numbers
 * below are all worked from these four rows.
 */
package com.solsaza.minhang.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import base.com.jack.baselibrary.db.DBHelper;

import com.solsaza.minhang.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** DBHelper over the LitePal stand-in: rows land in SQLite and come back through every kind of query. */
public class DBHelperTest extends AppTest {

    /**
     * Each field maps to a column; the public no-argument constructor is there for LitePal to
     * create instances when it reads rows back, and the other one is for building test rows.
     */
    public static class Guest extends DataSupport {
        long id;
        String name;
        int seats;
        float fee;

        public Guest() {
        }

        Guest(String name, int seats, float fee) {
            this.name = name;
            this.seats = seats;
            this.fee = fee;
        }
    }

    /**
     * Kept as a field so the tests can read the id that saving gives it and delete the same object
     * later.
     */
    private final Guest ann = new Guest("ann", 2, 1.5f);

    @Before
    public void fill() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        DBHelper.save(ann);
        DBHelper.saveAll(Arrays.asList(new Guest("bob", 5, 2.25f), new Guest("cid", 3, 4f), new Guest("dan", 1, 0.5f)));
    }

    private static List<String> names(List<Guest> guests) {
        List<String> names = new ArrayList<>();
        for (Guest g : guests) names.add(g.name);
        return names;
    }

    @Test
    public void findsByIdFirstLastAndWhereWithOrderOffsetLimit() {
        assertEquals("ann", DBHelper.find(Guest.class, ann.id, DBHelper.APPOINT).name);
        assertEquals("ann", DBHelper.find(Guest.class, 0, DBHelper.FIRST).name);
        assertEquals("dan", DBHelper.find(Guest.class, 0, DBHelper.LAST).name);
        // A null id array with ALL returns every row, all four guests.
        assertEquals(4, DBHelper.findAll(Guest.class, null, DBHelper.ALL).size());
        // MULTIPLE with ann.id and ann.id + 2 returns ann and cid, which holds because the four
        // saves got consecutive ids in the order above.
        assertEquals(Arrays.asList("ann", "cid"), names(DBHelper.findAll(Guest.class, new long[]{ann.id, ann.id + 2}, DBHelper.MULTIPLE)));
        // seats > 1 ordered by seats descending: bob 5, cid 3, ann 2; skip one, take one
        List<Guest> page = DBHelper.find(Guest.class, null, new String[]{"seats > ?", "1"}, "seats desc", 1, 1);
        assertEquals(Arrays.asList("cid"), names(page));
        // seats > 1 matches bob 5, cid 3 and ann 2, so the count is 3.
        assertEquals(3, DBHelper.count(Guest.class, "seats > ?", "1"));
    }

    @Test
    public void sumAverageMaxMinOfIntAndFloatColumns() {
        // Seats add up to 2 + 5 + 3 + 1 = 11, so the average below is 11 / 4 = 2.75, the max is
        // bob's 5 and the lowest fee is dan's 0.5.
        assertEquals(11, DBHelper.sum(Guest.class, "seats", int.class));
        assertEquals(8, DBHelper.sum(Guest.class, "fee", float.class));
        assertEquals(2.75, DBHelper.average(Guest.class, "seats"), 1e-9);
        assertEquals(5, DBHelper.max(Guest.class, "seats", int.class), 0);
        assertEquals(0.5, DBHelper.min(Guest.class, "fee", float.class), 1e-9);
    }

    @Test
    public void updatesAndDeletes() {
        Guest change = new Guest();
        change.seats = 9;
        // change has only seats set; the check on name after it shows the update writes seats and
        // leaves ann's name in the row.
        assertEquals(1, DBHelper.update(change, ann.id));
        assertEquals(9, DBHelper.find(Guest.class, ann.id, DBHelper.APPOINT).seats);
        assertEquals("ann", DBHelper.find(Guest.class, ann.id, DBHelper.APPOINT).name);

        ContentValues values = new ContentValues();
        values.put("fee", 7);
        // After ann's seats became 9, seats < 4 matches only cid 3 and dan 1, so two rows get fee
        // 7.
        assertEquals(2, DBHelper.updateAll(Guest.class, values, "seats < ?", "4"));
        assertEquals(2, DBHelper.count(Guest.class, "fee = ?", "7"));

        assertEquals(1, DBHelper.delete(ann));
        assertFalse(ann.isSaved());
        // Deleting the same object again returns -1, because the first delete already marked it as
        // unsaved.
        assertEquals(-1, DBHelper.delete(ann));
        assertNull(DBHelper.find(Guest.class, ann.id, DBHelper.APPOINT));
        assertEquals(1, DBHelper.deleteWithCondition(Guest.class, "name = ?", "bob"));
        // With ann and bob deleted, cid and dan remain, in id order.
        assertEquals(Arrays.asList("cid", "dan"), names(DBHelper.findAll(Guest.class, null, DBHelper.ALL)));
    }
}
