/*
 * A ViewModel with no state or members of its own.
 */
package com.wellera.business.SearchDialog

import androidx.lifecycle.ViewModel

class SearchDialogViewModel : ViewModel()
