package io.syvino.scouting.ui.composables
