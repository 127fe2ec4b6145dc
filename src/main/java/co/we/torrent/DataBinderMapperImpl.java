/*
 * Maps Android layout resource ids to data-binding classes, so that an inflated view is wrapped in
 * the binding object that matches its layout. A static table turns each of 36 layout ids into a
 * small local number, and getDataBinder switches on that number. Inside each case, the view's tag
 * string picks the exact binding class or raises an exception; the tag names the resource folder
 * variant and the layout. getDataBinderForViews runs the same lookup and tag check for an array of
 * root views, but its switch has no cases, so past the tag check it returns null. The table is
 * filled once in the static initializer before any method can run, and afterwards it is only read.
 */
package co.we.torrent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every method reads only the shared static table and its own arguments,
 * so the result of a call never depends on earlier calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values run from 1 to 36. SparseIntArray.get returns 0 for a
     * missing key, so the numbering starts at 1 and 0 can mean "not a layout of this mapper". The
     * initial capacity of 36 equals the number of entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

    static {
        // Each local number must equal a case label in getDataBinder. Renumbering an entry here
        // without changing the switch would send the layout to another layout's tag check, which
        // then throws IllegalArgumentException for a correctly tagged view.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_torrent, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filemanager_dialog, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_torrent_info, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_torrent_appbar, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_feed_channel, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_link, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_tag, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_torrent, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_log_filter, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_tag, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_empty_tags_list_item, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_no_tags_list_item, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_tags_list_item, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_torrent_files, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_torrent_info, 17);
        // The dashes of the torrent detail tabs (files, info, peers, pieces, state, trackers) each
        // get their own number, so each can map to its own binding class below.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent_files, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent_info, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent_peer_list, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent_pieces, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent_state, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_torrent_tracker_list, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_items, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_torrent, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_channel_list, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_items_list, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_list, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peers_list, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_torrent_content_file, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_torrent_downloadable_file, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_torrent_list, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trackers_list, 35);
        // Last entry; a layout added after it needs number 37 here and a matching case 37 in
        // getDataBinder, or lookups of it fall through to return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tags_list_item, 36);
    }

    /**
     * Builds a new list on every call holding exactly one mapper, the one from the androidx data
     * binding base adapters package; the size hint of 1 matches that single entry.
     */
    @Override
    public List<DataBinderMapper> getDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a binding in two steps: first the layout id becomes a local number through the
     * table, then the view's tag string selects the class within that case. Returns null for ids
     * the table lacks; for a listed id it either returns a new binding built from bindingComponent
     * and view or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that was never put in the static block, such as a layout owned by another mapper,
        // reads as 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only ids from the table pass, so the tag of a view from an unrelated layout is never
        // read or checked.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A listed layout with an untagged view is treated as an error rather than answered
            // with null, so a caller cannot take it for "layout not handled here".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case compares the tag with a String literal through equals, so a tag object
            // that is not a String never matches and always reaches that case's throw.
            switch(localizedLayoutId) {
                case  1: {
                    // Tags have the form folder, slash, layout name, then "_0". Example: layoutId
                    // R.layout.activity_add_torrent gives local number 1, the tag
                    // "layout/activity_add_torrent_0" matches, and an ActivityMainBindingImpl is
                    // returned.
                    if ("layout/activity_add_torrent_0".equals(tag)) {
                        return new co.we.torrent.databinding.ActivityMainBindingImpl(bindingComponent, view);
                    }
                    // The message carries the received tag so a view inflated from an unexpected
                    // folder variant can be identified from the exception alone.
                    throw new IllegalArgumentException("The tag for activity_add_torrent is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_filemanager_dialog_0".equals(tag)) {
                        return new co.we.torrent.databinding.FileManagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_filemanager_dialog is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_log_0".equals(tag)) {
                        return new co.we.torrent.databinding.LogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/add_torrent_info_0".equals(tag)) {
                        return new co.we.torrent.databinding.AddTorrentDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_torrent_info is invalid. Received: " + tag);
                }
                // This layout exists in three folder variants, each with its own binding class.
                // Example: a view tagged "layout-sw600dp-land/detail_torrent_appbar_0" fails the
                // first comparison, matches the second and gets a
                // DetailTorrentAppbarSw600dpLandBinding.
                case  5: {
                    if ("layout-large-land-notouch/detail_torrent_appbar_0".equals(tag)) {
                        return new co.we.torrent.databinding.DetailTorrentAppbarLargeLandBinding(bindingComponent, view);
                    }
                    if ("layout-sw600dp-land/detail_torrent_appbar_0".equals(tag)) {
                        return new co.we.torrent.databinding.DetailTorrentAppbarSw600dpLandBinding(bindingComponent, view);
                    }
                    if ("layout/detail_torrent_appbar_0".equals(tag)) {
                        return new co.we.torrent.databinding.AppBarBinding(bindingComponent, view);
                    }
                    // A tag from any other folder, for instance
                    // "layout-land/detail_torrent_appbar_0", throws here even though the layout id
                    // itself was valid.
                    throw new IllegalArgumentException("The tag for detail_torrent_appbar is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/dialog_add_feed_channel_0".equals(tag)) {
                        return new co.we.torrent.databinding.AddFeedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_feed_channel is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/dialog_add_link_0".equals(tag)) {
                        return new co.we.torrent.databinding.AddLinkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_link is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/dialog_add_tag_0".equals(tag)) {
                        return new co.we.torrent.databinding.AddTagBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_tag is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/dialog_create_torrent_0".equals(tag)) {
                        return new co.we.torrent.databinding.CreateTorrentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_create_torrent is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/dialog_error_0".equals(tag)) {
                        return new co.we.torrent.databinding.CommentSectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/dialog_log_filter_0".equals(tag)) {
                        return new co.we.torrent.databinding.FragmentLogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_log_filter is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/dialog_select_tag_0".equals(tag)) {
                        return new co.we.torrent.databinding.TagsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_tag is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/drawer_empty_tags_list_item_0".equals(tag)) {
                        return new co.we.torrent.databinding.IconTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_empty_tags_list_item is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/drawer_no_tags_list_item_0".equals(tag)) {
                        return new co.we.torrent.databinding.ItemTitleIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_no_tags_list_item is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/drawer_tags_list_item_0".equals(tag)) {
                        return new co.we.torrent.databinding.ItemColorBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_tags_list_item is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_add_torrent_files_0".equals(tag)) {
                        return new co.we.torrent.databinding.AddTorrentStorageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_torrent_files is invalid. Received: " + tag);
                }
                // Also three variants, checked in a different order than case 5; because each
                // check compares the full string and a tag can equal at most one literal, the
                // order of the checks never changes the result.
                case  17: {
                    if ("layout-sw600dp-land/fragment_add_torrent_info_0".equals(tag)) {
                        return new co.we.torrent.databinding.FragmentAddTorrentInfoSw600dpLandBinding(bindingComponent, view);
                    }
                    if ("layout/fragment_add_torrent_info_0".equals(tag)) {
                        return new co.we.torrent.databinding.FragmentAddTorrentInfoBinding(bindingComponent, view);
                    }
                    if ("layout-large-land-notouch/fragment_add_torrent_info_0".equals(tag)) {
                        return new co.we.torrent.databinding.FragmentAddTorrentInfoLargeLandBinding(bindingComponent, view);
                    }
                    // Reached when the tag names none of the three folders, including a tag for a
                    // different layout name.
                    throw new IllegalArgumentException("The tag for fragment_add_torrent_info is invalid. Received: " + tag);
                }
                // From here on each layout has a single default folder variant, so each case holds
                // one comparison followed by its throw.
                case  18: {
                    if ("layout/fragment_detail_torrent_0".equals(tag)) {
                        return new co.we.torrent.databinding.DetailTorrentActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_detail_torrent_files_0".equals(tag)) {
                        return new co.we.torrent.databinding.DetailTorrentFilesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent_files is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/fragment_detail_torrent_info_0".equals(tag)) {
                        return new co.we.torrent.databinding.DetailTorrentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent_info is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_detail_torrent_peer_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.EmptyPeerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent_peer_list is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/fragment_detail_torrent_pieces_0".equals(tag)) {
                        return new co.we.torrent.databinding.FragmentDetailTorrentPiecesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent_pieces is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/fragment_detail_torrent_state_0".equals(tag)) {
                        return new co.we.torrent.databinding.FragmentDetailTorrentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent_state is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/fragment_detail_torrent_tracker_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.TrackerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_torrent_tracker_list is invalid. Received: " + tag);
                }
                // Cases 25 and 26 cover the two feed screens; each accepts only the default
                // "layout/" folder tag.
                case  25: {
                    if ("layout/fragment_feed_0".equals(tag)) {
                        return new co.we.torrent.databinding.EmptyFeedsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/fragment_feed_items_0".equals(tag)) {
                        return new co.we.torrent.databinding.ActivityFeedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_items is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/fragment_torrent_0".equals(tag)) {
                        return new co.we.torrent.databinding.TorrentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_torrent is invalid. Received: " + tag);
                }
                // Cases 28 to 35 are list item layouts; each row view must carry its own tag,
                // since the check runs again for every view passed in.
                case  28: {
                    if ("layout/item_feed_channel_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.FeedItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_feed_channel_list is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/item_feed_items_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.ItemFeedItemsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_feed_items_list is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/item_log_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.ItemLogListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_log_list is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/item_peers_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.PeerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_peers_list is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/item_torrent_content_file_0".equals(tag)) {
                        return new co.we.torrent.databinding.TorrentFileItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_torrent_content_file is invalid. Received: " + tag);
                }
                // Two different file item layouts, numbers 32 and 33, map to two separate binding
                // classes, so their tags must not be swapped.
                case  33: {
                    if ("layout/item_torrent_downloadable_file_0".equals(tag)) {
                        return new co.we.torrent.databinding.TorrentFileItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_torrent_downloadable_file is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/item_torrent_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.TorrentItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_torrent_list is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/item_trackers_list_0".equals(tag)) {
                        return new co.we.torrent.databinding.ItemTrackersListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_trackers_list is invalid. Received: " + tag);
                }
                // Final case; the switch covers every value 1 to 36 that the table can yield, and
                // every case either returns or throws.
                case  36: {
                    if ("layout/tags_list_item_0".equals(tag)) {
                        return new co.we.torrent.databinding.ItemColorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tags_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the table lookup gave 0, because every local number the table holds
        // has a case that returns or throws.
        return null;
    }

    /**
     * Handles layouts whose inflation yields several root views. Only the first view's tag is
     * read, and the lookup and tag rules match getDataBinder.
     */
    @Override
    public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup, which also keeps views[0]
        // below from indexing an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as in getDataBinder; unlisted ids give 0 and skip straight to return
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag of the first root view alone decides the outcome; tags on the other views in
            // the array are not read.
            final Object tag = views[0].getTag();
            // Same rule as the single-view path: a listed layout whose first view has no tag
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no case labels, so for every local number control leaves it at once
            // and falls through to return null.
            switch(localizedLayoutId) {
            }
        }
        // Outcomes of this method are null or an exception, never a binding: null for a null or
        // empty array, for unlisted ids and for listed ids whose first view is tagged;
        // RuntimeException when a listed id's first view has no tag.
        return null;
    }
}
