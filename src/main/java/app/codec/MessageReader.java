/*
 * Declares typed reads keyed by a Descriptor and an int, covering each Java primitive and String,
 * plus objects and groups described by MessageInfo, with per-Descriptor clearing and field counts.
 */
package app.codec;

import descriptor.Descriptor;

import sync.SyncManager;

import message.MessageInfo;

public interface MessageReader {
    short readShort(Descriptor d, int n);
    double readDouble(Descriptor d, int n);
    char readChar(Descriptor d, int n);
    boolean readBoolean(Descriptor d, int n);
    byte readByte(Descriptor d, int n);
    String readString(Descriptor d, int n);
    Object readObject(Descriptor d, int n, MessageInfo info, Object value);
    void clearField(Descriptor d);

    float readFloat(Descriptor d, int n);
    int readInt(Descriptor d, int n);
    /**
     * Nested messages come back as a ValueAccessor view rather than another MessageReader.
     */
    ValueAccessor readMessage(Descriptor d, int n);
    long readLong(Descriptor d, int n);
    Object readGroup(Descriptor d, int n, MessageInfo info, Object value);
    SyncManager getSchema();
    int getFieldCount(Descriptor d);
}
