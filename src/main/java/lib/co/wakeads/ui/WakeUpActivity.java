/*
 * Hosts the wake-up AdsFragment and closes itself by pressing back seven seconds after each
 * resume. The ViewSettings come from the SETTINGS intent extra, and the activity finishes at once
 * without it. WakeUpLifecycle is notified on start and released on pause; the close timer is
 * disposed on pause and restarted on resume.
 */
package lib.co.wakeads.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lib.co.wakeads.R;
import lib.co.wakeads.WakeAppLib;
import lib.co.wakeads.data.WakeUpLifecycle;
import lib.co.wakeads.models.ViewSettings;

import timber.log.Timber;

public final class WakeUpActivity extends AppCompatActivity {

  public static final String SETTINGS = "settings";
  @Inject WakeUpLifecycle lifecycle;
  /**
   * The pending close timer, null when none is scheduled.
   */
  Disposable destroyer;

  /**
   * Disposes and clears the timer; a second call finds null and does nothing.
   */
  private void releaseDestroyer() {
    if (destroyer != null) {
      destroyer.dispose();
      destroyer = null;
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_wakeup);
    WakeAppLib.di().inject(this);

    Intent intent = getIntent();
    ViewSettings extra = intent.getParcelableExtra(SETTINGS);
    if (extra == null) {
      finish();
      return;
    }

    // Adds the fragment only on first creation; after recreation the fragment manager restores it,
    // so it is not added twice.
    if (savedInstanceState == null) {
      AdsFragment fragment = AdsFragment.newInstance(extra);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fmt_container, fragment, "WakeAdsLib")
          .commitAllowingStateLoss();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Disposing the timer here stops a back press from arriving while paused.
    releaseDestroyer();
    lifecycle.release();
  }

  @Override protected void onResume() {
    super.onResume();
    // Any earlier timer is disposed first so only one close is pending; the delay runs on the io
    // scheduler and the back press is delivered on the main thread.
    releaseDestroyer();
    destroyer = Single.just(0)
        .delay(7, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
          @Override public void accept(Integer integer) {
            onBackPressed();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            Timber.e(throwable);
          }
        });
  }

  @Override protected void onStart() {
    super.onStart();
    lifecycle.onStart();
  }
}
