package io.syvino.scouting.utils;

/**
 * Final and without members, so it carries no state or behaviour.
 */
public final class LoggerUtils {
}
