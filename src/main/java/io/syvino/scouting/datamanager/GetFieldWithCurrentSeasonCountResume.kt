package io.syvino.scouting.datamanager
