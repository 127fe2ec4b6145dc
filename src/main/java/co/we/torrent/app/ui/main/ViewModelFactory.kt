package co.we.torrent.app.ui.main

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/** Creates the main screen's view models. */
class ViewModelFactory @Inject constructor() : ViewModelProvider.NewInstanceFactory()
