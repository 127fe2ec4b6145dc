/*
 * Holds one visibility flag in a relay that starts at true. Each new subscriber to observeFab
 * immediately receives the latest value, and later setVisibility calls are pushed to all
 * subscribers.
 */
package co.we.torrent.presentation.main;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FabRepository {

	private final BehaviorRelay<Boolean> fabRelay = BehaviorRelay.createDefault(true);

	@Inject
	public FabRepository() {}

	public Observable<Boolean> observeFab() {
		return fabRelay;
	}

	public void setVisibility(boolean visible) {
		fabRelay.accept(visible);
	}
}
