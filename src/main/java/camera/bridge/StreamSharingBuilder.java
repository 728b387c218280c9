package camera.bridge;

import camera.core.ConfigSource;

import capture.StreamSharingCase;
import capture.StreamSharingSettings;

import usecase.TargetOptions;

import androidx.camera.core.impl.S0_2;
import androidx.camera.core.impl.T0_2;
import androidx.camera.core.impl.V0_2;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.p0_2;
import androidx.camera.core.impl.u0_2;

import java.util.UUID;

public final class StreamSharingBuilder implements ConfigSource, S0_2 {

    /**
     * Mode 0 comes from the no-argument constructor, and d() throws for it. Mode 1 wraps a
     * supplied config.
     */
    public final int mode;
    public final p0_2 config;

    public StreamSharingBuilder() {
        this.mode = 0;
        this.config = p0_2.v();
    }

    public static StreamSharingBuilder create(V_2 v_2) {
        StreamSharingBuilder streamSharingBuilder = new StreamSharingBuilder();
        v_2.e(new MultiCallback(streamSharingBuilder, 0, v_2));
        return streamSharingBuilder;
    }

    @Override // androidx.camera.core.impl.S0_2
    public final o0_2 d() {
        switch (this.mode) {
            case 0:
                // throw null raises a NullPointerException.
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public T0_2 buildConfig() {
        return new StreamSharingSettings(u0_2.u(this.config));
    }

    public UseCaseHolder toUseCase() {
        return new UseCaseHolder(u0_2.u(this.config));
    }

    public StreamSharingBuilder(p0_2 p0_2Var) {
        this.mode = 1;
        this.config = p0_2Var;
        androidx.camera.core.impl.e_2 targetClassOption = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Object targetClassValue = null;
        try {
            targetClassValue = p0_2Var.c(targetClassOption);
        } catch (IllegalArgumentException ignored) {}
        Class cls = (Class) targetClassValue;
        // A target class that is absent is accepted and then set. Any class other than
        // StreamSharingCase is rejected.
        if (cls != null && !cls.equals(StreamSharingCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        this.config.y(T0_2.F, V0_2.STREAM_SHARING);
        p0_2 ownConfig = this.config;
        ownConfig.y(TargetOptions.TARGET_CLASS, StreamSharingCase.class);
        androidx.camera.core.impl.e_2 targetNameOption = TargetOptions.TARGET_NAME;
        try {
            targetName = ownConfig.c(targetNameOption);
        } catch (IllegalArgumentException ignored) {}
        // A name is generated only when none is set, in the form "<StreamSharingCase canonical
        // name>-<random UUID>". A name supplied by the caller is kept.
        if (targetName == null) {
            ownConfig.y(TargetOptions.TARGET_NAME, StreamSharingCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }
}
