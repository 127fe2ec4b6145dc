/*
 * Defines the shared shape of the add-torrent screen's data-binding class. It exposes public final
 * references to its text views, check boxes, layouts, URL input and tag list, plus a view model
 * slot. A concrete subclass gathers the views and passes them up positionally, and the constructor
 * stores each one once. The subclass also implements setViewModel, which fills the protected
 * viewModel field. Nothing here reads viewModel, so any use of it lives in the subclass's binding
 * logic.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.addtorrent.AddTorrentViewModel;
import co.we.torrent.base.ui.tag.TorrentTagsList;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddTorrentBaseBinding extends ViewDataBinding {

  /**
   * All view fields are public and final. Callers read them directly, and each holds whatever view
   * the constructor received in that argument position.
   */
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView summaryText;
  public final ImageButton clearButton;
  public final TextView nameLabel;
  public final TextView sizeText;
  public final TextView pathText;
  public final TextView pathLabel;
  public final CheckBox startCheckBox;
  public final LinearLayout tagsContainer;
  public final TextInputLayout urlInputLayout;
  public final LinearLayout optionsLayout;
  public final LinearLayout advancedLayout;
  public final LinearLayout buttonsLayout;
  public final TextInputEditText urlInput;
  public final TextView errorText;
  public final CheckBox sequentialCheckBox;
  public final TextView priorityText;
  public final CheckBox skipHashCheckBox;
  public final TorrentTagsList tagsList;
  public final TextView tagsHint;
  /**
   * Protected and not final, so it can be replaced after construction. Its only writer is the
   * subclass's setViewModel.
   */
  protected AddTorrentViewModel viewModel;

  /**
   * Every view is passed by position, and long runs share a type (ten TextViews, three CheckBoxes,
   * four LinearLayouts). Swapping two same-typed arguments still compiles and silently points a
   * field at the wrong view. localFieldCount is the observed-field count forwarded to ViewDataBinding.
   */
  protected AddTorrentBaseBinding(Object component,
                                  View view,
                                  int localFieldCount,
                                  TextView titleText,
                                  TextView subtitleText,
                                  TextView summaryText,
                                  ImageButton clearButton,
                                  TextView nameLabel,
                                  TextView sizeText,
                                  TextView pathText,
                                  TextView pathLabel,
                                  CheckBox startCheckBox,
                                  LinearLayout tagsContainer,
                                  TextInputLayout urlInputLayout,
                                  LinearLayout optionsLayout,
                                  LinearLayout advancedLayout,
                                  LinearLayout buttonsLayout,
                                  TextInputEditText urlInput,
                                  TextView errorText,
                                  CheckBox sequentialCheckBox,
                                  TextView priorityText,
                                  CheckBox skipHashCheckBox,
                                  TorrentTagsList tagsList,
                                  TextView tagsHint) {
    // Forwards the component, root view and observed-field count before any field is assigned, as
    // Java requires of a superclass call.
    super(component, view, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.clearButton = clearButton;
    this.nameLabel = nameLabel;
    this.sizeText = sizeText;
    this.pathText = pathText;
    this.pathLabel = pathLabel;
    this.startCheckBox = startCheckBox;
    this.tagsContainer = tagsContainer;
    this.urlInputLayout = urlInputLayout;
    this.optionsLayout = optionsLayout;
    this.advancedLayout = advancedLayout;
    this.buttonsLayout = buttonsLayout;
    this.urlInput = urlInput;
    this.errorText = errorText;
    this.sequentialCheckBox = sequentialCheckBox;
    this.priorityText = priorityText;
    this.skipHashCheckBox = skipHashCheckBox;
    // TorrentTagsList is a project view type. The binding only stores the reference.
    this.tagsList = tagsList;
    this.tagsHint = tagsHint;
  }

  /**
   * Left abstract because the subclass generated for the layout decides how a new view model
   * triggers a rebind.
   */
  public abstract void setViewModel(AddTorrentViewModel viewModel);
}
