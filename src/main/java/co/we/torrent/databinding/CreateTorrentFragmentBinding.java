/*
 * Two-way binds the create-torrent form to viewModel.mutableParams, and shows build progress from
 * the view model's state and progress LiveData. Values flow in through setViewModel and three
 * observed slots (mutableParams, state, progress); each source ORs its own bit into dirtyFlags.
 * executeBindings takes those flags, calls only the getters whose bits are set and pushes the
 * results into the views. Values flow back out through six InverseBindingListeners, installed on
 * the pass that carries bit 0x800; each reads one view and calls the matching mutableParams
 * setter. While the state is BUILDING the progress bar shows and the form container is hidden.
 */
package co.we.torrent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import co.we.torrent.base.ui.createtorrent.CreateTorrentMutableParams;
import co.we.torrent.base.ui.createtorrent.CreateTorrentViewModel;

public class CreateTorrentFragmentBinding extends CreateTorrentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 10 to 17 are found by view id. Slot 0 is the scroll view root, and slots 1 to 9
        // are the bound views, which have no entry here.
        sViewsWithIds.put(co.we.torrent.R.id.layout_file_or_dir_path, 10);
        sViewsWithIds.put(co.we.torrent.R.id.folder_chooser_button, 11);
        sViewsWithIds.put(co.we.torrent.R.id.file_chooser_button, 12);
        sViewsWithIds.put(co.we.torrent.R.id.layout_skip_files, 13);
        sViewsWithIds.put(co.we.torrent.R.id.layout_tracker_urls, 14);
        sViewsWithIds.put(co.we.torrent.R.id.layout_web_seed_urls, 15);
        sViewsWithIds.put(co.we.torrent.R.id.pieces_size, 16);
        sViewsWithIds.put(co.we.torrent.R.id.layout_comments, 17);
    }

    // writes the nameInput text back to mutableParams.comments
    private InverseBindingListener commentsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change of nameInput. The string is read first and stored through
            // setComments only when both the view model and its mutableParams are non-null;
            // otherwise the edit is dropped.
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            CreateTorrentViewModel viewModel = CreateTorrentFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelMutableparamsJavaLangObjectNull = (viewModel != null);
            // viewModel is read when the callback fires, not when the listener is installed, so
            // the listener follows whichever model setViewModel assigned last.
            if (viewModelMutableparamsJavaLangObjectNull) {

                // viewModel.mutableParams
                CreateTorrentMutableParams viewModelMutableparams = viewModel.mutableParams;
                // viewModel.mutableParams != null
                boolean viewModelMutableparamsJavaLangObjectNull1 = (viewModelMutableparams != null);
                if (viewModelMutableparamsJavaLangObjectNull1) {


                    viewModelMutableparams.setComments(textString);
                }
            }
        }
    };

    // writes the startCheckBox state back to mutableParams.privateTorrent
    private InverseBindingListener privateTorrentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checkbox state is read at callback time; with no view model or no mutableParams,
            // the new state is not kept.
            boolean privateTorrentBoolean = startCheckBox.isChecked();
            // localize variables for thread safety
            CreateTorrentViewModel viewModel = CreateTorrentFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelMutableparamsJavaLangObjectNull = (viewModel != null);
            if (viewModelMutableparamsJavaLangObjectNull) {

                // viewModel.mutableParams
                CreateTorrentMutableParams viewModelMutableparams = viewModel.mutableParams;
                // viewModel.mutableParams != null
                boolean viewModelMutableparamsJavaLangObjectNull1 = (viewModelMutableparams != null);
                if (viewModelMutableparamsJavaLangObjectNull1) {


                    viewModelMutableparams.setPrivateTorrent(privateTorrentBoolean);
                }
            }
        }
    };
    // writes the commentInput text back to mutableParams.skipFiles
    private InverseBindingListener skipFilesListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of commentInput goes to setSkipFiles, the same property that
            // executeBindings reads into commentInput, so the pair round-trips one value.
            String textString = TextViewBindingAdapter.getTextString(commentInput);
            // localize variables for thread safety
            CreateTorrentViewModel viewModel = CreateTorrentFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelMutableparamsJavaLangObjectNull = (viewModel != null);
            if (viewModelMutableparamsJavaLangObjectNull) {


                // viewModel.mutableParams
                CreateTorrentMutableParams viewModelMutableparams = viewModel.mutableParams;
                // viewModel.mutableParams != null
                boolean viewModelMutableparamsJavaLangObjectNull1 = (viewModelMutableparams != null);
                if (viewModelMutableparamsJavaLangObjectNull1) {


                    viewModelMutableparams.setSkipFiles(textString);
                }
            }
        }
    };
    // writes the privateCheckBox state back to mutableParams.startSeeding
    private InverseBindingListener startSeedingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The state of privateCheckBox goes to setStartSeeding, matching the isStartSeeding
            // value that executeBindings shows in the same box.
            boolean startSeedingBoolean = privateCheckBox.isChecked();
            // localize variables for thread safety
            CreateTorrentViewModel viewModel = CreateTorrentFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelMutableparamsJavaLangObjectNull = (viewModel != null);
            if (viewModelMutableparamsJavaLangObjectNull) {


                // viewModel.mutableParams
                CreateTorrentMutableParams viewModelMutableparams = viewModel.mutableParams;
                // viewModel.mutableParams != null
                boolean viewModelMutableparamsJavaLangObjectNull1 = (viewModelMutableparams != null);
                if (viewModelMutableparamsJavaLangObjectNull1) {


                    viewModelMutableparams.setStartSeeding(startSeedingBoolean);
                }
            }
        }
    };
    // writes the trackerUrlsInput text back to mutableParams.trackerUrls
    private InverseBindingListener trackerUrlsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The same null rule applies: trackerUrlsInput text is stored only when a
            // mutableParams object is reachable.
            String textString = TextViewBindingAdapter.getTextString(trackerUrlsInput);
            // localize variables for thread safety
            CreateTorrentViewModel viewModel = CreateTorrentFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelMutableparamsJavaLangObjectNull = (viewModel != null);
            if (viewModelMutableparamsJavaLangObjectNull) {


                // viewModel.mutableParams
                CreateTorrentMutableParams viewModelMutableparams = viewModel.mutableParams;
                // viewModel.mutableParams != null
                boolean viewModelMutableparamsJavaLangObjectNull1 = (viewModelMutableparams != null);
                if (viewModelMutableparamsJavaLangObjectNull1) {


                    viewModelMutableparams.setTrackerUrls(textString);
                }
            }
        }
    };
    // writes the webSeedInput text back to mutableParams.webSeedUrls
    private InverseBindingListener webSeedUrlsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of webSeedInput is passed on unchanged, including an empty string, to
            // setWebSeedUrls.
            String textString = TextViewBindingAdapter.getTextString(webSeedInput);
            // localize variables for thread safety
            CreateTorrentViewModel viewModel = CreateTorrentFragmentBinding.this.viewModel;
            // viewModel != null
            boolean viewModelMutableparamsJavaLangObjectNull = (viewModel != null);
            if (viewModelMutableparamsJavaLangObjectNull) {


                // viewModel.mutableParams
                CreateTorrentMutableParams viewModelMutableparams = viewModel.mutableParams;
                // viewModel.mutableParams != null
                boolean viewModelMutableparamsJavaLangObjectNull1 = (viewModelMutableparams != null);
                if (viewModelMutableparamsJavaLangObjectNull1) {


                    viewModelMutableparams.setWebSeedUrls(textString);
                }
            }
        }
    };
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Bits: 0x1 mutableParams as a whole, 0x2 build state, 0x4 build progress, 0x8 view model,
     * 0x10 to 0x400 one per mutableParams property, and 0x800 full refresh. It starts as all ones
     * so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public CreateTorrentFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at index 0 plus the bound and id-mapped views up to index 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CreateTorrentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (co.we.torrent.base.ui.customviews.FixHintTextInputEditText) bindings[9]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.ImageButton) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.ImageButton) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (android.widget.Spinner) bindings[16]
                , (android.widget.CheckBox) bindings[5]
                , (co.we.torrent.base.ui.customviews.FixHintTextInputEditText) bindings[6]
                , (android.widget.CheckBox) bindings[4]
                , (co.we.torrent.base.ui.customviews.FixHintTextInputEditText) bindings[7]
                , (co.we.torrent.base.ui.customviews.FixHintTextInputEditText) bindings[8]
        );
        // Tags are cleared on every view that mapBindings found by tag, along with both container
        // views.
        this.nameInput.setTag(null);
        this.progressBar.setTag(null);
        this.pathInput.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.startCheckBox.setTag(null);
        this.commentInput.setTag(null);
        this.privateCheckBox.setTag(null);
        this.trackerUrlsInput.setTag(null);
        this.webSeedInput.setTag(null);
        setRootTag(root);
        // Sets 0x800 and schedules the first pass, which fills every view and installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x800 is part of every mask in executeBindings, so the next
            // pass refreshes every view and reinstalls the listeners, whatever bits were pending.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings. Returning true makes the binding request
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMutableParams((CreateTorrentMutableParams) object, fieldId);
            case 1:
                return onChangeBuildState((LiveData<CreateTorrentViewModel.BuildState>) object, fieldId);
            case 2:
                return onChangeBuildProgress((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMutableParams(CreateTorrentMutableParams MutableParams, int fieldId) {
        // fieldId 0 is the whole-object notification and sets 0x1, which all seven mutableParams
        // masks include, so every form value is reread. Each other id sets one property bit, so
        // only its view refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 25) {
            // seedPathName
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 29) {
            // startSeeding
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 22) {
            // privateTorrent
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 27) {
            // skipFiles
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 33) {
            // trackerUrls
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 36) {
            // webSeedUrls
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 4) {
            // comments
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        // Any other property id is ignored and no rebind is requested.
        return false;
    }

    private boolean onChangeBuildState(LiveData<CreateTorrentViewModel.BuildState> BuildState, int fieldId) {
        // A LiveData slot reports a new value with fieldId 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBuildProgress(LiveData<Integer> BuildProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CreateTorrentViewModel Model) {
        // The model is stored before the flag is set. Bit 0x8 is in every mask, so the next pass
        // rereads mutableParams, state and progress from the new model and moves all three
        // registrations to its objects.
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateTorrentViewModel viewModel = this.viewModel;
        String controllerMutableparamsGetTrackerUrls = null;
        String controllerMutableparamsGetComments = null;
        int mboundView2Visibility = 0;
        String controllerMutableparamsGetSkipFiles = null;
        boolean controllerMutableparamsIsStartSeeding = false;
        String controllerMutableparamsGetWebSeedUrls = null;
        String controllerMutableparamsGetSeedPathName = null;
        boolean controllerMutableparamsIsPrivateTorrent = false;
        int buildProgressValue = 0;
        int progressBarVisibility = 0;

        // 0xfff covers bits 0x1 to 0x800; with none set, no getter is called and no view is
        // written.
        if ((dirtyFlags & 0xfffL) != 0) {
            // values of viewModel.mutableParams
            if ((dirtyFlags & 0xff9L) != 0) {
                CreateTorrentMutableParams controllerMutableparams = null;
                if (viewModel != null) {
                    controllerMutableparams = viewModel.mutableParams;
                }
                // Slot 0 is registered again on every pass that touches mutableParams, so a
                // replaced view model moves observation to its params object. A null model drops
                // the observer and leaves each getter result at null or false, which clears the
                // text fields and unchecks the boxes.
                updateRegistration(0, controllerMutableparams);

                // Example: a trackerUrls change sets 0x100, and 0x100 & 0xff9 is nonzero. Of the
                // getter masks, only 0x909 matches, so only getTrackerUrls is called and, below,
                // only trackerUrlsInput is written.
                if ((dirtyFlags & 0x909L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsGetTrackerUrls = controllerMutableparams.getTrackerUrls();
                }
                if ((dirtyFlags & 0x889L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsGetSkipFiles = controllerMutableparams.getSkipFiles();
                }
                if ((dirtyFlags & 0x829L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsIsStartSeeding = controllerMutableparams.isStartSeeding();
                }
                if ((dirtyFlags & 0xa09L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsGetWebSeedUrls = controllerMutableparams.getWebSeedUrls();
                }
                if ((dirtyFlags & 0x819L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsGetSeedPathName = controllerMutableparams.getSeedPathName();
                }
                if ((dirtyFlags & 0x849L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsIsPrivateTorrent = controllerMutableparams.isPrivateTorrent();
                }
                if ((dirtyFlags & 0xc09L) != 0 && controllerMutableparams != null) {
                    controllerMutableparamsGetComments = controllerMutableparams.getComments();
                }
            }

            // visibility from viewModel.getState()
            if ((dirtyFlags & 0x80aL) != 0) {
                LiveData<CreateTorrentViewModel.BuildState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                // Changes to this LiveData reach onChangeBuildState only while the binding has a
                // lifecycle owner. Without one, the current value is still read on each pass.
                updateLiveDataRegistration(1, viewModelState);

                CreateTorrentViewModel.BuildState createTorrentViewModelstate = null;
                if (viewModelState != null) {
                    createTorrentViewModelstate = viewModelState.getValue();
                }
                // A null LiveData, a null value or any status other than BUILDING counts as not
                // building. That shows the form and hides the progress bar.
                boolean isBuilding = (createTorrentViewModelstate != null ? createTorrentViewModelstate.status : null)
                        == CreateTorrentViewModel.BuildState.Status.BUILDING;
                if ((dirtyFlags & 0x80aL) != 0) {
                    if (isBuilding) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                // { isBuilding ? View.VISIBLE : View.GONE }
                progressBarVisibility = isBuilding ? View.VISIBLE : View.GONE;
                // { isBuilding ? View.GONE : View.VISIBLE }
                mboundView2Visibility = isBuilding ? View.GONE : View.VISIBLE;
            }

            // progress from viewModel.getBuildProgress()
            if ((dirtyFlags & 0x80cL) != 0) {
                LiveData<Integer> viewModelBuildProgress = null;
                if (viewModel != null) {
                    viewModelBuildProgress = viewModel.getBuildProgress();
                }
                updateLiveDataRegistration(2, viewModelBuildProgress);

                Integer buildProgress = null;
                if (viewModelBuildProgress != null) {
                    buildProgress = viewModelBuildProgress.getValue();
                }
                // A missing progress value shows as 0.
                buildProgressValue = buildProgress != null ? buildProgress.intValue() : 0;
            }
        }

        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. Writing
        // back a value the watcher has just stored therefore does not fire the watcher again.
        if ((dirtyFlags & 0xc09L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, controllerMutableparamsGetComments);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Listeners are attached only on a 0x800 pass. setViewModel does not reattach them
            // because they look up this.viewModel when they fire.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, commentsListener);
            CompoundButtonBindingAdapter.setListeners(this.startCheckBox, null, privateTorrentListener);
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, skipFilesListener);
            CompoundButtonBindingAdapter.setListeners(this.privateCheckBox, null, startSeedingListener);
            TextViewBindingAdapter.setTextWatcher(this.trackerUrlsInput, null, null, null, trackerUrlsListener);
            TextViewBindingAdapter.setTextWatcher(this.webSeedInput, null, null, null, webSeedUrlsListener);
        }
        if ((dirtyFlags & 0x80cL) != 0) {
            // Runs when the progress LiveData, the view model or a full refresh is flagged; 0 is
            // used when no value exists.
            this.progressBar.setProgress(buildProgressValue);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            // The two visibilities are always opposite, so exactly one of the progress bar and the
            // form container mboundView2 is shown.
            this.progressBar.setVisibility(progressBarVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x819L) != 0) {
            // pathInput is display-only here: it has no listener, so edits to it never reach
            // mutableParams.
            TextViewBindingAdapter.setText(this.pathInput, controllerMutableparamsGetSeedPathName);
        }
        if ((dirtyFlags & 0x849L) != 0) {
            // startCheckBox shows isPrivateTorrent, and its listener writes setPrivateTorrent.
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs.
            CompoundButtonBindingAdapter.setChecked(this.startCheckBox, controllerMutableparamsIsPrivateTorrent);
        }
        if ((dirtyFlags & 0x889L) != 0) {
            // commentInput shows getSkipFiles, the property its watcher writes.
            TextViewBindingAdapter.setText(this.commentInput, controllerMutableparamsGetSkipFiles);
        }
        if ((dirtyFlags & 0x829L) != 0) {
            // privateCheckBox shows isStartSeeding, the property its listener writes.
            CompoundButtonBindingAdapter.setChecked(this.privateCheckBox, controllerMutableparamsIsStartSeeding);
        }
        if ((dirtyFlags & 0x909L) != 0) {
            // Runs on a trackerUrls change (0x100), a whole-object change, a view model change or
            // a full refresh.
            TextViewBindingAdapter.setText(this.trackerUrlsInput, controllerMutableparamsGetTrackerUrls);
        }
        if ((dirtyFlags & 0xa09L) != 0) {
            // Runs on a webSeedUrls change (0x200), a whole-object change, a view model change or
            // a full refresh.
            TextViewBindingAdapter.setText(this.webSeedInput, controllerMutableparamsGetWebSeedUrls);
        }
    }
}
