package base.com.jack.baselibrary.base;

/**
 * Base of the fragments that load as soon as their view exists (not only once shown in a pager):
 * inflate {@link #setLayoutId()}, bind the views, register on the EventBus when asked, then
 * initData, initView and setListener.
 */
public abstract class BaseFragment extends BaseLazyFragment {

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
