/*
 * Exercises the sign-up tab of the main screen: its four pages in a pager bound to four radio
 * buttons, submitting three filled pages, and the English checks on the guest page. page looks up
 * a page fragment in the sign-up fragment's child manager, so the tests edit the fields of the
 * live pages. natural measures a page's own height, which the pager's height is compared with.
 * Submissions are read back from the backend's stored sign-ups.
 */
package com.solsaza.minhang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import base.com.jack.baselibrary.widget.CustomViewPager;

import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.fragment.EntryFragment;
import com.solsaza.minhang.fragment.entry.ConnecterInformationFragment;
import com.solsaza.minhang.fragment.entry.FapiaoInformationFragment;
import com.solsaza.minhang.fragment.entry.GuestInformationFragment;
import com.solsaza.minhang.fragment.entry.PayInformationFragment;

import java.util.Map;

import org.junit.Test;

/** Sign-up tab: the four pages, filling them in, submitting. */
public class EntryTest extends MineTest {

    private static View page(MainActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof EntryFragment)) continue;
            // The pages are children of the sign-up fragment, not of the activity, so the
            // activity's list alone never holds them.
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(p)) return p.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void tab(MainActivity a, int rb) {
        // Clicking a radio button is how a user switches pages; settle lets the pager move and
        // resize before anything is read.
        a.findViewById(rb).performClick();
        settle();
    }

    private static void fill(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static int pagerHeight(MainActivity a) {
        return a.findViewById(R.id.viewpager).getHeight();
    }

    /** The height the page takes when not squeezed: the height the pager must take for it. */
    private static int natural(MainActivity a, Class<?> type) {
        View page = page(a, type);
        // Width is fixed at the current width and height is left unspecified, so the measured
        // height is what the content asks for, not what the pager grants.
        page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return page.getMeasuredHeight();
    }

    @Test
    public void pagesFollowTabsAndSwipesAndFitTheirHeight() {
        MainActivity a = start("1", 1);
        CustomViewPager pager = a.findViewById(R.id.viewpager);
        // For account 1, bottom-bar child 1 is the sign-up tab; the pager opens on the guest page
        // and must match its height.
        assertEquals(natural(a, GuestInformationFragment.class), pagerHeight(a));
        tab(a, R.id.rb3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(natural(a, FapiaoInformationFragment.class), pagerHeight(a));
        // Moving the pager directly checks the other direction of the binding: the fourth radio
        // button must follow.
        pager.setCurrentItem(3);
        settle();
        assertTrue(((RadioButton) a.findViewById(R.id.rb4)).isChecked());
        // Submit is hidden on the payment page and is visible again on the first page below.
        assertEquals(View.GONE, a.findViewById(R.id.submit).getVisibility());
        assertEquals(natural(a, PayInformationFragment.class), pagerHeight(a));
        // Fails if the pager keeps one fixed height: the payment page's height must differ from
        // the guest page's.
        assertNotEquals(natural(a, GuestInformationFragment.class), pagerHeight(a));
        assertEquals(View.VISIBLE, page(a, PayInformationFragment.class).findViewById(R.id.tv_paymethod).getVisibility());
        tab(a, R.id.rb1);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void submitsTheThreePagesAndClearsThem() {
        MainActivity a = start("1", 1);
        View guest = page(a, GuestInformationFragment.class);
        fill(guest, R.id.et_name, "张伟");
        fill(guest, R.id.et_telnum, "13800000001");
        fill(guest, R.id.et_unit_chinese, "闵行贸易公司");
        fill(guest, R.id.et_business_english, "Manager");
        tab(a, R.id.rb2);
        View contact = page(a, ConnecterInformationFragment.class);
        fill(contact, R.id.et_name, "王芳");
        fill(contact, R.id.et_telnum, "13600000006");
        tab(a, R.id.rb3);
        View invoice = page(a, FapiaoInformationFragment.class);
        fill(invoice, R.id.et_unit, "闵行贸易公司");
        fill(invoice, R.id.et_shibiehao, "91310112XXXX");
        fill(invoice, R.id.et_youAddress, "上海市闵行区");
        // Submit sends what the guest, contact and invoice pages hold; the payment page is left
        // unfilled.
        click(a, R.id.submit);
        waitToast("提交成功");
        Map<String, String> s = stored().signups.get(0);
        assertEquals("张伟", s.get("name"));
        assertEquals("13800000001", s.get("telephone"));
        assertEquals("闵行贸易公司", s.get("organization_cn"));
        assertEquals("Manager", s.get("position_en"));
        assertEquals("王芳", s.get("contact_name"));
        // Pins the key each field is stored under; the value typed into et_shibiehao is stored as
        // fp_taitou.
        assertEquals("91310112XXXX", s.get("fp_taitou"));
        assertEquals("上海市闵行区", s.get("fp_address"));
        // The Chinese guest page sends no surname key at all.
        assertFalse(s.containsKey("surname"));
        // After a successful submit, the fields of all three pages are emptied.
        assertEquals("", ((TextView) guest.findViewById(R.id.et_name)).getText().toString());
        assertEquals("", ((TextView) contact.findViewById(R.id.et_name)).getText().toString());
        assertEquals("", ((TextView) invoice.findViewById(R.id.et_unit)).getText().toString());
    }

    @Test
    public void englishGuestPageNeedsSurnameOrganizationAndPosition() {
        english();
        MainActivity a = start("3", 1);
        View guest = page(a, GuestInformationFragment.class);
        // In English, account 3's guest page shows the surname row.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.ll_name_first).getVisibility());
        fill(guest, R.id.et_name_first, "Smith");
        fill(guest, R.id.et_name, "Alice");
        fill(guest, R.id.et_telnum, "13700000003");
        click(a, R.id.submit);
        // Without organization and position the submit is refused with a toast, and nothing
        // reaches the backend.
        assertEquals("The guest information is incomplete", lastToast());
        assertTrue(stored().signups.isEmpty());
        fill(guest, R.id.et_unit_chinese, "Smith Trading Ltd");
        // This test fills et_business, where the Chinese test fills et_business_english; both are
        // stored as position_en.
        fill(guest, R.id.et_business, "Director");
        settle();
        click(a, R.id.submit);
        waitToast("Submitted");
        Map<String, String> s = stored().signups.get(0);
        assertEquals("Smith", s.get("surname"));
        assertEquals("Smith Trading Ltd", s.get("organization_en"));
        assertEquals("Director", s.get("position_en"));
        // In English the organization typed into et_unit_chinese is stored as organization_en, and
        // organization_cn is sent empty.
        assertEquals("", s.get("organization_cn"));
    }
}
