package usecase;

import androidx.camera.core.impl.e_2;

/**
 * The config options that name a use case's class and name.
 */
public final class TargetOptions {
    public static final e_2 TARGET_CLASS = new e_2("target.class");
    public static final e_2 TARGET_NAME = new e_2("target.name");
}
