package com.solsaza.minhang.util;

import android.app.Activity;
import android.widget.TextView;

import com.solsaza.minhang.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 验证码倒计时: the send button is disabled (sendbg turns grey) and shows the seconds left; at the
 * end it shows regist_send again and is enabled. Unsubscribing stops the count; the caller then
 * restores the button itself.
 */
public class Daojishi {

    public static final int SECONDS = 60;

    public static Subscription daojishi(final Activity activity, final TextView view) {
        view.setEnabled(false);
        view.setText(activity.getString(R.string.regist_countdown, SECONDS));
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        view.setText(activity.getString(R.string.regist_countdown, SECONDS - 1 - tick));
                    }

                    @Override
                    public void onCompleted() {
                        huifu();
                    }

                    @Override
                    public void onError(Throwable e) {
                        huifu();
                    }

                    private void huifu() {
                        view.setText(activity.getString(R.string.regist_send));
                        view.setEnabled(true);
                        view.setBackgroundResource(R.drawable.sendbg);
                    }
                });
    }
}
