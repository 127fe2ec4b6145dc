/*
 * Exposes the views of a torrent-creation form as final fields that a subclass fills once through
 * the protected constructor. These are the name, comment, tracker and web seed inputs with their
 * TextInputLayouts, a path field with edit and folder buttons, a spinner, two checkboxes and a
 * progress bar. The form's model is a CreateTorrentViewModel passed to setViewModel, which a
 * subclass must implement.
 */
package co.we.torrent.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.we.torrent.base.ui.createtorrent.CreateTorrentViewModel;
import co.we.torrent.base.ui.customviews.FixHintTextInputEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CreateTorrentBinding extends ViewDataBinding {
  @NonNull
  public final FixHintTextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton folderButton;

  @NonNull
  public final FixHintTextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText pathInput;

  @NonNull
  public final TextInputLayout pathLayout;

  @NonNull
  public final CheckBox privateCheckbox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputLayout sizeLayout;

  @NonNull
  public final CheckBox startCheckbox;

  @NonNull
  public final FixHintTextInputEditText trackerInput;

  @NonNull
  public final TextInputLayout tagsLayout;

  @NonNull
  public final FixHintTextInputEditText webSeedInput;

  /**
   * Starts as null, and nothing in this class assigns it, so any value comes from a subclass.
   */
  protected CreateTorrentViewModel mViewModel;

  /**
   * Parameter order differs from field order, with the comment input first and the web seed input
   * last, so callers must follow this list; tagsLayout, for example, is the tenth view argument.
   */
  protected CreateTorrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixHintTextInputEditText commentInput, ProgressBar progressBar, ImageButton editButton,
      TextInputEditText pathInput, ImageButton folderButton, TextInputLayout commentLayout,
      TextInputLayout nameLayout, TextInputLayout pathLayout, TextInputLayout sizeLayout,
      TextInputLayout tagsLayout, Spinner spinner, CheckBox privateCheckbox,
      FixHintTextInputEditText nameInput, CheckBox startCheckbox,
      FixHintTextInputEditText trackerInput, FixHintTextInputEditText webSeedInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.progressBar = progressBar;
    this.editButton = editButton;
    this.pathInput = pathInput;
    this.folderButton = folderButton;
    this.commentLayout = commentLayout;
    this.nameLayout = nameLayout;
    this.pathLayout = pathLayout;
    this.sizeLayout = sizeLayout;
    this.tagsLayout = tagsLayout;
    this.spinner = spinner;
    this.privateCheckbox = privateCheckbox;
    this.nameInput = nameInput;
    this.startCheckbox = startCheckbox;
    this.trackerInput = trackerInput;
    this.webSeedInput = webSeedInput;
  }

  /**
   * Accepts null, as its annotation states; the subclass decides how the model is stored and when
   * the views are refreshed.
   */
  public abstract void setViewModel(@Nullable CreateTorrentViewModel viewModel);
}
