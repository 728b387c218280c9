/*
 * Builds the stream-sharing use-case config from a mutable options bundle. The config-wrapping
 * constructor validates and stamps the target class, capture type and a default target name, while
 * create copies an existing config option by option into a builder from the no-argument
 * constructor. buildConfig and toUseCase both wrap OptionsBundle.from of the same bundle;
 * getMutableConfig hands back the bundle itself only for builders made from a supplied config.
 */
package camera.bridge;

import camera.core.ConfigSource;

import capture.StreamSharingCase;
import capture.StreamSharingSettings;

import usecase.TargetOptions;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ExtendableBuilder;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.UUID;

public final class StreamSharingBuilder implements ConfigSource, ExtendableBuilder {

    /**
     * Mode 0 comes from the no-argument constructor, and getMutableConfig() throws for it. Mode 1 wraps a
     * supplied config.
     */
    public final int mode;
    /**
     * Holds every option; in mode 1 getMutableConfig returns this same bundle, so edits made
     * through it show up in later builds.
     */
    public final MutableOptionsBundle config;

    public StreamSharingBuilder() {
        this.mode = 0;
        this.config = MutableOptionsBundle.create();
    }

    public static StreamSharingBuilder create(Config config) {
        StreamSharingBuilder streamSharingBuilder = new StreamSharingBuilder();
        // Selector 0 makes the callback copy each option of config into the new builder's bundle;
        // the result is a mode 0 builder.
        config.forEachOption(new MultiCallback(streamSharingBuilder, 0, config));
        return streamSharingBuilder;
    }

    @Override // androidx.camera.core.impl.ExtendableBuilder
    public final MutableConfig getMutableConfig() {
        switch (this.mode) {
            case 0:
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public UseCaseConfig buildConfig() {
        return new StreamSharingSettings(OptionsBundle.from(this.config));
    }

    public UseCaseHolder toUseCase() {
        return new UseCaseHolder(OptionsBundle.from(this.config));
    }

    public StreamSharingBuilder(MutableOptionsBundle mutableConfig) {
        this.mode = 1;
        this.config = mutableConfig;
        // A missing target class is accepted; only a non-null class other than StreamSharingCase
        // is rejected.
        Config.Option targetClassOption = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Object targetClassValue = null;
        try {
            targetClassValue = mutableConfig.retrieveOption(targetClassOption);
        } catch (IllegalArgumentException ignored) {}
        Class cls = (Class) targetClassValue;
        if (cls != null && !cls.equals(StreamSharingCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        this.config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.STREAM_SHARING);
        MutableOptionsBundle ownConfig = this.config;
        ownConfig.insertOption(TargetOptions.TARGET_CLASS, StreamSharingCase.class);
        Config.Option targetNameOption = TargetOptions.TARGET_NAME;
        try {
            targetName = ownConfig.retrieveOption(targetNameOption);
        } catch (IllegalArgumentException ignored) {}
        // A caller-supplied target name is kept; otherwise one is built from the canonical class
        // name, a dash and a random UUID, so each unnamed builder gets its own.
        if (targetName == null) {
            ownConfig.insertOption(TargetOptions.TARGET_NAME, StreamSharingCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }
}
