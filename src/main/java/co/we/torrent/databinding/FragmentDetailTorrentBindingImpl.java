/*
 * Fills the torrent detail screen's eleven text views from viewModel.info, a TorrentDetailsInfo
 * whose torrentInfo, advancedInfo and metaInfo parts each feed some of the views. info is
 * registered as observable local field 0, so a change notice for one part reaches onChangeInfo,
 * which sets that part's bit and returns true to ask for a rebind. executeBindings snapshots and
 * clears the bits, then rebuilds only the texts whose mask overlaps the snapshot. Bits: 0x1 info
 * as a whole, 0x2 view model set, 0x4 torrentInfo, 0x8 advancedInfo, 0x10 metaInfo, 0x20 full
 * pass.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.core.model.data.AdvancedTorrentInfo;
import co.we.torrent.base.core.model.data.TorrentInfo;
import co.we.torrent.base.core.model.data.metainfo.TorrentMetaInfo;
import co.we.torrent.base.core.utils.BindingAdapterUtils;
import co.we.torrent.base.core.utils.DateUtils;
import co.we.torrent.base.ui.detailtorrent.DetailTorrentViewModel;
import co.we.torrent.base.ui.detailtorrent.TorrentDetailsInfo;

public class FragmentDetailTorrentBindingImpl extends FragmentDetailTorrentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentDetailTorrentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 12 slots hold the NestedScrollView root in slot 0 and the eleven TextViews in slots 1 to 11.
    // sViewsWithIds is null because every slot is filled from binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentDetailTorrentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that info occupies.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        );
    this.timeRemaining.setTag(null);
    this.activeTime.setTag(null);
    this.availability.setTag(null);
    this.progress.setTag(null);
    this.leechers.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.pieces.setTag(null);
    this.seedingTime.setTag(null);
    this.seeds.setTag(null);
    this.shareRatio.setTag(null);
    this.speed.setTag(null);
    this.uploaded.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x20 is set, but every mask in executeBindings includes 0x20. A full pass therefore
      // rebuilds every text and also applies the bottom padding, which no other change triggers.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInfo((TorrentDetailsInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInfo(TorrentDetailsInfo Info, int fieldId) {
    // fieldId 0 sets 0x1, which the torrentInfo, advanced and pieces masks all include, so every
    // text is rebuilt. Any id not listed returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // torrentInfo
    else if (fieldId == 32) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // advancedInfo
    else if (fieldId == 1) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // metaInfo
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(DetailTorrentViewModel ViewModel) {
    // The view model itself is not observed. Because 0x2 is in every text mask, a new model
    // rebuilds all texts, and the next pass registers the new model's info.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a change that arrives during the pass
    // sets fresh bits and gets its own pass instead of being wiped at the end.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailTorrentViewModel viewModel = mViewModel;
    TorrentDetailsInfo viewModelInfo = null;
    String etaText = null;
    String speedText = null;
    String progressText = null;
    String piecesText = null;
    String activeTimeText = null;
    String seedingTimeText = null;
    String leechersText = null;
    String seedsText = null;
    long uploadedBytes = 0;
    double availabilityValue = 0;
    double shareRatioValue = 0;

    // 0x3f covers every bit, so info is read and registered again on any change.
    // updateRegistration with null drops the old listener, and with a new object moves the
    // listener there.
    if ((dirtyFlags & 0x3fL) != 0) {
        // read viewModel.info
        viewModelInfo = (viewModel != null) ? viewModel.info : null;
        updateRegistration(0, viewModelInfo);
        // Mask 0x27 is full pass, view model, info and torrentInfo. If info or torrentInfo is
        // null, every value stays 0 and the texts are formatted from zeros rather than left stale.
        if ((dirtyFlags & 0x27L) != 0) {
            // read viewModel.info.torrentInfo
            TorrentInfo viewModelInfoTorrentInfo = (viewModelInfo != null) ? viewModelInfo.getTorrentInfo() : null;
            long receivedBytes = 0;
            int progressValue = 0;
            long downloadSpeed = 0;
            long uploadSpeed = 0;
            long totalBytes = 0;
            long eta = 0;
            if (viewModelInfoTorrentInfo != null) {
                receivedBytes = viewModelInfoTorrentInfo.receivedBytes;
                progressValue = viewModelInfoTorrentInfo.progress;
                downloadSpeed = viewModelInfoTorrentInfo.downloadSpeed;
                uploadSpeed = viewModelInfoTorrentInfo.uploadSpeed;
                totalBytes = viewModelInfoTorrentInfo.totalBytes;
                uploadedBytes = viewModelInfoTorrentInfo.uploadedBytes;
                eta = viewModelInfoTorrentInfo.ETA;
            }
            // formatSpeed takes the upload speed before the download speed.
            speedText = BindingAdapterUtils.formatSpeed(getRoot().getContext(), uploadSpeed, downloadSpeed);
            progressText = BindingAdapterUtils.formatProgress(getRoot().getContext(), receivedBytes, totalBytes, progressValue);
            etaText = BindingAdapterUtils.formatETA(getRoot().getContext(), eta);
        }
        // Mask 0x3b is every bit except torrentInfo. It is wider than 0x2b by 0x10 because the
        // pieces text also depends on metaInfo.
        if ((dirtyFlags & 0x3bL) != 0) {
            AdvancedTorrentInfo viewModelInfoAdvancedInfo = null;
            TorrentMetaInfo viewModelInfoMetaInfo = null;
            if (viewModelInfo != null) {
                // read viewModel.info.advancedInfo
                viewModelInfoAdvancedInfo = viewModelInfo.getAdvancedInfo();
                // read viewModel.info.metaInfo
                viewModelInfoMetaInfo = viewModelInfo.getMetaInfo();
            }
            // Worked case: an advancedInfo change alone gives dirtyFlags 0x8. 0x27 & 0x8 is 0, so
            // the torrentInfo texts are skipped, while 0x3b and 0x2b both match, so these values
            // and the pieces text are rebuilt. A metaInfo change alone (0x10) matches 0x3b but not
            // 0x2b, so only the pieces text is rebuilt.
            if ((dirtyFlags & 0x2bL) != 0) {
                int totalLeechers = 0;
                int totalSeeds = 0;
                long activeTimeValue = 0;
                int leechersCount = 0;
                int seedsCount = 0;
                long seedingTimeValue = 0;
                if (viewModelInfoAdvancedInfo != null) {
                    totalLeechers = viewModelInfoAdvancedInfo.totalLeechers;
                    totalSeeds = viewModelInfoAdvancedInfo.totalSeeds;
                    activeTimeValue = viewModelInfoAdvancedInfo.activeTime;
                    availabilityValue = viewModelInfoAdvancedInfo.availability;
                    leechersCount = viewModelInfoAdvancedInfo.leechers;
                    shareRatioValue = viewModelInfoAdvancedInfo.shareRatio;
                    seedsCount = viewModelInfoAdvancedInfo.seeds;
                    seedingTimeValue = viewModelInfoAdvancedInfo.seedingTime;
                }
                activeTimeText = DateUtils.formatElapsedTime(getRoot().getContext(), activeTimeValue);
                // Both peer lines use the same template with the current count first and the total
                // second, for example leechers 3 and totalLeechers 40.
                leechersText = leechers.getResources().getString(co.we.torrent.R.string.torrent_peers_template,
                        Integer.valueOf(leechersCount), Integer.valueOf(totalLeechers));
                seedsText = seeds.getResources().getString(co.we.torrent.R.string.torrent_peers_template,
                        Integer.valueOf(seedsCount), Integer.valueOf(totalSeeds));
                seedingTimeText = DateUtils.formatElapsedTime(getRoot().getContext(), seedingTimeValue);
            }
            // downloadedPieces is read under 0x3b rather than 0x2b because the pieces text must be
            // rebuilt when only metaInfo changes, and it still needs the current count.
            int downloadedPieces = (viewModelInfoAdvancedInfo != null) ? viewModelInfoAdvancedInfo.downloadedPieces : 0;
            int pieceLength = 0;
            int numPieces = 0;
            if (viewModelInfoMetaInfo != null) {
                pieceLength = viewModelInfoMetaInfo.pieceLength;
                numPieces = viewModelInfoMetaInfo.numPieces;
            }
            piecesText = BindingAdapterUtils.formatPieces(getRoot().getContext(), downloadedPieces, numPieces, pieceLength);
        }
    }
    // Each setter block repeats the mask that computed its values. A value left at its default
    // because its compute block was skipped is therefore never written to a view.
    if ((dirtyFlags & 0x27L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRemaining, etaText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progress, progressText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speed, speedText);
        BindingAdapterUtils.formatFileSize(this.uploaded, uploadedBytes, null);
    }
    if ((dirtyFlags & 0x2bL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeTime, activeTimeText);
        BindingAdapterUtils.formatFloat(this.availability, availabilityValue, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leechers, leechersText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seedingTime, seedingTimeText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seeds, seedsText);
        BindingAdapterUtils.formatFloat(this.shareRatio, shareRatioValue, 0);
    }
    // This depends only on resources, so it runs only on a full pass (0x20) and not on data
    // changes.
    if ((dirtyFlags & 0x20L) != 0) {
        // offset the content by the FAB size plus its margin
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0,
                mboundView0.getResources().getDimension(co.we.torrent.R.dimen.fab_size)
                + mboundView0.getResources().getDimension(co.we.torrent.R.dimen.fab_margin));
    }
    if ((dirtyFlags & 0x3bL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pieces, piecesText);
    }
  }
}
