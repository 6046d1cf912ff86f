package io.syvino.scouting.ui.bottom_sheets
