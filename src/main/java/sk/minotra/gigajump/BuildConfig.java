package sk.minotra.gigajump;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
