/*
 * Enumerates client operating systems as protobuf enum values whose getNumber returns each
 * constant's fixed number, with UNKNOWN_OS as 0.
 */
package app.messaging;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum Platform implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    Platform(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
