package io.syvino.scouting;

public final class BuildConfig {
}
