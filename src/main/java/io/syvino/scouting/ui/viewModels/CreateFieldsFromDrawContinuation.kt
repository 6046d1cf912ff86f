package io.syvino.scouting.ui.viewModels
