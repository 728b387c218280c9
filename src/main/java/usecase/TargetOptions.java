package usecase;

import androidx.camera.core.impl.Config;

/**
 * The config options that name a use case's class and name.
 */
public final class TargetOptions {
    public static final Config.Option TARGET_CLASS = new Config.Option("target.class");
    public static final Config.Option TARGET_NAME = new Config.Option("target.name");
}
