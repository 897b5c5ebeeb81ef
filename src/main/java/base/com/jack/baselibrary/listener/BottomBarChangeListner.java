/*
 * Passes the newly selected bottom bar position to whoever implements it.
 */
package base.com.jack.baselibrary.listener;

public interface BottomBarChangeListner {
    void change(int position);
}
