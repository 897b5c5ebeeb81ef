/*
 * Runs page set-up from two signals, the view lifecycle and the pager's visibility hint.
 * isViewReady decides whether a visibility hint can start loading, and isLoaded keeps loading to
 * one run per view. onDestroyView clears both, so a view that is built again loads again.
 */
package base.com.jack.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.EventBusUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the pager pages. The view is inflated and bound at once; initData, initView and
 * setListener run once, after onViewCreated, when the page is first shown (at once when
 * {@link #isLazyLoad()} is false). {@link #onVisible()} runs each time the page is shown.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private boolean isViewReady;
    private boolean isLoaded;

    protected abstract int setLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From this point on, a visibility hint can start loading; a hint that arrived before the
        // view was ready is picked up by the getUserVisibleHint check below.
        isViewReady = true;
        if (!isLazyLoad()) {
            load();
        }
        // When the page is not lazy, load already ran above, so the isLoaded guard leaves this
        // call with only onVisible to add.
        if (getUserVisibleHint()) {
            load();
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may set the hint before the view exists; isViewReady drops that early call,
        // and onActivityCreated handles it later through getUserVisibleHint.
        if (isVisibleToUser && isViewReady) {
            load();
            onVisible();
        }
    }

    private void load() {
        // The flag is set before the three steps run, so even a visibility change fired from
        // inside them cannot start them a second time.
        if (!isLoaded) {
            isLoaded = true;
            initData();
            initView();
            setListener();
        }
    }

    protected boolean isLazyLoad() {
        return true;
    }

    /** Called each time the page becomes visible. */
    protected void onVisible() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        // Cleared so that a view built again runs initData, initView and setListener again instead
        // of keeping the old view's setup.
        isLoaded = false;
        // Registration happens in onViewCreated, so unregistering here ties the EventBus
        // subscription to the view's lifetime rather than the fragment's.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        mUnbinder.unbind();
    }
}
