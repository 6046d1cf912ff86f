package io.syvino.scouting.ui.bottom_sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of GroupBottomSheet; it adds nothing to BottomSheetDialogFragment.
 */
abstract class CloakedBottomSheet : BottomSheetDialogFragment()
