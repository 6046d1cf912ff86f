package io.syvino.scouting.utils
